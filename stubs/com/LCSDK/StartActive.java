/*
 * Stand-in for the publisher's activity page: opening it is only logged.
 */
package com.LCSDK;

import android.app.Activity;
import android.util.Log;

public class StartActive {
  public static void start(Activity activity) {
    Log.i("StartActive", "start");
  }
}
