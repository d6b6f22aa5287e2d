package com.sollera.healthybreakfastrecipes;

/**
 * I have defined all app related constants here.
 */
public interface AppStringConstant
{
    // Write your ads ID here
    String ADMOB_APP_ID           = "YOUR_ADMOB_APP_ID";
    String BANNER_ADS_ID          = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Interstitial unit id; implementing classes read these constants without a qualifier.
     */
    String INTERTITIAL_ADS_ID     = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}
