package com.Bririzo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Bririzo.AssistantManager.Menu;
import com.Bririzo.AssistantManager.R;
import com.Bririzo.Matches.PlayerGameStatistic;
import com.Bririzo.SquadDatabase.SquadDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the host does between screens: starts the activity another one asked for and hands its
 * result back.
 */
public class Host {

	/** Starts the activity that from asked for last, as the host would. */
	public static ActivityController<? extends Activity> follow(Activity from) throws ClassNotFoundException {
		Intent i = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, i).setup();
	}

	public static Activity open(Activity from) throws ClassNotFoundException {
		return follow(from).get();
	}

	/** Taps the main menu's row and starts the screen it asks for. */
	public static ActivityController<? extends Activity> fromMenu(int row) throws ClassNotFoundException {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		tapRow((ListView) menu.findViewById(R.id.lvMenuItems), row);
		return follow(menu);
	}

	/** A device decodes the app's sounds; Robolectric's player needs to be told what they hold. */
	public static void sounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/** Hands a finished child's result back to the activity that started it. */
	public static void giveBack(Activity child, Activity parent) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	public static void tapRow(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static SquadDatabase db() {
		return new SquadDatabase(RuntimeEnvironment.getApplication()).open();
	}

	public static void addPlayer(int number, String first, String last, String position) {
		SquadDatabase db = db();
		db.addPlayerEntry(number, first, last, position, "1", "AB1 2CD", first.toLowerCase() + "@example.com", "0123");
		db.close();
	}

	/** A stored stat row: squad number, match id, rating, minutes, goals. */
	public static void addStat(int number, String matchId, String rating, String minutes, String goals) {
		PlayerGameStatistic stat = new PlayerGameStatistic(number + "", rating, minutes, goals);
		stat.setMatchId(matchId);
		SquadDatabase db = db();
		db.addStatEntry(stat);
		db.close();
	}
}
