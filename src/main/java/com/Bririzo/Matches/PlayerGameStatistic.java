/*
 * Serializable record of one player's figures for one match, with every value kept as a string so
 * it can travel in a Bundle.
 */
package com.Bririzo.Matches;

import java.io.Serializable;

public class PlayerGameStatistic implements Serializable{
	String squadNumber;
	String matchId;
	String rating;
	String minutesPlayed;
	String goalsScored;
	
	/**
	 * The match id is not set here and stays null until setMatchId is called.
	 */
	public PlayerGameStatistic (String sNumber, String rat, String minP, String gSco) {
		this.squadNumber = sNumber;
		this.rating = rat;
		this.minutesPlayed = minP;
		this.goalsScored = gSco;
	}

	public String getSquadNumber() {
		return squadNumber;
	}

	public void setSquadNumber(String squadNumber) {
		this.squadNumber = squadNumber;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getMinutesPlayed() {
		return minutesPlayed;
	}

	public void setMinutesPlayed(String minutesPlayed) {
		this.minutesPlayed = minutesPlayed;
	}

	public String getGoalsScored() {
		return goalsScored;
	}

	public String getMatchId() {
		return matchId;
	}

	public void setMatchId(String matchId) {
		this.matchId = matchId;
	}

	public void setGoalsScored(String goalsScored) {
		this.goalsScored = goalsScored;
	}
	
	@Override
	public String toString() {
		// Builds a four-line summary, so number 7, 1 goal, rating 8 and 90 minutes give lines
		// starting "Squad Number: 7". The match id is left out.
		String returnedString = new String ("Squad Number: " + this.squadNumber + "\nGoals Scored: " + this.goalsScored + "\n" + "Rating: " + 
				this.rating + "\nMinutes Played: " + this.minutesPlayed);
		return returnedString;
	}
}
