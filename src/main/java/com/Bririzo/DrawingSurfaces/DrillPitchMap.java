/*
 * Places a drill item by giving it a start point at the top centre of the canvas and an end point
 * in a zone chosen by its key, then setting the item at that start point.
 */
package com.Bririzo.DrawingSurfaces;

import com.Bririzo.SquadDatabase.Player;

public class DrillPitchMap extends AbstractMap
{
	private static final long serialVersionUID = 8006657824506217670L;

	public DrillPitchMap(String key) 
	{
		super(key);
	}

	public DrillPitchMap(Player p) 
	{
		super(p);
	}
	
    @Override
    public void generateAllPoints(int height, int width)
    {
    	this.height = height;
    	this.width = width;
    	
		// For example, a 1000 by 600 canvas starts every item at (500, 0).
		sX = width / 2;
		sY = 0;

		// The x base is 0.4 of the width for cones and balls, 0.2 for home and 0.6 for any other
		// key. Each base has a span of 0.2, 0.17 or 0.2 of the width added, multiplied by
		// r.nextDouble(). For y, every key uses a base of 0.3 and a span of 0.33 of the height.
		if (key.equals("cone")) 
		{
			fX = (int) (r.nextDouble() * (width * 0.2) + (width * 0.4));
			fY = (int) (r.nextDouble() * (height * 0.33) + (height * 0.3));
		} 
		else if (key.equals("ball")) 
		{
			fX = (int) (r.nextDouble() * (width * 0.2) + (width * 0.4));
			fY = (int) (r.nextDouble() * (height * 0.33) + (height * 0.3));
		} 
		else if (key.equals("home"))
		{
			fX = (int) (r.nextDouble() * (width * 0.17) + (width * 0.20));
			fY = (int) (r.nextDouble() * (height * 0.33) + (height * 0.3));
		} 
		else 
		{
			fX = (int) (r.nextDouble() * (width * 0.2) + (width * 0.60));
			fY = (int) (r.nextDouble() * (height * 0.33) + (height * 0.3));
		}

		dX = fX - sX;
		dY = fY - sY;
		
		// scaledX and scaledY hold a thirtieth of the start-to-end distance; for example, a dY of
		// 300 gives 10.
		scaledX = dX / 30;
		scaledY = dY / 30;

		setPoint(sX, sY);
    }
}
