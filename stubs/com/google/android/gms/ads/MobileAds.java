// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it starts no ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{
    public static String applicationId;

    public static void initialize(Context context, String applicationId)
    {
        MobileAds.applicationId = applicationId;
    }
}
