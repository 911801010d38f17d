package com.Bririzo.SquadDatabase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Displays the existing squad along with buttons to create and delete players.
 * 
 *
 */

public class SquadMenu extends Activity implements View.OnClickListener,
		AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
	SquadDatabase entry;

	// DECLARE VARIABLES START
	Button addPlayer, deletePlayer;
	ListView playersPlusStats;
	SquadMenuAdapter squadAdapter;
	TextView squadName, title;

	int selectedPlayer;
	ArrayList<Player> players;
	public static String fileName = "AppPreferences";
	SharedPreferences appPreferences;

	// DECLARE VARIABLES END

	/**
	 * On creating the activity, the method calls the initialisation
	 * method. It also sets up fonts used in the xml file.
	 * 
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// doSuper loads players before initialise builds the adapter from that list. In the other
		// order the adapter would get a null list.
		doSuper(savedInstanceState, this);
		initialise();
		setTitleFont();
	}

	/**
	 * Sets up the fonts for the xml file. Uses the preference file to
	 * grab the name of the team.
	 * 
	 */
	
	private void setTitleFont() {
		squadName = (TextView) findViewById(R.id.tvSquadName);
		title = (TextView) findViewById(R.id.tvTitleSquad);
		//font style and size.
		title.setTypeface(Typeface.createFromAsset(getAssets(),
				"octin sports free.ttf"));
		title.setTextSize(36);
		squadName.setTextSize(28);

		// Mode 0 keeps the file private to this app. "Home Team" is shown until a team name is
		// saved under "teamname".
		appPreferences = getSharedPreferences(fileName, 0);
		//grabs saved team name from the preferences file.
		String loadedTeamName = appPreferences
				.getString("teamname", "Home Team");
		squadName.setText(loadedTeamName);
	}

	/**
	 * Calls the superclass onCreate, then opens the database and loads the players.
	 * 
	 */
	
	public void doSuper(Bundle savedInstanceState, Context context) {
		super.onCreate(savedInstanceState);

		entry = new SquadDatabase(context);
		updateFromDatabase();
	}

	/**
	 * Loads the players from the database.
	 * 
	 */
	
	public void updateFromDatabase() {
		// Open the database and retrieve all rows
		entry.open();
		players = new ArrayList<Player>();
		// The sort needs Player to be Comparable. This order is the order the adapter shows and
		// the index that clicks use.
		players = entry.getPlayers();
		//players are added to the inital object.
		Collections.sort(players);
		entry.close();
	}

	/**
	 * Assigns the UI elements from the xml file to be manipulated.
	 * Sets up the adapter and displays the loaded players.
	 * 
	 */
	//called when view loaded
	public void initialise() {
		setContentView(R.layout.squadmenu);
		playersPlusStats = (ListView) findViewById(R.id.elvPlayersPlusStats);
		squadAdapter = new SquadMenuAdapter(this, players);
		playersPlusStats.setAdapter(squadAdapter);
		playersPlusStats.setOnItemClickListener(this);
		playersPlusStats.setOnItemLongClickListener(this);
		
		addPlayer = (Button) findViewById(R.id.bAddPlayer);
		deletePlayer = (Button) findViewById(R.id.bEditPlayer);

		addPlayer.setOnClickListener(this);
		deletePlayer.setOnClickListener(this);
	}

	/**
	 * Update the list upon returning from the opened activities.
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list is reloaded for every returning activity, whatever the result code, and a new
		// adapter replaces the old one.
		entry.open();
		players = entry.getPlayers();
		squadAdapter = new SquadMenuAdapter(SquadMenu.this, players);
		playersPlusStats.setAdapter(squadAdapter);
		entry.close();
		//data passed through dependent on activity passed from
		if (resultCode == RESULT_OK) {
			try {
				// Any failure, such as missing extras or no "player" extra, is caught and ignored,
				// leaving the list as reloaded.
				Player player = (Player) data.getExtras().getSerializable(
						"player");
				//does player update and adds entry_ used when user presses create player button
				entry.open();
				entry.addPlayerEntry(player.getSquadNumber(),
						player.getFirstName(), player.getSurname(),
						player.getPosition(), player.getHouseNumber(),
						player.getPostcode(), player.getEmail(),
						player.getPhoneNumber());

				Toast t = Toast.makeText(this,
						player.getFirstName() + "Your squad has been updated!",
						Toast.LENGTH_LONG);
				t.show();
				entry.close();
				// The reload above ran before this insert, so the new player is added to the list
				// by hand.
				players.add(player);
				Collections.sort(players);

				squadAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				entry.close();
			}
		}
	}

	/**
	 * handles button clicks
	 */
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bAddPlayer:
			Intent i = new Intent(this, CreatePlayer.class);
			startActivityForResult(i, 0);
			break;
		case R.id.bEditPlayer:
			Intent iEdit = new Intent(this, DeletePlayer.class);
			startActivityForResult(iEdit, 0);
			break;
		}
	}

	/**
	 * on an item in the list being
	 * clicked it will open a new view showing stats for that player.
	 */
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		Intent i = new Intent(this, PlayerStatsWindow.class);
		//Each integer indicates its position within the array list. Using this
		//a new player is called by recalling the player with that index.
		Player p = players.get(position);
		Bundle bundle = new Bundle();
		//transfers player to new window
		bundle.putSerializable("player", p);
		i.putExtras(bundle);
		startActivity(i);
	}

	/**
	 * when an item is long pressed the edit player activity is opened
	 * for that player.
	 */
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int position, long id) {
		Intent i = new Intent(this, EditPlayer.class);
		Player p = players.get(position);
		Bundle bundle = new Bundle();
		//transfers player object to new view
		bundle.putSerializable("player", p);
		i.putExtras(bundle);
		startActivityForResult(i, 654);
		return true;
	}

}
