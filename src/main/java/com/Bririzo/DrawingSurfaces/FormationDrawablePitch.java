/*
 * Draws the pitch background and every placed player piece with its label, and holds the list of
 * pieces that FormationCreator adds to, searches, moves and clears. On its first frame a piece is
 * laid out from the canvas size; after that it animates toward its target until finished.
 */
package com.Bririzo.DrawingSurfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.Bririzo.AssistantManager.R;

import java.util.ArrayList;

public class FormationDrawablePitch extends DrillDrawablePitch{

	private static final long serialVersionUID = -8629743961447239499L;
	ArrayList<FormationPitchMap> positions = new ArrayList<FormationPitchMap>();
	
	public FormationDrawablePitch(Context context) {
		super(context);
	}

	public FormationPitchMap getTheTouchedBitmap (float sX, float sY){
		FormationPitchMap selectedBitmap = null;
		
		for (int i = 0; i < positions.size(); i++){
			int x = positions.get(i).getX();
			int y = positions.get(i).getY();
			
			// The hit box spans from 10 pixels before a piece's corner to 100 past it on each
			// axis, so with a piece at (200, 300) a touch at (250, 350) hits. The first match in
			// list order wins.
			if (sX <= x + 100 && sX >= x - 10 && sY <= y + 100 && sY >= y - 10){
				selectedBitmap = positions.get(i);
				break;
			}
		} 
		
		return selectedBitmap;
	} 
	
	public void updateSelectedBitmap (FormationPitchMap fpm){
		positions.set(fpm.getIndexOnCanvas(), fpm);
	}
	
	Bitmap player;

	public FormationDrawablePitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setFAMBPositions(ArrayList<FormationPitchMap> positions) {
		this.positions = positions;
	}

	public void addPlayerToDraw(FormationPitchMap famb){
		// The index is the size before adding, the very slot the piece takes, which
		// updateSelectedBitmap relies on.
		famb.setIndexOnCanvas(positions.size());
		positions.add(famb);
	}
	
	@Override
	public Bitmap getBitmapFromKey(String key){
		// Every key yields the same squad member image.
		return player;
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		FormationPitchMap fpm;
		
		player = BitmapFactory.decodeResource(getResources(), R.drawable.squadmember);
		rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
		canvas.drawBitmap(background, null, rect, null);
		if(positions.size() != 0){
			for(int i = 0; i < positions.size(); i++){
				fpm = positions.get(i);
				// An x of zero marks a piece not yet laid out: the else branch computes its points
				// from this canvas, and it is drawn from the next frame on.
				if(fpm.getX() != 0 && !fpm.isFinished()){
					fpm.animate();
					canvas.drawBitmap(getBitmapFromKey(fpm.getKey()), fpm.getX(), fpm.getY(), null);
					canvas.drawText(fpm.getPlayerString(), fpm.getX() - 2, fpm.getY() + player.getHeight() + 20, textPaint);
				}else if(fpm.isFinished()){
					canvas.drawBitmap(getBitmapFromKey(fpm.getKey()), fpm.getX(), positions.get(i).getY(), null);
					canvas.drawText(fpm.getPlayerString(), positions.get(i).getX() - 2, fpm.getY() + player.getHeight() + 20, textPaint);
				}else{
					fpm.setBitmapToDrawSize(player.getHeight(), player.getWidth());
					fpm.generateAllPoints(canvas.getHeight(), canvas.getWidth());
				}
			}
		}
	}

	public void clearScreens() {
		positions.clear();
	}

	public ArrayList<FormationPitchMap> getFAMBPositions() {
		return positions;
	}
	
}
