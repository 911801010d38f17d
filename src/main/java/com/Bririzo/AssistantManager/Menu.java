/*
 * Shows the main menu as a ListView of six entries, drawn by MenuAdapter from the parallel classes
 * and descriptions arrays, plus an options menu with about and exit. Tapping row n looks up the
 * activity class for n by its full name and starts it. The row order in classes therefore has to
 * match the case numbers in onItemClick.
 */
package com.Bririzo.AssistantManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class Menu extends Activity implements AdapterView.OnItemClickListener
{
	//Variables
	String APP_ID;
	private ListView menuItems;
	private String[] classes = new String[]{ "My Squad", "Matches", "Drills", "Formations", "Preferences", "News"};
	/**
	 * Indexed by the same position as classes; MenuAdapter reads both at each position, so the two
	 * arrays must stay the same length.
	 */
	private String[] descriptions = new String[]{
			"Manage and update your squad roster; view squad statistics", 
			"Manage and update your past future fixtures; add match stats for players; generate match newsletters; view match statistics",
			"Create and save your own training drills", 
			"Create and save your own custom formations",
			"App settings",
			"Get the latest updates from Sample Studio"};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        
        menuItems = (ListView) findViewById(R.id.lvMenuItems);
        
        MenuAdapter adapter = new MenuAdapter(this, classes, descriptions);
        menuItems.setAdapter(adapter);
        menuItems.setOnItemClickListener(this);      
        
	}
    
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.coolmenu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch(item.getItemId())
		{
			case R.id.aboutUs:
				// Started by action name, so whichever activity declares that action opens.
				Intent i = new Intent("com.Bririzo.AssistantManager.ABOUT");
				startActivity(i);
				return false;
				
			case R.id.exit:
				finish();
				return false;
		}
		return false;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, 
			int which, long id)
	{
		 
		// Classes are loaded by name at run time, so a renamed or moved target only shows up as a
		// ClassNotFoundException here, and ourClass then stays null.
		Class ourClass = null;
		// which is the row position, e.g. tapping "Drills" (index 2 in classes) loads
		// DrillCreator.
		switch(which)
		{
			case 0:
				try
				{ ourClass = Class.forName("com.Bririzo.SquadDatabase.SquadMenu"); }
				catch (ClassNotFoundException e)
				{ e.printStackTrace(); }
				//squad menu
				break;
			case 1:
				try
				{ ourClass = Class.forName("com.Bririzo.Matches.MatchMenu"); }
				catch (ClassNotFoundException e)
				{ e.printStackTrace(); }
				//match menu
				break;
			case 2:
				try
				{ ourClass = Class.forName("com.Bririzo.DrawingSurfaces.DrillCreator"); }
				catch (ClassNotFoundException e)
				{ e.printStackTrace(); }
				//view drills, create & delete
				break;
			case 3:
				try
				{ ourClass = Class.forName("com.Bririzo.DrawingSurfaces.FormationCreator"); }
				catch (ClassNotFoundException e)
				{ e.printStackTrace(); }
				//formation menu
				break;
			case 4:
				try
				{ ourClass = Class.forName("com.Bririzo.AssistantManager.SharedPrefs"); }
				catch (ClassNotFoundException e)
				{ e.printStackTrace(); }
				//shared preferences
				break;
			case 5:
				try
				{ ourClass = Class.forName("com.Bririzo.AssistantManager.News"); }
				catch (ClassNotFoundException e)
				{ e.printStackTrace(); }
				//news
				break;
			default:
				break;
		}
		
		// Every tap reaches this start, whatever class the switch found.
		Intent ourIntent = new Intent(this , ourClass);
		startActivity(ourIntent);
		
	}
	
}
