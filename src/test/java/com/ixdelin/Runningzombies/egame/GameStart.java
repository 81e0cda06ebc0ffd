package com.ixdelin.Runningzombies.egame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game's activity under Robolectric and prints what reaches the engine and the SDKs:
 * mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() {
		// Sends Robolectric's log lines to standard out so the run prints them; otherwise they are
		// only stored.
		ShadowLog.stream = System.out;
		// There is no assertion; the test only starts the activity so its output can be read.
		Robolectric.setupActivity(UnityPlayerActivity.class);
	}
}
