/*
 * Runs the drill editor screen: drawer buttons add cones, balls and players to a
 * DrillDrawablePitch, and touches on the pitch either drag the item under the finger or draw a
 * straight or curved arrow. Undo, redo, save, load and a phone shake change what is shown. The
 * pitch holds the live lists of items and arrows; the activity takes them in onPause and hands
 * them back in onResume, and a loaded drill reaches the pitch through that step. Undo moves
 * entries onto removedMaps or removedArrows, and redo pops them from the end.
 */
package com.Bririzo.DrawingSurfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SlidingDrawer;
import android.widget.Toast;

import com.Bririzo.AssistantManager.HelpScreen;
import com.Bririzo.AssistantManager.R;
import com.Bririzo.AssistantManager.WrappingDrawer;

import java.util.ArrayList;

public class DrillCreator extends Activity implements View.OnClickListener, SlidingDrawer.OnDrawerOpenListener,
		SlidingDrawer.OnDrawerCloseListener, View.OnTouchListener, SensorEventListener {

	protected WrappingDrawer sd;
	private DrillDrawablePitch pitch;
	private ArrayList<DrillPitchMap> drillMaps;
	/**
	 * Items taken off by undo, newest last, so redo restores them in reverse order of removal.
	 */
	private ArrayList<DrillPitchMap> removedMaps;
	private ArrayList<Arrow> removedArrows;
	private ArrayList<Arrow> arrows;
	private Button handle;
	private Button info;
	private Button cone;
	private Button ball;
	private Button away;
	private Button redo;
	private Button clear;
	private Button home;
	private Button save;
	private Button load;
	private Button cArrow;
	private Button undo;
	private Button arrow;
	private Button back;
	/**
	 * Accelerometer readings from the previous accepted event, compared with the next one in
	 * onSensorChanged.
	 */
	float oldX;
	float oldY;
	float oldZ;
	float sensorX;
	float sensorY;
	float sensorZ;

	private SensorManager sensorManager;
	Sensor sensor;

	private DrillPitchMap selectedBitmap;
	private Arrow currentArrow;
	private float sX;
	private float sY;

	/**
	 * When true, touches on the pitch draw arrows instead of moving items;
	 * isStraightArrowDrawingMode then picks straight or curved.
	 */
	private boolean isArrowDrawingMode;
	private boolean isStraightArrowDrawingMode;

	private SharedPreferences appPreferences;
    private static String fileName = "AppPreferences";
    
	Toast toast;

	private static final float SHAKE_SPEED = 340;

	/**
	 * Starts at 0, so the first sensor event is measured against a very long interval and gives a
	 * near-zero speed.
	 */
	long lastTime = 0;

	private void doSuper(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		doSuper(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.drillcreator);
		// The pitch is looked up before setupAcc registers the sensor, because shake handling
		// clears the pitch's lists.
		initialiseUniversalComponents();
		initialiseSpecificComponents();
		setupAcc();
		appPreferences = getSharedPreferences(fileName, 0);
		// Defaults to true, so the help screen opens on the first visit; generateHelp then stores
		// false.
		boolean isFirst = appPreferences.getBoolean("firstdrill", true);
		if(isFirst) {
			generateHelp(getResources().getString(R.string.drillhelp));
		}
	}
	
	/**
	 * Passes the text under the "string" extra and marks the help as seen, so the info button also
	 * clears the first-visit flag.
	 */
	private void generateHelp(String string) {
		Intent i = new Intent(this,HelpScreen.class);
		Bundle b = new Bundle();
		b.putString("string", string);
		i.putExtras(b);
		startActivity(i);
		SharedPreferences.Editor edit = appPreferences.edit();
		edit.putBoolean("firstdrill", false);
	    edit.commit(); 
	}

	/**
	 * Uses the first accelerometer listed. On a device with none, no listener is registered and
	 * shaking does nothing.
	 */
	private void setupAcc() {
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0) {
			sensor = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER)
					.get(0);
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	protected void initialiseSpecificComponents() {
		cone = (Button) findViewById(R.id.bCone);
		ball = (Button) findViewById(R.id.bBall);
		home = (Button) findViewById(R.id.bPlayer);
		away = (Button) findViewById(R.id.bAwayPlayer);
		cone.setOnClickListener(this);
		ball.setOnClickListener(this);
		home.setOnClickListener(this);
		away.setOnClickListener(this);
		pitch = (DrillDrawablePitch) findViewById(R.id.testView1);
		pitch.setOnTouchListener(this);
		pitch.run();
		drillMaps = new ArrayList<DrillPitchMap>();
		removedMaps = new ArrayList<DrillPitchMap>();
	}

	protected void initialiseUniversalComponents() {
		removedArrows = new ArrayList<Arrow>();
        sd = (WrappingDrawer) findViewById(R.id.slidingDrawer);
        // register the sliding drawer to listen to opening and closing events
        sd.setOnDrawerOpenListener(this);
        sd.setOnDrawerCloseListener(this);
        this.arrows = new ArrayList<Arrow>();
		info = (Button) findViewById(R.id.bInfo);
		save = (Button) findViewById(R.id.bSaveDrill);
		load = (Button) findViewById(R.id.bLoadDrill);
		undo = (Button) findViewById(R.id.bUndo);
		redo = (Button) findViewById(R.id.bRedo);
		clear = (Button) findViewById(R.id.bClear);
		arrow = (Button) findViewById(R.id.bArrow);
		cArrow = (Button) findViewById(R.id.bCurveArrow);
		back = (Button) findViewById(R.id.bClose);
		handle = (Button) findViewById(R.id.handle);
		cArrow.setOnClickListener(this);
		load.setOnClickListener(this);
		save.setOnClickListener(this);
		redo.setOnClickListener(this);
		undo.setOnClickListener(this);
		info.setOnClickListener(this);
		arrow.setOnClickListener(this);
		clear.setOnClickListener(this);
		back.setOnClickListener(this);
        sd.open();
        isArrowDrawingMode = false;
	}

	public void doSuperPause() {
		super.onPause();
	}

	@Override
	protected void onPause() {
		doSuperPause();
		// The shake listener stops while the screen is away; onResume registers it again.
		sensorManager.unregisterListener(this);
        // Takes the pitch's lists before pausing it, so onResume can hand the same lists back.
        drillMaps = pitch.getBitmaps();
        arrows = pitch.getArrows();
		pitch.pause();
	}

	private void addBitmap(DrillPitchMap b) {
		pitch.addBitmap(b);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setupAcc();
		pitch.resume();
        // After a load, onActivityResult has already replaced drillMaps, so the loaded items are
        // given to the pitch here.
        pitch.setBitmap(drillMaps);
        pitch.setArrows(arrows);    
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bUndo:
			// The newest item is always undone, and in arrow mode the newest arrow is undone too.
			// One tap in arrow mode therefore removes both, while redo below restores only one
			// kind, depending on the mode.
			if (pitch.getBitmaps().size() != 0) {
				removedMaps.add(pitch.getBitmaps().get(
						pitch.getBitmaps().size() - 1));
				pitch.getBitmaps().remove(pitch.getBitmaps().size() - 1);
			}
			if (isDrawingMode()) {
				int arrowsSize = pitch.getArrows().size();
				if (arrowsSize != 0) {
					this.removedArrows.add(pitch.getArrows().get(
							pitch.getArrows().size() - 1));
					pitch.getArrows().remove(pitch.getArrows().size() - 1);
				}
			}
			break;
		case R.id.bRedo:
			if (!isDrawingMode()) {
				if (removedMaps.size() != 0) {
					int size = removedMaps.size();
					addBitmap(removedMaps.get(size - 1));
					removedMaps.remove(size - 1);
				}
			} else {
				int arrowNumber = this.removedArrows.size();
				if (arrowNumber != 0) {
					pitch.getArrows().add(removedArrows.get(arrowNumber - 1));
					removedArrows.remove(arrowNumber - 1);
				}
			}
			break;
		case R.id.bClear:
			// Empties the activity's lists last taken from or given to the pitch; the
			// removed-entry lists are kept.
			arrows.clear();
			drillMaps.clear();
			break;
		case R.id.bClose:
				finish();
			break;
		case R.id.bInfo:
			generateHelp(getResources().getString(R.string.drillhelp));
			break;
		// Opens the loader for a result with key "drill"; the chosen item comes back in
		// onActivityResult.
		case R.id.bLoadDrill:
			Intent iToSend = new Intent(this,
					FootballItemLoader.class);
			this.notDraw();
			Bundle extraLoad = new Bundle();
			extraLoad.putString("key", "drill");
			iToSend.putExtras(extraLoad);
			startActivityForResult(iToSend, 0);
			break;
		case R.id.bSaveDrill:
			// Leaves arrow mode, then sends the current items and arrows to the saver screen as
			// one Serializable FootballItem named "default".
			this.notDraw();
			Intent i = new Intent(this, FootballItemSaver.class);
			drillMaps = pitch.getBitmaps();
			isArrowDrawingMode = false;
			FootballItem item = new FootballItem("default", "default");
			item.setDrillMaps(drillMaps);
			item.setArrows(pitch.getArrows());
			Bundle extras = new Bundle();
			extras.putSerializable("item", item);
			extras.putString("key", "drill");
			i.putExtras(extras);
			startActivity(i);
			break;
		case R.id.bCone:
			this.notDraw();
			DrillPitchMap cone = new DrillPitchMap("cone");
			addBitmap(cone);
			break;
		case R.id.bBall:
			this.notDraw();
			DrillPitchMap ball = new DrillPitchMap("ball");
			addBitmap(ball);
			break;
		case R.id.bPlayer:
			this.notDraw();
			DrillPitchMap players = new DrillPitchMap("home");
			addBitmap(players);
			break;
		case R.id.bAwayPlayer:
			this.notDraw();
			DrillPitchMap awayPlayer = new DrillPitchMap("");
			addBitmap(awayPlayer);
			break;
		case R.id.bArrow:
			clickStraightArrow();
			break;
		case R.id.bCurveArrow:
			clickCurvedArrow();
			break;
		default:
			break;
		}
	}

	/**
	 * Both arrow buttons enter arrow mode and close the drawer to leave the pitch free; they
	 * differ only in the straight flag.
	 */
	private void clickStraightArrow() {
		isArrowDrawingMode = true;
		isStraightArrowDrawingMode = true;
		sd.close();
		Toast.makeText(DrillCreator.this, "Touch to draw arrow...",
				Toast.LENGTH_SHORT).show();
	}

	private void clickCurvedArrow() {
		isStraightArrowDrawingMode = false;
		isArrowDrawingMode = true;
		sd.close();
		Toast.makeText(DrillCreator.this, "Touch to draw arrow...",
				Toast.LENGTH_SHORT).show();
	}

	private boolean isDrawingMode() {
		return this.isArrowDrawingMode;
	}

	public void notDraw() {
		isArrowDrawingMode = false;
	}
	
	public void doSuperAR(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		doSuperAR(requestCode, resultCode, data);
		// Only a successful result is read. The pitch's arrows are replaced with the loaded ones
		// one by one, and the loaded items wait in drillMaps until onResume.
		if (resultCode == RESULT_OK) {
			FootballItem item = (FootballItem) data.getExtras().get("item");
			pitch.getArrows().clear();
			arrows = item.getArrows();
            for(int i=0; i < arrows.size();i++) {
            	Arrow loadedArrow = arrows.get(i);
            	pitch.addArrow(loadedArrow);
            }
			drillMaps = item.getDrillMaps();
		}
	}

	@Override
	public void onDrawerOpened() {
		MediaPlayer mp = MediaPlayer.create(this, R.raw.drawer);
		// Each open makes its own player, which is released once its sound has played.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.start();
		handle.setText("Close");
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!isArrowDrawingMode) {
				sX = event.getX();
				sY = event.getY();
				// The item found here is the one dragged by later ACTION_MOVE events; a null
				// result means nothing moves.
				selectedBitmap = pitch.getTouchedBitmap(sX, sY);
			} else {
				// In arrow mode each press starts a new arrow at the touch point and adds it to
				// the pitch at once, so it shows while being drawn.
				if (isStraightArrowDrawingMode) {
					currentArrow = new Arrow(event.getX(), event.getY(), "straight");
					pitch.addArrow(currentArrow);
				} else {
					currentArrow = new Arrow(event.getX(), event.getY(), "curve");
					pitch.addArrow(currentArrow);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!isArrowDrawingMode) {
				sX = event.getX();
				sY = event.getY();
				sY = 0;
				sX = 0;
			} else {
				if (isStraightArrowDrawingMode) {
					// For a straight arrow the end is moved to the release point before the head
					// is added, so the head points along the final line.
					currentArrow.setEnd(event.getX(), event.getY());
					pitch.updateMostRecentArrow(currentArrow);
					currentArrow.addArrowHead(event.getX(), event.getY());
				} else {
					// For a curve, the last segment and the end are set to the release point
					// first. The head still follows the straight line from start to release.
					currentArrow.updatePath(event.getX(), event.getY());
					pitch.updateMostRecentArrow(currentArrow);
					currentArrow.setEnd(event.getX(), event.getY());
					currentArrow.addArrowHead(event.getX(), event.getY());
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isArrowDrawingMode) {
				sX = event.getX();
				sY = event.getY();
				if (selectedBitmap != null) {
					// Places the item 15 pixels up and left of the finger: a touch at (200.7,
					// 100.2) gives (185, 85).
					selectedBitmap.setPoint((int) (sX - 15), (int) sY - 15);
					pitch.updateSelectedBitmap(selectedBitmap);
				}
			} else {
				// Straight arrows only move their end while dragging; curves add a segment for
				// every move event.
				if (isStraightArrowDrawingMode) {
					currentArrow.setEnd(event.getX(), event.getY());
					pitch.updateMostRecentArrow(currentArrow);
				} else {
					currentArrow.updatePath(event.getX(), event.getY());
					pitch.updateMostRecentArrow(currentArrow);
				}
			}
			break;

		} // end switch
		// Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
		return true;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
			return;
		else {
			long currentTime = System.currentTimeMillis();
			// Events in the same millisecond are skipped, so the divisor is never zero.
			if ((currentTime - lastTime) > 0) {
				long differenceInTime = (currentTime - lastTime);
				lastTime = currentTime;
				sensorX = event.values[0];
				sensorY = event.values[1];
				sensorZ = event.values[2];
				// Speed is the change in the sum of the three axes per millisecond, scaled to per
				// second. A sum rising from 9.8 to 14.8 over 10 ms gives 500, which counts as a
				// shake, while over 20 ms it gives 250, which does not.
				float speed = Math.abs((sensorX + sensorY + sensorZ - oldX
						- oldY - oldZ)
						/ differenceInTime)
						* 1000;
				if (speed > SHAKE_SPEED) {
					Log.d("Speed", new String(speed + ""));
					// A shake clears the pitch directly without filling the undo lists, so redo
					// cannot bring the items back.
					pitch.getBitmaps().clear();
					pitch.getArrows().clear();
				}
				oldX = sensorX;
				oldY = sensorY;
				oldZ = sensorZ;
			}
		}
	}

	@Override
	public void onDrawerClosed() {
		handle.setText("Open");
	}
}
