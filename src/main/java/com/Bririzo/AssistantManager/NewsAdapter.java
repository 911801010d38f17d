/*
 * Backs a list with one row per entry of texts, paired with the entry of dates at the same index.
 * A row is inflated from the tweetitem layout only when the list offers no view to reuse, and both
 * text views are overwritten on every call, so a recycled row never keeps its old post.
 */
package com.Bririzo.AssistantManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * News rows: the post's text and its date, taken from the two lists at the same position.
 */
public class NewsAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<String> texts;
	private ArrayList<String> dates;
	
	public NewsAdapter(Context context, ArrayList<String> texts, ArrayList<String> dates)
	{
		this.context = context;
		this.texts = texts;
		this.dates = dates;
	}

	@Override
	public int getCount()
	{
		// Only texts sets the row count, so dates needs at least as many entries or getView fails
		// on the last rows.
		return texts.size();
	}

	@Override
	public Object getItem(int position)
	{
		return texts.get(position);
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
		
		if(v == null)
		{
			LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(R.layout.tweetitem, null);
		}
		
		TextView tweet = (TextView)v.findViewById(R.id.tvTweet);
		tweet.setText(texts.get(position));
		TextView time = (TextView)v.findViewById(R.id.tvTime);
		time.setText(dates.get(position));
		
		return v;
	}
}
