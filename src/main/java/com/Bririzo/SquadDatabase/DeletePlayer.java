/*
 * Lists every stored player and deletes the one tapped from SquadDatabase, using its squad number
 * as the key. onCreate loads the players once into a DeletePlayerAdapter. onItemClick reopens the
 * database, deletes the player, reloads the list and then finishes, so each visit removes one
 * player.
 */
package com.Bririzo.SquadDatabase;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;

public class DeletePlayer extends Activity implements AdapterView.OnItemClickListener {
	ArrayList<Player> players;
	SquadDatabase entry;
	DeletePlayerAdapter adapter;
	ListView editPlayers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		entry = new SquadDatabase(this);

		entry.open();
		// The database is closed straight after loading, so the list is a snapshot taken when the
		// screen opens.
		players = entry.getPlayers();
		entry.close();

		setContentView(R.layout.editplayer);

		editPlayers = (ListView) findViewById(R.id.lvEditPlayers);

		adapter = new DeletePlayerAdapter(this, 0, players);
		editPlayers.setAdapter(adapter);

		editPlayers.setOnItemClickListener(this);
		
		TextView tvCommandText = (TextView) findViewById(R.id.textView2);
		tvCommandText.setText("Click on the player(s) you wish to delete");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped list position indexes the same players list the adapter shows, and that
		// player's squad number is what deletePlayerEntry receives.
		int squadNumber = players.get(position).getSquadNumber();

		entry.open();
		entry.deletePlayerEntry(squadNumber);
		players = entry.getPlayers();

		adapter = new DeletePlayerAdapter(this, 0, players);
		editPlayers.setAdapter(adapter);
		entry.close();
		finish();
	}
}
