/*
 * Drives the match screens from the main menu's match row against fixed data: team name and home
 * venue preferences, two players, and three away fixtures 7 and 14 days ahead and 7 days back.
 * Tests tap rows and buttons, follow started activities through Host, then either hand a result
 * back or cycle the menu's lifecycle so its lists reload. Assertions then check the menu's lists,
 * the stored matches and the players' stats.
 */
package com.Bririzo;

import static com.Bririzo.Host.click;
import static com.Bririzo.Host.open;
import static com.Bririzo.Host.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.Bririzo.AssistantManager.Email;
import com.Bririzo.AssistantManager.R;
import com.Bririzo.Matches.DeleteMatch;
import com.Bririzo.Matches.Match;
import com.Bririzo.Matches.MatchCreator;
import com.Bririzo.Matches.MatchMenu;
import com.Bririzo.SquadDatabase.SquadDatabase;
import com.Bririzo.SquadDatabase.UpdateStats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The match screens, each opened from where the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchesTest {

	@Before
	public void fixtures() {
		// The team name is shown as our side, and homeadd and homepos become a home match's
		// address and postcode.
		RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", 0).edit()
				.putString("teamname", "Toon Army").putString("homeadd", "St James' Park")
				.putString("homepos", "NE1 4ST").commit();
		Host.addPlayer(9, "Alan", "Shearer", "ST");
		Host.addPlayer(7, "Rob", "Lee", "CM");
		SquadDatabase db = Host.db();
		// Spurs and Arsenal are upcoming, while Chelsea, a week gone with no score, still needs
		// stats.
		db.addMatchEntry(MatchTest.matchIn(7, "Spurs"));
		db.addMatchEntry(MatchTest.matchIn(14, "Arsenal"));
		db.addMatchEntry(MatchTest.matchIn(-7, "Chelsea"));
		db.close();
	}

	static MatchMenu matchMenu() throws Exception {
		return (MatchMenu) Host.fromMenu(1).get();
	}

	/** Brings the menu back into view after its child finished, as the host does. */
	static void comeBack(ActivityController<? extends Activity> menu) {
		// Gives MatchMenu the callbacks it gets when it returns to the front; after these the
		// tests expect its lists to show database changes.
		menu.pause().stop().restart().resume();
	}

	static String tab(MatchMenu m, int i) {
		TabHost th = (TabHost) m.findViewById(R.id.tabhost);
		// Tab tags run from "tag1", so tab(m, 0) reads the first tab's label.
		return shadowOf(shadowOf(th).getSpecByTag("tag" + (i + 1))).getIndicatorLabel();
	}

	static ListView list(MatchMenu m, int id) {
		return (ListView) m.findViewById(id);
	}

	static ArrayList<ArrayList<Match>> stored() {
		SquadDatabase db = Host.db();
		ArrayList<ArrayList<Match>> matches = db.getMatches();
		db.close();
		return matches;
	}

	@Test
	public void tabsCountAndListTheFixtures() throws Exception {
		MatchMenu m = matchMenu();
		assertEquals("Upcoming Fixtures (2)", tab(m, 0));
		assertEquals("Past Fixtures - No Data (1)", tab(m, 1));
		assertEquals("Past Fixtures (0)", tab(m, 2));
		ListView upcoming = list(m, R.id.lvUpcomingFixtures);
		View row = upcoming.getAdapter().getView(1, null, upcoming);
		assertEquals("Arsenal", text(row, R.id.tvHomeTeam));
		// In an away fixture the opponent fills the home column and the team name the away column.
		assertEquals("Toon Army", text(row, R.id.tvAwayTeam));
		assertEquals(View.GONE, row.findViewById(R.id.bUpdateStats).getVisibility());
		ListView past = list(m, R.id.lvNotUpdatedFixtures);
		row = past.getAdapter().getView(0, null, past);
		assertEquals(View.VISIBLE, row.findViewById(R.id.bUpdateStats).getVisibility());
		// NeedUpdatingMatchAdapter blanks the newsletter label on rows needing stats.
		assertEquals("", text(row, R.id.tvNewsletter));
	}

	@Test
	public void addMatchNeedsAnOpponentAndAHomeMatchTakesTheHomeVenue() throws Exception {
		MatchMenu m = matchMenu();
		click(m, R.id.bAddMatch);
		MatchCreator form = (MatchCreator) open(m);
		// Saving with no opponent keeps the form open, shows a toast and colours the opponent
		// label with the loss colour.
		click(form, R.id.bSaveMatchDetails);
		assertFalse(form.isFinishing());
		assertEquals("Form must include an opponent", ShadowToast.getTextOfLatestToast());
		assertEquals(form.getResources().getColor(R.color.loss),
				((TextView) form.findViewById(R.id.tvOpponent)).getCurrentTextColor());

		((TextView) form.findViewById(R.id.etOpponent)).setText("Liverpool");
		Calendar next = Calendar.getInstance();
		next.add(Calendar.DAY_OF_MONTH, 3);
		((DatePicker) form.findViewById(R.id.dpNextMatch)).updateDate(next.get(Calendar.YEAR),
				next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
		click(form, R.id.bSaveMatchDetails);
		assertTrue(form.isFinishing());
		Host.giveBack(form, m);
		// Handing the result back refreshes the upcoming list at once, with no lifecycle cycle.
		assertEquals(3, list(m, R.id.lvUpcomingFixtures).getAdapter().getCount());
		Match added = stored().get(0).get(2);
		assertEquals("Liverpool", added.getOpponent());
		// The new match is stored third in the upcoming list, after Spurs and Arsenal; being a
		// home game, it takes its address and postcode from the preferences.
		assertTrue(added.isHomeGame());
		assertEquals("St James' Park", added.getAddress());
		assertEquals("NE1 4ST", added.getVenuePostcode());
	}

	@Test
	public void deleteMatchRemovesTheTappedOne() throws Exception {
		ActivityController<? extends Activity> menu = Host.fromMenu(1);
		MatchMenu m = (MatchMenu) menu.get();
		click(m, R.id.bDeleteMatch);
		DeleteMatch delete = (DeleteMatch) open(m);
		ListView list = (ListView) delete.findViewById(R.id.lvDeleteMatches);
		assertEquals(3, list.getAdapter().getCount());
		// Tapping Arsenal's row deletes it and finishes the screen straight away, with no
		// confirmation.
		Host.tapRow(list, 1);
		assertTrue(delete.isFinishing());
		assertEquals(1, stored().get(0).size());
		assertEquals("Spurs", stored().get(0).get(0).getOpponent());
		// The menu's list shows the deletion only after it comes back to the front.
		comeBack(menu);
		ListView upcoming = list(m, R.id.lvUpcomingFixtures);
		assertEquals(1, upcoming.getAdapter().getCount());
		assertEquals("Spurs", ((Match) upcoming.getAdapter().getItem(0)).getOpponent());
	}

	@Test
	public void newsletterGoesToTheSquadAndTypedRecipients() throws Exception {
		MatchMenu m = matchMenu();
		// Tapping an upcoming fixture opens the newsletter screen with that opponent filled in.
		Host.tapRow(list(m, R.id.lvUpcomingFixtures), 0);
		Email email = (Email) open(m);
		View v = email.getWindow().getDecorView();
		assertEquals("Spurs", text(v, R.id.etOpponentNewsletter));
		((TextView) email.findViewById(R.id.etNotes)).setText("Bring shin pads");
		((TextView) email.findViewById(R.id.etAdditionalRecipients)).setText("coach@example.com,kit@example.com");
		click(email, R.id.bSendNewsletter);
		Intent chooser = shadowOf(email).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Squad addresses come first, Lee before Shearer, then the typed ones split at the comma.
		assertArrayEquals(new String[] { "rob@example.com", "alan@example.com", "coach@example.com", "kit@example.com" },
				send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// Seven days ahead, like the Spurs fixture, gives the same date with months from 1.
		String date = MatchTest.matchIn(7, "Spurs").getNiceDateString();
		assertEquals("Toon Army upcoming fixture details " + date, send.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body, body.contains("Our next match is against Spurs on " + date + " with kick-off at 15:0."));
		assertTrue(body, body.contains("The venue is Away Ground.\nPostcode: AB1 2CD"));
		assertTrue(body, body.endsWith("Additional Notes: Bring shin pads"));
	}

	/** Taps a button in the stats row of the player at position, as a person would. */
	static void press(UpdateStats stats, int position, int button) {
		ListView players = (ListView) stats.findViewById(R.id.lvPlayers);
		// Builds a fresh row for that player and clicks its button, so a press acts on the
		// player's stats without the row being shown.
		players.getAdapter().getView(position, null, players).findViewById(button).performClick();
	}

	static void score(UpdateStats stats, String home, String away) {
		((TextView) stats.findViewById(R.id.etHomeTeamScore)).setText(home);
		((TextView) stats.findViewById(R.id.etAwayTeamScore)).setText(away);
		click(stats, R.id.bSaveStats);
	}

	@Test
	public void matchStatsMakeAResultWithItsScorers() throws Exception {
		ActivityController<? extends Activity> menu = Host.fromMenu(1);
		MatchMenu m = (MatchMenu) menu.get();
		Host.tapRow(list(m, R.id.lvNotUpdatedFixtures), 0);
		UpdateStats stats = (UpdateStats) open(m);
		assertEquals("Chelsea", text(stats.getWindow().getDecorView(), R.id.tvHomeTeam));
		// Rows come in stored order: Lee (7) first, then Shearer (9).
		press(stats, 1, R.id.bAddGoal);
		press(stats, 1, R.id.bAddGoal);
		press(stats, 0, R.id.bAddGoal);
		press(stats, 0, R.id.bTakeMinutesPlayed);
		press(stats, 0, R.id.bAddRating);

		// An empty score is rejected before any goal count is checked.
		score(stats, "", "3");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Your score has not been filled in properly"));
		// Chelsea was an away game, so our three logged goals must equal the away score: 2 is
		// rejected and 3 accepted.
		score(stats, "1", "2");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("does not match"));
		assertFalse(stats.isFinishing());
		score(stats, "1", "3");
		assertTrue(stats.isFinishing());

		ArrayList<ArrayList<Match>> matches = stored();
		// With a score saved, Chelsea leaves the needing-stats list and becomes the only result.
		assertEquals(0, matches.get(1).size());
		Match result = matches.get(2).get(0);
		assertEquals("1-3", result.getAppendedScore());
		// The scorer list holds one entry per player who scored, not one per goal.
		assertEquals(2, result.getGoalScorers().size());
		SquadDatabase db = Host.db();
		assertEquals("60", db.getPlayerStats(7).get(0).getMinutesPlayed());
		assertEquals("7", db.getPlayerStats(7).get(0).getRating());
		assertEquals("2", db.getPlayerStats(9).get(0).getGoalsScored());
		db.close();
		comeBack(menu);
		assertEquals(0, list(m, R.id.lvNotUpdatedFixtures).getAdapter().getCount());
		ExpandableListView results = (ExpandableListView) m.findViewById(R.id.elvPastFixtures);
		assertEquals(1, results.getExpandableListAdapter().getGroupCount());
	}

	/** Stores an away result as UpdateStats does; Shearer scores our goals. */
	static void result(String opponent, String home, String away, int ourGoals) {
		SquadDatabase db = Host.db();
		db.addMatchEntry(MatchTest.matchIn(-20, opponent));
		// Read back with its id, as MatchMenu hands it to UpdateStats.
		ArrayList<Match> needStats = db.getMatches().get(1);
		Match m = needStats.get(needStats.size() - 1);
		m.setHomeScore(home);
		m.setAwayScore(away);
		// Scores set and goals marked as updated move the match into the results list.
		m.setGoalsUpdated(true);
		db.updateMatchEntry(m);
		db.close();
		// The stats rows are keyed by the match id read back above, which is how the results list
		// finds each match's scorers.
		Host.addStat(9, m.getMatchId(), "7", "90", ourGoals + "");
		Host.addStat(7, m.getMatchId(), "6", "90", "0");
	}

	@Test
	public void resultsAreColouredByOutcomeAndExpandToScorers() throws Exception {
		// We play away, so our score is the away one: Leeds 0-2 is a win, Everton 1-1 a draw and
		// Villa 3-0 a loss, in the order of the colours below.
		result("Leeds", "0", "2", 2);
		result("Everton", "1", "1", 1);
		result("Villa", "3", "0", 0);
		MatchMenu m = matchMenu();
		assertEquals("Past Fixtures (3)", tab(m, 2));
		ExpandableListView results = (ExpandableListView) m.findViewById(R.id.elvPastFixtures);
		ExpandableListAdapter adapter = results.getExpandableListAdapter();
		int[] colours = { R.color.victory, R.color.draw, R.color.loss };
		for (int i = 0; i < 3; i++) {
			View row = adapter.getGroupView(i, false, null, results);
			TextView us = (TextView) row.findViewById(R.id.tvAwayTeam);
			assertEquals("Toon Army", us.getText().toString());
			assertEquals(m.getResources().getColor(colours[i]), us.getCurrentTextColor());
		}
		assertEquals("2", text(adapter.getGroupView(0, false, null, results), R.id.tvAwayScore));
		Calendar played = Calendar.getInstance();
		played.add(Calendar.DAY_OF_MONTH, -20);
		// The shown date counts months from 1, built here from the same 20 days back.
		assertEquals(played.get(Calendar.DAY_OF_MONTH) + "/" + (played.get(Calendar.MONTH) + 1) + "/" + played.get(Calendar.YEAR),
				text(adapter.getGroupView(0, false, null, results), R.id.tvMatchDate));
		assertEquals(1, adapter.getChildrenCount(0));
		// Villa has no children because Shearer's 0 goals there make no scorer entry, and Lee's 0
		// goals count for no match.
		assertEquals(0, adapter.getChildrenCount(2));
		View scorer = adapter.getChildView(0, 0, true, null, results);
		// Each scorer row reads squad number, surname and goals in brackets.
		assertEquals("9. Shearer (2)", text(scorer, R.id.tvGoals).trim());
	}
}
