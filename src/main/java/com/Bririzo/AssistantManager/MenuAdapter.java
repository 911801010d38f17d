/*
 * Turns the parallel classes and descriptions arrays into menu rows, reusing a recycled row view
 * when the ListView passes one.
 */
package com.Bririzo.AssistantManager;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MenuAdapter extends BaseAdapter
{

	private String[] classes;
	private String[] descriptions;
	private Context context;
	
	public MenuAdapter(Context context, String[] classes, String[] decsriptions)
	{
		this.classes = classes;
		this.descriptions = decsriptions;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		// The row count comes from classes alone, so descriptions needs at least as many entries.
		return classes.length;
	}
	
	@Override
	public Object getItem(int position)
	{
		return classes[position];
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		
		// Inflates only when no recycled view is offered; a reused view keeps its old texts until
		// they are overwritten below.
		if(v == null)
		{
			LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(R.layout.menuitem, null);
		}
		
		String menuItem = classes[position];
		String description = descriptions[position];
		
		TextView item = (TextView)v.findViewById(R.id.tvMenuItem);
		item.setText(menuItem);
		// The font is loaded from assets on every call, and setTextSize(36) is in scaled pixels.
		item.setTypeface(Typeface.createFromAsset(context.getAssets(), "octin sports free.ttf"));
		item.setTextSize(36);
		
		TextView des = (TextView)v.findViewById(R.id.tvMenuItemDescription);
		des.setText(description);

		return v;
	}
	
	
}
