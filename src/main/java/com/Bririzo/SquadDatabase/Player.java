/*
 * Holds one squad member: identity and contact fields, a list of per-game PlayerGameStatistic
 * records, and one extra statistic exposed through getPGS. It is Serializable so activities can
 * pass it in a Bundle under "player", and Comparable so lists sort by squad number. The statistics
 * methods all derive from the records list. Games with nonzero minutes count as played, and totals
 * and averages parse the records' string fields as integers.
 */
package com.Bririzo.SquadDatabase;

import com.Bririzo.Matches.PlayerGameStatistic;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class Player implements Serializable, Comparable {

	private String firstName;
	private String surname;
	private ArrayList<Double> ratings;
	private ArrayList<Boolean> trainingAttendance;
	private String position;
	private int squadNumber;
	private String phoneNumber;
	private String parentEmailAddress;
	private ArrayList<PlayerGameStatistic> statistics;
	private PlayerGameStatistic oneTimeStat;
	private String postcode;
	private String hNumber;

	/**
	 * Leaves every field null or zero, including statistics.
	 */
	public Player() {

	}

	public Player(String firstName, String lastName, String position,
			int squadNumber) {

		this.firstName = firstName;
		this.surname = lastName;
		this.position = position;
		this.squadNumber = squadNumber;
		statistics = new ArrayList<PlayerGameStatistic>();
		// The extra statistic is built from the squad number and fixed default strings;
		// GoalScorerInformationAdapter displays its rating, minutes and goals.
		oneTimeStat = new PlayerGameStatistic(squadNumber + "", "6", "90", "0");
	}

	public Player(String firstName, String lastName, String position,
			int squadNumber, String phoneNumber, String parentEmailAddress,
			String postcode, String hNumber) {
		this(firstName, lastName, position, squadNumber);
		this.phoneNumber = phoneNumber;
		this.parentEmailAddress = parentEmailAddress;
		this.postcode = postcode;
		this.hNumber = hNumber;
	}

	public String getFirstName() {
		return firstName;
	}

	/**
	 * setName and setFirstName both write firstName.
	 */
	public void setName(String name) {
		firstName = name;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getParentEmailAddress() {
		return parentEmailAddress;
	}

	public void setParentEmailAddress(String parentEmailAddress) {
		this.parentEmailAddress = parentEmailAddress;
	}

	public ArrayList<Double> getRatings() {
		return ratings;
	}

	public ArrayList<Boolean> getTrainingAttendance() {
		return trainingAttendance;
	}

	public int getSquadNumber() {
		return squadNumber;
	}

	public String getSurname() {
		return surname;
	}

	public int compareTo(Object other) {
		Player p = (Player) other;
		// Orders by ascending squad number; plain subtraction stays within int range for small
		// values such as the 1–24 that CreatePlayer offers.
		return this.squadNumber - p.squadNumber;
	}

	public String getHouseNumber() {
		return hNumber;
	}

	public String getPostcode() {
		return postcode;
	}

	/**
	 * Returns the same field as getParentEmailAddress.
	 */
	public String getEmail() {
		return parentEmailAddress;
	}

	public ArrayList<PlayerGameStatistic> getPlayerGameStats() {
		return statistics;
	}
	
	public ArrayList<PlayerGameStatistic> getGamesPlayed()
	{
		ArrayList<PlayerGameStatistic> gamesPlayedIn = new ArrayList<PlayerGameStatistic>();
		
		for(int i = 0;i < statistics.size(); i++)
		{
			// Minutes are stored as text and parsed here. A game counts as played only when its
			// minutes are not 0, so minutes 90, 0, 45 keep the first and third records.
			int minutesPlayed = Integer.parseInt(statistics.get(i).getMinutesPlayed());
			if(minutesPlayed != 0)
			{
				gamesPlayedIn.add(statistics.get(i));
			}
		}
		
		return gamesPlayedIn;
	}
	
	double roundTwoDecimals(double d) {
    	// A fixed '.' separator, so Double.valueOf reads the text back in any locale.
    	DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
    	// Formats with at most two decimals and parses the text back, so 6.666… gives "6.67" and
    	// then 6.67.
    	return Double.valueOf(twoDForm.format(d));
	}
	
	public double getAverageRating()
	{
		ArrayList<PlayerGameStatistic> gamesPlayedIn = getGamesPlayed();
		
		int numberOfGamesPlayedIn = gamesPlayedIn.size();
		
		int totRating = 0;
		
		for(int i = 0;i < gamesPlayedIn.size(); i++)
		{
			// Ratings are parsed as integers and averaged over games actually played, so ratings 6
			// and 7 give 13 / 2 = 6.5.
			totRating+= Integer.parseInt(gamesPlayedIn.get(i).getRating());
		}
		
    	return roundTwoDecimals((totRating * 1.0 / (numberOfGamesPlayedIn * 1.0)));
	}
	
	public int getTotalGoalsScored()
	{
		ArrayList<PlayerGameStatistic> gamesPlayedIn = getGamesPlayed();
		
		int totGoals = 0;
		
		for(int i = 0;i < gamesPlayedIn.size(); i++)
		{
			totGoals+= Integer.parseInt(gamesPlayedIn.get(i).getGoalsScored());
		}
		
		return totGoals;
	}

	public int getTotalNumberOfMinutes()
	{
		int totMins = 0;
		
		for(int i = 0;i < statistics.size(); i++)
		{
			// Unlike the rating average, minutes are totalled over every record, including
			// 0-minute ones, and averaged over all records: 90, 0, 45 give 135 and then 45.0.
			totMins+= Integer.parseInt(statistics.get(i).getMinutesPlayed());
		}
		
		return totMins;
	}

	public double getAverageNumberOfMinutes()
	{
		int totalNumberOfMinutes = getTotalNumberOfMinutes();
		
		return (totalNumberOfMinutes * 1.0 / (statistics.size() * 1.0));
	}
	
	public void setStats(ArrayList<PlayerGameStatistic> playerStats)
	{
		// Keeps the caller's list itself rather than a copy, so later changes to that list are
		// seen by every statistics method.
		statistics = playerStats;
	}
	
	public int getNumberOfGamesPlayed()
	{
		return getGamesPlayed().size();
	}



	/**
	 * Returns the same instance on each call, so changes made through it stay on this Player.
	 */
	public PlayerGameStatistic getPGS() {
		return oneTimeStat;
	}

}
