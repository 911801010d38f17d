package com.Bririzo.Matches;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * One fixture. Serializable so it can travel in Bundles. The Date is built with new Date(year,
 * month, day), so getYear gives the calendar year itself and getMonth counts from 0.
 */
public class Match implements Serializable {

	private static final long serialVersionUID = 1L;
	private String opponent;
	private String venuePostcode;
	private boolean isHome;
	private Date date;
	private String time;
	private String address;
	private String matchId;
	private String homeScore;
	private String awayScore;
	private boolean goalsUpdated;
	private ArrayList<Goal> goalScorers = new ArrayList<Goal>();

	public Match(String opponent, String venuePostcode, boolean isHome, Date date, String time, String address) {
		this.opponent = opponent;
		this.venuePostcode = venuePostcode;
		this.isHome = isHome;
		this.date = date;
		this.time = time;
		this.address = address;
	}

	public Match(String opponent, String venuePostcode, boolean isHome, Date date, String time, String address, String matchId) {
		this(opponent, venuePostcode, isHome, date, time, address);
		this.matchId = matchId;
	}

	public String getOpponent() {
		return opponent;
	}

	public String getVenuePostcode() {
		return venuePostcode;
	}

	public boolean isHomeGame() {
		return isHome;
	}

	public String getTime() {
		return time;
	}

	public String getAddress() {
		return address;
	}

	public String getMatchId() {
		return matchId;
	}

	/**
	 * Day/month/year as stored, month from 0, which getMatches turns back into the same Date.
	 */
	public String getMatchDateString() {
		return date.getDate() + "/" + date.getMonth() + "/" + date.getYear();
	}

	/**
	 * Day/month/year with months from 1, e.g. 17/12/2026.
	 */
	public String getNiceDateString() {
		return date.getDate() + "/" + (date.getMonth() + 1) + "/" + date.getYear();
	}

	/**
	 * True for a match dated today or later.
	 */
	public boolean isUpcomingFixture() {
		Calendar today = Calendar.getInstance();
		int matchDay = date.getYear() * 10000 + date.getMonth() * 100 + date.getDate();
		int thisDay = today.get(Calendar.YEAR) * 10000 + today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH);
		return matchDay >= thisDay;
	}

	public String getHomeScore() {
		return homeScore;
	}

	public void setHomeScore(String homeScore) {
		this.homeScore = homeScore;
	}

	public String getAwayScore() {
		return awayScore;
	}

	public void setAwayScore(String awayScore) {
		this.awayScore = awayScore;
	}

	/**
	 * Home and away scores separated by '-', e.g. "3-1".
	 */
	public String getAppendedScore() {
		return homeScore + "-" + awayScore;
	}

	/**
	 * Null until a score is set.
	 */
	public String getScore() {
		return homeScore == null ? null : getAppendedScore();
	}

	public boolean isGoalsUpdated() {
		return goalsUpdated;
	}

	public void setGoalsUpdated(boolean goalsUpdated) {
		this.goalsUpdated = goalsUpdated;
	}

	public ArrayList<Goal> getGoalScorers() {
		return goalScorers;
	}
}
