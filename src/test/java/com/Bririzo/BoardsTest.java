/*
 * Drives the drill and formation boards under Robolectric the way a person would: each board is
 * opened from the main menu, then buttons are clicked, touch strokes dispatched and accelerometer
 * shakes faked before the pitch's pieces, arrows and players are read back. Every test starts with
 * two squad players and an accelerometer registered, and the board last opened is paused
 * afterwards. Saving and loading pass through the saver and loader screens, with Host starting
 * them and handing their results back to the board.
 */
package com.Bririzo;

import static com.Bririzo.Host.click;
import static com.Bririzo.Host.open;
import static com.Bririzo.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Bririzo.AssistantManager.HelpScreen;
import com.Bririzo.AssistantManager.R;
import com.Bririzo.DrawingSurfaces.Arrow;
import com.Bririzo.DrawingSurfaces.DrillDrawablePitch;
import com.Bririzo.DrawingSurfaces.DrillPitchMap;
import com.Bririzo.DrawingSurfaces.FootballItem;
import com.Bririzo.DrawingSurfaces.FootballItemLoader;
import com.Bririzo.DrawingSurfaces.FootballItemSaver;
import com.Bririzo.DrawingSurfaces.FormationDrawablePitch;
import com.Bririzo.DrawingSurfaces.FormationPitchMap;
import com.devsmart.android.ui.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The drill and formation boards, each opened from the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardsTest {

	/**
	 * Rows of the main menu list that Host.fromMenu taps to reach each board.
	 */
	static final int DRILLS = 2, FORMATIONS = 3;
	/**
	 * Replaced by every openBoard call, so stopBoard and load pause and resume whichever board was
	 * opened last.
	 */
	ActivityController<? extends Activity> board;
	SensorManager sensors;

	@Before
	public void host() {
		Host.sounds();
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Without a registered sensor, getDefaultSensor in shake would find no accelerometer to
		// send readings for.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Two players give the formation squad two entries: Given at child 0 and Shearer at child
		// 1.
		Host.addPlayer(1, "Shay", "Given", "GK");
		Host.addPlayer(9, "Alan", "Shearer", "ST");
	}

	/** Pausing the board stops its pitch's drawing thread. */
	@After
	public void stopBoard() {
		board.pause();
	}

	Activity openBoard(int row) throws Exception {
		board = Host.fromMenu(row);
		return board.get();
	}

	/** Opens the drill board with its first-time help already seen. */
	Activity drillBoard() throws Exception {
		// Marks the drill help as seen so the board starts no help screen;
		// helpOpensByItselfTheFirstTimeAndFromInfo shows what happens without this.
		RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", 0).edit()
				.putBoolean("firstdrill", false).commit();
		return openBoard(DRILLS);
	}

	static void touch(View v, int action, float x, float y) {
		// Down time and event time are both 0 and the coordinates are in the view's own space.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * Takes x, y pairs: down at the first pair, a move for each later pair, and up where the last
	 * move ended; stroke(v, 10, 10, 200, 150) gives down at 10,10, a move to 200,150 and up at
	 * 200,150.
	 */
	static void stroke(View v, float... xy) {
		touch(v, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2) {
			touch(v, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		}
		touch(v, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
	}

	void shake() throws InterruptedException {
		// A resting reading followed 20 ms later by a sudden large one is the pattern that clears
		// a board in these tests.
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 9.8f }).build());
		Thread.sleep(20);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 100, 100, 100 }).build());
	}

	/** Taps the drawer's handle as a finger would and lets the drawer slide. */
	static void tapHandle(View handle) {
		View drawer = (View) handle.getParent();
		// The handle's left and top are relative to the drawer, so this is its centre in the
		// drawer's coordinates, where the events are sent.
		float x = handle.getLeft() + handle.getWidth() / 2f, y = handle.getTop() + handle.getHeight() / 2f;
		touch(drawer, MotionEvent.ACTION_DOWN, x, y);
		touch(drawer, MotionEvent.ACTION_UP, x, y);
		// Lets the drawer's open or close animation run to its end before the label is read.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	/**
	 * Each key is followed by ';', so an away player, whose key is empty, shows as an extra ';' at
	 * the end, as in "cone;ball;home;;".
	 */
	static String keys(DrillDrawablePitch pitch) {
		StringBuilder s = new StringBuilder();
		for (DrillPitchMap piece : pitch.getBitmaps()) {
			s.append(piece.getKey()).append(';');
		}
		return s.toString();
	}

	@Test
	public void drillBoardPlacesDragsDrawsAndClears() throws Exception {
		Activity drill = drillBoard();
		DrillDrawablePitch pitch = (DrillDrawablePitch) drill.findViewById(R.id.testView1);
		assertEquals("Close", text(drill.getWindow().getDecorView(), R.id.handle));
		// The open drawer covers only its buttons' width.
		assertTrue(drill.findViewById(R.id.slidingDrawer).getWidth() < pitch.getWidth());
		click(drill, R.id.bCone);
		click(drill, R.id.bBall);
		click(drill, R.id.bPlayer);
		click(drill, R.id.bAwayPlayer);
		assertEquals("cone;ball;home;;", keys(pitch));
		// The topmost piece under the finger follows it.
		stroke(pitch, 10, 10, 200, 150);
		// The topmost piece under 10,10 is the away player, index 3; finishing at 200,150 puts its
		// corner at 185,135, 15 pixels up and left of the finger, while the home player at index 2
		// stays at x 0.
		assertEquals(185, pitch.getBitmaps().get(3).getX());
		assertEquals(135, pitch.getBitmaps().get(3).getY());
		assertEquals(0, pitch.getBitmaps().get(2).getX());

		click(drill, R.id.bArrow);
		// Choosing an arrow tool closes the drawer, so its handle now reads Open.
		assertEquals("Open", text(drill.getWindow().getDecorView(), R.id.handle));
		stroke(pitch, 50, 50, 100, 100, 150, 120);
		click(drill, R.id.bCurveArrow);
		stroke(pitch, 60, 200, 90, 230, 150, 200);
		ArrayList<Arrow> arrows = pitch.getArrows();
		assertEquals(2, arrows.size());
		assertEquals("straight", arrows.get(0).getArrowType());
		// The straight arrow ends at the stroke's last x, 150, not the middle point's 100.
		assertEquals(150f, arrows.get(0).getxF(), 0);
		assertEquals("curve", arrows.get(1).getArrowType());

		// While drawing arrows, undo takes the last piece and the last arrow; redo brings the arrow back.
		click(drill, R.id.bUndo);
		assertEquals("cone;ball;home;", keys(pitch));
		assertEquals(1, pitch.getArrows().size());
		click(drill, R.id.bRedo);
		assertEquals(2, pitch.getArrows().size());
		// A piece placed after an undo keeps the redo history, so redo still brings back the away
		// player, after the new cone.
		click(drill, R.id.bCone);
		click(drill, R.id.bRedo);
		assertEquals("cone;ball;home;cone;;", keys(pitch));
		click(drill, R.id.bClear);
		assertEquals(0, pitch.getBitmaps().size());
		assertEquals(0, pitch.getArrows().size());

		click(drill, R.id.bBall);
		click(drill, R.id.bArrow);
		stroke(pitch, 50, 50, 150, 120);
		// One ball and one arrow are on the board, and the shake removes both.
		shake();
		assertEquals(0, pitch.getBitmaps().size());
		assertEquals(0, pitch.getArrows().size());

		// A redone piece goes on top, and dragging it leaves the others in place.
		click(drill, R.id.bCone);
		click(drill, R.id.bBall);
		click(drill, R.id.bUndo);
		click(drill, R.id.bPlayer);
		click(drill, R.id.bRedo);
		stroke(pitch, 10, 10, 200, 150);
		// The key order shows the redone ball after the home player placed meanwhile, and the drag
		// starting at 10,10 moved the ball without reordering the list.
		assertEquals("cone;home;ball;", keys(pitch));

		// In the background the board ignores shakes; back in front a shake clears it.
		board.pause();
		shake();
		board.resume();
		assertEquals("cone;home;ball;", keys(pitch));
		shake();
		assertEquals("", keys(pitch));
	}

	@Test
	public void helpOpensByItselfTheFirstTimeAndFromInfo() throws Exception {
		// No firstdrill preference is stored, so the board starts the help screen by itself and
		// open follows it.
		Activity drill = openBoard(DRILLS);
		HelpScreen help = (HelpScreen) open(drill);
		assertEquals(drill.getString(R.string.drillhelp), text(help.getWindow().getDecorView(), R.id.tvHelpText));
		click(help, R.id.bOK);
		assertTrue(help.isFinishing());
		board.pause();

		// The first visit left the help marked as seen, so opening the board again starts nothing
		// until Info is tapped.
		drill = openBoard(DRILLS);
		assertNull(shadowOf(drill).getNextStartedActivity());
		click(drill, R.id.bInfo);
		// Info hands the help text to HelpScreen in the "string" extra.
		assertEquals(drill.getString(R.string.drillhelp), open(drill).getIntent().getStringExtra("string"));
		board.pause();

		Activity formation = openBoard(FORMATIONS);
		click(formation, R.id.bInfo);
		help = (HelpScreen) open(formation);
		assertEquals(formation.getString(R.string.formhelp), text(help.getWindow().getDecorView(), R.id.tvHelpText));
	}

	/**
	 * Draws the pitch onto an off-screen 480 by 320 canvas once per frame; 240 is that canvas's
	 * middle, against which the formation test compares positions.
	 */
	static void drawFrames(View pitch, int frames) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < frames; i++) {
			pitch.draw(canvas);
		}
	}

	@Test
	public void formationBoardPlacesEachPlayerOnce() throws Exception {
		Activity formation = openBoard(FORMATIONS);
		FormationDrawablePitch pitch = (FormationDrawablePitch) formation.findViewById(R.id.fdp);
		HorizontalListView squad = (HorizontalListView) formation.findViewById(R.id.hlistview);
		assertEquals(2, squad.getChildCount());
		assertEquals("Shearer", text(squad.getChildAt(1), R.id.tvPlayerString));
		squad.getChildAt(0).performClick();
		squad.getChildAt(1).performClick();
		// Shearer's second tap only shows a toast, so two players are placed, not three.
		squad.getChildAt(1).performClick();
		assertEquals("Shearer is already on the pitch!", ShadowToast.getTextOfLatestToast());
		ArrayList<FormationPitchMap> placed = pitch.getFAMBPositions();
		assertEquals(2, placed.size());
		assertEquals("1. Given", placed.get(0).getPlayerString());

		// From the top middle, the keeper heads for the left and the striker for the right.
		drawFrames(pitch, 3);
		assertTrue(placed.get(0).getX() < 240);
		assertTrue(placed.get(1).getX() > 240);

		// Starting 2 pixels inside the keeper and ending at 100,200 leaves him at 80,165, 20 left
		// of and 35 above the finger.
		stroke(pitch, placed.get(0).getX() + 2, placed.get(0).getY() + 2, 100, 200);
		assertEquals(80, placed.get(0).getX());
		assertEquals(165, placed.get(0).getY());

		click(formation, R.id.bUndo);
		assertEquals(1, pitch.getFAMBPositions().size());
		click(formation, R.id.bRedo);
		assertEquals("9. Shearer", pitch.getFAMBPositions().get(1).getPlayerString());
		click(formation, R.id.bClear);
		assertEquals(0, pitch.getFAMBPositions().size());

		View handle = formation.findViewById(R.id.handle);
		assertEquals("Close", text(handle, R.id.handle));
		// Tapping the open drawer's handle closes it, and its label turns to Open.
		tapHandle(handle);
		assertEquals("Open", text(handle, R.id.handle));

		squad.getChildAt(0).performClick();
		// While paused the board ignores the shake; once resumed the next shake removes the one
		// placed player.
		board.pause();
		shake();
		board.resume();
		assertEquals(1, pitch.getFAMBPositions().size());
		shake();
		assertEquals(0, pitch.getFAMBPositions().size());
	}

	@Test
	public void formationBoardWithNoSquadSaysSo() throws Exception {
		// Removes both players added in host by squad number, so the board has no squad to show.
		Host.db().deletePlayerEntry(1);
		Host.db().deletePlayerEntry(9);
		Activity formation = openBoard(FORMATIONS);
		assertEquals(View.VISIBLE, formation.findViewById(R.id.tvNoPlayers).getVisibility());
		assertEquals(View.INVISIBLE, formation.findViewById(R.id.hlistview).getVisibility());
	}

	/**
	 * Fills both fields of the saver and taps save; the saver finishes only when neither field is
	 * empty.
	 */
	static void name(Activity saver, String name, String description) {
		((TextView) saver.findViewById(R.id.etName)).setText(name);
		((TextView) saver.findViewById(R.id.etDescription)).setText(description);
		click(saver, R.id.bSaveDrillToDatabase);
	}

	@Test
	public void saveNeedsANameAndDescription() throws Exception {
		Activity drill = drillBoard();
		click(drill, R.id.bCone);
		click(drill, R.id.bSaveDrill);
		FootballItemSaver saver = (FootballItemSaver) open(drill);
		// An empty name keeps the saver open, shows a toast and turns both labels the loss colour.
		name(saver, "", "Passing triangle");
		assertFalse(saver.isFinishing());
		assertEquals("Item must have a name and description", ShadowToast.getTextOfLatestToast());
		int loss = saver.getResources().getColor(R.color.loss);
		assertEquals(loss, ((TextView) saver.findViewById(R.id.tvName)).getCurrentTextColor());
		assertEquals(loss, ((TextView) saver.findViewById(R.id.tvDescription)).getCurrentTextColor());
		name(saver, "Triangle", "Passing triangle");
		assertTrue(saver.isFinishing());
		// The drill is stored under the "drill" key only, with the cone as its first piece.
		ArrayList<FootballItem> saved = Host.db().getFootballItems("drill");
		assertEquals(1, saved.size());
		assertEquals("Triangle", saved.get(0).getName());
		assertEquals("cone", saved.get(0).getDrillMaps().get(0).getKey());
		assertEquals(0, Host.db().getFootballItems("formation").size());
	}

	/** Loads the only saved item of the board's key back onto the board, as the host returns it. */
	void load(Activity board) throws Exception {
		click(board, R.id.bLoadDrill);
		// The board is paused while the loader is in front and resumed only after the result is
		// handed back, the order in which the host returns a result.
		this.board.pause();
		FootballItemLoader loader = (FootballItemLoader) open(board);
		ListView items = (ListView) loader.findViewById(R.id.lvItems);
		assertEquals(1, items.getAdapter().getCount());
		Host.tapRow(items, 0);
		Host.giveBack(loader, board);
		this.board.resume();
	}

	@Test
	public void savedDrillsAndFormationsLoadBack() throws Exception {
		Activity formation = openBoard(FORMATIONS);
		HorizontalListView squad = (HorizontalListView) formation.findViewById(R.id.hlistview);
		// Shearer is placed before Given, so a correct load gives Shearer first.
		squad.getChildAt(1).performClick();
		squad.getChildAt(0).performClick();
		click(formation, R.id.bSaveDrill);
		name(open(formation), "4-4-2", "Flat back four");
		click(formation, R.id.bClear);
		load(formation);
		ArrayList<FormationPitchMap> players = ((FormationDrawablePitch) formation.findViewById(R.id.fdp)).getFAMBPositions();
		assertEquals(2, players.size());
		assertEquals("9. Shearer", players.get(0).getPlayerString());
		board.pause();

		Activity drill = drillBoard();
		DrillDrawablePitch pitch = (DrillDrawablePitch) drill.findViewById(R.id.testView1);
		click(drill, R.id.bBall);
		click(drill, R.id.bPlayer);
		click(drill, R.id.bCurveArrow);
		// A curve from 60,200 through 90,260 to 150,200, whose exact bounds are taken before
		// saving.
		stroke(pitch, 60, 200, 90, 260, 150, 200);
		RectF drawn = new RectF();
		pitch.getArrows().get(0).getPath().computeBounds(drawn, true);
		click(drill, R.id.bSaveDrill);
		name(open(drill), "Overlap", "Wide runs");
		click(drill, R.id.bClear);
		load(drill);
		assertEquals("ball;home;", keys(pitch));
		assertEquals(1, pitch.getArrows().size());
		RectF loaded = new RectF();
		pitch.getArrows().get(0).getPath().computeBounds(loaded, true);
		// The path bounds survive the save and reload unchanged: 60 is the stroke's first x and
		// 260 the middle point's y.
		assertEquals(drawn, loaded);
		assertEquals(60f, loaded.left, 0);
		assertEquals(260f, loaded.bottom, 0);
	}
}
