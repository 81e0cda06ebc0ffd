/*
 * Stand-in for the publisher's payment control SDK: initFunction is only logged.
 */
package com.Funny;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class PaymentCtl {
  public static void initFunction(Activity activity, Context context) {
    Log.i("PaymentCtl", "initFunction " + activity);
  }
}
