/*
 * Reuses the standard fixture row from MatchAdapter and turns it into a delete prompt.
 */
package com.Bririzo.Matches;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;

public class DeleteMatchAdapter extends MatchAdapter {

	public DeleteMatchAdapter(Context context, int textViewResourceId,
			ArrayList<Match> matches) {
		super(context, textViewResourceId, matches);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		
		// update is the field that super.getView sets for this row, so the call to super must come
		// first.
		update.setText("Click to delete...");
		TextView newsletter = (TextView) v.findViewById(R.id.tvNewsletter);
		// Blanks the newsletter label in the fixture row.
		newsletter.setText("");
		
		return v;
	}
	
	
}
