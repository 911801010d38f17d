/*
 * Shows a help text passed in by the caller and closes when OK is tapped.
 */
package com.Bririzo.AssistantManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HelpScreen extends Activity implements View.OnClickListener
{
	
	private TextView helpText;
	private Button ok;
	private String output;

	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        //Get values from intent
        Intent i = getIntent();
        // The caller must supply a "string" extra, since getExtras() returns null for an intent
        // with no extras. It is read before initialise, which puts it into the TextView.
        output = i.getExtras().getString("string");
        
        setContentView(R.layout.help);
        initialise();
	}
	
	private void initialise()
	{
        helpText = (TextView)findViewById(R.id.tvHelpText);
        helpText.setText(output);
        
        ok = (Button)findViewById(R.id.bOK);
        ok.setOnClickListener(this);
	}
	
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.bOK:
			finish();
			break;
		}
	}

}
