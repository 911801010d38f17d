package com.Bririzo.SquadDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.Bririzo.DrawingSurfaces.FootballItem;
import com.Bririzo.DrawingSurfaces.SerializableReaderAndWriter;
import com.Bririzo.Matches.Goal;
import com.Bririzo.Matches.Match;
import com.Bririzo.Matches.PlayerGameStatistic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Handles storing, retrieving, editing and deleting from the database.
 *
 */

public class SquadDatabase {

	// Keys and attributes for the table PLAYERDETAILS
	public static final String KEY_SQUADNUMBER = "_playerid";
	public static final String KEY_FIRSTNAME = "players_firstname";
	public static final String KEY_LASTNAME = "players_lastname";
	public static final String KEY_POSITION = "players_position";
	public static final String KEY_HOUSENUMBER = "players_housenumber";
	public static final String KEY_POSTCODE = "players_postcode";
	public static final String KEY_EMAIL = "players_email";
	public static final String KEY_PHONENUMBER = "players_phonenumber";

	// Keys and attributes for the table FOOTBALLITEMDETAILS
	private static final String KEY_ITEM_ID = "_item_id";
	private static final String KEY_ITEM_STRING = "item_string";
	private static final String KEY_ITEM_KEY = "item_key";

	// Keys and attributes for the table MATCHDETAILS
	public static final String KEY_MATCHID = "_matchid";
	public static final String KEY_MATCH_OPPONENT = "match_opponent";
	public static final String KEY_MATCH_DATE = "match_date";
	private static final String KEY_MATCH_TIME = "match_time";
	public static final String KEY_MATCH_SCORE = "match_score";
	private static final String KEY_MATCH_VENUE = "match_venue";
	private static final String KEY_MATCH_ADDRESS = "match_address";
	public static final String KEY_MATCH_POSTCODE = "match_postcode";
	private static final String KEY_MATCH_GOAL_DETAILS_UPDATED = "is_updated";

	// Keys and attributes for the table STATDETAILS
	private static final String KEY_STATID = "statid";
	private static final String KEY_RATING = "stat_rating";
	private static final String KEY_GOALS = "stat_goals";
	private static final String KEY_MINS = "stat_mins";

	// Keys and attributes for the table FORMOPTIONS
	private static final String KEY_FORMID = "_formid";
	private static final String KEY_FORM_STRING = "formstring";

	/**
	 * Final String attributes for the structure of the database
	 *
	 */
	// Name of database
	private static final String DATABASE_NAME = "FINALSquadDB";
	// Name of tables
	private static final String DATABASE_TABLE_PLAYERDETAILS = "playerdetailstable";
	private static final String DATABASE_TABLE_FOOTBALLITEMDETAILS = "footballitemsdetailstable";
	private static final String DATABASE_TABLE_MATCHDETAILS = "matchdetailstable";
	private static final String DATABASE_TABLE_STATDETAILS = "statdetailstable";
	// Version of database
	private static final int DATABASE_VERSION = 25;

	// Private database connection parameters
	private DbHelper helper;
	private SQLiteDatabase database;
	private final Context context;

	// Arrays of column keys used when querying the database tables
	String[] playerColumns = { KEY_SQUADNUMBER, KEY_FIRSTNAME, KEY_LASTNAME,
			KEY_POSITION, KEY_HOUSENUMBER, KEY_POSTCODE, KEY_EMAIL,
			KEY_PHONENUMBER };

	String[] itemColumns = { KEY_ITEM_ID, KEY_ITEM_STRING, KEY_ITEM_KEY };
	String[] matchColumns = { KEY_MATCHID, KEY_MATCH_OPPONENT, KEY_MATCH_DATE,
			KEY_MATCH_SCORE, KEY_MATCH_POSTCODE, KEY_MATCH_ADDRESS,
			KEY_MATCH_GOAL_DETAILS_UPDATED, KEY_MATCH_VENUE, KEY_MATCH_TIME };
	String[] statsColumns = { KEY_STATID, KEY_RATING, KEY_GOALS, KEY_MINS,
			KEY_MATCHID, KEY_SQUADNUMBER };
	String[] formColumns = { KEY_FORMID, KEY_FORM_STRING };

	// Column indices for retrieving records from database tables
	int iSquad, iFirstName, iLastName, iPosition, iHouseNumber, iPostcode,
			iEmail, iPhoneNumber;
	private int iMatchId, iMatchOpponent, iMatchDate, iMatchTime,
			iMatchIsHome, iMatchAddress, iMatchPostcode, iMatchGoalsUpdated,
			iMatchScore;

	// Constructor
	public SquadDatabase(Context ctx) {
		this.context = ctx;
	}

	/**
	 * Opens the database connection to allow changes to be made.
	 * 
	 * 
	 * @return
	 * @throws SQLException
	 */
	public SquadDatabase open() throws SQLException {
		// Each call builds a new helper, and the first getWritableDatabase creates the tables or
		// runs onUpgrade. Every other method uses the database field, so open must run before
		// them.
		helper = new DbHelper(context);
		database = helper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes database connection.
	 * 
	 */
	public void close() {
		// Closes the database obtained in open; later calls need open again.
		helper.close();
	}

	/**
	 * Inserts a row into the player table with the parameter values,
	 * adding a new player entry to the squad.
	 * 
	 * @param squadNumber
	 * @param forename
	 * @param surname
	 * @param position
	 * @param houseNumber
	 * @param postcode
	 * @param email
	 * @param phoneNumber
	 * @return
	 */
	public long addPlayerEntry(int squadNumber, String forename, String surname,
			String position, String houseNumber, String postcode, String email,
			String phoneNumber) {

		ContentValues row = new ContentValues();
		row.put(KEY_FIRSTNAME, forename);
		row.put(KEY_LASTNAME, surname);
		row.put(KEY_SQUADNUMBER, squadNumber);
		row.put(KEY_POSITION, position);
		row.put(KEY_HOUSENUMBER, houseNumber);
		row.put(KEY_POSTCODE, postcode);
		row.put(KEY_EMAIL, email);
		row.put(KEY_PHONENUMBER, phoneNumber);

		// Squad number is the primary key, so inserting a number already in use fails and insert
		// returns -1 instead of a row id.
		return database.insert(DATABASE_TABLE_PLAYERDETAILS, null, row);
	}

	/**
	 * Create a new row in the stats database.
	 * 
	 * @param statistic
	 * @return
	 */
	public long addStatEntry(PlayerGameStatistic statistic) {
		String stringMatchId = statistic.getMatchId();
		String playerStringRating = statistic.getRating();
		String goals = statistic.getGoalsScored();
		String time = statistic.getMinutesPlayed();
		String squad = statistic.getSquadNumber();

		ContentValues row = new ContentValues();
		row.put(KEY_MATCHID, stringMatchId);
		row.put(KEY_RATING, playerStringRating);
		row.put(KEY_GOALS, goals);
		row.put(KEY_MINS, time);
		row.put(KEY_SQUADNUMBER, squad);

		// Squad number and match id are stored as the given strings; getPlayerStats and
		// getGoalsForMatch find these rows by comparing them with numbers.
		return database.insert(DATABASE_TABLE_STATDETAILS, null, row);
	}

	/**
	 * Create a new row in the match database.
	 * 
	 * @param m
	 * @return
	 */
	public long addMatchEntry(Match m) {

		// Stores the home flag as the text "true" or "false", which getMatches reads back with
		// Boolean.parseBoolean.
		String bHomeGame = new StringBuffer().append(m.isHomeGame()).toString();

		ContentValues row = new ContentValues();
		row.put(KEY_MATCH_OPPONENT, m.getOpponent());
		row.put(KEY_MATCH_DATE, m.getMatchDateString());
		row.put(KEY_MATCH_SCORE, m.getScore());
		row.put(KEY_MATCH_VENUE, bHomeGame);
		row.put(KEY_MATCH_ADDRESS, m.getAddress());
		row.put(KEY_MATCH_POSTCODE, m.getVenuePostcode());
		row.put(KEY_MATCH_TIME, m.getTime());
		row.put(KEY_MATCH_GOAL_DETAILS_UPDATED, "" + m.isGoalsUpdated());

		return database.insert(DATABASE_TABLE_MATCHDETAILS, null, row);
	}

	/**
	 * Returns the players position that matches the row number.
	 * 
	 * @param row
	 * @return
	 */
	public String getPosition(long row) {
		String position = null;
		//selects the player line in the database and returns the position of that player.
		Cursor c = database.query(DATABASE_TABLE_PLAYERDETAILS, playerColumns,
				KEY_SQUADNUMBER + "=" + row, null, null, null, null);
		if (c != null) {
			c.moveToFirst();

			position = c.getString(3);
		}
		return position;
	}

	/**
	 * Returns the players first name that matches the row number.
	 * 
	 * @param row
	 * @return
	 */
	public String getFirstName(long row) {
		String firstName = null;
		//selects the player line in the database and returns first name of
		//the player.
		Cursor c = database.query(DATABASE_TABLE_PLAYERDETAILS, playerColumns,
				KEY_SQUADNUMBER + "=" + row, null, null, null, null);
		if (c != null) {
			c.moveToFirst();

			firstName = c.getString(1);
		}
		return firstName;
	}

	/**
	 * Returns the players last name that matches the row number.
	 * 
	 * @param row
	 * @return
	 */
	public String getLastName(long row) {
		String surname = null;
		Cursor c = database.query(DATABASE_TABLE_PLAYERDETAILS, playerColumns,
				KEY_SQUADNUMBER + "=" + row, null, null, null, null);

		int iSurname = c.getColumnIndex(KEY_LASTNAME);
		//selects the player line in the database and returns last name of
		//the player.
		if (c != null) {
			c.moveToFirst();

			surname = c.getString(iSurname);
		}
		return surname;
	}

	/**
	 * Returns the squad number of the player that matches the row number.
	 * 
	 * @param row
	 * @return
	 */
	public int getSquadNumber(long row) {
		String squadNumberString;
		// Stays 0 when the query returns no cursor.
		int squadNumber = 0;
		//selects player line and returnes squad number
		Cursor c = database.query(DATABASE_TABLE_PLAYERDETAILS, playerColumns,
				KEY_SQUADNUMBER + "=" + row, null, null, null, null);

		if (c != null) {
			c.moveToFirst();
			squadNumberString = c.getString(0);
			squadNumber = Integer.parseInt(squadNumberString);
		}
		return squadNumber;
	}

	/**
	 * 
	 * Updates an existing row with parameter values -
	 * squadNumber,forename,surname,position,
	 * houseNumber,postcode,email,phoneNumber.
	 * 
	 * @param squadNumber
	 * @param forename
	 * @param surname
	 * @param position
	 * @param houseNumber
	 * @param postcode
	 * @param email
	 * @param phoneNumber
	 */
	public void updatePlayerEntry(int squadNumber, String forename,
			String surname, String position, String houseNumber,
			String postcode, String email, String phoneNumber) {
		//create no row and insert individual values to prepare
		//if database has to be updated
		ContentValues row = new ContentValues();
		row.put(KEY_FIRSTNAME, forename);
		row.put(KEY_LASTNAME, surname);
		row.put(KEY_SQUADNUMBER, squadNumber);
		row.put(KEY_POSITION, position);
		row.put(KEY_HOUSENUMBER, houseNumber);
		row.put(KEY_POSTCODE, postcode);
		row.put(KEY_EMAIL, email);
		row.put(KEY_PHONENUMBER, phoneNumber);
		
		// The row is matched by the same squad number that is written, so this rewrites a player's
		// details but never moves them to another number. If no row matches, nothing changes.
		database.update(DATABASE_TABLE_PLAYERDETAILS, row, KEY_SQUADNUMBER
				+ "=" + squadNumber, null);
	}

	/**
	 * Deletes a row from the database that matches the input integer.
	 * 
	 * @param _rowIndex
	 */
	public void deletePlayerEntry(long _rowIndex) {
		//deletes player from player database
		database.delete(DATABASE_TABLE_PLAYERDETAILS, KEY_SQUADNUMBER + "="
				+ _rowIndex, null);
		//deletes all entries with that player in stat database
		database.delete(DATABASE_TABLE_STATDETAILS, KEY_SQUADNUMBER + "="
				+ _rowIndex, null);
	}

	/**
	 * Returns all players, each with their stored stats.
	 * 
	 * @return
	 */
	public ArrayList<Player> getPlayers() {
		ArrayList<Player> array_list = new ArrayList<Player>();

		Cursor c = database.query(DATABASE_TABLE_PLAYERDETAILS, playerColumns,
				null, null, null, null, null);

		// Column indexes are looked up once per query, kept in the fields and reused for every
		// row.
		iSquad = c.getColumnIndex(KEY_SQUADNUMBER);
		iFirstName = c.getColumnIndex(KEY_FIRSTNAME);
		iLastName = c.getColumnIndex(KEY_LASTNAME);
		iPosition = c.getColumnIndex(KEY_POSITION);
		iEmail = c.getColumnIndex(KEY_EMAIL);

		if (c != null) {
			// Build a player from each row and add it to the list
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
				// The squad number is read as text and parsed; name, position and parent email
				// come from the same row.
				Player p = new Player(c.getString(iFirstName),
						c.getString(iLastName), c.getString(iPosition),
						Integer.parseInt(c.getString(iSquad)));
				p.setParentEmailAddress(c.getString(iEmail));
				// One extra stats query runs per player, so loading the squad costs one query plus
				// one per player.
				ArrayList<PlayerGameStatistic> stats = getPlayerStats(p
						.getSquadNumber());
				p.setStats(stats);
				array_list.add(p);
			}
		}
		c.close();
		return array_list;
	}

	/**
	 * Returns the matches split into three lists: upcoming fixtures,
	 * other fixtures without results, and results.
	 * 
	 * @return
	 */
	public ArrayList<ArrayList<Match>> getMatches() {
		ArrayList<ArrayList<Match>> array_list = new ArrayList<ArrayList<Match>>();

		// There are always three lists, in this order. Index 0 holds unplayed matches whose
		// isUpcomingFixture is true, index 1 the other unplayed matches, and index 2 matches with
		// an entered result.
		for (int i = 0; i < 3; i++) {
			ArrayList<Match> array = new ArrayList<Match>();
			array_list.add(array);
		}

		Cursor c = database.query(DATABASE_TABLE_MATCHDETAILS, matchColumns,
				null, null, null, null, null);

		iMatchId = c.getColumnIndex(KEY_MATCHID);
		iMatchOpponent = c.getColumnIndex(KEY_MATCH_OPPONENT);
		iMatchDate = c.getColumnIndex(KEY_MATCH_DATE);
		iMatchTime = c.getColumnIndex(KEY_MATCH_TIME);
		iMatchIsHome = c.getColumnIndex(KEY_MATCH_VENUE);
		iMatchAddress = c.getColumnIndex(KEY_MATCH_ADDRESS);
		iMatchPostcode = c.getColumnIndex(KEY_MATCH_POSTCODE);
		iMatchGoalsUpdated = c.getColumnIndex(KEY_MATCH_GOAL_DETAILS_UPDATED);
		iMatchScore = c.getColumnIndex(KEY_MATCH_SCORE);

		Match m;

		if (c != null) {
			// Build a match from each row and sort it into the right list
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
				//checks in database if match result has been entered or not
				boolean matchUpdated = Boolean.parseBoolean(c.getString(iMatchGoalsUpdated));
				// Only the text "true", in any case, marks a result; any other stored value,
				// including null, leaves the match a fixture.
				String date = c.getString(iMatchDate);
				// The date is stored as day/month/year separated by '/'. Fewer than three parts
				// throws ArrayIndexOutOfBoundsException and a non-numeric part throws
				// NumberFormatException, which stops the whole load.
				String[] sDateSplit = date.split("/");
				//turns the day/month/year string into a date object.
				Date dateOfMatch = new Date(Integer.parseInt(sDateSplit[2]),
						Integer.parseInt(sDateSplit[1]),
						Integer.parseInt(sDateSplit[0]));

				//if match details not updated place match in fixtures array
				if (!matchUpdated) {
					m = new Match(c.getString(iMatchOpponent),
							c.getString(iMatchPostcode),
							Boolean.parseBoolean(c.getString(iMatchIsHome)),
							dateOfMatch, c.getString(iMatchTime),
							c.getString(iMatchAddress), c.getString(iMatchId));
					if (m.isUpcomingFixture()) {
						array_list.get(0).add(m);
					} else {
						array_list.get(1).add(m);
					}
				} else {
					//else place in results part of array and sets score and goals scored				
					m = new Match(c.getString(iMatchOpponent),
							c.getString(iMatchPostcode),
							Boolean.parseBoolean(c.getString(iMatchIsHome)),
							dateOfMatch, c.getString(iMatchTime),
							c.getString(iMatchAddress), c.getString(iMatchId));

					String score = c.getString(iMatchScore);
					// The score is split on '-', so "3-1" gives home "3" and away "1". A null
					// score, or one without '-', throws.
					String[] splitScore = score.split("-");
					m.setHomeScore(splitScore[0]);
					m.setAwayScore(splitScore[1]);
					m.setGoalsUpdated(true);
					// Adds a Goal for each stat row of this match that has goals above zero.
					m = getGoalsForMatch(m);

					array_list.get(2).add(m);
				}
			}
		}
		c.close();
		return array_list;
	}

	public int getNumberofStatsRecords(int squadNumber) {
		// Counts by loading every stat row for the player.
		return getPlayerStats(squadNumber).size();
	}

	/**
	 * get Array of Players stats
	 * 
	 * @param squadNumber
	 * @return
	 */
	public ArrayList<PlayerGameStatistic> getPlayerStats(int squadNumber) {
		ArrayList<PlayerGameStatistic> array_list = new ArrayList<PlayerGameStatistic>();

		// Rows are matched only by squad number, so the list holds the player's stats from every
		// match.
		Cursor c = database.query(DATABASE_TABLE_STATDETAILS, statsColumns,
				KEY_SQUADNUMBER + "=" + squadNumber, null, null, null, null);

		int iSquad = c.getColumnIndex(KEY_SQUADNUMBER);
		int iRating = c.getColumnIndex(KEY_RATING);
		int iMinsPlayed = c.getColumnIndex(KEY_MINS);
		int iGoalsScored = c.getColumnIndex(KEY_GOALS);

		// Build a statistic from each row and add it to the list
		if (c != null) {
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

				// Argument order is squad number, rating, minutes, goals; the match id column is
				// fetched but not passed.
				PlayerGameStatistic pgs = new PlayerGameStatistic(
						c.getString(iSquad), c.getString(iRating),
						c.getString(iMinsPlayed), c.getString(iGoalsScored));
				array_list.add(pgs);

			}
		}
		c.close();
		return array_list;
	}

	/**
	 * updateFixtureDetail
	 * 
	 * @param m
	 * 
	 */
	public void updateMatchEntry(Match m) {

		String bHomeGame = new StringBuffer().append(m.isHomeGame()).toString();
		// Written as "true" or "false" text so getMatches can read it with Boolean.parseBoolean.
		String updated = new String("" + m.isGoalsUpdated());

		ContentValues row = new ContentValues();
		row.put(KEY_MATCH_OPPONENT, m.getOpponent());
		row.put(KEY_MATCH_DATE, m.getMatchDateString());
		// Written from getAppendedScore; getMatches expects this column as home and away scores
		// separated by '-'.
		row.put(KEY_MATCH_SCORE, m.getAppendedScore());
		row.put(KEY_MATCH_VENUE, bHomeGame);
		row.put(KEY_MATCH_ADDRESS, m.getAddress());
		row.put(KEY_MATCH_POSTCODE, m.getVenuePostcode());
		row.put(KEY_MATCH_TIME, m.getTime());
		row.put(KEY_MATCH_GOAL_DETAILS_UPDATED, updated);

		database.update(DATABASE_TABLE_MATCHDETAILS, row, KEY_MATCHID + "="
				+ m.getMatchId(), null);
	}

	/**
	 * Adds a goal to the match for every player who scored in it.
	 * 
	 * @param m
	 * 
	 * 
	 */
	public Match getGoalsForMatch(Match m) {

		// Finds this match's stats through the text match id stored by addStatEntry.
		Cursor c = database.query(DATABASE_TABLE_STATDETAILS, statsColumns,
				KEY_MATCHID + "=" + m.getMatchId(), null, null, null, null);

		int iSquad = c.getColumnIndex(KEY_SQUADNUMBER);
		int iGoalsScored = c.getColumnIndex(KEY_GOALS);

		if (c != null) {
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

				// Goals is the one nullable stat column; a null or non-numeric value throws
				// NumberFormatException here.
				int numberOfGoals = Integer.parseInt(c.getString(iGoalsScored));
				if (numberOfGoals > 0) {
					// One Goal is made per stat row and carries the count, so a player with three
					// goals gives one Goal with count 3.
					Goal g = new Goal(Integer.parseInt(c.getString(iSquad)),
							numberOfGoals, this);
					m.getGoalScorers().add(g);
				}
			}
		}
		c.close();
		return m;
	}

	/**
	 * Returns the squad numbers already in use.
	 * 
	 * 
	 */
	public ArrayList<String> getUsedSquadNumbers() {
		ArrayList<String> array_list = new ArrayList<String>();

		Cursor c = database.query(DATABASE_TABLE_PLAYERDETAILS, playerColumns,
				KEY_SQUADNUMBER, null, null, null, null);

		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			// Column 0 is the squad number, returned as text.
			array_list.add(c.getString(0));
		}
		return array_list;
	}

	/**
	 * Returns the stored football items with the given key.
	 * 
	 * @param key
	 * 
	 * 
	 */
	
	public ArrayList<FootballItem> getFootballItems(String key) {
		ArrayList<FootballItem> array_list = new ArrayList<FootballItem>();

		// Reads every stored item and filters by key in Java, so the cost grows with all items,
		// not only those under this key.
		Cursor c = database.query(DATABASE_TABLE_FOOTBALLITEMDETAILS,
				itemColumns, null, null, null, null, null);

		int iItemId = c.getColumnIndex(KEY_ITEM_ID);
		int iItemString = c.getColumnIndex(KEY_ITEM_STRING);
		int iItemKey = c.getColumnIndex(KEY_ITEM_KEY);

		FootballItem fi = null;
		if (c != null) {
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
				Log.v("Key", c.getString(iItemKey));
				// The key match is exact and case-sensitive.
				if (c.getString(iItemKey).equals(key)) {
					try {

						// A row that fails to deserialize is logged and left out of the list. The
						// placeholder built for ClassNotFoundException is not added.
						fi = (FootballItem) SerializableReaderAndWriter
								.fromString(c.getString(iItemString));
						// The table's autoincrement row id becomes the item's drill id.
						fi.setDrillId(c.getString(iItemId));
						fi.setKey(key);
						array_list.add(fi);
					} catch (IOException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						fi = new FootballItem("Failed To Load", "Failed To Load");
						e.printStackTrace();
					}
				}
			}
		}

		return array_list;
	}

	/**
	 * Stores a serialised football item under the given key.
	 * 
	 * @return
	 */
	public long addFootballItemEntry(String itemKey, String serFootballItem) {

		ContentValues row = new ContentValues();
		row.put(KEY_ITEM_STRING, serFootballItem);
		row.put(KEY_ITEM_KEY, itemKey);
		// The id is assigned by the table; insert returns it, or -1 on failure.
		long l = database.insert(DATABASE_TABLE_FOOTBALLITEMDETAILS, null, row);
		return l;
	}

	/**
	 * Deletes a row from the database that matches the input id.
	 * 
	 * @param _rowIndex
	 */
	public void deleteMatch(String _rowIndex) {
		// The id is bound as an argument, so it needs no quoting. Stat rows carrying this match id
		// are not removed.
		database.delete(DATABASE_TABLE_MATCHDETAILS, KEY_MATCHID + "=?",
				new String[] { _rowIndex });
	}

	public void updatePlayerEntry(Player ps) {
//updates a player's names and email with a player object
		ContentValues row = new ContentValues();
		row.put(KEY_FIRSTNAME, ps.getFirstName());
		row.put(KEY_LASTNAME, ps.getSurname());
		row.put(KEY_EMAIL, ps.getParentEmailAddress());
		// Only the names and parent email change; position, address and phone keep their stored
		// values.
		database.update(DATABASE_TABLE_PLAYERDETAILS, row, KEY_SQUADNUMBER
				+ "=" + ps.getSquadNumber(), null);
	}

	private static class DbHelper extends SQLiteOpenHelper {

		// Constructor
		public DbHelper(Context context) {
			// Any change of DATABASE_VERSION from the version stored on the device runs onUpgrade,
			// which drops every table. All players, matches, stats and items are then lost.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * Player rows are keyed by squad number, and INTEGER PRIMARY KEY makes it the rowid, so
		 * two players can never share a number. The other three tables use autoincrement ids.
		 * Score and goals are the only nullable data columns.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Creates player LIST table
			db.execSQL("CREATE TABLE " + DATABASE_TABLE_PLAYERDETAILS + " ("
					+ KEY_SQUADNUMBER + " INTEGER PRIMARY KEY, "
					+ KEY_FIRSTNAME + " TEXT NOT NULL, " + KEY_LASTNAME
					+ " TEXT NOT NULL, " + KEY_POSITION + " TEXT NOT NULL, "
					+ KEY_HOUSENUMBER + " TEXT NOT NULL, " + KEY_POSTCODE
					+ " TEXT NOT NULL, " + KEY_EMAIL + " TEXT NOT NULL, "
					+ KEY_PHONENUMBER + " TEXT NOT NULL);");

			// Creates match FIXTURE table
			db.execSQL("CREATE TABLE " + DATABASE_TABLE_MATCHDETAILS + " ("
					+ KEY_MATCHID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_MATCH_OPPONENT + " TEXT NOT NULL, " + KEY_MATCH_DATE
					+ " TEXT NOT NULL, " + KEY_MATCH_SCORE + " TEXT, "
					+ KEY_MATCH_VENUE + " TEXT NOT NULL, " + KEY_MATCH_ADDRESS
					+ " TEXT NOT NULL, " + KEY_MATCH_POSTCODE
					+ " TEXT NOT NULL, " + KEY_MATCH_GOAL_DETAILS_UPDATED
					+ " TEXT NOT NULL, " + KEY_MATCH_TIME + " TEXT NOT NULL);");

			// Creates player stats table
			db.execSQL("CREATE TABLE " + DATABASE_TABLE_STATDETAILS + " ("
					+ KEY_STATID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_SQUADNUMBER + " STRING NOT NULL, " + KEY_RATING
					+ " TEXT NOT NULL, " + KEY_GOALS + " TEXT, " + KEY_MINS
					+ " TEXT NOT NULL, " + KEY_MATCHID + " TEXT NOT NULL);");

			// Creates football items table
			db.execSQL("CREATE TABLE " + DATABASE_TABLE_FOOTBALLITEMDETAILS
					+ " (" + KEY_ITEM_ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_ITEM_STRING
					+ " TEXT NOT NULL, " + KEY_ITEM_KEY + " TEXT NOT NULL);");

		}

		/**
		 * This ignores oldVersion and newVersion. Every upgrade drops all four tables and
		 * recreates them empty through onCreate, so no data is carried over.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Drop tables before creating
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_PLAYERDETAILS);
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_MATCHDETAILS);
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_STATDETAILS);
			db.execSQL("DROP TABLE IF EXISTS "
					+ DATABASE_TABLE_FOOTBALLITEMDETAILS);

			onCreate(db);
		}
	}

}
