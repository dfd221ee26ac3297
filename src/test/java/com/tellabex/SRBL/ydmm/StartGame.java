package com.tellabex.SRBL.ydmm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game in its host, Robolectric, and prints what it shows its user on start. Run it
 * with mvn -B test -Dtest=StartGame; its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() {
		Robolectric.buildActivity(FirstSightActivity.class).setup();
		System.out.println(ShadowToast.getTextOfLatestToast());
	}
}
