/*
 * Renders a drill on a SurfaceView from a background thread. resume starts a thread running run,
 * which keeps locking the holder's canvas, calling draw and posting the frame until pause clears
 * isRunning and joins the thread. draw paints the pitch image stretched to the canvas, then each
 * DrillPitchMap in positions, then each Arrow. A map is placed when first seen, animated while
 * unfinished, then held still. Callers fill the lists through setBitmap, addBitmap, addArrow and
 * setArrows, and the drawing thread reads those same lists on every frame, so changes show on the
 * next frame.
 */
package com.Bririzo.DrawingSurfaces;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.Bririzo.AssistantManager.R;

import java.io.Serializable;
import java.util.ArrayList;

public class DrillDrawablePitch extends SurfaceView implements Runnable, Serializable
{
	private static final long serialVersionUID = 1485276244174197322L;
	
	float x;
	float y;
	
	Bitmap background;
	Bitmap bin;
	
	/**
	 * volatile so the drawing thread sees pause clear the flag and leaves its loop.
	 */
	volatile boolean isRunning = false;
	boolean isDrawMode;
	
	SurfaceHolder holder;
	Canvas c;
	Thread ourThread = null;
	
	DrillPitchMap selectedBitmap;
	
	ArrayList<DrillPitchMap> positions;
	ArrayList<Arrow> arrows;
	
	//Paint
	Paint outlinePaint;
	Paint textPaint;
	
	//Rect for drawing bitmap background
	Rect rect;
	
	//Test
	int xTest, yTest;
	
	public DrillDrawablePitch(Context context) 
	{
		super(context);
		initialise();

	}

	public DrillDrawablePitch(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initialise();
	}
	
	/**
	 * Keeps the passed list itself rather than a copy, and numbers each entry with its index so
	 * updateSelectedBitmap can later write a changed map back to the same slot.
	 */
	public void setBitmap(ArrayList<DrillPitchMap> bitmaps)
	{
		this.positions = bitmaps;
		
		for(int i = 0; i < bitmaps.size(); i++)
		{
			positions.get(i).setIndexOnCanvas(i);
		}
	}
	
	/**
	 * The index given is the slot the map has just taken, which is the old size; adding to an
	 * empty list gives 0.
	 */
	public void addBitmap(DrillPitchMap amb)
	{
		positions.add(amb);
		amb.setIndexOnCanvas(positions.size() - 1);	
	}
	
	public void addArrow(Arrow a)
	{
		arrows.add(a);
	}
	
	/**
	 * Called by both constructors; creates the empty lists and decodes the background and bin
	 * bitmaps once, so draw can rely on them.
	 */
	public void initialise()
	{
		arrows = new ArrayList<Arrow>();
		
		background = BitmapFactory.decodeResource(getContext().getResources(), R.raw.fullpitchblanklandscape);
		positions = new ArrayList<DrillPitchMap>();
		holder = getHolder();
		bin = BitmapFactory.decodeResource(getContext().getResources(),	R.drawable.bin);
		
		Typeface t = Typeface.createFromAsset(getContext().getAssets(), "octin sports free.ttf");
		
		textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		textPaint.setShadowLayer(1.0f, 0, 0, Color.DKGRAY);
		textPaint.setStyle(Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setFakeBoldText(true);
		
		// Large screen layouts get text size 22, all others 14.
		if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			textPaint.setTextSize(22.0f);
		}
		else
			textPaint.setTextSize(14.0f);
		
		outlinePaint = new Paint();
		outlinePaint.setColor(Color.BLACK);
		Typeface tBold = Typeface.create(t, Typeface.BOLD);
		outlinePaint.setColor(Color.rgb(255, 251, 193));
		outlinePaint.setTypeface(tBold);
		outlinePaint.setTextSize(28);
	}
	
	public ArrayList<Arrow> getArrows()
	{
		return arrows;
	}
	
	public void setArrows(ArrayList<Arrow> arrows)
	{
		this.arrows = arrows;
	}
	
	/**
	 * Clears the flag first so run's loop ends, then blocks until the thread exits; needs a thread
	 * started by resume, since ourThread is null before that and after a pause.
	 */
	public void pause() {
		isRunning = false;
		try {
			ourThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		ourThread = null;
	}

	/**
	 * Each call starts a fresh thread, so pairing it with pause keeps one drawing thread at a
	 * time.
	 */
	public void resume() {
		isRunning = true;
		ourThread = new Thread(this);
		ourThread.start();
	}
	
	@Override
	public void run()
	{
		try
		{
			// Waits a quarter of a second before drawing starts.
			Thread.sleep(250);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}
		
		while(isRunning)
		{
			// While the surface is not ready the frame is skipped and the loop checks again
			// straight away.
			if (holder.getSurface().isValid())
			{
				c = holder.lockCanvas();
				draw(c);
				holder.unlockCanvasAndPost(c);
			}
		}
		
	}
	
	/**
	 * Decodes a new bitmap on every call; any key other than cone, ball or home gives the away
	 * player image.
	 */
	public Bitmap getBitmapFromKey(String key)
	{
		Bitmap bitmapToDraw;
		
		if(key.equals("cone"))
			bitmapToDraw = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bigcone);
		else if (key.equals("ball"))
			bitmapToDraw = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bigball);
		else if (key.equals("home"))
			bitmapToDraw = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.hometeamplayer);
		else 
			bitmapToDraw = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.awayteamplayer);
		
		return bitmapToDraw;
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		try
		{
			super.draw(canvas);
			
			// Stretching the background into a canvas-sized rect makes it fill the surface
			// whatever the bitmap's own size.
			rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
			canvas.drawBitmap(background, null, rect, null);
			
			if (positions.size() != 0) 
			{	
				for (int i = 0; i < positions.size(); i++) 
				{
					// An X of 0 marks a map with no path yet; the last branch gives it points from
					// the canvas size, and it is drawn from the next frame on. Unfinished maps
					// that are already placed move one step before being drawn, and finished ones
					// stay where they are.
					if (positions.get(i).getX() != 0 && !positions.get(i).isFinished()) 
					{	
						positions.get(i).animate();
					
						canvas.drawBitmap(getBitmapFromKey(positions.get(i).getKey()), positions.get(i).getX(), positions.get(i).getY(), null);
					} 
					else if (positions.get(i).isFinished()) 
					{						
						canvas.drawBitmap(getBitmapFromKey(positions.get(i).getKey()), positions.get(i).getX(), positions.get(i).getY(), null);
					} 
					else 
						positions.get(i).generateAllPoints(canvas.getHeight(), canvas.getWidth());
				}
			}
			
			Paint straightArrowPaint = new Paint();
			straightArrowPaint.setColor(Color.RED);
			straightArrowPaint.setStrokeWidth(8);
			
			Paint curveArrowPaint = new Paint();
			curveArrowPaint.setColor(Color.BLUE);
			curveArrowPaint.setStrokeWidth(8);
			curveArrowPaint.setStyle(Style.STROKE);
			
			for(int i = 0; i < arrows.size(); i++)
			{
				Arrow a = arrows.get(i);
				
				// Straight arrows draw the shaft as a line plus the path, both in red; any other
				// type draws only its path as a blue stroke.
				if(a.getArrowType().equals("straight"))
				{
					canvas.drawLine(a.xS, a.yS, a.xF, a.yF, straightArrowPaint);
					canvas.drawPath(a.getPath(), straightArrowPaint);
				}
				else
				{
					canvas.drawPath(a.getPath(), curveArrowPaint);
				}
			}
		}
		catch(Exception e)
		{	
			
		}
	}
	
	/**
	 * A touch counts as a hit when it is within 60 pixels of the map's x and y on both axes. For
	 * example, a map at (100, 200) is hit by (160, 140) but not by (161, 200). Returns null when
	 * nothing matches or the list is empty.
	 */
	public DrillPitchMap getTouchedBitmap(float sX, float sY)
	{
		DrillPitchMap selectedBitmap = null;
		
		//Searched from last to first, so the most recently drawn (topmost) bitmap is selected first
		for(int i = positions.size() - 1; i >= 0; i--)
		{
			int x = positions.get(i).getX();
			int y = positions.get(i).getY();
			
			if (sX <= x + 60 &&
			sX >= x - 60 &&
			sY <= y + 60 &&
			sY >= y - 60)
			{
				selectedBitmap = positions.get(i);
				break;
			}
			else selectedBitmap = null;	
		}
		
		return selectedBitmap;
	}
	
	/**
	 * Relies on the index set by setBitmap or addBitmap; an index outside the list throws.
	 */
	public void updateSelectedBitmap(DrillPitchMap bitmap)
	{
		positions.set(bitmap.getIndexOnCanvas(), bitmap);
	}
	
	public ArrayList<DrillPitchMap> getBitmaps()
	{
		return positions;
	}
	
	public void isDrawMode(boolean b)
	{
		isDrawMode = b;
	}
	
	/**
	 * Replaces the last arrow, so at least one arrow must exist; on an empty list set(-1) throws.
	 */
	public void updateMostRecentArrow(Arrow a)
	{
		arrows.set(arrows.size() - 1, a);
	}
}
