/*
 * Adapts a list of Player objects to squadmemberlist rows for a ListView. getView inflates a row
 * when no recycled view is given, then addPlayerToView writes the player's squad number, surname,
 * forename, position and list index into it. Subclasses override one of these steps:
 * GoalScorerInformationAdapter changes the layout and adds statistics, and DeletePlayerAdapter
 * leaves out the index.
 */
package com.Bririzo.SquadDatabase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;

public class PlayerAdapter extends ArrayAdapter<Player> {

	/**
	 * The same list handed to ArrayAdapter; subclasses index rows through this reference.
	 */
	public ArrayList<Player> players;

	/**
	 * Reassigned every time a row is bound, so these hold only the most recently bound row's
	 * views.
	 */
	TextView number;
	TextView surname;
	TextView forename;
	TextView pos;
	TextView positionInList;

	public PlayerAdapter(Context context, int textViewResourceId,
			ArrayList<Player> players) {
		super(context, textViewResourceId, players);
		this.players = players;
	}

	@SuppressWarnings("static-access")
	public View setMyLayoutInflater(View v) {
		// A recycled row is reused as it is, and addPlayerToView then overwrites its text.
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.squadmemberlist, null);
		}
		return v;
	}

	public View addPlayerToView(View v, int position) {
		Player p = players.get(position);
		if (p != null) {
			number = (TextView) v.findViewById(R.id.tvSquadNumber);
			surname = (TextView) v.findViewById(R.id.tvSquadSurname);
			forename = (TextView) v.findViewById(R.id.tvSquadForename);
			pos = (TextView) v.findViewById(R.id.tvSquadPosition);
			positionInList = (TextView) v.findViewById(R.id.tvPositionInList);

			number.setText(new StringBuilder("" + p.getSquadNumber()).append(
					". ").toString());
			surname.setText(new StringBuilder("" + p.getSurname()).append(", ")
					.toString());
			forename.setText(p.getFirstName());
			pos.setText(p.getPosition());
			// Shows the zero-based list index, so the first row reads "0".
			positionInList.setText(position + "");
		}
		return v;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		v = setMyLayoutInflater(v);
		return addPlayerToView(v, position);
	}
}
