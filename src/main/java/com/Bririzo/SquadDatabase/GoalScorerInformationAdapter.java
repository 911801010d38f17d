/*
 * Renders each player in a squadmembergoallist row. The base PlayerAdapter fills number, names,
 * position and list index, then addButtonReferences adds the rating, minutes and goals from the
 * player's getPGS statistic. getView runs the steps in the order inflate, base fields, statistics.
 * The inflater override inflates the goal layout only when no recycled row is passed in.
 */
package com.Bririzo.SquadDatabase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;

public class GoalScorerInformationAdapter extends PlayerAdapter {

	/**
	 * Reassigned every time a row is bound, so these refer only to the views of the most recently
	 * bound row.
	 */
	TextView rating;
	TextView mins;
	TextView goalsScored;

	Button add;
	Button minus;

	public GoalScorerInformationAdapter(Context context, int textViewResourceId,
			ArrayList<Player> players) {
		super(context, textViewResourceId, players);
	}

	public ViewGroup getParent() {
		return getParent();
	}

	@SuppressWarnings("static-access")
	public View setMyLayoutInflater(View v) {

		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.squadmembergoallist, null);
		}
		return v;
	}

	public View addButtonReferences(View v, int position) {

		rating = (TextView) v.findViewById(R.id.tvRatingObtained);
		mins = (TextView) v.findViewById(R.id.tvMinutesPlayed);
		goalsScored = (TextView) v.findViewById(R.id.tvGoalsScored);

		Player p = players.get(position);
		if (p != null) {
			// The statistic fields are strings (Player parses them with parseInt), so they go
			// straight into setText.
			rating.setText(p.getPGS().getRating());
			mins.setText(p.getPGS().getMinutesPlayed());
			goalsScored.setText(p.getPGS().getGoalsScored());
		}

		return v;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		v = setMyLayoutInflater(v);
		v = addPlayerToView(v, position);
		return addButtonReferences(v, position);
	}

}
