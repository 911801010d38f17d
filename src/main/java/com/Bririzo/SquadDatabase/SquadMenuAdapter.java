package com.Bririzo.SquadDatabase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;

/**
 * Custom list adapter to handle brining objects from the database and displaying them
 * in a listview with custom setup of the text views
 */

public class SquadMenuAdapter extends BaseAdapter {

	Context context;
	ArrayList<Player> players;
	
	public SquadMenuAdapter(Context context, ArrayList<Player> players) {
		super();
		this.context = context;
		// Keeps the caller's list rather than a copy, so changes to it appear after
		// notifyDataSetChanged.
		this.players = players;
	}

	@Override
	public int getCount() {
		return this.players.size();
	}

	//Returns object at position p
	@Override
	public Player getItem(int position) {
		return this.players.get(position);
	}

	//Returns id at position p
	@Override
	public long getItemId(int position) {
		// The row id is the list position, not the squad number.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//gets player object instance to be rendered
		Player p = this.players.get(position);
		
		// Recycled rows keep their old text, so every text view is set again below.
		if(convertView == null) {
			//Inflate a new view and setup refs
			LayoutInflater viewInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = viewInflater.inflate(R.layout.squadmemberlist, null);
		}
		
		// A null player leaves a recycled row showing its previous contents.
		if(p != null) {
			//get refs to row ui items
			TextView number = (TextView)convertView.findViewById(R.id.tvSquadNumber);
			TextView lastName = (TextView)convertView.findViewById(R.id.tvSquadSurname);
			TextView firstName = (TextView)convertView.findViewById(R.id.tvSquadForename);
			TextView positionView = (TextView)convertView.findViewById(R.id.tvSquadPosition);
			//set content of text views
			number.setText(p.getSquadNumber() + ". ");
			lastName.setText(p.getSurname() + ", ");
			firstName.setText(p.getFirstName());
			positionView.setText(p.getPosition());
		}
		
		
		return convertView;
	}

}
