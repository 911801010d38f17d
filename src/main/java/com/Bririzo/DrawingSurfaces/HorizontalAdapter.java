package com.Bririzo.DrawingSurfaces;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Bririzo.AssistantManager.R;
import com.Bririzo.SquadDatabase.Player;

import java.util.ArrayList;

/**
 * Adapter that shows each player in the list as an icon, a squad number and a surname.
 */
public class HorizontalAdapter extends BaseAdapter{

	ArrayList<Player> players;
	LayoutInflater inflater;
	Context context;

	public HorizontalAdapter(Context context, ArrayList<Player> players){
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.players = players;
		// Logs each player's surname under a tag naming their list index.
		for(int i = 0;i<players.size();i++){
			Log.v("Player "+i, players.get(i).getSurname());	
		}
	}

	@Override
	public int getCount() {
		return players.size();
	}

	@Override
	public Object getItem(int position) {
		return players.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item has id 0, so callers must identify players by position.
		return 0;
	}
	class HViewHolder {
		ImageView img;
		TextView name, num;
		String surname;
		String squadNumber;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unecessary calls
		// to findViewById() on each row.
		HViewHolder holder;
		Player p = players.get(position);
		// When convertView is not null, we can reuse it directly, there is no need
		// to re-inflate it. We only inflate a new View when the convertView supplied
		// by ListView is null.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.horizontallistofplayers, null);

			// Creates a ViewHolder and stores it as the view's tag.
			holder = new HViewHolder();
			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the TextViews.
			holder = (HViewHolder)convertView.getTag();
		}

		// Bind the data with the holder.
		holder.img =  (ImageView) convertView.findViewById(R.id.imageView1);
		holder.name = (TextView) convertView.findViewById(R.id.tvPlayerString);
		holder.img.setImageResource(R.drawable.squadmember);
		
		StringBuffer surnameBuffer = new StringBuffer();
		surnameBuffer.append(p.getSurname());
		holder.surname = p.getSurname();
		holder.squadNumber = p.getSquadNumber() + "";

		holder.name.setTextColor(Color.BLACK);
		holder.num = (TextView) convertView.findViewById(R.id.tvNumber);
		holder.num.setTextColor(Color.BLACK);
		holder.num.setText(p.getSquadNumber() + ".");
		// The font file must be present in the app's assets under this exact name.
		holder.num.setTypeface(Typeface.createFromAsset(context.getAssets(),"octin sports free.ttf"));
		// Surnames longer than 8 characters are cut to 6 plus "...", so "Fitzgerald" shows as
		// "Fitzge...". Names of 7 or 8 characters are shown whole.
		if(surnameBuffer.toString().length() > 8){
			holder.name.setText(surnameBuffer.toString().substring(0, 6) + "...");
		}else{
			holder.name.setText(surnameBuffer.toString());
		}
		
		// Only screens that are not large get the smaller 12 sp text. Large screens keep the
		// layout's size.
		if(((context.getResources().getConfiguration().screenLayout) & Configuration.SCREENLAYOUT_SIZE_MASK) !=  Configuration.SCREENLAYOUT_SIZE_LARGE){
			holder.name.setTextSize(12);
		}

		return convertView;
	}
}
