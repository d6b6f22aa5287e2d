/*
 * Shows one recipe page. It reads a title list and a position from the launching intent and looks
 * up that title's rows through the adapter shared by MainActivity. It then shows the first row's
 * text, stripped of HTML, under a header image whose drawable is found by name. onCreate sets up
 * the ad banner, share button and toolbar, then calls displayContentPage, which calls
 * showDisplayContent. That method sets currentKey and currentImage as side effects, and
 * displayContentPage reads currentImage right after. sharedBodyText is filled during display and
 * read later by shareIt when the share button is tapped.
 */
package com.sollera.healthybreakfastrecipes;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Vector;

public class ContentPageActivity extends AppCompatActivity  implements AppStringConstant
{

	 TextView contentTextView;
	private int curpos;
    String [] titlesArray;

    String currentKey = null, currentImage = null;
    ImageView imageView;
    private DBAdapter myDbAdapter;
    private AdView mAdView;
    private FloatingActionButton mShareFloatinButton;
    Cursor c = null;
    /**
     * Stays empty until displayContentPage runs; it then holds a "Procedure for" heading followed
     * by the recipe's plain text.
     */
    private String sharedBodyText = "";
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_page);

        //initialize the sdk
        MobileAds.initialize(this, ADMOB_APP_ID);
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);
        //Share floating button
        mShareFloatinButton = findViewById(R.id.shareFloatButton);
        mShareFloatinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareIt();
            }
        });
        //can get all details from previous file
        myDbAdapter = MainActivity.myDbAdapter;

		// Both titlesArray and curpos come only from these extras, and titlesArray is indexed
		// below and in showDisplayContent, so callers must pass ALL_TITLE and POS.
		if(getIntent().getExtras() != null) 
		{

			titlesArray = getIntent().getExtras().getStringArray("ALL_TITLE");
			curpos = getIntent().getExtras().getInt("POS"); 
		}

        Toolbar toolbar = findViewById(R.id.toolbar);
        imageView  = findViewById(R.id.backdrop);
        contentTextView = findViewById(R.id.content);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(titlesArray[curpos]);
		
		displayContentPage(curpos);
}
	
	private void displayContentPage(int curPos)
	{
		// Expects at least one matching row, because only element 0 is read below.
		Vector<String> contentVec = showDisplayContent(curPos);  
		 
		String [] contentArray = new String[contentVec.size()];
		
		contentVec.copyInto(contentArray);
		
		String description = contentArray[0];
		// Html.fromHtml turns the stored markup into styled text, and String.valueOf keeps only
		// its plain characters for sharing and display.
		sharedBodyText = "Procedure for"+"\n\n"+String.valueOf(Html.fromHtml(description));
		contentTextView.setText(String.valueOf(Html.fromHtml(description)));
        // currentImage was set by showDisplayContent during the call above; it holds column 2 of
        // the last row read.
        Glide.with(this).load(getDrawable(this, currentImage)).into(imageView);
	}

	/**
	 * Resolves a drawable resource id from its file name; getIdentifier returns 0 when no drawable
	 * of that name exists.
	 */
	public static int getDrawable(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
	
	public Vector<String> showDisplayContent(int locSelectedPos)
	{   
		Vector<String> displayVector = new Vector<String>();
		String titlesForPage = titlesArray[locSelectedPos]; 

		// Doubling each single quote and wrapping the result in quotes turns the title into an SQL
		// string literal, e.g. Mom's Oats becomes 'Mom''s Oats'.
		String getClickedText= titlesForPage.replaceAll("'", "''");
		String linkClicked="'"+getClickedText+"'";
		// get the contents list here   
		c=myDbAdapter.getSelectedContent(linkClicked); 
		
		// Column 0 is stored as the key, column 1 is added as content and column 2 is the image
		// name. The two fields are overwritten on each row, so the last row wins.
		if (c.moveToFirst()) 
		{
            do
			{
                currentKey = c.getString(0);

                displayVector.addElement(c.getString(1));
                currentImage = c.getString(2);
			}while (c.moveToNext());
		}
		// The strings were already copied out, so the cursor can be released before returning.
		c.close(); 

		return displayVector;
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dummy_menu, menu);
		return true;
	}  

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{ 
		return true;
	} 

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
    {
        // Treats the toolbar's up arrow as a back press.
        if (item.getItemId() == android.R.id.home) onBackPressed();
		return super.onOptionsItemSelected(item);
    }
	private void shareIt()
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");

		intent.putExtra(Intent.EXTRA_SUBJECT, "Content of " + getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, sharedBodyText);

		startActivity(Intent.createChooser(intent, "Share via"));
	}
	


}
