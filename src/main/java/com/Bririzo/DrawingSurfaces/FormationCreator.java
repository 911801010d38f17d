/*
 * Builds a formation on a drawn pitch. Players are read from the squad database into a horizontal
 * list, and tapping one adds a piece for that player to the pitch. Pieces can be dragged, undone
 * and redone, or cleared. A formation is saved or loaded through other activities as a
 * FootballItem under "item". Buttons change the pitch's own list of pieces directly. The
 * accelerometer listener is registered in onCreate and onResume and removed in onPause, and a
 * shake wipes the pitch.
 */
package com.Bririzo.DrawingSurfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.Bririzo.AssistantManager.HelpScreen;
import com.Bririzo.AssistantManager.R;
import com.Bririzo.AssistantManager.WrappingDrawer;
import com.Bririzo.SquadDatabase.Player;
import com.Bririzo.SquadDatabase.SquadDatabase;
import com.devsmart.android.ui.HorizontalListView;

import java.util.ArrayList;

public class FormationCreator extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener, View.OnTouchListener, SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener, SensorEventListener {

	FormationDrawablePitch pitch;
	HorizontalListView horizontalList;
	private static String fileName = "AppPreferences";
	private SharedPreferences appPreferences;
	private HorizontalAdapter adapter;
	private FormationPitchMap selectedBitmap;
	/**
	 * Redo stack: undo pushes the piece it takes off the pitch, and redo pops the most recently
	 * undone piece back first.
	 */
	private ArrayList<FormationPitchMap> tempMaps;
	private Button load;
	private Button save;
	private Button undo;
	private Button redo;
	private Button clear;
	private Button back;
	private Button info;
	private Button	handle;
	ArrayList<Player> players;
	WrappingDrawer drawer;

	private SensorManager sensorManager;
	Sensor sensor;
	/**
	 * Time in milliseconds of the previous accelerometer reading; together with oldX, oldY and
	 * oldZ it lets each reading be compared with the one before.
	 */
	long lastTime = 0;
	float oldX, oldY, oldZ, sensorX, sensorY, sensorZ;
	private static final float SHAKE_SPEED = 340;
	float touchX, touchY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialise();
	}

	/**
	 * The layout must be set before any findViewById. The players are read while the database is
	 * open, and only then is the adapter built from them. With an empty squad the list is hidden,
	 * a notice is shown and no item listener is attached.
	 */
	private void initialise(){
		setContentView(R.layout.formationcreator);
		drawer = (WrappingDrawer)this.findViewById(R.id.slidingDrawer);
		drawer.setOnDrawerOpenListener(this);
		drawer.setOnDrawerCloseListener(this);
		setupAcc();
		tempMaps = new ArrayList<FormationPitchMap>();
		SquadDatabase entry = new SquadDatabase(this);
		entry.open();
		TextView v = (TextView)this.findViewById(R.id.tvNoPlayers);
		players = entry.getPlayers();
		entry.close();
		pitch = (FormationDrawablePitch) this.findViewById(R.id.fdp);
		horizontalList = (HorizontalListView)findViewById(R.id.hlistview);
		adapter = new HorizontalAdapter(this, players);
		if(players.size() == 0){
			v.setVisibility(View.VISIBLE);
			horizontalList.setVisibility(View.INVISIBLE);
		}else{
			horizontalList.setAdapter(adapter);
			horizontalList.setOnItemClickListener(this);
		}
		pitch.setOnTouchListener(this);
		save = (Button)this.findViewById(R.id.bSaveDrill);
		load = (Button)this.findViewById(R.id.bLoadDrill);
		undo = (Button)this.findViewById(R.id.bUndo);
		redo = (Button)this.findViewById(R.id.bRedo);
		clear = (Button)this.findViewById(R.id.bClear);
		back = (Button)this.findViewById(R.id.bClose);
		info = (Button)this.findViewById(R.id.bInfo);
		handle = (Button)this.findViewById(R.id.handle);
		info.setOnClickListener(this);
		handle.setOnClickListener(this);
		save.setOnClickListener(this);
		back.setOnClickListener(this);
		load.setOnClickListener(this);
		undo.setOnClickListener(this);
		redo.setOnClickListener(this);
		clear.setOnClickListener(this);
		drawer.open();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		// The shake listener stops while the screen is away; onResume registers it again.
		sensorManager.unregisterListener(this);
		pitch.pause();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		setupAcc();
		pitch.resume();
	}

	@Override
	public void onClick(View v) {
		int number;
		ArrayList<FormationPitchMap> map;
		switch(v.getId()){
		// Undo moves the newest piece from the pitch list onto tempMaps, and does nothing on an
		// empty pitch. Only the last entry is removed, so every remaining piece's stored index
		// still matches its slot.
		case(R.id.bUndo):map = pitch.getFAMBPositions();
		number = map.size();
		if(number != 0){
			tempMaps.add(pitch.getFAMBPositions().get(number-1));
			pitch.getFAMBPositions().remove(map.size()-1);
		}
		
		break;
		// addPlayerToDraw gives the restored piece the next free index, which is the slot it had
		// before.
		case(R.id.bRedo):if(tempMaps.size() != 0){
			pitch.addPlayerToDraw(tempMaps.get(tempMaps.size()-1));
			tempMaps.remove(tempMaps.size()-1);
		}
		break;
		// Clear leaves tempMaps untouched, so redo can still bring pieces back.
		case(R.id.bClear): pitch.getFAMBPositions().clear();
		break;
		case(R.id.bClose): finish();
		break;
		case(R.id.bInfo): String s = getResources().getString(R.string.formhelp);
		generateHelp(s);
		break;
		case(R.id.bLoadDrill):Intent iLoad = new Intent(this, FootballItemLoader.class);
		Bundle extrasLoad = new Bundle();
		extrasLoad.putString("key", "formation");
		iLoad.putExtras(extrasLoad);
		startActivityForResult(iLoad, 0);
		break;
		// The pitch's current list goes, wrapped in a FootballItem named "default", to
		// FootballItemSaver; no result is awaited.
		case(R.id.bSaveDrill):Intent intent = new Intent(this, FootballItemSaver.class);
		Bundle extras = new Bundle();
		FootballItem item = new FootballItem("default", "default");
		item.setFormationMaps(pitch.getFAMBPositions());
		extras.putSerializable("item", item);
		extras.putString("key", "formation");
		intent.putExtras(extras);
		startActivity(intent);
		break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as the user backing out, shows the failure toast.
		// On success the loaded list replaces the pitch's list outright.
		if (resultCode == RESULT_OK) {
			Bundle b = data.getExtras();
			FootballItem item = (FootballItem) b.get("item");
			ArrayList<FormationPitchMap> formationMap = item.getFormationMaps();
			pitch.setFAMBPositions(formationMap);
		}else{
			Toast toast = Toast.makeText(this, "Failed to load!.", Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FormationPitchMap famb;
		Player p = (Player)(adapter.getItem(position));	
		famb = new FormationPitchMap(p);
		ArrayList<FormationPitchMap> fMap = pitch.getFAMBPositions();
		boolean found = false;
		// A player counts as placed when any piece has an equal player string, so tapping the same
		// entry twice adds only one piece.
		for(int i = 0;i<fMap.size();i++){
			if(fMap.get(i).getPlayerString().equals(famb.getPlayerString())){
				found = true;
				break;
			}
		}

		if(found == false){
			pitch.addPlayerToDraw(famb);
		}else{
			Toast.makeText(this, p.getSurname() + " is already on the pitch!", Toast.LENGTH_SHORT).show();
		}
	}

	private void setupAcc(){
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Check for accelerometer
		if (sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0) {
			sensor = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			touchX = event.getX();
			touchY = event.getY();

			selectedBitmap = pitch.getTheTouchedBitmap(touchX, touchY);

			break;

		case MotionEvent.ACTION_UP:
			touchX = event.getX();
			touchY = event.getY();
			touchY = 0;
			touchX = 0;

			break;

		case MotionEvent.ACTION_MOVE:	
			touchX = event.getX();
			touchY = event.getY();
			if(selectedBitmap != null){
			// The piece's corner sits up and left of the finger: a touch at (120, 200) places it
			// at (100, 165).
			selectedBitmap.setPoint((int)(touchX-20), (int)touchY-35);
			
			pitch.updateSelectedBitmap(selectedBitmap);
			}
			break;
		}	
		return true; // indicate event was handled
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
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
			long currentTime = System.currentTimeMillis();
			long differenceInTime;
			// Speed is the change in the summed three-axis reading over the elapsed milliseconds,
			// scaled to per second. For example, a sum moving from 10 to 30 in 50 ms gives 20 / 50
			// * 1000 = 400, which is above 340, so arrows and pieces are cleared. Requiring
			// elapsed time above zero avoids dividing by zero.
			if((differenceInTime = (currentTime - lastTime)) > 0){
				lastTime = currentTime;
				sensorX = event.values[0];
				sensorY = event.values[1];
				sensorZ = event.values[2];
				float speed = Math.abs(sensorX+sensorY+sensorZ-oldX-oldY-oldZ) / differenceInTime * 1000;
				if (speed > SHAKE_SPEED) {
					pitch.arrows.clear();
					pitch.clearScreens();
				}
				oldX = sensorX;
				oldY = sensorY;
				oldZ = sensorZ;
			}
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {/* not needed */}

	private void generateHelp(String s){
		Intent intent = new Intent(FormationCreator.this, HelpScreen.class);
		Bundle bundle = new Bundle();
		bundle.putString("string", s);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onDrawerClosed() {
		handle.setText("Open");		
	}
}
