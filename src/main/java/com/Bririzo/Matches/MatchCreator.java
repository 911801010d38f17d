/*
 * Collects a new match from a form and returns it to the calling activity. Save checks that an
 * opponent is entered, then takes the venue from saved preferences for a home game or from the
 * address fields for an away game. It builds a Match and hands it back as a Serializable extra
 * under "match" with RESULT_OK. Cancel finishes without a result, which MatchMenu reports as no
 * match added.
 */
package com.Bririzo.Matches;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.Bririzo.AssistantManager.R;

import java.util.Date;

public class MatchCreator extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	
	public static String fileName = "AppPreferences";
	
	DatePicker dateOfMatch;
	TimePicker timeOfMatch;
	RadioGroup homeOrAway;
	EditText opponent;
	EditText address;
	EditText postcode;
	
	Button save;
	Button cancel;
	boolean isHome;
	String sOpponent;
	String sAddress;
	String sPostcode;
	String sVenue;
	String shitDate;
	private String sTime;
	Date matchDate;
	
	TextView addressTag;
	TextView postcodeTag;
	
	SharedPreferences appPreferences;
	private String teamname;
	private String homeAdd;
	private String homePos;

	@Override 
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.matchdetailsform);
		
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setTypeface(Typeface.createFromAsset(getAssets(), "octin sports free.ttf"));
		title.setTextSize(36f);
		
		opponent = (EditText) findViewById(R.id.etOpponent);
		address = (EditText) findViewById(R.id.etAddressOfMatch);
		postcode = (EditText) findViewById(R.id.etPostcodeOfMatch);
		// Starts as a home game until the radio group reports a change.
		isHome = true;
		
		homeOrAway = (RadioGroup) findViewById(R.id.rgHomeOrAway);
		homeOrAway.setOnCheckedChangeListener(this);
		
		dateOfMatch = (DatePicker) findViewById(R.id.dpNextMatch);
		
		timeOfMatch = (TimePicker) findViewById(R.id.tpKickOffNextMatch);
		
		addressTag = (TextView) findViewById(R.id.tvAddressTag);
		postcodeTag = (TextView) findViewById(R.id.tvPostcodeTag);

		save = (Button) findViewById(R.id.bSaveMatchDetails);
		save.setOnClickListener(this);
		cancel = (Button) findViewById(R.id.bCancelMatchDetails);
		cancel.setOnClickListener(this);
		
		appPreferences = getSharedPreferences(fileName, Context.MODE_PRIVATE);
		teamname = appPreferences.getString("teamname", "My Team");
		// The home address and postcode are read once here and used for every home match saved
		// from this screen.
		homeAdd = appPreferences.getString("homeadd", "homeadd");
		homePos = appPreferences.getString("homepos", "homepos");
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.bSaveMatchDetails :
				sOpponent = opponent.getText().toString();
				// An empty opponent keeps the form open and marks the opponent label with the loss
				// colour.
				if(sOpponent.equals("")) {
					Toast.makeText(this, "Form must include an opponent", Toast.LENGTH_SHORT).show();
					
					// This local TextView shadows the opponent EditText field only inside this
					// block.
					TextView opponent = (TextView) findViewById(R.id.tvOpponent);
					opponent.setTextColor(this.getResources().getColor(R.color.loss));
				} else {
					if(isHome) {
						sAddress = homeAdd;
						sPostcode = homePos;
					} else {
						sAddress = address.getText().toString();
						sPostcode = postcode.getText().toString();
					}
					
					int hour = timeOfMatch.getCurrentHour();
					int minute = timeOfMatch.getCurrentMinute();
					
					// Joins hour and minute without padding, so 14 and 5 give "14:5".
					sTime = new String(hour + ":" + minute);
					Toast.makeText(this, sTime, Toast.LENGTH_LONG).show();
					
					int day = dateOfMatch.getDayOfMonth();
					// DatePicker months are zero-based, as is the month argument of this Date
					// constructor.
					int month = dateOfMatch.getMonth();
					int year = dateOfMatch.getYear();
					
					matchDate = new Date(year,month,day);
					
					Match createdMatch = new Match(sOpponent, sPostcode, isHome, matchDate, sTime, sAddress);
				
					Intent i = new Intent();
					Bundle match = new Bundle();
					// MatchMenu.onActivityResult reads the match back with this same key.
					match.putSerializable("match", createdMatch);
					i.putExtras(match);
					// The result is set before finish so that it reaches the caller's
					// onActivityResult.
					setResult(RESULT_OK, i);
					finish();
				}
				break;
			case R.id.bCancelMatchDetails :
				finish();
				break;
			default :
				break;
		}
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int buttonId) {
		switch(buttonId) {
		case R.id.rbHome:
			isHome = true;
			// Home games hide the address inputs because save fills them from preferences instead.
			addressTag.setVisibility(View.INVISIBLE);
			postcodeTag.setVisibility(View.INVISIBLE);
			address.setVisibility(View.INVISIBLE);
			postcode.setVisibility(View.INVISIBLE);
			break;
		case R.id.rbAway:
			isHome = false;
			addressTag.setVisibility(View.VISIBLE);
			postcodeTag.setVisibility(View.VISIBLE);
			address.setVisibility(View.VISIBLE);
			postcode.setVisibility(View.VISIBLE);
			break;
		}
	}
}
