package com.Bririzo.DrawingSurfaces;

import android.app.Activity;

import com.Bririzo.AssistantManager.R;

/**
 * Screen that shows the save menu layout.
 */
public class SaveMenu extends Activity{

	/**
	 * This is the class's only work; it overrides no lifecycle methods.
	 */
	public SaveMenu(){
		setContentView(R.layout.savemenu);
	}
}
