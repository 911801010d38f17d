/*
 * Main match screen. It loads matches from SquadDatabase as three lists and shows them in three
 * tabs, with each list's count in its tab title. Tapping an upcoming match opens Email, and
 * tapping a match that needs updates opens UpdateStats; both pass the match under "match". The
 * buttons start MatchCreator for a result or open DeleteMatch. sortAdapters reloads all three
 * lists and rebuilds the adapters, and it runs on create, on restart and after MatchCreator
 * returns.
 */
package com.Bririzo.Matches;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import com.Bririzo.AssistantManager.Email;
import com.Bririzo.AssistantManager.R;
import com.Bririzo.SquadDatabase.SquadDatabase;
import com.Bririzo.SquadDatabase.UpdateStats;

import java.util.ArrayList;

public class MatchMenu extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener{
	
	/* INITIALISATION TIME 
	IMPORTS DATABASE INFO AND UPCOMING/MISSING UPDATES FROM DATABASE INTO ARRAYLISTS OF MATCHES	
	
	TAB 1 - UPCOMING MATCHES		
	TAB 2 - MATCHES NEEDING STATISTICS UPDATES		
	TAB 3 - PAST FIXTURES */
	
	int selectedPlayer;
	SquadDatabase entry;
	/**
	 * getMatches must return at least three inner lists, because setIndicators and onItemClick
	 * index 0 to 2 directly.
	 */
	ArrayList<ArrayList<Match>> matches;

	TabHost th;
	TabHost.TabSpec tabOne;
	TabHost.TabSpec tabTwo;
	TabHost.TabSpec tabThree;

	ListView upcomingFixtures;
	MatchAdapter baseAdapter;
	ListView needUpdatingFixtures;
	MatchAdapter updateAdapter;
	ExpandableListView pastFixtures;
	ExpandableListAdapter fancyAdapter;
	
	Button addMatch;
	Button deleteMatch;
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matchtabs);
		entry = new SquadDatabase(this);
		// Matches must be loaded before setIndicators, which reads the list sizes.
		updateMatchesFromDatabase();
		
		th = (TabHost) findViewById(R.id.tabhost);
		th.setup();
		tabOne = th.newTabSpec("tag1");
		tabTwo = th.newTabSpec("tag2");
		tabThree = th.newTabSpec("tag3");
		setIndicators();
		
		initialiseButtons();
		
		tabOne.setContent(R.id.tab1);
		th.addTab(tabOne);

		tabTwo.setContent(R.id.tab2);
		th.addTab(tabTwo);

		tabThree.setContent(R.id.tab3);
		th.addTab(tabThree);

		// The list views are looked up before sortAdapters, which calls setAdapter on them.
		initialiseLists();
		sortAdapters();
	}

	private void initialiseLists() {
		upcomingFixtures = (ListView) findViewById(R.id.lvUpcomingFixtures);
		upcomingFixtures.setAdapter(baseAdapter);
		upcomingFixtures.setOnItemClickListener(this);
		
		needUpdatingFixtures = (ListView) findViewById(R.id.lvNotUpdatedFixtures);
		needUpdatingFixtures.setAdapter(updateAdapter);
		needUpdatingFixtures.setOnItemClickListener(this);
		
		pastFixtures = (ExpandableListView) findViewById(R.id.elvPastFixtures);

	}

	public void initialiseButtons() {
		addMatch = (Button) findViewById(R.id.bAddMatch);
		deleteMatch = (Button) findViewById(R.id.bDeleteMatch);
		addMatch.setOnClickListener(this);
		deleteMatch.setOnClickListener(this);
	}
	
	public void setIndicators() {
		// Counts follow the current matches, so three upcoming matches give "Upcoming Fixtures
		// (3)".
		tabOne.setIndicator("Upcoming Fixtures (" + matches.get(0).size() + ")");
		tabTwo.setIndicator("Past Fixtures - No Data (" + matches.get(1).size() + ")");
		tabThree.setIndicator("Past Fixtures (" + matches.get(2).size() + ")");
	}
	
	public void sortAdapters() {
		entry.open();
		// Reassigning matches here keeps the positions in onItemClick aligned with the lists the
		// new adapters show.
		matches = entry.getMatches();
		entry.close();
		
		baseAdapter = new MatchAdapter(this, 0, matches.get(0));
		updateAdapter = new NeedUpdatingMatchAdapter(this, 0, matches.get(1));
		fancyAdapter = new ExpandableListAdapter(this, matches.get(2));
		
		upcomingFixtures.setAdapter(baseAdapter);
		needUpdatingFixtures.setAdapter(updateAdapter);
		pastFixtures.setAdapter(fancyAdapter);
		
		setIndicators();
	}

	/* Coming back from DeleteMatch, UpdateStats or Email reloads the lists, which may have changed */
	@Override
	protected void onRestart() {
		super.onRestart();
		sortAdapters();
	}

	/* When the user creates a new match, the onActivityResult receives the match and stores it in the database */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lists are refreshed whether or not a match came back.
		sortAdapters();

		if (resultCode == RESULT_OK) {
			// The extra is read only on RESULT_OK, because a cancelled MatchCreator finishes with
			// no data.
			Match m = (Match) data.getExtras().getSerializable("match");
			
			try {
				entry.open();
				// A database failure is printed, and the screen keeps the lists loaded before the
				// insert.
				entry.addMatchEntry(m);
				entry.close();
				sortAdapters();
				setIndicators();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast t = Toast.makeText(this, "No match added", Toast.LENGTH_SHORT);
			t.show();
		}
	}

	private void updateMatchesFromDatabase() {
		entry.open();
		matches = new ArrayList<ArrayList<Match>>();
		matches = entry.getMatches();
		entry.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(parent.getId()) {
		case R.id.lvUpcomingFixtures :
			// The position indexes the same inner list the adapter shows, since both come from the
			// last sortAdapters call.
			Match upcomingMatch = matches.get(0).get(position);
			Bundle matchBasket = new Bundle();
			matchBasket.putSerializable("match", upcomingMatch);

			Intent i = new Intent(this, Email.class);
			i.putExtras(matchBasket);
			startActivity(i);
			break;
		case R.id.lvNotUpdatedFixtures :
			Match m = matches.get(1).get(position);
			Bundle basket = new Bundle();
			basket.putSerializable("match", m);
			
			// UpdateStats receives the match under the same "match" key that Email uses.
			Intent iUpdate = new Intent(this, UpdateStats.class);
			iUpdate.putExtras(basket);
			startActivity(iUpdate);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.bAddMatch :
			Intent i = new Intent(this, MatchCreator.class);
			// onActivityResult does not check request code 0, so any result is handled as a
			// possible new match.
			startActivityForResult(i, 0);
			break;
		case R.id.bDeleteMatch :
			Intent iDelete = new Intent(this, DeleteMatch.class);
			startActivity(iDelete);
			break;
		}
	}
}
