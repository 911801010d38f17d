package com.Bririzo.Matches;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;

/**
 * Past fixtures that still need stats. The newsletter label means nothing for them, so it is
 * blanked.
 */
public class NeedUpdatingMatchAdapter extends MatchAdapter {

	public NeedUpdatingMatchAdapter(Context context, int textViewResourceId,
			ArrayList<Match> matches) {
		super(context, textViewResourceId, matches);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView newsletter = (TextView) v.findViewById(R.id.tvNewsletter);
		newsletter.setText("");
		return v;
	}
}
