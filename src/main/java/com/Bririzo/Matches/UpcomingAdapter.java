/*
 * Adds no behaviour to MatchAdapter, so its rows look exactly like MatchAdapter's.
 */
package com.Bririzo.Matches;

import android.content.Context;

import java.util.ArrayList;

public class UpcomingAdapter extends MatchAdapter{
	
	public UpcomingAdapter(Context context, int textViewResourceId, ArrayList<Match> matches) {
		super(context, textViewResourceId, matches);
	}
	
}
