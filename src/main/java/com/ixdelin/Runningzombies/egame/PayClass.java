package com.ixdelin.Runningzombies.egame;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * The game's payment helper: keeps the activity, builds the product tables from the settings and
 * follows the activity's lifecycle.
 */
public class PayClass {
	private static PayClass instance;
	private Activity activity;

	/**
	 * Created on the first call and shared after that; synchronized so that two threads cannot
	 * each create one.
	 */
	public static synchronized PayClass getInstance() {
		if (instance == null) {
			instance = new PayClass();
		}
		return instance;
	}

	public void init(Activity activity, Context context) {
		this.activity = activity;
		myCom.putMap(context);
	}

	public void exit() {
		Log.i("PayClass", "exit");
		// Needs init first: before it, activity is null and this throws NullPointerException.
		activity.finish();
	}

	public void onPause() {
		Log.i("PayClass", "onPause");
	}

	public void onResume() {
		Log.i("PayClass", "onResume");
	}

	public void onDestroy() {
		Log.i("PayClass", "onDestroy");
	}
}
