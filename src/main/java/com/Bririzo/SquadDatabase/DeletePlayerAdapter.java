/*
 * Renders players for the delete screen in the same squadmemberlist row as PlayerAdapter, reusing
 * its getView and inflater. addPlayerToView is overridden so the list-position label is left
 * untouched. Each row shows the squad number followed by ". ", the surname followed by ", ", then
 * forename and position, for example "7. " and "Smith, ".
 */
package com.Bririzo.SquadDatabase;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;

public class DeletePlayerAdapter extends PlayerAdapter {

	public DeletePlayerAdapter(Context context, int textViewResourceId,
			ArrayList<Player> players) {
		super(context, textViewResourceId, players);
	}

	public View addPlayerToView(View v, int position) {
		Player p = players.get(position);
		if (p != null) {
			number = (TextView) v.findViewById(R.id.tvSquadNumber);
			surname = (TextView) v.findViewById(R.id.tvSquadSurname);
			forename = (TextView) v.findViewById(R.id.tvSquadForename);
			pos = (TextView) v.findViewById(R.id.tvSquadPosition);

			number.setText(new StringBuilder("" + p.getSquadNumber()).append(
					". ").toString());
			surname.setText(new StringBuilder("" + p.getSurname()).append(", ")
					.toString());
			forename.setText(p.getFirstName());
			pos.setText(p.getPosition());
		}
		return v;
	}
}
