/*
 * Computes where a player's piece starts, where it comes to rest according to the player's
 * position code and the canvas size, and the step between the two.
 */
package com.Bririzo.DrawingSurfaces;

import com.Bririzo.SquadDatabase.Player;

public class FormationPitchMap extends DrillPitchMap{

	private static final long serialVersionUID = 4225446823893591875L;

	private int bitmapHeight;
	
	public FormationPitchMap(Player p) {
		super(p);
	}
	
	/**
	 * Only the height is kept; it centres each target vertically.
	 */
	public void setBitmapToDrawSize(int newHeight, int newWidth){
		bitmapHeight = newHeight;
	}
	
	@Override
	public void generateAllPoints(int height, int width){
		this.height = height;
		this.width = width;
		// Start from the top middle of the pitch.
		sX = width/2;
		sY = 0;

		// Each playing position has a fixed resting place on the pitch.
		if(position.equals("GK")){
			fX = (int)(width * 0.05);
			fY = (int)((height * 0.5) - bitmapHeight/2);
		}else if(position.equals("LB") || position.equals("LWB")){
			fX = (int)(width * 0.25);
			fY =  (int)((height * 0.15) - bitmapHeight/2);
		}else if(position.equals("RB") || position.equals("RWB")){
			fX = (int)(width * 0.25);
			fY =  (int)(0.85 * (height) - (bitmapHeight/2));
		}else if(position.equals("RCB")){
			fX = (int)(width * 0.20);
			fY = (int) (0.53 * (height) - (bitmapHeight/2));
		}else if(position.equals("LCB")){
			fX = (int)(width * 0.20);
			fY = (int)(0.41 * (height) - (bitmapHeight/2));
		}else if(position.equals("SW")){
			fX = (int)(width * 0.15);
			fY =  (int)((height * 0.5) - bitmapHeight/2);
		}else if(position.equals("LCM")){
			fX = (int)(width * 0.5);
			fY = (int)(0.35 * (height) - (bitmapHeight/2));
		}else if(position.equals("RCM")){
			fX = (int)(width * 0.5);
			fY = (int)(0.65 * (height) - (bitmapHeight/2));
		}else if(position.equals("CDM")){
			fX = (int)(width * 0.35);
			fY =  (int)((height * 0.5) - (bitmapHeight/2));
		}else if(position.equals("LM") || position.equals("LW")){
			fX = (int)(width * 0.65);
			fY =  (int)((height * 0.15) - (bitmapHeight/2));
		}else if(position.equals("RM") || position.equals("RW")){
			fX = (int)(width * 0.65);
			fY =  (int)((height * 0.85) - (bitmapHeight/2));
		}else if(position.equals("CAM")){
			fX = (int)(width * 0.65);
			fY =  (int)((height * 0.5) - (bitmapHeight/2));
		}else if(position.equals("CF") || position.equals("ST")){
			fX = (int)(width * 0.75);
			fY =  (int)((height * 0.5) - (bitmapHeight/2));
		}
	
		// The journey is split into 20 equal steps. For example, a striker on an 800 by 500 canvas
		// with a bitmap height of 60 starts at (400, 0), rests at (600, 220) and moves (10, 11)
		// per step.
		dX = fX - sX;
		dY = fY - sY;
		scaledX = dX / 20;
		scaledY = dY / 20;
		setPoint(sX, sY);
	}
}
