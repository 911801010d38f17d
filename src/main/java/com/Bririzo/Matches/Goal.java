/*
 * Holds how many goals one squad number scored. The scorer's surname is looked up from
 * SquadDatabase when one is passed in, and is otherwise the fixed text "test".
 */
package com.Bririzo.Matches;

import com.Bririzo.SquadDatabase.SquadDatabase;

import java.util.Calendar;

public class Goal {
	private int numberOfGoals;
	private int goalScorerNumber;
	private String surname;
	private SquadDatabase database;
	Calendar beginTime = Calendar.getInstance();
	
	public Goal(int scorer, int goals) {
		goalScorerNumber = scorer;
		numberOfGoals = goals;
		surname = "test";
	}
	
	public Goal(int scorer, int goals, SquadDatabase db) {
		this(scorer, goals);
		surname = db.getLastName(scorer);
		database = db;
	}
	
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		
		// Formats the number, surname and goal count, so 9, Smith and 2 give "9. Smith (2)"
		// followed by a tab.
		s.append(goalScorerNumber + ". " + surname + " (" + numberOfGoals + ")" + "\t" );
		
		return s.toString();
	}
	
	public int getNumberOfGoals() {
		return numberOfGoals;
	}
	
}
