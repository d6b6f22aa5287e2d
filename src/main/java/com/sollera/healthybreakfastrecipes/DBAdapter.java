package com.sollera.healthybreakfastrecipes;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Serves a prebuilt SQLite file copied from raw resources; queries read table breakfast.
 */
public class DBAdapter extends SQLiteOpenHelper 
{  
	public static String PACKAGE_NAME = "com.sollera.healthybreakfastrecipes";
	/**
	 * Must name the same file the helper opens for DB_NAME, because getNamesSearch uses
	 * getReadableDatabase while the other queries use myDataBase.
	 */
	private static String DB_PATH = Environment.getDataDirectory() + "/data/"+PACKAGE_NAME+"/databases/";

	private static String DB_NAME = "database";
	private SQLiteDatabase myDataBase; 
	private final Context myContext;
    private static String DB_Table = "breakfast";

	 public DBAdapter(Context context) 
	    {
	         // Raising this version makes onUpgrade copy the bundled file over the stored one.
	         super(context, DB_NAME, null, 2);
	         System.out.println("DBAdapter()------>");
	         this.myContext = context;
	         DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	    }	

	/**
	 * Left empty because tables and rows come from the copied file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) 
	{   
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		if (newVersion > oldVersion)
		{
			try 
			{
				copyDataBase();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException
	{	    
		// Both branches open, close, then overwrite, so every call replaces the stored database
		// with the bundled copy. A copy failure becomes an Error.
		boolean dbExist = checkDataBase();
		if(dbExist)
		{	    	
			System.out.println("createDataBase()--333333----dbExist---> " + dbExist);
			// Opening creates the databases folder and file for FileOutputStream. Closing first
			// means no open handle remains on the file being overwritten.
			getWritableDatabase();
			System.out.println("createDataBase()--444444----dbExist---> " + dbExist);
			this.close();
			try 
			{
				copyDataBase();
				System.out.println("createDataBase()--555555----dbExist---> " + dbExist);
			} 
			catch (IOException e) 
			{
				throw new Error("Error copying database");
			} 
		}
		else
		{
			//By calling this method and empty database will be created into the default system path
			//of your application so we are gonna be able to overwrite that database with our database.
			 getWritableDatabase();
			System.out.println("createDataBase()--444444----dbExist---> " + dbExist);
			this.close();        	
			try 
			{
				copyDataBase();
				System.out.println("createDataBase()--555555----dbExist---> " + dbExist);
			} 
			catch (IOException e) 
			{
				throw new Error("Error copying database");
			}
		}
	}
	/**
	 * Check if the database file can be opened (created if necessary).
	 * @return true if it could be opened, false if it couldn't
	 */
	private boolean checkDataBase()
	{
		SQLiteDatabase checkDB = null;
		try
		{
			String myPath = DB_PATH + DB_NAME;
			// CREATE_IF_NECESSARY creates an empty file when none exists, so this returns true
			// unless opening fails.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY); 
		}
		catch(SQLiteException e)
		{	//database could not be opened.
		} 
		if(checkDB != null)
		{
			checkDB.close();
		}
		return checkDB != null ? true : false;
	} 
	/**
	 * Copies your database from the raw resources to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transferring a byteStream.
	 */
	private void copyDataBase() throws IOException
	{    	
		//Open your local db as the input stream
		InputStream myInput = getClass().getResourceAsStream("/res/raw/"+DB_NAME);
		// If the resource is not found the stream is null, and the read loop throws.
		System.out.println("copyDataBase()--1111111----myInput---> " + myInput);
		//Open the empty db as the output stream
		String outFileName = DB_PATH + DB_NAME;  	
		System.out.println("copyDataBase()--2222222----outFileName---> " + outFileName);

		// FileOutputStream truncates the target, so the old file is fully replaced.
		OutputStream myOutput = null;
		try
		{
			myOutput = new FileOutputStream(outFileName);
			//transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer))>0)
			{
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		}
		finally
		{
			//Close the streams, also when a read or write throws
			if(myOutput != null)
				myOutput.close();
			myInput.close();
		}
	}
	public void openDataBase() throws SQLException
	{	        
		//Open the database
		String myPath = DB_PATH + DB_NAME;
		System.out.println("openDataBase()--1111111----myPath---> " + myPath);
		// Must run before getHomePageTitles or getSelectedContent, which use myDataBase.
		// NO_LOCALIZED_COLLATORS skips locale setup, so the file needs no android_metadata table.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);    	
	}
	@Override
	public synchronized void close()
	{
		// Closes the directly opened handle as well as the helper's own.
		if(myDataBase != null)
			myDataBase.close();
		super.close();
	}
 

	public Cursor getHomePageTitles() 
	{
		// Distinct MainPage values ordered by Key, giving one title per recipe.
		Cursor c = myDataBase.query(true, DB_Table,new String[] {"MainPage"}, null, null, null, null, "Key", null); 
		System.out.println("getHomePageTitles()------c--> " + c);
		return c;

	}

	/**
	 * linkClicked must already be a quoted SQL literal; it is appended as is. Returns null if the
	 * query throws.
	 */
	public Cursor getSelectedContent(String linkClicked) 
	{ 
		System.out.println("getSelectedContent()------ linkClicked--> "+linkClicked+" , myDataBase---> " + myDataBase);
		try
		{
			Cursor c=myDataBase.rawQuery("SELECT DISTINCT Key,Data ,Image FROM  "+DB_Table+" where MainPage="+linkClicked,null);
			System.out.println("getSelectedContent()------C--> "+c.getCount());
			return c;

		}
		catch (Exception e)
		{
			System.out.println("Exception is --> " + e.getMessage());
			return null;
		}
    }

	public Vector<String> getNamesSearch(String search)
	{
		System.out.println("getNamesSearch--------------query---> " + search);
		// Wraps the term for a substring match, e.g. egg -> %egg%. It is passed as a bound
		// argument, so it needs no quoting.
		search = "%"+search+"%";
		Vector<String>names = new Vector<String>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT Name FROM "+ DB_Table+ "  WHERE Name LIKE ?", new String[] {search});
		while(cursor.moveToNext()) 
		{
			names.add(cursor.getString(0));
		}
		cursor.close();
		return names;
	}

}
