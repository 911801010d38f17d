/*
 * Shows the squad, sorted by squad number, in a list whose rows let goals be added or removed.
 * onCreate goes through doSuper, which calls the framework onCreate and loads the players, before
 * setMyAdapter binds them to a GoalScorerInformationAdapter, so players is already set when the
 * adapter is built. The two handlers edit only the goals text of the tapped row; they change no
 * Player and write nothing to the database.
 */
package com.Bririzo.SquadDatabase;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;
import java.util.Collections;

public class GoalsMenu extends ListActivity {

	SquadDatabase entry;
	int selectedPlayer;
	ArrayList<Player> players;
	GoalScorerInformationAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		doSuper(savedInstanceState, this);
		setMyAdapter();
	}

	public void doSuper(Bundle savedInstanceState, Context context) {
		super.onCreate(savedInstanceState);
		entry = new SquadDatabase(context);
		updateFromDatabase();
	}

	public void updateFromDatabase() {
		entry.open();
		players = new ArrayList<Player>();
		players = entry.getPlayers();
		// Collections.sort uses Player.compareTo, which orders by ascending squad number.
		Collections.sort(players);
		entry.close();
	}
	
	
	public void setMyAdapter() {
		adapter = new GoalScorerInformationAdapter(this,
				R.layout.squadmembergoallist, players);

		setListAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.squadmenu, menu);
		return true;
	}

	public void addGoalHandler(View v) {

		// The goals TextView is taken to be child 6 of the button's parent RelativeLayout. Its
		// text must parse as an integer, for example "2" becomes "3".
		RelativeLayout vwParentRow = (RelativeLayout) v.getParent();

		TextView currentGoals = (TextView) vwParentRow.getChildAt(6);

		String sGoals = currentGoals.getText().toString();
	
		int goals = Integer.parseInt(sGoals);
		goals++;
		
		String sGoals1 = new String("" + goals);
		currentGoals.setText(sGoals1);
	}

	public void takeGoalHandler(View v) {
		TextView currentGoals = (TextView) ((RelativeLayout) v.getParent())
				.getChildAt(6);

		String sGoals = currentGoals.getText().toString();
		int goals = Integer.parseInt(sGoals);
		// Uses the same child-6 lookup as addGoalHandler but decrements, so "2" becomes "1".
		goals--;
		String sGoals1 = new String("" + goals);
		currentGoals.setText(sGoals1);
	}
}
