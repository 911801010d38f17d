/*
 * Backs an expandable list of past matches. Each group is a match drawn as a scoreline, and its
 * children are that match's goal scorers. The constructor copies each match's getGoalScorers list
 * into goals in the same order as matches, so one group index picks both the match and its
 * scorers. Group rows read the team name and home venue from shared preferences each time they are
 * drawn.
 */
package com.Bririzo.Matches;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;

public class ExpandableListAdapter extends BaseExpandableListAdapter{

	/**
	 * This is the same preferences file name that MatchAdapter and MatchCreator use, so all three
	 * read the same team settings.
	 */
	private static final String fileName = "AppPreferences";
	private Context context;
	private ArrayList<Match> matches; 
	private ArrayList<ArrayList<Goal>> goals; 
	SharedPreferences appPreferences;
	
	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	public ExpandableListAdapter(Context context, ArrayList<Match> matches) {
		this.context = context;
		this.matches = matches;
		
		goals = new ArrayList<ArrayList<Goal>>();
		
		// goals.get(i) holds the scorers of matches.get(i), and getChildrenCount and getChild rely
		// on this alignment.
		for(int i = 0; i < matches.size(); i++) {
			goals.add(matches.get(i).getGoalScorers());
		}
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return goals.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups: the first scorer of every match has id 0.
		return childPosition;
	}

	@Override
	public View getChildView(int matchPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Goal g = (Goal) getChild(matchPosition, childPosition);
		
        if(convertView == null) {
        	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	convertView = inflater.inflate(R.layout.goalscorerlist, null);
        }
        
		if(g != null) {
        	TextView scorer = (TextView) convertView.findViewById(R.id.tvGoals);
            scorer.setText(g.toString());
            
            TextView tvGoals = (TextView) convertView.findViewById(R.id.tvGoalsTag);
            tvGoals.setVisibility(View.INVISIBLE);
            
        	// The goals label acts as a header on the first scorer only. Both branches set it
        	// because a recycled row may carry the other state.
        	if(childPosition == 0) {
        		tvGoals.setVisibility(View.VISIBLE);
        	} else {
        		tvGoals.setVisibility(View.INVISIBLE);
        	}
        	
        }
        
        return convertView;
	}

	@Override
	public int getChildrenCount(int groupNumber) {
		return goals.get(groupNumber).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return matches.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return matches.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView homeTeam;
		TextView awayTeam;
		TextView homeScore;
		TextView awayScore;
		TextView venue;
		TextView date;	
		
		Match m = (Match) getGroup(groupPosition);
		
		if(convertView == null) {
        	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	convertView = inflater.inflate(R.layout.matchlist, null);
        }
		
		if(m != null) {
			homeTeam = (TextView) convertView.findViewById(R.id.tvHomeTeam);
			awayTeam = (TextView) convertView.findViewById(R.id.tvAwayTeam);
			
			homeScore = (TextView) convertView.findViewById(R.id.tvHomeScore);
			awayScore = (TextView) convertView.findViewById(R.id.tvAwayScore);
			
			venue = (TextView) convertView.findViewById(R.id.tvVenue);
			date = (TextView) convertView.findViewById(R.id.tvMatchDate);
			
			// Preferences are read on every group draw, so a changed team name shows the next time
			// rows are drawn.
			appPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
			String teamname = appPreferences.getString("teamname", "My Team");
			String homeVenue = appPreferences.getString("homeadd", "Home Pitch");
			
			// For a home game our team is on the left and the opponent on the right. For an away
			// game the sides swap, and the venue comes from the match address.
			if(m.isHomeGame()) {
				homeTeam.setText(teamname);
				venue.setText(homeVenue);
				awayTeam.setText(m.getOpponent());
				
				// Scores are stored as strings and parsed here, so a non-numeric score throws
				// NumberFormatException. Only our team's name is coloured: home 3, away 1 gives
				// the victory colour.
				if(Integer.parseInt(m.getHomeScore())>Integer.parseInt(m.getAwayScore())) {
					homeTeam.setTextColor(context.getResources().getColor(R.color.victory));
				}
				else if(Integer.parseInt(m.getHomeScore())==Integer.parseInt(m.getAwayScore())) {
					homeTeam.setTextColor(context.getResources().getColor(R.color.draw));
				}
				else {
					homeTeam.setTextColor(context.getResources().getColor(R.color.loss));
				}
				// The opponent is reset to white because the row may be recycled from one where
				// that side was coloured.
				awayTeam.setTextColor(Color.WHITE);
				
				
			} else {
				homeTeam.setText(m.getOpponent());
				awayTeam.setText(teamname);
				
				venue.setText(m.getAddress());
				
				// In an away game our team wins when the away score is higher, so home 1, away 2
				// colours our name with the victory colour.
				if(Integer.parseInt(m.getHomeScore())<Integer.parseInt(m.getAwayScore())) {
					awayTeam.setTextColor(context.getResources().getColor(R.color.victory));
				}
				else if(Integer.parseInt(m.getHomeScore())==Integer.parseInt(m.getAwayScore())) {
					awayTeam.setTextColor(context.getResources().getColor(R.color.draw));
				}
				else {
					awayTeam.setTextColor(context.getResources().getColor(R.color.loss));
				}
				homeTeam.setTextColor(Color.WHITE);
				
				
			}
			
			date.setText(m.getNiceDateString());
			
			homeScore.setText(m.getHomeScore());
			awayScore.setText(m.getAwayScore());
			
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they do not follow an item when the list changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		// Scorer rows do not respond to taps.
		return false;
	}

}
