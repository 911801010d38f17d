package com.Bririzo.DrawingSurfaces;

import android.app.Activity;
import android.os.Bundle;

import com.Bririzo.AssistantManager.R;

/**
 * Screen that shows the save menu layout.
 */
public class SaveMenu extends Activity{

	/**
	 * Showing the layout is the class's only work; it needs the window that onCreate has.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.savemenu);
	}
}
