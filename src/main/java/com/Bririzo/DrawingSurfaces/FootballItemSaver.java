/*
 * Names and stores a drill or formation. It receives a FootballItem under "item" and a "key"
 * extra, asks for a name and description, and on save writes the item to SquadDatabase as a
 * serialized string under that key. The key also picks the wording: "drill" gives drill text and
 * anything else gives formation text. Save and cancel both close the screen, unless save finds an
 * empty field, which keeps the screen open.
 */
package com.Bririzo.DrawingSurfaces;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.Bririzo.AssistantManager.R;
import com.Bririzo.SquadDatabase.SquadDatabase;

import java.io.IOException;

public class FootballItemSaver extends Activity implements View.OnClickListener
{
	private Button save;
	private Button cancel;
	
	private EditText name;
	private EditText description;
	
	private SquadDatabase entry;
	
	private TextView title;
	private TextView instructions;
	private TextView tvName;
	private TextView tvDescription;
	
	private FootballItem footballItem;
	
	private String itemKey;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The extras must hold the item and the key before initialise runs, since it reads
		// itemKey.
		Bundle itemBundle = this.getIntent().getExtras();
		footballItem = (FootballItem) itemBundle.getSerializable("item");
		itemKey = itemBundle.getString("key");
		
		setContentView(R.layout.footballitemcreator);

		initialise();
	}
	
	private void initialise()
	{
		save = (Button)findViewById(R.id.bSaveDrillToDatabase);
		cancel = (Button)findViewById(R.id.bCancelDrillCreation);
		
		name = (EditText)findViewById(R.id.etName);
		description = (EditText)findViewById(R.id.etDescription);
		
		title = (TextView)findViewById(R.id.tvTitle);
		Typeface niceFont = Typeface.createFromAsset(getAssets(), "octin sports free.ttf"); 
		title.setTypeface(niceFont);
		title.setTextSize(36);
		
		instructions = (TextView)findViewById(R.id.tvInstructions);
		
		tvName = (TextView)findViewById(R.id.tvName);
		tvDescription = (TextView)findViewById(R.id.tvDescription);
		
		if(itemKey.equals("drill"))
		{
			title.setText("Create Drill");
			instructions.setText("Enter a name and description for your new drill");
			tvName.setText("Name:*");
			tvDescription.setText("Description:*");
		}
		else
		{
			title.setText("Create Formation");
			instructions.setText("Enter a name and description for your new formation");
			tvName.setText("Name:* (E.g. 4-4-2");
			tvDescription.setText("Description:*");
		}
		
		entry = new SquadDatabase(this);
		
		save.setOnClickListener(this);
		cancel.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) 
	{	
		switch(v.getId())
		{
		case R.id.bSaveDrillToDatabase:
			{
				String sName = name.getText().toString();
				String sDescription = description.getText().toString();
				
				// Both fields must be non-empty; text of only spaces still counts as filled.
				if(!sName.equals("") && !sDescription.equals(""))
				{
					entry.open();
					footballItem.setName(sName);
					footballItem.setDescription(sDescription);
					
					try
					{
						// The item, now carrying the entered name and description, becomes a
						// string because addFootballItemEntry takes a string.
						String serFootballItem = SerializableReaderAndWriter.toString(footballItem);
						entry.open();
						entry.addFootballItemEntry(itemKey, serFootballItem);
						entry.close();
						Toast.makeText(this, "Item has been saved!", Toast.LENGTH_LONG).show();
					}
					catch(IOException ioe)
					{
						ioe.printStackTrace();
						Toast.makeText(this, "Oops, sorry, the drill save failed, please try again.", Toast.LENGTH_LONG).show();
					}
					
					// The screen closes after a failed save too, so after the error toast the user
					// has to start again.
					this.finish();
					break;
				}
				else
				{
					Toast.makeText(this, "Item must have a name and description", Toast.LENGTH_SHORT).show();
					
					// Turns the name and description labels the loss colour to mark the fields to
					// fill, and the screen stays open.
					TextView name = (TextView)findViewById(R.id.tvName);
					TextView des = (TextView)findViewById(R.id.tvDescription);
					
					name.setTextColor(this.getResources().getColor(R.color.loss));
					des.setTextColor(this.getResources().getColor(R.color.loss));
					// Both branches end in break, so the save case never falls through into
					// cancel.
					break;
				}
			}
			
		case R.id.bCancelDrillCreation:
			{
				this.finish();
			}
		}
	}
}
