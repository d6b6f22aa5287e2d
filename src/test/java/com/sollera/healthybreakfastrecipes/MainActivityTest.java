/*
 * Robolectric tests for the home list against the bundled database. listedTitles reads titles back
 * from the list's adapter, and tap performs a real item click and returns the intent MainActivity
 * starts; ContentPageActivityTest reuses both. Each test sets up a fresh MainActivity, which
 * refreshes the static myDbAdapter that the search test calls.
 */
package com.sollera.healthybreakfastrecipes;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Expected titles in key order; the positions used by both test classes index into this array.
     */
    static final String[] TITLES = {"Oatmeal with Berries", "Mom's Banana Pancakes", "Avocado Toast",
            "Greek Yogurt Parfait", "Veggie Egg Muffins"};

    static String[] listedTitles(MainActivity main)
    {
        ListView list = main.findViewById(R.id.list);
        String[] titles = new String[list.getCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = (String) list.getItemAtPosition(i);
        return titles;
    }

    /** Taps title pos in the started MainActivity and returns the intent that it starts. */
    static Intent tap(MainActivity main, int pos)
    {
        ListView list = main.findViewById(R.id.list);
        // The click goes through the list's listener with pos, as a user tap would.
        list.performItemClick(list.getChildAt(pos), pos, list.getItemIdAtPosition(pos));
        // getNextStartedActivity removes the intent it returns, so each tap should be read once.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startListsBundledTitlesInKeyOrder()
    {
        assertArrayEquals(TITLES, listedTitles(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void tapStartsPageWithAllTitlesAndPosition()
    {
        Intent intent = tap(Robolectric.setupActivity(MainActivity.class), 3);
        assertEquals(ContentPageActivity.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(TITLES, intent.getStringArrayExtra("ALL_TITLE"));
        assertEquals(3, intent.getIntExtra("POS", -1));
    }

    @Test
    public void nameSearchReturnsNamesContainingTerm()
    {
        Robolectric.setupActivity(MainActivity.class);
        // Search works on the Name column, which differs from the listed titles; lowercase "egg"
        // matches "Egg", and no match gives an empty list, not null.
        assertEquals(Arrays.asList("Avocado Toast with Egg", "Egg Muffins"), MainActivity.myDbAdapter.getNamesSearch("egg"));
        assertEquals(Collections.emptyList(), MainActivity.myDbAdapter.getNamesSearch("waffle"));
    }

    @Test
    public void startOverOlderStoredDatabaseListsBundledTitles()
    {
        Context context = RuntimeEnvironment.getApplication();
        // The databases folder may not exist yet, and openOrCreateDatabase cannot create the file
        // without it.
        context.getDatabasePath("database").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("database"), null);
        old.execSQL("CREATE TABLE breakfast (Key INTEGER, MainPage TEXT, Name TEXT, Data TEXT, Image TEXT)");
        old.execSQL("INSERT INTO breakfast VALUES (1, 'Old Porridge', 'Porridge', 'Old', 'oatmeal')");
        // Leaves an older version-1 file holding one title; the test passes only if startup lists
        // the bundled titles instead of 'Old Porridge'.
        old.setVersion(1);
        old.close();

        assertArrayEquals(TITLES, listedTitles(Robolectric.setupActivity(MainActivity.class)));
    }
}
