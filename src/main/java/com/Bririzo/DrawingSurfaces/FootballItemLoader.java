/*
 * Lists saved drills or formations for picking and hands the chosen one back to the calling
 * activity. The "key" extra decides both which items SquadDatabase returns and which title and
 * instructions are shown. Tapping a row puts that FootballItem in the result under "item", sets
 * RESULT_OK and closes the screen.
 */
package com.Bririzo.DrawingSurfaces;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;
import com.Bririzo.SquadDatabase.SquadDatabase;

import java.util.ArrayList;

public class FootballItemLoader extends Activity implements AdapterView.OnItemClickListener
{
	private TextView instructions;
	
	SquadDatabase entry;
	
	ArrayList<FootballItem> items;
	FootballItemAdapter adapter;
	
	TextView title;
	ListView itemList;
	
	String key;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loaditem);
		
		// The launching intent must carry extras with a "key" string, because initialise reads it
		// straight after.
		key = this.getIntent().getExtras().getString("key");
		Log.v("Key", key);

		initialise();
	}
	
	private void initialise()
	{
		// The database is opened for this one query only and closed before the list is built.
		entry = new SquadDatabase(this);
		entry.open();
		
			items = entry.getFootballItems(key);
		entry.close();
		
		adapter = new FootballItemAdapter(this, 0, items);
		adapter.initialise();
		
		itemList = (ListView)findViewById(R.id.lvItems);
		itemList.setAdapter(adapter);
		itemList.setOnItemClickListener(this);
	
		instructions = (TextView)findViewById(R.id.tvInstructions);

		title = (TextView)findViewById(R.id.tvTitle);
		Typeface niceFont = Typeface.createFromAsset(getAssets(), "octin sports free.ttf"); 
		title.setTypeface(niceFont);
		title.setTextSize(36);
		
		// Only "formation" gets formation wording; any other key is treated as a drill.
		if(key.equals("formation"))
		{
			title.setText("Load Formation");
			instructions.setText("Click on the formation you wish to load...");
		}
		else
		{
			title.setText("Load Drill");
			instructions.setText("Click on the drill you wish to load...");
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id)
	{
		Intent i = new Intent();		
		Bundle drill = new Bundle();
		
		// position indexes the same list the adapter shows, so the row tapped and the item
		// returned always match.
		FootballItem item = items.get(position);
		
		drill.putSerializable("item", item);
		
		i.putExtras(drill);
	
		setResult(RESULT_OK, i);
		
		finish();	
	}
}
