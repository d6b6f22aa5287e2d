/*
 * Robolectric tests for the recipe page, each reaching it the way a user does. MainActivity is set
 * up, a row is tapped, and the captured intent drives ContentPageActivity through setup(). Small
 * helpers then read the collapsing toolbar title, the content text and the backdrop image, which
 * is filled in later and so must be waited for. Positions index the bundled title order checked in
 * MainActivityTest, and expected texts come from the bundled database.
 */
package com.sollera.healthybreakfastrecipes;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentPageActivityTest
{
    /** Glide loads the page's image off the main thread and posts it back. */
    static ImageView awaitImage(ContentPageActivity page)
    {
        ImageView image = page.findViewById(R.id.backdrop);
        // Polls up to 100 times with a 20 ms sleep, about two seconds, and idles the main looper
        // each round so posted work runs. The view is returned even if still empty, leaving the
        // failure to the caller's assertion; an interrupt ends the wait early.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++)
        {
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return image;
    }

    /** Opens the page as a tap on title pos in MainActivity does. */
    static ContentPageActivity open(int pos)
    {
        // MainActivity must be set up first because it creates and opens the shared database
        // adapter the page reads.
        Intent intent = MainActivityTest.tap(Robolectric.setupActivity(MainActivity.class), pos);
        return Robolectric.buildActivity(ContentPageActivity.class, intent).setup().get();
    }

    static String text(ContentPageActivity page)
    {
        return ((TextView) page.findViewById(R.id.content)).getText().toString();
    }

    static CharSequence title(ContentPageActivity page)
    {
        return ((CollapsingToolbarLayout) page.findViewById(R.id.collapsing_toolbar)).getTitle();
    }

    @Test
    public void pageShowsTitleFirstDataWithoutMarkupAndImage()
    {
        // Position 2 is the third title; the text is trimmed so only the surrounding whitespace is
        // ignored.
        ContentPageActivity page = open(2);
        assertEquals("Avocado Toast", title(page));
        assertEquals("Toast two slices of whole grain bread.\n\nSpread mashed avocado with lemon, salt and pepper.",
                text(page).trim());
        assertNotNull(awaitImage(page).getDrawable());
    }

    @Test
    public void titleWithApostropheOpensItsPage()
    {
        // Position 1 is the title containing an apostrophe; the check is that the quote does not
        // stop its content from loading.
        ContentPageActivity page = open(1);
        assertEquals("Mom's Banana Pancakes", title(page));
        assertTrue(text(page).startsWith("Mash one ripe banana with two eggs."));
    }

    @Test
    public void shareSendsSubjectAndProcedureThroughChooser()
    {
        ContentPageActivity page = open(0);
        page.findViewById(R.id.shareFloatButton).performClick();
        // The share button starts a chooser, which carries the real send intent under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Content of Healthy Breakfast Recipes", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text must equal exactly the fixed prefix plus the text currently shown.
        assertEquals("Procedure for\n\n" + text(page), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void upArrowClosesPage()
    {
        ContentPageActivity page = open(0);
        // android.R.id.home is the toolbar's up arrow.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    @Test
    public void bannerLoadsRequestWithTestDevice()
    {
        ContentPageActivity page = open(0);
        assertEquals(AppStringConstant.ADMOB_APP_ID, MobileAds.applicationId);
        AdView adView = page.findViewById(R.id.ad_view);
        // The request must list exactly one test device, this id.
        assertEquals(Collections.singletonList("B3EEABB8EE11C2BE770B684D95219ECB"), adView.loadedRequest.testDevices);
    }

    @Test
    public void optionsMenuInflatesDummyMenu()
    {
        ContentPageActivity page = open(0);
        // A PopupMenu with a null anchor supplies an empty Menu; the page must return true and add
        // no items.
        Menu menu = new PopupMenu(page, null).getMenu();
        assertTrue(page.onCreateOptionsMenu(menu));
        assertEquals(0, menu.size());
    }

    @Test
    public void imageNameWithoutDrawableGivesZero()
    {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.drawable.oatmeal, ContentPageActivity.getDrawable(context, "oatmeal"));
        // A name with no matching drawable resource yields 0 rather than an exception.
        assertEquals(0, ContentPageActivity.getDrawable(context, "no_such_image"));
    }
}
