/*
 * Each test builds a screen with Robolectric, drives it through Host's click and tap helpers or
 * shadow calls, then checks the intent it recorded, the text it shows or the preferences it
 * stored. Screens that open others are checked through the recorded intent, not by launching the
 * target. One news test points the HTTP proxy properties at a local TimelineServer serving a file
 * of posts and clears them afterwards; another news test takes the active network away.
 */
package com.Bririzo;

import static com.Bririzo.Host.click;
import static com.Bririzo.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Bririzo.AssistantManager.Camera;
import com.Bririzo.AssistantManager.Menu;
import com.Bririzo.AssistantManager.News;
import com.Bririzo.AssistantManager.R;
import com.Bririzo.AssistantManager.SharedPrefs;
import com.Bririzo.DrawingSurfaces.SaveMenu;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import timeline.TimelineServer;

/**
 * The menu, About, preferences, news, camera and save menu screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Runs the full create, start and resume cycle so the list and options menu exist before a
	 * test taps them.
	 */
	static Menu menu() {
		return Robolectric.buildActivity(Menu.class).setup().get();
	}

	@Test
	public void menuRowsOpenTheirScreensAndExitCloses() {
		Menu menu = menu();
		// Target classes in row order, without the com.Bririzo. prefix that the check adds;
		// tapping row i must start screens[i].
		String[] screens = { "SquadDatabase.SquadMenu", "Matches.MatchMenu", "DrawingSurfaces.DrillCreator",
				"DrawingSurfaces.FormationCreator", "AssistantManager.SharedPrefs", "AssistantManager.News" };
		for (int row = 0; row < 6; row++) {
			Host.tapRow((ListView) menu.findViewById(R.id.lvMenuItems), row);
			// getNextStartedActivity takes the intent off Robolectric's list, so each pass sees
			// only the intent from its own tap.
			assertEquals("com.Bririzo." + screens[row], shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		// The exit item of the options menu must finish the menu itself, not open anything.
		shadowOf(menu).clickMenuItem(R.id.exit);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aboutUsOpensTheAboutScreenThroughTheManifest() throws Exception {
		Menu menu = menu();
		shadowOf(menu).clickMenuItem(R.id.aboutUs);
		// About is asked for by action, not by class.
		Intent about = shadowOf(menu).getNextStartedActivity();
		assertEquals("com.Bririzo.AssistantManager.ABOUT", about.getAction());
		// Resolving through the package manager checks that the manifest maps the ABOUT action to
		// an activity, whose class is then built with the same intent.
		String name = menu.getPackageManager().resolveActivity(about, 0).activityInfo.name;
		Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), about).setup().get();
		assertTrue(text(screen.getWindow().getDecorView(), R.id.tvAbout).startsWith("Assistant Manager"));
	}

	@Test
	public void preferencesKeepStoredValuesForEmptyFields() throws Exception {
		// Seeded in the same "AppPreferences" file the screen reads, so the form opens already
		// filled.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", 0);
		prefs.edit().putString("teamname", "Toon Army").putString("homeadd", "St James' Park").commit();
		// Menu row 4 opens SharedPrefs.
		SharedPrefs screen = (SharedPrefs) Host.fromMenu(4).get();
		assertEquals("St James' Park", text(screen.getWindow().getDecorView(), R.id.etHomeAddress));
		((TextView) screen.findViewById(R.id.etTeamName)).setText("Magpies");
		((TextView) screen.findViewById(R.id.etHomeAddress)).setText("");
		((TextView) screen.findViewById(R.id.etHomePostcode)).setText("NE1 4ST");
		// Team name and postcode overwrite their stored values, while the emptied address field
		// leaves the stored address in place, as the three checks below show.
		click(screen, R.id.bSave);
		assertTrue(screen.isFinishing());
		assertEquals("Magpies", prefs.getString("teamname", null));
		assertEquals("St James' Park", prefs.getString("homeadd", null));
		assertEquals("NE1 4ST", prefs.getString("homepos", null));

		// A second visit: Cancel must finish without writing the changed team name.
		screen = (SharedPrefs) Host.fromMenu(4).get();
		((TextView) screen.findViewById(R.id.etTeamName)).setText("Not Saved");
		click(screen, R.id.bCancel);
		assertTrue(screen.isFinishing());
		assertEquals("Magpies", prefs.getString("teamname", null));
	}

	/** Waits for News's fetch to finish and returns its list. */
	static ListView fetched(News news) throws InterruptedException {
		ListView list = (ListView) news.findViewById(R.id.lvTweets);
		// Polls up to 200 times at 25 ms, about five seconds, idling the main looper each time so
		// work posted back by the fetch runs; it returns the list whether or not an adapter
		// arrived, leaving the caller's checks to fail on a timeout.
		for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list;
	}

	@Test
	public void newsListsTheAccountsPostsFromTheStandIn() throws Exception {
		File posts = File.createTempFile("posts", ".txt");
		// Tab-separated account, timestamp and text; two of the three lines are from exampleuser,
		// and the list must show just those two, in file order.
		Files.write(posts.toPath(), Arrays.asList(
				"exampleuser\tWed Dec 16 18:00:00 +0000 2026\tTraining moved to \"Thursday\"",
				"someoneelse\tWed Dec 16 19:00:00 +0000 2026\tNot ours",
				"exampleuser\tThu Dec 17 09:30:00 +0000 2026\tNew kit has arrived"));
		HttpServer server = TimelineServer.start(0, posts.toPath());
		// The standard http.proxyHost and http.proxyPort properties send Java's plain-HTTP
		// connections through the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		// The port is read back from the server's address because the server was asked for port 0.
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		try {
			// Menu row 5 opens News.
			News news = (News) Host.fromMenu(5).get();
			ListView list = fetched(news);
			assertEquals(2, list.getAdapter().getCount());
			View row = list.getAdapter().getView(0, null, list);
			assertEquals("Training moved to \"Thursday\"", text(row, R.id.tvTweet));
			// The timestamp is shown as the raw string from the file.
			assertEquals("Wed Dec 16 18:00:00 +0000 2026", text(row, R.id.tvTime));
			assertEquals("New kit has arrived", text(list.getAdapter().getView(1, null, list), R.id.tvTweet));
			// Once posts are shown, the description label is hidden.
			assertEquals(View.INVISIBLE, news.findViewById(R.id.tvDescription).getVisibility());
			click(news, R.id.bDone);
			assertTrue(news.isFinishing());

			// With the server down the list still comes up, empty, under the failure marker.
			server.stop(0);
			news = (News) Host.fromMenu(5).get();
			list = fetched(news);
			assertEquals(0, list.getAdapter().getCount());
			// After a failed fetch the status label reads "IO".
			assertEquals("IO", text(news.getWindow().getDecorView(), R.id.tvHttp));
		} finally {
			// System properties are JVM-wide, so they are cleared even when a check fails.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	@Test
	public void newsWithoutANetworkFetchesNothing() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network News must not fetch: after a short wait and a looper idle the
		// label still reads "Loading..." and no adapter was ever set.
		shadowOf(cm).setActiveNetworkInfo(null);
		News news = (News) Host.fromMenu(5).get();
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Loading...", text(news.getWindow().getDecorView(), R.id.tvDescription));
		assertNull(((ListView) news.findViewById(R.id.lvTweets)).getAdapter());
	}

	@Test
	public void cameraKeepsAPhotoAndIgnoresACancelledCapture() {
		// The controller is kept so the screen can be recreated at the end.
		ActivityController<Camera> screen = Robolectric.buildActivity(Camera.class).setup();
		Camera camera = screen.get();
		// Before any capture the screen holds a bitmap 48 pixels wide.
		assertEquals(48, camera.getBmp().getWidth());
		click(camera, R.id.bCameraButton);
		Intent capture = shadowOf(camera).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		// The capture result carries the bitmap in the "data" extra, where the image-capture
		// intent returns its thumbnail; the screen must keep that same object.
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertSame(photo, camera.getBmp());

		click(camera, R.id.bCameraButton);
		// A cancelled result with no intent must leave the previous photo in place.
		shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertSame(photo, camera.getBmp());
		click(camera, R.id.bVideoButton);
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(camera).getNextStartedActivity().getAction());

		// The system may recreate the screen while the capture app is in front.
		click(camera, R.id.bCameraButton);
		capture = shadowOf(camera).getNextStartedActivity();
		// recreate destroys the activity and builds a new one; the pending result is delivered to
		// the new instance, which must still accept it.
		camera = screen.recreate().get();
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertSame(photo, camera.getBmp());
	}

	@Test
	public void saveMenuShowsItsLayout() {
		SaveMenu saveMenu = Robolectric.buildActivity(SaveMenu.class).setup().get();
		assertNotNull(saveMenu.findViewById(android.R.id.content));
		// The content frame holds exactly one child, the inflated root of SaveMenu's layout.
		assertEquals(1, ((android.view.ViewGroup) saveMenu.findViewById(android.R.id.content)).getChildCount());
	}
}
