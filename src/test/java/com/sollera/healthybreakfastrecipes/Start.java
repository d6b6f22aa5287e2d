/*
 * Runs as a JUnit test but asserts nothing; it only prints results. It reuses the helpers from
 * both test classes, so it follows the same launch, tap and page path as the tests.
 */
package com.sollera.healthybreakfastrecipes;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sollera.healthybreakfastrecipes.ContentPageActivityTest.awaitImage;
import static com.sollera.healthybreakfastrecipes.ContentPageActivityTest.text;
import static com.sollera.healthybreakfastrecipes.ContentPageActivityTest.title;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on Robolectric, its host here (see README): launches MainActivity, prints its
 * titles, taps the one at -Dtap (0 by default) and prints what the opened page shows and shares.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void run()
    {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        String[] titles = MainActivityTest.listedTitles(main);
        for (int i = 0; i < titles.length; i++) System.out.println("title " + i + ": " + titles[i]);
        // The tap property is parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException before anything is tapped.
        Intent opened = MainActivityTest.tap(main, Integer.parseInt(System.getProperty("tap", "0")));
        // The page is built from the intent the tap produced, so it gets the same title array and
        // position a real tap sends.
        ContentPageActivity page = Robolectric.buildActivity(ContentPageActivity.class, opened).setup().get();
        System.out.println("page title: " + title(page));
        System.out.println("page text: " + text(page));
        // Prints false if no drawable arrived within awaitImage's wait of about two seconds.
        System.out.println("image shown: " + (awaitImage(page).getDrawable() != null));
        page.findViewById(R.id.shareFloatButton).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The shared text is read from the send intent wrapped inside the chooser.
        System.out.println("shared text: " + ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
