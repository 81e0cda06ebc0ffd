/*
 * Runs the soft-keyboard result task UnityPlayer$10 against a real UnityPlayer whose native calls
 * are logged, and returns those calls in order.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The soft keyboard result, with this test playing the engine's part. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayer10Test {

	private static List<String> applied(boolean cancelled, String text, int action) {
		UnityPlayer player = new UnityPlayer(Robolectric.setupActivity(Activity.class));
		// Clears the "created" line that the constructor logged, so only the task's calls remain.
		ShadowLog.clear();
		new UnityPlayer$10(player, cancelled, text, action).a();
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
			calls.add(item.msg);
		}
		return calls;
	}

	@Test
	public void cancelWinsOverTextAndActionOneSendsTheClosedNotice() {
		// Cancelling wins over the text, and action 1 adds the closed notice. Uncancelled text is
		// set as the input string. Null text with action 2 calls nothing.
		assertEquals(Arrays.asList("softInputCancelled", "nativeSoftInputClosed"), applied(true, "abc", 1));
		assertEquals(Arrays.asList("nativeSetInputString abc"), applied(false, "abc", 0));
		assertEquals(Arrays.asList(), applied(false, null, 2));
	}
}
