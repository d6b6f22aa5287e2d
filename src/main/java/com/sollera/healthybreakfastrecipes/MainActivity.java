/*
 * Builds the home list: onCreate creates a DBAdapter, keeps it in the static myDbAdapter, copies
 * column 0 of every row from getHomePageTitles into titlesArray and shows that array in a
 * ListView. A tap sends the whole array and the tapped position, so the next screen picks its own
 * title. Because other screens read myDbAdapter, this onCreate has to run first.
 */
package com.sollera.healthybreakfastrecipes;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.Vector;

/**
 * Launcher: copies and opens the bundled database, lists the recipe titles and opens the tapped
 * one in ContentPageActivity, which reads the database through myDbAdapter.
 */
public class MainActivity extends AppCompatActivity
{
    /**
     * Static so later activities share this adapter; each onCreate replaces it with a freshly
     * opened one.
     */
    public static DBAdapter myDbAdapter;
    private String [] titlesArray;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        myDbAdapter = new DBAdapter(this);
        try
        {
            // Must run before openDataBase; an IOException becomes an Error, so startup stops
            // instead of showing an empty list.
            myDbAdapter.createDataBase();
        }
        catch (IOException e)
        {
            throw new Error("Unable to create database");
        }
        myDbAdapter.openDataBase();

        Vector<String> titles = new Vector<String>();
        Cursor c = myDbAdapter.getHomePageTitles();
        // Rows are read in cursor order; an empty result gives an empty list that nothing can be
        // tapped in.
        while (c.moveToNext())
        {
            titles.addElement(c.getString(0));
        }
        c.close();
        // The array is sized to the vector first because copyInto fails on a shorter array.
        titlesArray = new String[titles.size()];
        titles.copyInto(titlesArray);

        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titlesArray));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, ContentPageActivity.class);
                // The full array goes under "ALL_TITLE" and the row index under "POS"; tapping the
                // fourth row sends 3.
                intent.putExtra("ALL_TITLE", titlesArray);
                intent.putExtra("POS", position);
                startActivity(intent);
            }
        });
    }
}
