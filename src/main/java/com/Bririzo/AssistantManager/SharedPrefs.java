/*
 * Edits the team name, home address and home postcode kept in the "AppPreferences" file, which
 * Email also reads for the team name. onCreate finds the views, then fills them from the stored
 * values, each defaulting to "My Team". Save writes the non-empty fields with commit and closes;
 * cancel closes without writing.
 */
package com.Bririzo.AssistantManager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class SharedPrefs extends Activity implements View.OnClickListener
{
	//GUI
	Button save, cancel;
	TextView dataResults;
	EditText teamName, homeAdd, homePos;
	public static String fileName = "AppPreferences";
	SharedPreferences appPreferences;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedprefs);
        
        // setupVariables must run first because initialiseEditTexts writes into the EditText
        // fields it finds.
        setupVariables();
        initialiseEditTexts();
        
        // Repeats the lookup done in initialiseEditTexts; the save branch of onClick uses this
        // field.
        appPreferences = getSharedPreferences(fileName, MODE_PRIVATE);
        

	}
    
    private void initialiseEditTexts()
    {
    	appPreferences = getSharedPreferences(fileName, MODE_PRIVATE);
    	
    	String teamname = appPreferences.getString("teamname", "My Team");
        String add = appPreferences.getString("homeadd", "My Team");
        String pos = appPreferences.getString("homepos", "My Team");
        
        teamName.setText(teamname);
        homeAdd.setText(add);
        homePos.setText(pos);
    }
    
	public void setupVariables()
	{
		//get buttons
    	save = (Button)findViewById(R.id.bSave);
    	cancel = (Button)findViewById(R.id.bCancel);
    	
    	//get edit texts
    	teamName  = (EditText)findViewById(R.id.etTeamName);
    	homeAdd  = (EditText)findViewById(R.id.etHomeAddress);
    	homePos  = (EditText)findViewById(R.id.etHomePostcode);
    		
    	//set listeners
        save.setOnClickListener(this);
        cancel.setOnClickListener(this);	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.bSave:
			//save pref
			
			String team = teamName.getText().toString();
			String sHomeAdd = homeAdd.getText().toString();
			String sHomePos = homePos.getText().toString();
			
			SharedPreferences.Editor editor = appPreferences.edit();
			
			// Empty fields are skipped, so clearing a field keeps the earlier stored value rather
			// than removing it.
			if ( !team.equals("")){editor.putString("teamname", team);}
			if( !sHomeAdd.equals("")){editor.putString("homeadd",sHomeAdd );}
			if( !sHomePos.equals("")){editor.putString("homepos", sHomePos);}
			// commit writes synchronously, so the values are stored before finish closes the
			// screen.
			editor.commit();
			
			finish();
			
			break;
		case R.id.bCancel:
			//return
			finish();
			break;
		}
	}

}
