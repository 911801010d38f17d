/*
 * startApp repeats the launch: it builds Welcome, polls for the intent its timer starts, resolves
 * that intent's MENU action through the package manager and builds the resolved class with the
 * intent. AppStart reuses startApp and row, so changes to either reach both.
 */
package com.Bririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.Bririzo.AssistantManager.Menu;
import com.Bririzo.AssistantManager.R;
import com.Bririzo.AssistantManager.Welcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Welcome plays its sound and, after its timer, opens the menu by the MENU action,
 * which the manifest resolves to Menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts the app as the host does and returns the menu that Welcome opens. */
	public static Menu startApp() throws Exception {
		// Set before Welcome is built, since Welcome plays its sound as it starts.
		Host.sounds();
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		Intent next = null;
		// Polls up to 100 times at 50 ms, about five seconds, for the timer to start the next
		// screen.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			next = shadowOf(welcome).getNextStartedActivity();
		}
		assertNotNull("Welcome opened nothing", next);
		assertEquals("com.Bririzo.AssistantManager.MENU", next.getAction());
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
		Class<? extends Activity> menuClass = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
		// The cast to Menu also checks that the manifest maps MENU to Menu.
		return (Menu) Robolectric.buildActivity(menuClass, next).setup().get();
	}

	/**
	 * Returns the row's title then its description.
	 */
	public static String[] row(Menu menu, int position) {
		ListView list = (ListView) menu.findViewById(R.id.lvMenuItems);
		android.view.View v = list.getAdapter().getView(position, null, list);
		return new String[] { ((TextView) v.findViewById(R.id.tvMenuItem)).getText().toString(),
				((TextView) v.findViewById(R.id.tvMenuItemDescription)).getText().toString() };
	}

	@Test
	public void welcomeOpensTheMenuWithSixSections() throws Exception {
		Menu menu = startApp();
		ListView list = (ListView) menu.findViewById(R.id.lvMenuItems);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("My Squad", row(menu, 0)[0]);
		assertEquals("Get the latest updates from Sample Studio", row(menu, 5)[1]);
	}
}
