/*
 * Holds one drawn arrow: its start and end points plus a MyPath that begins at the start. Curved
 * arrows grow as updatePath adds line segments, while straight ones only move their end with
 * setEnd. addArrowHead then appends a closed triangle at the end point to the same path.
 */
package com.Bririzo.DrawingSurfaces;

import com.Bririzo.AssistantManager.MyPath;

import java.io.Serializable;

public class Arrow implements Serializable {

	private static final long serialVersionUID = 1L;
	float xS;
	float yS;
	float xF;
	float yF;

	boolean isCurved;
	
	MyPath curvedArrowPath;
	String arrowType;

	public Arrow(float x, float y, String key) { // ctor
		this.isCurved = false;
		this.xS = x;
		this.yS = y;
		this.xF = x;
		this.yF = y;
		curvedArrowPath = new MyPath();
		curvedArrowPath.moveTo(x, y); // this is the beginning of the
											// curved path
		this.arrowType = key;
	}

	public String getArrowType() {
		return arrowType;
	}

	public void setArrowType(String arrowType) {
		this.arrowType = arrowType;
	}

	public float getxS() {
		return xS;
	}

	public void setxS(float xS) {
		this.xS = xS;
	}

	public float getyS() {
		return yS;
	}

	public void setyS(float yS) {
		this.yS = yS;
	}

	public float getxF() {
		return xF;
	}

	public void setEnd(float x, float y) { // this sets the end of the arrow
		this.xF = x;
		this.yF = y;
	}

	public float getyF() {
		return yF;
	}

	/**
	 * The head is built from the stored start and end, not from the curve's last direction. For
	 * start (0,0) and end (100,0) the corners are (95,-5), (100,0) and (95,5): each side point
	 * lies 95% along the line and 5% of its length off it.
	 */
	public void addArrowHead(float x, float y) {
		float deltaX = xF - xS;
		float deltaY = yF - yS;
		float frac = (float) 0.05;
		// code to calculate polygon points
		float point_x_1 = xS + ((1 - frac) * (deltaX) + frac * (deltaY));
		float point_y_1 = yS + ((1 - frac) * (deltaY) - frac * (deltaX));
		float point_x_2 = xF;
		float point_y_2 = yF;
		float point_x_3 = xS + ((1 - frac) * (deltaX) - frac * (deltaY));
		float point_y_3 = yS + ((1 - frac) * (deltaY) + frac * (deltaX));
        curvedArrowPath.moveTo(point_x_1, point_y_1);
        curvedArrowPath.lineTo(point_x_2, point_y_2);
        curvedArrowPath.lineTo(point_x_3, point_y_3);
        curvedArrowPath.lineTo(point_x_1, point_y_1);
        curvedArrowPath.lineTo(point_x_1, point_y_1);

	}

	public void updatePath(float x, float y) {
		this.curvedArrowPath.lineTo(x, y);
	}

	public MyPath getPath() {
		return curvedArrowPath;
	}

}
