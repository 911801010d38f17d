/*
 * Records one match's score and per-player statistics. onCreate takes a Match from the launching
 * intent, and initialise labels the home and away sides, loads every player from SquadDatabase and
 * shows them through GoalScorerInformationAdapter. The add and take handlers receive a clicked
 * view, find the player for its row, and adjust that player's PlayerGameStatistic. That object
 * stores goals, minutes and rating as strings. Saving checks that both score fields are non-empty
 * and that the players' goals add up to our team's score. It then updates the match and writes one
 * stat entry per player before closing.
 */
package com.Bririzo.SquadDatabase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Bririzo.AssistantManager.R;
import com.Bririzo.Matches.Match;
import com.Bririzo.Matches.PlayerGameStatistic;

import java.util.ArrayList;

public class UpdateStats extends Activity implements View.OnClickListener
{
	//The file name of the app's preferences
	private static final String fileName = "AppPreferences";
	
	//Declarations
	TextView 						homeTeam, awayTeam;
	EditText 						homeScore, awayScore;
	/**
	 * Loaded once in assignPlayers; each element's PGS object holds the in-progress stats that
	 * onClick writes out.
	 */
	ArrayList<Player>				players;
	ListView						playerListView;
	GoalScorerInformationAdapter	adapter;
												
	SquadDatabase					entry;
	
	//The minute values that the add and take minutes buttons cycle through
	public static final int[] 			MINUTES_PLAYABLE = {0, 45, 60, 90};
	
	private SharedPreferences 			appPreferences;
	
	ArrayList<PlayerGameStatistic> stats;
	
	//Buttons
	Button 							save, cancel;
	
	//Booleans used for verifying correct input
	boolean							isFilledInCorrectly;
	/**
	 * Set by testScoreSums when the players' goals equal our team's score; onClick requires it
	 * together with isFilledInCorrectly.
	 */
	private boolean					isScorerNumbersCorrect;
	
	//The current match through intent
	Match 							m;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statscollector);
		
		// Precondition: the launching intent carries a Match extra under "match", and m must be
		// set here because initialise reads it.
		m = (Match) getIntent().getExtras().get("match");	
		
		Toast t = Toast.makeText(this, new String(m.getOpponent() + ""), Toast.LENGTH_SHORT);
		t.show();
		
		initialise();
		initialiseStats();
	}
	
	public void initialiseStats()
	{
		for(int i = 0; i < players.size(); i++)
		{
			int j = players.get(i).getSquadNumber();
			
			Player p = players.get(i);
		}
	}
	
	private void initialise()
	{			
		homeTeam 		= (TextView) findViewById(R.id.tvHomeTeam);
		awayTeam 		= (TextView) findViewById(R.id.tvAwayTeam);
		
		appPreferences 	= getSharedPreferences(fileName, MODE_PRIVATE);
		
		// Falls back to "Home Team" when no team name is saved; this is our side, placed left or
		// right by isHomeGame below.
		String loadedTeamName = appPreferences.getString("teamname", "Home Team");
		
		if(m.isHomeGame())
		{
			homeTeam.setText(loadedTeamName);
			awayTeam.setText(m.getOpponent());
		}
		else
		{
			homeTeam.setText(m.getOpponent());
			awayTeam.setText(loadedTeamName);
		}
	
		homeScore 		= (EditText) findViewById(R.id.etHomeTeamScore);
		awayScore 		= (EditText) findViewById(R.id.etAwayTeamScore);
		
		playerListView 	= (ListView) findViewById(R.id.lvPlayers);
		
		// The database object must exist before assignPlayers opens it, and players must be loaded
		// before assignAdapter binds them to the list.
		entry			= new SquadDatabase(this);
		
		assignPlayers();
		
		assignAdapter();
		
		isFilledInCorrectly 	= false;
		isScorerNumbersCorrect 	= false;
		
		save 			= (Button) findViewById(R.id.bSaveStats);
		save.setOnClickListener(this);
		
		cancel			= (Button) findViewById(R.id.bCancelStats);
		cancel.setOnClickListener(this);
	}

	private void assignAdapter()
	{
		adapter = new GoalScorerInformationAdapter(this, 0, players);
		playerListView.setAdapter(adapter);		
	}

	public void assignPlayers()
	{	
		players = new ArrayList<Player>();
		entry.open();
		players = entry.getPlayers();
		entry.close();
	}	

	public void addGoalHandler(View v)
	{			
		/*The below just gets the position within the players array 
		 *associated to the particular variant in the listview*/
		RelativeLayout rv = (RelativeLayout) v.getParent();
		// Reads the text of a fixed child of the layout holding the clicked button and parses it
		// as an index into players; non-numeric text makes parseInt throw NumberFormatException.
		TextView sNumber = (TextView) rv.getChildAt(17);
		int pos = Integer.parseInt(sNumber.getText().toString());
		/*end of stuff*/
		
		int currentGoals = Integer.parseInt(players.get(pos).getPGS().getGoalsScored());
		// Goals are kept as strings, so each change parses, adjusts and writes the text back, e.g.
		// "2" becomes "3".
		currentGoals++;
	
		players.get(pos).getPGS().setGoalsScored(currentGoals + "");
		
		// Redraws the rows so the changed value appears.
		adapter.notifyDataSetChanged();	
	}
	
	public void takeGoalHandler(View v)
	{
		/*The below just gets the position within the players array 
		 *associated to the particular variant in the listview*/
		RelativeLayout rv = (RelativeLayout) v.getParent();
		TextView sNumber = (TextView) rv.getChildAt(17);
		int pos = Integer.parseInt(sNumber.getText().toString());
		/*end of stuff*/
		
		int currentGoals = Integer.parseInt(players.get(pos).getPGS().getGoalsScored());
		// Goals are clamped at zero, so "0" stays "0".
		if(currentGoals != 0)
		{
			currentGoals--;
		}
	
		players.get(pos).getPGS().setGoalsScored(currentGoals + "");
		
		adapter.notifyDataSetChanged();	
	}
	
	public void addMinutesHandler(View v)
	{
		RelativeLayout rv = (RelativeLayout) v.getParent();
		TextView sNumber = (TextView) rv.getChildAt(17);
		int pos = Integer.parseInt(sNumber.getText().toString());
		
		String sMins = players.get(pos).getPGS().getMinutesPlayed();
		int mins = Integer.parseInt(sMins);
		// Stays outside the array's range unless mins matches one of MINUTES_PLAYABLE.
		int currentIndex = 100;
		
		for(int i = 0; i < MINUTES_PLAYABLE.length; i++)
		{
			if(mins == MINUTES_PLAYABLE[i])
			{
				currentIndex = i;
			}
		}
		
		// Steps forward and wraps round: 0 → 45 → 60 → 90 → 0.
		if(currentIndex == MINUTES_PLAYABLE.length-1)
		{
			mins = MINUTES_PLAYABLE[0];
		}
		else
		{
			mins = MINUTES_PLAYABLE[currentIndex+1];
		}
		
		sMins = new String(mins + "");	
		players.get(pos).getPGS().setMinutesPlayed(sMins);
	
		adapter.notifyDataSetChanged();	
	}

	public void takeMinutesHandler(View v)
	{
		RelativeLayout rv = (RelativeLayout) v.getParent();
		TextView sNumber = (TextView) rv.getChildAt(17);
		int pos = Integer.parseInt(sNumber.getText().toString());
		
		String sMins = players.get(pos).getPGS().getMinutesPlayed();
		int mins = Integer.parseInt(sMins);
		int currentIndex = 100;
		
		for(int i = 0; i < MINUTES_PLAYABLE.length; i++)
		{
			if(mins == MINUTES_PLAYABLE[i])
			{
				currentIndex = i;
			}
		}
		
		// Steps backward and wraps round: 0 → 90 → 60 → 45 → 0.
		if(currentIndex == 0)
		{
			mins = MINUTES_PLAYABLE[MINUTES_PLAYABLE.length-1];
		}
		else
		{
			mins = MINUTES_PLAYABLE[currentIndex-1];
		}
		
		sMins = new String(mins + "");	
		players.get(pos).getPGS().setMinutesPlayed(sMins);
	
		adapter.notifyDataSetChanged();	
	}
	
	public void addRatingHandler(View v)
	{
		RelativeLayout rv = (RelativeLayout) v.getParent();
		TextView sNumber = (TextView) rv.getChildAt(17);
		int pos = Integer.parseInt(sNumber.getText().toString());
		
		int currentRating = Integer.parseInt(players.get(pos).getPGS().getRating());
		// The add and take rating handlers keep the rating within 0 to 10, so 10 stays 10 here.
		if(currentRating != 10)
		{
			currentRating++;
		}
		
		players.get(pos).getPGS().setRating(currentRating + "");
	
		adapter.notifyDataSetChanged();	
	}
	
	public void takeRatingHandler(View v)
	{
		RelativeLayout rv = (RelativeLayout) v.getParent();
		TextView sNumber = (TextView) rv.getChildAt(17);
		int pos = Integer.parseInt(sNumber.getText().toString());
		
		int currentRating = Integer.parseInt(players.get(pos).getPGS().getRating());
		if(currentRating != 0)
		{
			currentRating--;
		}
		
		players.get(pos).getPGS().setRating(currentRating + "");
	
		adapter.notifyDataSetChanged();	
	}
	
	public int getNumberOfGoalsAdded()
	{
		// Sums every player's goal string, e.g. "1", "0" and "2" give 3.
		int goals = 0;
		
		for(int i = 0; i < players.size(); i++)
		{
			goals += Integer.parseInt(players.get(i).getPGS().getGoalsScored());
		}
		
		return goals;
	}
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		
		case R.id.bSaveStats:
			// Takes the save button's parent layout and its child at index 1 as a ListView, both
			// passed on to testScoreSums.
			RelativeLayout rv		= (RelativeLayout) view.getParent();
			ListView next			= (ListView) rv.getChildAt(1);

			entry.open();
			
			// Order matters: testScoreSums only checks the sum when testScoreStrings has just set
			// isFilledInCorrectly.
			testScoreStrings();
			testScoreSums(rv, next);

			//If the match score and goals added is the same, the editText strings are filled 
			//in we save the stats to the database
			if(isFilledInCorrectly &&  isScorerNumbersCorrect)
			{
				// Scores are stored as the entered text, and the match is flagged as having its
				// goals updated before it is written back.
				m.setHomeScore(homeScore.getText().toString());
				m.setAwayScore(awayScore.getText().toString());
				m.setGoalsUpdated(true);
				entry.updateMatchEntry(m);
							
				// Each player's stat is tagged with the match id and added, so every squad player
				// gets an entry, including players with no goals.
				for(int i = 0; i < players.size(); i++)
				{
					PlayerGameStatistic stat = players.get(i).getPGS();
					stat.setMatchId(m.getMatchId()+"");
					entry.addStatEntry(stat);
				}				
				entry.close();			
				finish();
			}
			else if(isFilledInCorrectly && !isScorerNumbersCorrect)
			{
				//If the scorers do not add up to the score
				Toast t = Toast.makeText(this, "Assistant Manager Error:\nThe score and number of goals" +
												" added does not match!", Toast.LENGTH_SHORT);
				t.show();
			}
			else if(!isFilledInCorrectly)
			{
				//Displays appropriate error message 
				Toast t = Toast.makeText(this, "Assistant Manager Error:\nYour score has not been filled " +
												"in properly, please re-enter the score!", Toast.LENGTH_LONG);
				t.show();
			}

			// Runs on every save attempt, so the connection opened above is also closed when
			// validation fails.
			entry.close();
			break;
		
		case R.id.bCancelStats:
			finish();
			break;
		}
	}

	/*The test score strings just tests the score string to make sure that no fields were left blank*/
	private void testScoreStrings() 
	{
		String sHomeScore = homeScore.getText().toString();
		String sAwayScore = awayScore.getText().toString();
		
		// Only emptiness is checked here; the numeric parse happens later in testScoreSums.
		if((!sHomeScore.equals("")) && (!sAwayScore.equals("")))
		{
			this.isFilledInCorrectly = true;
		}
		else
		{
			this.isFilledInCorrectly = false;
		}
	}

	/*The test score sums tests the sums placed inside of each of the players, if the match is a home
	 *game the score is tested against the home team score, else the away team score has to match*/
	private void testScoreSums(RelativeLayout rv, ListView next) 
	{
		int goalsAdded	= getNumberOfGoalsAdded();
				
		if(isFilledInCorrectly)
		{
			// && binds tighter than ||, so this is (home game and home score matches) or (away
			// game and away score matches). Our team's score must equal the goals added, e.g. an
			// away game entered as 1-3 needs 3 player goals.
			if((m.isHomeGame()) && (Integer.parseInt(homeScore.getText().toString()) == goalsAdded) ||
			  (!m.isHomeGame()) && (Integer.parseInt(awayScore.getText().toString()) == goalsAdded))
			{
				this.isScorerNumbersCorrect = true;
			}
		}
	}
}
