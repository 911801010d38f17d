/*
 * Shows a splash screen that plays a sound and, after about 2.5 seconds, opens the main menu by
 * its action name.
 */
package com.Bririzo.AssistantManager;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

public class Welcome extends Activity
{

	private MediaPlayer welcomeSound;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.welcome);
        
        welcomeSound = MediaPlayer.create(Welcome.this, R.raw.crowdsound);
        welcomeSound.start();
        
        // The wait runs on its own thread so the UI thread is not blocked while the layout shows.
        Thread timer = new Thread()
        {
        	@Override
        	public void run()
        	{
        		try
        		{
        			sleep(2500);
        		} 
        		catch(InterruptedException e)
        		{
        			e.printStackTrace();
        		}
        		finally
        		{
        			// In finally so the menu still opens if the sleep is interrupted, unless the
        			// splash was left first and has finished.
        			if(!isFinishing())
        			{
        				Intent openStartingPoint = new Intent("com.Bririzo.AssistantManager.MENU");
        				startActivity(openStartingPoint);
        			}
        		 }
        	}
        };
        timer.start();

	}
    
    @Override
    protected void onPause()
    {
    	super.onPause();
    	
    	// The player is released here because the splash finishes right after and never plays it
    	// again.
    	welcomeSound.release();
    	
    	// Finishing keeps the splash out of the back stack, so going back from the menu does not
    	// return to it.
    	finish();
    	
    }

}
