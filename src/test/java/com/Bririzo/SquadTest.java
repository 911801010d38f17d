/*
 * Each test first stores three players through Host, then reaches the squad screens the way a user
 * does: main menu row 0, the squad menu's buttons and list, and Host.open to follow the intent
 * each one records. Results are handed back with Host.giveBack before the squad list is checked
 * again, and checks go to both the shown rows and the SquadDatabase. A small ContentProvider under
 * the contacts authority answers the contact pick, and one test changes the default locale and
 * restores it in finally.
 */
package com.Bririzo;

import static com.Bririzo.Host.click;
import static com.Bririzo.Host.open;
import static com.Bririzo.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;
import com.Bririzo.SquadDatabase.CreatePlayer;
import com.Bririzo.SquadDatabase.DeletePlayer;
import com.Bririzo.SquadDatabase.EditPlayer;
import com.Bririzo.SquadDatabase.GoalsMenu;
import com.Bririzo.SquadDatabase.PlayerStatsWindow;
import com.Bririzo.SquadDatabase.SquadMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * The squad screens, each opened from where the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SquadTest {

	@Before
	public void squad() {
		// Stored in the order 9, 1, 4, so a list shown as 1, 4, 9 proves the screen sorts by
		// number.
		Host.addPlayer(9, "Alan", "Shearer", "ST");
		Host.addPlayer(1, "David", "Seaman", "GK");
		Host.addPlayer(4, "Paul", "Ince", "CDM");
	}

	/**
	 * Menu row 0 opens SquadMenu.
	 */
	static SquadMenu squadMenu() throws Exception {
		return (SquadMenu) Host.fromMenu(0).get();
	}

	static String row(SquadMenu squad, int position) {
		ListView list = (ListView) squad.findViewById(R.id.elvPlayersPlusStats);
		View v = list.getAdapter().getView(position, null, list);
		// The parts are joined with only one space, before the position, so the number and surname
		// views carry their own punctuation, giving rows such as "1. Seaman, David GK".
		return text(v, R.id.tvSquadNumber) + text(v, R.id.tvSquadSurname) + text(v, R.id.tvSquadForename) + " "
				+ text(v, R.id.tvSquadPosition);
	}

	static int count(SquadMenu squad) {
		return ((ListView) squad.findViewById(R.id.elvPlayersPlusStats)).getAdapter().getCount();
	}

	@Test
	public void squadListIsInNumberOrderUnderTheTeamName() throws Exception {
		// The squad title comes from the same preferences file the preferences screen writes.
		RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", 0).edit()
				.putString("teamname", "Toon Army").commit();
		SquadMenu squad = squadMenu();
		assertEquals("Toon Army", text(squad.getWindow().getDecorView(), R.id.tvSquadName));
		assertEquals(3, count(squad));
		assertEquals("1. Seaman, David GK", row(squad, 0));
		assertEquals("4. Ince, Paul CDM", row(squad, 1));
		assertEquals("9. Shearer, Alan ST", row(squad, 2));
		// These getters look a player up by squad number.
		assertEquals("GK", Host.db().getPosition(1));
		assertEquals("Alan", Host.db().getFirstName(9));
	}

	@Test
	public void addPlayerNeedsNamesAndEmailThenJoinsTheSquad() throws Exception {
		SquadMenu squad = squadMenu();
		click(squad, R.id.bAddPlayer);
		CreatePlayer form = (CreatePlayer) open(squad);
		Spinner numbers = (Spinner) form.findViewById(R.id.spinnerNumber);
		// 21 free numbers: 24 less the three taken (1, 4, 9), with the lowest free number, 2,
		// first.
		assertEquals(21, numbers.getCount());
		assertEquals("2", numbers.getItemAtPosition(0));
		assertEquals(18, ((Spinner) form.findViewById(R.id.spinnerPosition)).getCount());

		((TextView) form.findViewById(R.id.etName)).setText("Rob");
		((TextView) form.findViewById(R.id.etSurname)).setText("Lee");
		// Names set but no email: the form stays open, toasts, and shows only the email label in
		// the loss colour.
		click(form, R.id.bSubmitPlayer);
		assertFalse(form.isFinishing());
		assertEquals("E-mail address is a mandatory field!", ShadowToast.getTextOfLatestToast());
		int loss = form.getResources().getColor(R.color.loss);
		assertEquals(loss, ((TextView) form.findViewById(R.id.tvEmailAddress)).getCurrentTextColor());
		assertFalse(loss == ((TextView) form.findViewById(R.id.tvName)).getCurrentTextColor());

		((TextView) form.findViewById(R.id.etEmail)).setText("rob@example.com");
		((Spinner) form.findViewById(R.id.spinnerPosition)).setSelection(11);
		// The free numbers run 2, 3, 5, 6, 7, so index 4 is 7; position item 11 shows as LM in the
		// row.
		numbers.setSelection(4);
		click(form, R.id.bSubmitPlayer);
		assertTrue(form.isFinishing());
		// The squad list is checked only after the form's result is handed back to the squad menu;
		// Rob Lee then sits between Ince and Shearer.
		Host.giveBack(form, squad);
		assertEquals(4, count(squad));
		assertEquals("7. Lee, Rob LM", row(squad, 2));
		assertEquals("9. Shearer, Alan ST", row(squad, 3));
		assertEquals(4, Host.db().getPlayers().size());

		// With all 24 numbers taken there is none to pick, and the form stays open.
		for (int n = 1; n <= 24; n++) {
			// Used numbers come back as strings, hence the "" + n comparison.
			if (!Host.db().getUsedSquadNumbers().contains("" + n)) {
				Host.addPlayer(n, "Sub", "Player", "CM");
			}
		}
		click(squad, R.id.bAddPlayer);
		form = (CreatePlayer) open(squad);
		// With every number taken the spinner is empty, and submitting with all other fields valid
		// still leaves the form open.
		assertEquals(0, ((Spinner) form.findViewById(R.id.spinnerNumber)).getCount());
		((TextView) form.findViewById(R.id.etName)).setText("Rob");
		((TextView) form.findViewById(R.id.etSurname)).setText("Lee");
		((TextView) form.findViewById(R.id.etEmail)).setText("rob@example.com");
		click(form, R.id.bSubmitPlayer);
		assertFalse(form.isFinishing());
	}

	/** Android's contacts app and provider are the host's; this one holds the picked contact. */
	public static class Contacts extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] p, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { Email.CONTACT_ID, Email.DISPLAY_NAME, Email.DATA });
			// Only the email query for contact 42 gets rows, two of them; any other query gets an
			// empty cursor with the same three columns.
			if (uri.equals(Email.CONTENT_URI) && args[0].equals("42")) {
				c.addRow(new Object[] { 42, "Kevin Keegan", "kevin@example.com" });
				c.addRow(new Object[] { 42, "Kevin Keegan", "kk@example.com" });
			}
			return c;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void contactFillsNamesAndEmail() throws Exception {
		// Registered under ContactsContract.AUTHORITY so the form's contact queries reach this
		// provider.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		SquadMenu squad = squadMenu();
		click(squad, R.id.bAddPlayer);
		CreatePlayer form = (CreatePlayer) open(squad);
		click(form, R.id.bGetContactFromContacts);
		Intent pick = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picked contact's Uri ends in 42, the id the provider matches.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "42")));
		assertEquals("Kevin", text(form.getWindow().getDecorView(), R.id.etName));
		assertEquals("Keegan", text(form.getWindow().getDecorView(), R.id.etSurname));
		// Of the two email rows, the first one fills the form.
		assertEquals("kevin@example.com", text(form.getWindow().getDecorView(), R.id.etEmail));
	}

	@Test
	public void longPressEditsThePlayer() throws Exception {
		SquadMenu squad = squadMenu();
		ListView list = (ListView) squad.findViewById(R.id.elvPlayersPlusStats);
		// The long-click listener is called directly with position 1, Ince in number order, and no
		// row view.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		EditPlayer edit = (EditPlayer) open(squad);
		// In edit mode the number spinner and contact button are hidden, so the squad number stays
		// as it was.
		assertEquals(View.GONE, edit.findViewById(R.id.spinnerNumber).getVisibility());
		assertEquals(View.GONE, edit.findViewById(R.id.bGetContactFromContacts).getVisibility());
		assertEquals("Ince", text(edit.getWindow().getDecorView(), R.id.etSurname));
		((TextView) edit.findViewById(R.id.etName)).setText("Guv");
		((TextView) edit.findViewById(R.id.etEmail)).setText("guv@example.com");
		click(edit, R.id.bSubmitPlayer);
		assertTrue(edit.isFinishing());
		Host.giveBack(edit, squad);
		assertEquals("4. Ince, Guv CDM", row(squad, 1));
		assertEquals("guv@example.com", Host.db().getPlayers().get(1).getEmail());
	}

	@Test
	public void deletePlayerRemovesThemAndTheirStats() throws Exception {
		// A stat row for Ince (number 4) in match 1, so the delete can be shown to remove his
		// stats too.
		Host.addStat(4, "1", "7", "90", "1");
		SquadMenu squad = squadMenu();
		click(squad, R.id.bEditPlayer);
		DeletePlayer delete = (DeletePlayer) open(squad);
		// One tap on row 1 deletes Ince and finishes the screen with no confirmation step.
		Host.tapRow((ListView) delete.findViewById(R.id.lvEditPlayers), 1);
		assertTrue(delete.isFinishing());
		Host.giveBack(delete, squad);
		assertEquals(2, count(squad));
		assertEquals("9. Shearer, Alan ST", row(squad, 1));
		assertEquals(0, Host.db().getPlayerStats(4).size());
	}

	@Test
	public void tapShowsThePlayersTotals() throws Exception {
		// Goals add to 2+1+0 = 3, but the row with 0 minutes is not counted as a game, so games
		// are 2 and the rating is (8+6)/2 = 7.0, not (8+6+5)/3; minutes show 45.0.
		Host.addStat(9, "1", "8", "90", "2");
		Host.addStat(9, "2", "6", "45", "1");
		Host.addStat(9, "3", "5", "0", "0");
		SquadMenu squad = squadMenu();
		Host.tapRow((ListView) squad.findViewById(R.id.elvPlayersPlusStats), 2);
		PlayerStatsWindow stats = (PlayerStatsWindow) open(squad);
		View v = stats.getWindow().getDecorView();
		assertEquals("3", text(v, R.id.tvGoalsScored));
		assertEquals("2", text(v, R.id.tvGamesPlayed));
		assertEquals("45.0", text(v, R.id.tvAvgMins));
		assertEquals("7.0", text(v, R.id.tvAvgRating));
		click(stats, R.id.bOK);
		assertTrue(stats.isFinishing());

		// Where the decimal separator is a comma, an average with a fraction still shows.
		Host.addStat(9, "4", "8", "30", "0");
		Locale before = Locale.getDefault();
		// The default locale is JVM-wide, so it is put back in finally.
		Locale.setDefault(Locale.GERMANY);
		try {
			squad = squadMenu();
			Host.tapRow((ListView) squad.findViewById(R.id.elvPlayersPlusStats), 2);
			stats = (PlayerStatsWindow) open(squad);
			assertEquals("7.33", text(stats.getWindow().getDecorView(), R.id.tvAvgRating));
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void goalTallyButtonsRaiseAndLowerARow() throws Exception {
		// Built directly rather than from a match; it lists the three stored players.
		GoalsMenu goals = Robolectric.buildActivity(GoalsMenu.class).setup().get();
		RoboMenu options = new RoboMenu(goals);
		// The options menu is filled into a RoboMenu so its items can be looked up without a real
		// menu.
		goals.onCreateOptionsMenu(options);
		assertNotNull(options.findItem(R.id.removeplayer));
		ListView list = goals.getListView();
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("4. ", text(row, R.id.tvSquadNumber));
		// Two raises and one lower must leave 1 in the same row view the buttons sit in.
		row.findViewById(R.id.bAddGoal).performClick();
		row.findViewById(R.id.bAddGoal).performClick();
		row.findViewById(R.id.bTakeGoal).performClick();
		assertEquals("1", text(row, R.id.tvGoalsScored));
	}
}
