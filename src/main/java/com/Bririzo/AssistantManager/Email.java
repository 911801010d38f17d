/*
 * Builds a fixture newsletter for one match and hands it to an email app. onCreate reads the Match
 * from the intent's "match" extra, then fills the opponent, address and postcode fields from it.
 * On send, recipients are gathered from player emails in SquadDatabase plus comma-separated extra
 * addresses. The body is assembled from the edited fields and the match date and time, and a
 * chooser is opened. The team name comes from the same preferences file that SharedPrefs writes.
 */
package com.Bririzo.AssistantManager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.Bririzo.Matches.Match;
import com.Bririzo.SquadDatabase.Player;
import com.Bririzo.SquadDatabase.SquadDatabase;

import java.util.ArrayList;

public class Email extends Activity implements View.OnClickListener 
{
	//database
	private SquadDatabase entry;
	private ArrayList<String> emails;
	private ArrayList<Player> players;
	
	//vars
	private Match m;
	private String sAddress, sPostcode, sOpponent, teamname;
	private Button sendEmail;
	private EditText additionalNotes, additionalRecipients, opponent, address, postcode;
	private String[] emailsFromEditText;
	
	//preferences
	public static String fileName = "AppPreferences";
	SharedPreferences appPreferences;

	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsletter);

        m = (Match)this.getIntent().getExtras().getSerializable("match");
        
        initialise();
	}

	/**
	 * Opens the database on each call and closes it after reading; players whose email is null are
	 * skipped, so the list can be shorter than the squad.
	 */
	public ArrayList<String> getEmails()
	{
		ArrayList<String> emails = new ArrayList<String>();
		entry = new SquadDatabase(this);
		entry.open();
		players = entry.getPlayers();
		for(int i=0; i<players.size(); i++)
		{
			String email = players.get(i).getEmail();
			if(email == null)
			{}
			else
			{
				emails.add(email);
			}			
		}
		entry.close();
		return emails;	
	}
	
	private void initialise()
	{
        appPreferences = getSharedPreferences(fileName, 0);
        teamname = appPreferences.getString("teamname", "My Team");
		
		//set match detail editFields
	    additionalNotes = (EditText)findViewById(R.id.etNotes);
	    additionalRecipients = (EditText)findViewById(R.id.etAdditionalRecipients);
	    address = (EditText)findViewById(R.id.etAddressNewsletter);
	    postcode = (EditText)findViewById(R.id.etPostcodeNewsletter);
	    opponent = (EditText)findViewById(R.id.etOpponentNewsletter);
	    
	    sendEmail = (Button)findViewById(R.id.bSendNewsletter);
	    sendEmail.setOnClickListener(this);
	    
	    setEditTexts();

	}
	
	public void setEditTexts()
	{
		
		sOpponent = m.getOpponent();
	    sAddress = m.getAddress();
	    sPostcode = m.getVenuePostcode();
	    
	    opponent.setText(sOpponent);
		address.setText(sAddress);
		postcode.setText(sPostcode);
		
		String time = m.getTime();
		// Time must have the form hours:minutes with numeric parts, e.g. "19:30" gives 19 and 30;
		// without a colon splitTime[1] throws.
		String[] splitTime = time.split(":");
		int tHours = Integer.parseInt(splitTime[0]);
		int tMins = Integer.parseInt(splitTime[1]);
		
	}
	
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.bSendNewsletter:
			
			emails = getEmails();
			emailsFromEditText = convertEmailsToEmailString(additionalRecipients.getText().toString());
	    	
	    	// Player addresses fill the first emails.size() slots and the extra addresses follow,
	    	// e.g. 3 player emails and "a@x,b@y" give 5 recipients, with the extras at 3 and 4.
	    	String[] recipients = new String[emails.size() + emailsFromEditText.length];
	    	
	    	for(int i=0; i<emails.size(); i++)
	    	{
	    		recipients[i] = emails.get(i);
	    	}
	    	
	    	for(int j=0; j<emailsFromEditText.length; j++)
	    	{
	    		recipients[emails.size() + j] = emailsFromEditText[j];
	    	}
	    	
	    	StringBuffer s = new StringBuffer();
	    	s.append("Dear all,\n\n");
	    	// The fields are read again here so any edits made after setEditTexts go into the
	    	// message.
	    	s.append("Our next match is against " + opponent.getText().toString());
	    	s.append(" on " + m.getNiceDateString() + " with kick-off at ");
	    	s.append(m.getTime()+".\n");
	    	s.append("The venue is " + address.getText().toString());
	    	s.append(".\nPostcode: " + postcode.getText().toString());
	    	if(!additionalNotes.getText().toString().equals(""))
	    	{
	    		s.append("\n\nAdditional Notes: " + additionalNotes.getText().toString());
	    	}
	    	
	    	//create intent with multiple recipients
			Intent i = new Intent(android.content.Intent.ACTION_SEND); 
			i.setType("plain/text"); 
			i.putExtra(android.content.Intent.EXTRA_EMAIL, recipients); 
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, teamname + " upcoming fixture details " + m.getNiceDateString()); 
			i.putExtra(android.content.Intent.EXTRA_TEXT, s.toString()); 
			try 
			{ 
			    // If no app can handle the send intent, ActivityNotFoundException is caught and a
			    // toast is shown.
			    startActivity(Intent.createChooser(i, "Send mail..."));  
			} 
			catch (ActivityNotFoundException ex) 
			{
				Toast t = Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT);
				t.show();
			} 

			break;
			
			
		case R.id.bCancel:
			finish();
			break;
		default:
			break;
		}

	}
	
	/**
	 * String.split drops trailing empty parts and trims no spaces: "a,b," gives [a, b], "a, b"
	 * gives [a, " b"], and an empty field gives one empty string.
	 */
	private String[] convertEmailsToEmailString(String emailString)
	{
		String[] emailArray = emailString.split(",");
		
		return emailArray;
	}
	
	@Override
    protected void onPause()
    {
    	super.onPause();
    	
    	// Finishing on pause means this screen also closes once the chooser or mail app covers it.
    	finish(); 	
    }
}
