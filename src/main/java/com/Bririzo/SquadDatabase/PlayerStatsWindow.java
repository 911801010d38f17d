/*
 * Displays summary statistics for the Player passed in the launching Intent under "player". It
 * shows total goals and games played, both counting only games with nonzero minutes, the average
 * minutes over all records, and the rounded average rating. Every value comes from Player's
 * derived methods, and the OK button closes the screen.
 */
package com.Bririzo.SquadDatabase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;

public class PlayerStatsWindow extends Activity implements View.OnClickListener {
	Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = getIntent();
		Player p = (Player) i.getExtras().getSerializable("player");

		setContentView(R.layout.playerstats);

		TextView goalsScored = (TextView) findViewById(R.id.tvGoalsScored);
		goalsScored.setText(""+p.getTotalGoalsScored());
		TextView gamesPlayed = (TextView) findViewById(R.id.tvGamesPlayed);
		gamesPlayed.setText(""+p.getNumberOfGamesPlayed());
		TextView avgMinsPlayed = (TextView) findViewById(R.id.tvAvgMins);
		// Average minutes are shown unrounded, so 135 minutes over 3 records shows "45.0", whereas
		// the rating is rounded by getAverageRating.
		avgMinsPlayed.setText(""+p.getAverageNumberOfMinutes());
		TextView avgRating = (TextView) findViewById(R.id.tvAvgRating);
		avgRating.setText(""+p.getAverageRating());
		
		okButton = (Button) findViewById(R.id.bOK);
		okButton.setOnClickListener(this);
	}

	/**
	 * Only okButton registers this listener, and a click finishes the activity whatever view is
	 * passed in.
	 */
	public void onClick(View arg0) {
		finish();
	}

}
