/*
 * Drives UnityPlayerActivity under Robolectric and checks what it did by reading ShadowLog, where
 * every engine and SDK call is logged under its own tag. messages() and logs(tag) read those lines
 * back, and start() sets up an activity and then clears the log so a test sees only what its own
 * calls produce. The tests cover the start-up messages and product tables, the server-driven
 * activity switches, lifecycle and input forwarding, orders, payments, gifts, the switches, the
 * complaint contacts, the info texts, game messages, ads and quitting. Shared static state such as
 * Ed_ShowActive.huoDong, the myCom maps and the log carries over between tests, so a test that
 * changes huoDong puts it back to "0".
 */
package com.ixdelin.Runningzombies.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.LCSDK.Ed_ShowActive;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game's activity as Robolectric starts it; never destroyed here, as onDestroy ends the process. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

	/** What reached the engine: "method message" for each UnitySendMessage to UICommunicator. */
	private static List<String> messages() {
		// Keeps only engine messages sent to UICommunicator and strips the prefix. For example,
		// "UnitySendMessage UICommunicator GamePayBackCall 3" becomes "GamePayBackCall 3", and an
		// empty message leaves a trailing space, as in "GamePause ".
		List<String> sent = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			if (item.msg.startsWith("UnitySendMessage UICommunicator ")) {
				sent.add(item.msg.substring("UnitySendMessage UICommunicator ".length()));
			}
		}
		return sent;
	}

	private static List<String> logs(String tag) {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static UnityPlayerActivity start() {
		UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
		// Clearing here drops the start-up messages (PhoneBaseInformation, CODEURL, CHECKURL), so
		// later assertions can match whole lists by position.
		ShadowLog.clear();
		return activity;
	}

	@Test
	public void startSendsPhoneInformationAndUrlsAndBuildsProducts() {
		// Uses setupActivity directly rather than start(), because this test needs the start-up
		// log that start() clears.
		UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
		List<String> sent = messages();
		assertTrue(sent.get(0), sent.get(0).startsWith("PhoneBaseInformation "));
		// The phone information is seven comma-separated fields. In this environment only fields 3
		// and 4 have fixed values to check.
		String[] info = sent.get(0).substring("PhoneBaseInformation ".length()).split(",");
		assertEquals(7, info.length);
		assertEquals("1", info[3]);
		assertEquals("10001", info[4]);
		assertTrue(sent.get(1).startsWith("CODEURL "));
		assertTrue(sent.get(2).startsWith("CHECKURL "));
		assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
				instanceof UnityPlayer);
		// After start-up each product table holds three entries; key "2" carries the name and the
		// other price checked here.
		assertEquals(3, myCom.OurMap.size());
		assertEquals("钻石", myCom.OurMap.get("2").getGoodNames());
		assertEquals("6", myCom.OurMap.get("2").getOtherPrice());
		assertEquals(3, myCom.productNameMap.size());
	}

	@Test
	public void activitySwitchesFollowTheServerAnswer() throws InterruptedException {
		// showHuoDong answers this static value, so it must be set before the activity starts.
		Ed_ShowActive.huoDong = "0";
		UnityPlayerActivity off = Robolectric.setupActivity(UnityPlayerActivity.class);
		long end = System.currentTimeMillis() + 5000;
		// Waits at most 5000 ms, in 10 ms steps, for the activity's "jill" log of the answer;
		// after the deadline the assertions run anyway.
		while (!logs("jill").contains("apple-huoDong=0") && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertEquals(0, off.GameAct());
		assertEquals(0, off.GameInSideAct());

		// "1x1" turns both switches on; the loop waits until both queries are nonzero or the
		// deadline passes.
		Ed_ShowActive.huoDong = "1x1";
		UnityPlayerActivity on = Robolectric.setupActivity(UnityPlayerActivity.class);
		end = System.currentTimeMillis() + 5000;
		while ((on.GameAct() == 0 || on.GameInSideAct() == 0) && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		// Reset before asserting, because a failing assertion would otherwise leave "1x1" in place
		// for later tests.
		Ed_ShowActive.huoDong = "0";
		assertEquals(1, on.GameAct());
		assertEquals(1, on.GameInSideAct());
	}

	@Test
	public void lifecycleReachesPlayerSdksAndPayClass() {
		// buildActivity(...).setup() keeps the controller, so the same activity can be paused and
		// resumed afterwards.
		ActivityController<UnityPlayerActivity> controller =
				Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		ShadowLog.clear();
		controller.pause().resume();
		controller.get().onConfigurationChanged(new Configuration());
		controller.get().onWindowFocusChanged(true);
		// A new Configuration has orientation 0, hence "configurationChanged 0". Each call reaches
		// the player once, in call order.
		assertEquals(Arrays.asList("pause", "resume", "configurationChanged 0", "windowFocusChanged true"),
				logs("UnityPlayer"));
		// Pause and resume are also passed on, in that order, to the billing SDK, the analytics
		// SDK and PayClass.
		assertEquals(Arrays.asList("onPause", "onResume"), logs("GamePurchase"));
		assertEquals(Arrays.asList("OnPause", "OnResume"), logs("UMeng_SDK"));
		assertEquals(Arrays.asList("onPause", "onResume"), logs("PayClass"));
	}

	@Test
	public void inputEventsReachThePlayer() {
		UnityPlayerActivity activity = start();
		// This constructor (time, characters, device id, flags) makes an ACTION_MULTIPLE event
		// carrying the text "ab".
		KeyEvent multiple = new KeyEvent(0, "ab", 0, 0);
		assertTrue(activity.dispatchKeyEvent(multiple));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		// A touch-down at (1, 1) with meta state 0. The same event is sent as a touch and as a
		// generic motion event.
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		assertTrue(activity.onTouchEvent(touch));
		assertTrue(activity.onGenericMotionEvent(touch));
		List<String> injected = logs("UnityPlayer");
		// Five injections: three key events, then the touch, then the generic motion event. Each
		// logs "injectEvent" with the event's text.
		assertEquals(5, injected.size());
		assertTrue(injected.get(0).contains("ACTION_MULTIPLE"));
		assertTrue(injected.get(1).contains("ACTION_DOWN"));
		assertTrue(injected.get(2).contains("ACTION_UP"));
		assertTrue(injected.get(3).contains("MotionEvent"));
	}

	@Test
	public void orderAnswersUnpaidWithPayCodeAndFreshTradeId() {
		UnityPlayerActivity activity = start();
		// The billing SDK answers each order at once as unpaid, so each call sends one
		// OnBillingFinish message of the form "2@<tradeId>".
		activity.Order(2);
		activity.Order(2);
		List<String> sent = messages();
		assertEquals(2, sent.size());
		assertTrue(sent.get(0), sent.get(0).matches("OnBillingFinish 2@.+"));
		// Each trade id is a fresh random UUID, so two orders of the same type still give
		// different messages.
		assertFalse(sent.get(0).equals(sent.get(1)));
	}

	@Test
	public void gamePaymentGrantsGiftsAndPaysBackItsOwnId() {
		start();
		// Payment 3 grants one gift of 11999 under id 20004, then reports the payment id back.
		UnityPlayerActivity.GamePayment(3);
		assertEquals(Arrays.asList("ActivityGift 20004:11999", "GamePayBackCall 3"), messages());
		// Cleared between calls so each payment's messages are compared alone.
		ShadowLog.clear();
		// Payment 14 grants two gifts, 5888 under 20004 and 359 under 20005, before its own
		// pay-back message.
		UnityPlayerActivity.GamePayment(14);
		assertEquals(Arrays.asList("ActivityGift 20004:5888", "ActivityGift 20005:359",
				"GamePayBackCall 14"), messages());
		ShadowLog.clear();
		// An id the activity does not know sends nothing at all.
		UnityPlayerActivity.GamePayment(99);
		assertTrue(messages().isEmpty());
	}

	@Test
	public void activityPageOpensAndGrantsOneOfEach() {
		UnityPlayerActivity activity = start();
		// Opening the activity page returns 1, logs one StartActive start and grants one each of
		// 20004 and 20005.
		assertEquals(1, activity.GameActStart());
		assertEquals(Arrays.asList("start"), logs("StartActive"));
		assertEquals(Arrays.asList("ActivityGift 20004:1", "ActivityGift 20005:1"), messages());
	}

	@Test
	public void switchQueriesReturnTheirFieldsAndSettersChangeThem() {
		UnityPlayerActivity activity = start();
		// Default values, one per query in this order: Buy, ShowTip, ShowTipHD, ScreenControl,
		// DropA to DropE, DropFree, NewHand, LimitTimeGift and PaymentForCancel.
		assertEquals(Arrays.asList(1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0),
				Arrays.asList(activity.Buy(), activity.ShowTip(), activity.ShowTipHD(),
						activity.ScreenControl(), activity.DropA(), activity.DropB(), activity.DropC(),
						activity.DropD(), activity.DropE(), activity.DropFree(), activity.NewHand(),
						activity.LimitTimeGift(), activity.PaymentForCancel()));
		activity.setBuyButton(0);
		activity.setTip(0);
		activity.setTipHD(1);
		activity.setScreen(1);
		activity.setDropA(1);
		activity.setDropE(1);
		activity.setDropFree(1);
		// As the pairs below show, setIsShowXinShou feeds NewHand, setIsShowChuji feeds
		// LimitTimeGift and setSpecialNumber feeds PaymentForCancel.
		activity.setIsShowXinShou(0);
		activity.setIsShowChuji(0);
		activity.setSpecialNumber(1);
		assertEquals(Arrays.asList(0, 0, 1, 1, 1, 1, 1, 0, 0, 1),
				Arrays.asList(activity.Buy(), activity.ShowTip(), activity.ShowTipHD(),
						activity.ScreenControl(), activity.DropA(), activity.DropE(),
						activity.DropFree(), activity.NewHand(), activity.LimitTimeGift(),
						activity.PaymentForCancel()));
	}

	@Test
	public void complaintContactsStartCallAndChatAndSwallowAMissingHandler() {
		UnityPlayerActivity activity = start();
		assertEquals(1, activity.TouShu());
		// Starts an ACTION_CALL intent to the complaint number and still returns 0.
		assertEquals(0, activity.TouShuPhoneUI());
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
		// Starts a view intent with an mqqwpa chat URI that ends in the contact's uin.
		assertEquals(0, activity.TouShuQQUI());
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertTrue(chat.getDataString().startsWith("mqqwpa://im/chat?"));
		assertTrue(chat.getDataString().endsWith("uin=10000000"));

		// With checkActivities(true), starting an intent that no activity resolves throws
		// ActivityNotFoundException. Both calls still return 0, so the exception is caught inside
		// them.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertEquals(0, activity.TouShuQQUI());
		assertEquals(0, activity.TouShuPhoneUI());
	}

	@Test
	public void versionAndInfoComeFromAssetAndManifest() {
		UnityPlayerActivity activity = start();
		// The version text comes from the manifest, and the about text begins with the game-name
		// label.
		assertEquals(1, activity.V_Image());
		assertEquals("1", activity.VersionCode());
		assertTrue(activity.AboutInfo().startsWith("游戏名称:"));
		assertEquals("", activity.StateMent());
	}

	@Test
	public void gameMessagesReachTheEngine() {
		UnityPlayerActivity activity = start();
		activity.FirstGameStart();
		// DropPackage and the silence calls are static; the others need the activity. Every one
		// reaches UICommunicator.
		UnityPlayerActivity.DropPackage();
		UnityPlayerActivity.SlienceOn();
		UnityPlayerActivity.SlienceOff();
		activity.GamePause();
		activity.GameContinue();
		assertEquals(Arrays.asList("SetBuyInfo_Start ", "ShowPackageID 13", "TurnOffMusic 1",
				"TurnOnMusic 1", "GamePause ", "GameContinue "), messages());
	}

	@Test
	public void onlyAdKeyNineShowsTheInterstitial() {
		UnityPlayerActivity activity = start();
		activity.DisplayADNotify("2");
		// Keys other than "9", known or not, show no ad.
		activity.DisplayADNotify("unknown");
		assertTrue(logs("otherClass").isEmpty());
		// Only key "9" shows the interstitial, passing type 0.
		activity.DisplayADNotify("9");
		assertEquals(Arrays.asList("showChaAd 0"), logs("otherClass"));
	}

	@Test
	public void quitGameFinishesTheActivity() {
		UnityPlayerActivity activity = start();
		// QuitGame ends in finish(); the activity is left undestroyed, as onDestroy would end the
		// process.
		activity.QuitGame();
		assertTrue(activity.isFinishing());
	}
}
