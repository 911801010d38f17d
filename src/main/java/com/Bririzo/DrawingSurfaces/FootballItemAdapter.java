/*
 * Builds list rows for FootballItem entries. getView reuses the recycled row or inflates the
 * tacticsrow layout, then addItemToView fills the row's number, name and description from the item
 * at that position. initialise has to be called after construction to load the font that is
 * applied to the number and name.
 */
package com.Bririzo.DrawingSurfaces;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;

public class FootballItemAdapter extends ArrayAdapter<FootballItem>
{
	private ArrayList<FootballItem> items;
	private Typeface niceFont;
	
	/**
	 * These hold the views of whichever row was filled last and are overwritten on each call.
	 */
	private TextView id;
	private TextView name;
	private TextView description;

	public FootballItemAdapter(Context context, int textViewResourceId, ArrayList<FootballItem> items) 
	{
		super(context, textViewResourceId, items);
		this.items = items;
	}
	
	public void initialise()
	{
		niceFont = Typeface.createFromAsset(getContext().getAssets(), "octin sports free.ttf");
	}
	
	/**
	 * Inflates only when the list has no recycled view to reuse; the layout is inflated without a
	 * parent.
	 */
	public View setMyLayoutInflater(View v)
	{
		if(v == null)
		{
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.tacticsrow, null);
		}
		
		return v;
	}
	
	public View addItemToView(View v, int position)
	{
		FootballItem fi = items.get(position);
		
        if (fi.equals(null))
        {
        	
        }
        else
        {
        	id = (TextView)v.findViewById(R.id.tvDrillID);
        	name = (TextView)v.findViewById(R.id.tvDrillName);
        	description = (TextView)v.findViewById(R.id.tvDrillDes);
        	
        	// Rows are numbered from 1, so position 0 shows "1. ".
        	int inc = position + 1;
        	id.setText(inc + ". ");
        	name.setText(fi.getName());
        	
        	id.setTypeface(niceFont);	       	  
    		id.setTextSize(28);
    		
    		name.setTypeface(niceFont);	       	  
    		name.setTextSize(28);

        	description.setText(fi.getDescription());
        }
		
		return v;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;
		
		v = setMyLayoutInflater(v);
		addItemToView(v, position);
		
		return v;
	}
	
}
