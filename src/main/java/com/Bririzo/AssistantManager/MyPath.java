package com.Bririzo.AssistantManager;

import android.graphics.Path;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A Path that can be serialized inside a saved drill. It records its moveTo and lineTo points and
 * replays them when read back, so a loaded arrow draws the same path.
 */
public class MyPath extends Path implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	// Each entry is {1 for moveTo or 0 for lineTo, x, y}.
	private ArrayList<float[]> points = new ArrayList<float[]>();

	@Override
	public void moveTo(float x, float y)
	{
		points.add(new float[]{1, x, y});
		super.moveTo(x, y);
	}

	@Override
	public void lineTo(float x, float y)
	{
		points.add(new float[]{0, x, y});
		super.lineTo(x, y);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		ArrayList<float[]> saved = points;
		points = new ArrayList<float[]>();
		for(float[] p : saved)
		{
			if(p[0] == 1)
				moveTo(p[1], p[2]);
			else
				lineTo(p[1], p[2]);
		}
	}
}
