package com.Bririzo.AssistantManager;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen, opened by the action com.Bririzo.AssistantManager.ABOUT from the menu.
 */
public class About extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
	}
}
