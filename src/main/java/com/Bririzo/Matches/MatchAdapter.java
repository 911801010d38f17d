/*
 * Draws each match as a fixture row showing both teams, the venue, the date and the kick-off, and
 * places our team on the home or away side using preferences. The row views are kept in instance
 * fields for the row drawn last, which subclasses such as DeleteMatchAdapter read after calling
 * getView.
 */
package com.Bririzo.Matches;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;

public class MatchAdapter extends ArrayAdapter<Match>{

	private ArrayList<Match> matches;
	TextView homeTeam;
	TextView awayTeam;
	static public String fileName = "AppPreferences";
	TextView score;
	TextView venue;
	TextView date;
	TextView update;
	
	SharedPreferences appPreferences;
	
	public MatchAdapter(Context context, int textViewResourceId, ArrayList<Match> matches) {
		super(context, textViewResourceId, matches);
		this.matches = matches;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		// Inflates the fixture layout only when no recycled row is passed in.
		if(v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.fixture, null);
		}
		
		Match m = matches.get(position);
		if(m != null) {
			homeTeam = (TextView) v.findViewById(R.id.tvHomeTeam);
			awayTeam = (TextView) v.findViewById(R.id.tvAwayTeam);
			score = (TextView) v.findViewById(R.id.tvScore);
			venue = (TextView) v.findViewById(R.id.tvVenue);
			date = (TextView) v.findViewById(R.id.tvMatchDate);
			update = (TextView) v.findViewById(R.id.bUpdateStats);
			
			// Shows the update control only for matches that are not upcoming.
			if(!m.isUpcomingFixture()) {
				update.setVisibility(View.VISIBLE);
			}
			
			// Mode 0 is Context.MODE_PRIVATE, and the defaults apply when the keys are absent.
			appPreferences = getContext().getSharedPreferences(fileName, 0);
			String teamname = appPreferences.getString("teamname", "My Team");
			String homeVenue = appPreferences.getString("homeadd", "Home Pitch");
			
			// For an away game the opponent takes the home side and the venue shows the match
			// postcode.
			if(m.isHomeGame()) {
				homeTeam.setText(teamname);
				venue.setText(homeVenue);
				awayTeam.setText(m.getOpponent());
			} else {
				homeTeam.setText(m.getOpponent());
				awayTeam.setText(teamname);
				venue.setText(m.getVenuePostcode());
			}
			// Puts the date on one line and the kick-off on a second, such as the date string
			// followed by "KO: 15:30".
			date.setText(m.getNiceDateString() + "\nKO: " + m.getTime());
		}
		
		return v;
	}
	
}
