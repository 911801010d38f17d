/*
 * Lets the user delete one match. It loads every match from SquadDatabase, flattens the grouped
 * lists into one list shown through DeleteMatchAdapter, and on a tap deletes that match by id and
 * closes. The database is opened and closed around each call instead of being held open.
 */
package com.Bririzo.Matches;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Bririzo.AssistantManager.R;
import com.Bririzo.SquadDatabase.SquadDatabase;

import java.util.ArrayList;

public class DeleteMatch extends Activity implements AdapterView.OnItemClickListener{
	
	TextView deleteMatch;
	ListView matches;
	ArrayList<Match> niceMatchList;
	DeleteMatchAdapter adapter;
	SquadDatabase entry;
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		niceMatchList = new ArrayList<Match>();
		
		setContentView(R.layout.deletematch);
		
		entry = new SquadDatabase(this);
		
		deleteMatch = (TextView) findViewById(R.id.tvTitle);
		deleteMatch.setTypeface(Typeface.createFromAsset(getAssets(), "octin sports free.ttf"));
		deleteMatch.setTextSize(36f);
		
		matches = (ListView) findViewById(R.id.lvDeleteMatches);
		matches.setOnItemClickListener(this);
		
		// This must run after entry is created and matches is found, because it reads the database
		// and sets the list view's adapter.
		updateFromDatabase();
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The position indexes niceMatchList directly because the adapter wraps that same list.
		String matchId = niceMatchList.get(position).getMatchId();
		
		entry.open();
		entry.deleteMatch(matchId);
		entry.close();
		
		Toast.makeText(this, "Match has been removed from your database!" , Toast.LENGTH_LONG).show();
		// Finishing after a single deletion returns to MatchMenu, which reloads its lists in
		// onRestart.
		finish();
	}
	
	public void updateFromDatabase() {
		entry.open();
		ArrayList<ArrayList<Match>> allMatches = entry.getMatches();
		entry.close();
		ArrayList<Match> subMatch;
		
		niceMatchList = new ArrayList<Match>();
		
		// Concatenates the inner lists in database order. With groups of 2, 0 and 3 matches the
		// result holds 5, with the first group first.
		for(int i = 0; i < allMatches.size(); i++) {
			subMatch = allMatches.get(i);
			for(int j = 0; j < subMatch.size(); j++) {
				niceMatchList.add(subMatch.get(j));
			}
		}

		Log.v("MATCH LIST", (niceMatchList.size() + ""));
		adapter = new DeleteMatchAdapter(this, 0, niceMatchList);
		matches.setAdapter(adapter);
	}
}
