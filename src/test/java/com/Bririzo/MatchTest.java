/*
 * Checks Match's rule for upcoming fixtures and one round trip through SquadDatabase. matchIn
 * gives new Date the full calendar year and a month counted from 0, the same form
 * isUpcomingFixture reads back, and the stored test relies on getMatches returning three lists:
 * upcoming fixtures, past ones without stats, and results.
 */
package com.Bririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Bririzo.Matches.Match;
import com.Bririzo.SquadDatabase.SquadDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Match's rules that the match screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

	/** A match dated this many days from today, with the year as MatchCreator passes it. */
	static Match matchIn(int days, String opponent) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		// For 17 December 2026 the month is 11, so isUpcomingFixture's key is 2026 * 10000 + 11 *
		// 100 + 17 = 20261117, built the same way as today's.
		Date d = new Date(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		return new Match(opponent, "AB1 2CD", false, d, "15:0", "Away Ground");
	}

	@Test
	public void upcomingFromTodayOn() {
		assertFalse(matchIn(-1, "Yesterday FC").isUpcomingFixture());
		assertFalse(matchIn(-400, "Last Year FC").isUpcomingFixture());
		assertTrue(matchIn(0, "Today FC").isUpcomingFixture());
		assertTrue(matchIn(1, "Tomorrow FC").isUpcomingFixture());
		assertTrue(matchIn(40, "Next Month FC").isUpcomingFixture());
	}

	@Test
	public void storedMatchesComeBackInTheirListWithTheirDate() {
		SquadDatabase db = new SquadDatabase(RuntimeEnvironment.getApplication());
		db.open();
		Match past = matchIn(-3, "Past FC");
		db.addMatchEntry(matchIn(5, "Future FC"));
		db.addMatchEntry(past);
		// The past match has no score, so it comes back in list 1 rather than the results in list
		// 2.
		ArrayList<ArrayList<Match>> lists = db.getMatches();
		db.close();
		assertEquals("Future FC", lists.get(0).get(0).getOpponent());
		Match read = lists.get(1).get(0);
		assertEquals("Past FC", read.getOpponent());
		assertEquals(past.getNiceDateString(), read.getNiceDateString());
		assertEquals("Away Ground", read.getAddress());
		assertEquals(0, lists.get(2).size());
	}
}
