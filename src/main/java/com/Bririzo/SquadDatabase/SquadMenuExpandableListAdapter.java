/*
 * Adapts a list of Player objects for an ExpandableListView, with each player as one group row and
 * exactly one child row per player holding that player's totals. Group rows show squad number,
 * surname, forename and position. The child row shows goals scored, games played, average minutes
 * and average rating. Both views are inflated from their layouts only when no recycled view is
 * passed in, and are then filled from the player at the group position. The list is held by
 * reference, so group count and every lookup follow its current contents.
 */
package com.Bririzo.SquadDatabase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;

public class SquadMenuExpandableListAdapter extends BaseExpandableListAdapter
{
	
	private Context 			context;
	private ArrayList<Player> 	players;
	
	public SquadMenuExpandableListAdapter (Context context, ArrayList<Player> players)
	{
		this.context 	= context;
		this.players	= players;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) 
	{
		// The child object is the player's first name; getChildView uses it only to decide whether
		// to fill the stats, and reads the numbers from the player itself.
		return this.players.get(groupPosition).getFirstName();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) 
	{
		return 0;
	}

	@Override
	public View getChildView(int squadMemberPosition, int childPosition, boolean isLastChild,
							 View convertView, ViewGroup parentGroup) 
	{	
		String child = (String) getChild(squadMemberPosition, childPosition);
		
		// A recycled row is reused when the list supplies one, so inflation happens only for rows
		// that have none yet.
		if(convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
			convertView 			= inflater.inflate(R.layout.playerstats, null);
		}

		if(child != null)
		{	
			TextView totalGoalsScored = (TextView) convertView.findViewById(R.id.tvGoalsScored);
			totalGoalsScored.setText(players.get(squadMemberPosition).getTotalGoalsScored()+ "");
			
			TextView totalGamesPlayed = (TextView) convertView.findViewById(R.id.tvGamesPlayed);
			totalGamesPlayed.setText(players.get(squadMemberPosition).getNumberOfGamesPlayed()+"");
			
			TextView averageNumberOfMinutes = (TextView) convertView.findViewById(R.id.tvAvgMins);
			// Average minutes is cast to int, so it is truncated (67.8 shows as 67); the rating is
			// shown in its plain string form.
			averageNumberOfMinutes.setText((int)players.get(squadMemberPosition).getAverageNumberOfMinutes() + "");
			
			TextView averageRatings = (TextView) convertView.findViewById(R.id.tvAvgRating);
			averageRatings.setText(players.get(squadMemberPosition).getAverageRating()+"");
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) 
	{
		// Every player expands into exactly one stats row, so childPosition is always 0 in the
		// methods above.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) 
	{
		return this.players.get(groupPosition);		
	}

	@Override
	public int getGroupCount() 
	{
		return this.players.size();
	}

	@Override
	public long getGroupId(int groupPosition) 
	{
		// The group id is just the position, matching hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) 
	{
		Player p = (Player) getGroup(groupPosition);
		
		if(convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
			convertView 			= inflater.inflate(R.layout.squadmemberlist, null);			
		}
		if(p != null)
		{
			TextView squadNumber = (TextView) convertView.findViewById(R.id.tvSquadNumber);
			TextView surname     = (TextView) convertView.findViewById(R.id.tvSquadSurname);
			TextView forename    = (TextView) convertView.findViewById(R.id.tvSquadForename);
			TextView position    = (TextView) convertView.findViewById(R.id.tvSquadPosition);
			
			// The header row reads like "7. Surname, Forename" followed by the position text.
			squadNumber.setText(p.getSquadNumber()+". ");
			surname.setText(p.getSurname()+", ");
			forename.setText(p.getFirstName());
			position.setText(p.getPosition());
		}		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
