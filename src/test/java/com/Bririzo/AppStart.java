package com.Bririzo;

import com.Bririzo.AssistantManager.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on Robolectric the way the host does and prints the menu it opens. Not part of
 * the default test run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Menu menu = StartTest.startApp();
		System.out.println(menu.getTitle());
		for (int i = 0; i < 6; i++) {
			String[] row = StartTest.row(menu, i);
			System.out.println(row[0] + ": " + row[1]);
		}
	}
}
