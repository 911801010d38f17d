/*
 * Tracks where one drawable item sits on a canvas and walks it from a start point towards an end
 * point. Callers set start and end locations, then call animate once per frame until isFinished
 * turns true. Subclasses fill in generateAllPoints for a given screen size. The Player constructor
 * also labels the item with its squad number and surname.
 */
package com.Bririzo.DrawingSurfaces;

import com.Bririzo.SquadDatabase.Player;

import java.io.Serializable;
import java.util.Random;

public abstract class AbstractMap implements Serializable {

	private static final long serialVersionUID = 1L;
	int width;
	int height;
	int x;
	int y;
	int sX;
	int sY;
	int dX;
	int dY;
	int fX;
	int fY;
	int animateX;
	int animateY;
	float scaledX;
	float scaledY;
	boolean isFinished;
	int indexOnCanvas;
	String key;
	String position;
	Player player;
	Random r;
	String nicePlayerString;

	public AbstractMap(String string) {
		this.key=string;
		this.r = new Random();
	}

	public AbstractMap(Player player) {
		this.player=player;
		this.key = "home";
		this.position=player.getPosition();
		nicePlayerString=player.getSquadNumber()+". "+player.getSurname();
		initialise();
	}
	
	public String getPlayerString() {
		return nicePlayerString;
	}

	public void initialise() {
		isFinished = false;
		this.y = 0;
		this.x = 0;
	}

	public void setIndexOnCanvas(int position) {
		indexOnCanvas = position;
	}

	public int getIndexOnCanvas() {
		return indexOnCanvas;
	}

	public boolean isFinished() {
		return isFinished;
	}

	/**
	 * Takes y before x, as does setStartLocations.
	 */
	public void setEndLocations(int yFinish, int xFinish) {
		this.fX = xFinish;
		this.fY = yFinish;
	}

	public void setStartLocations(int yStart, int xStart) {
		this.sX = xStart;
		this.sY = yStart;
	}

	public void setFinished(boolean b) {
		isFinished = b;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * The point drawn is the offset from before this step's increment. Each step truncates, so
	 * with scaledX 2.7 animateX goes 0, 2, 4 and never gains the fractions.
	 */
	public void animate() {
		// get the x and y to draw the picture
		setPoint(sX + animateX, sY + animateY);
		animateX = (int) (animateX + scaledX);
		animateY = (int) (animateY + scaledY);

		// decide when the animation has stopped moving
		if (sX + animateX < fX + TOLERANCE && sX + animateX > fX - TOLERANCE
				&& sY + animateY < fY + TOLERANCE
				&& sY + animateY > fY - TOLERANCE) {

			isFinished = true;
		}
	}

	private final static int TOLERANCE = 80;

	public abstract void generateAllPoints(int screenHeight, int screenWidth);

}
