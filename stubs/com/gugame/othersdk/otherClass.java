/*
 * Stand-in for the ad SDK: showing an interstitial ad is only logged under the tag "otherClass".
 */
package com.gugame.othersdk;

import android.util.Log;

public class otherClass {
  private static otherClass instance;

  public static synchronized otherClass getInstance() {
    if (instance == null) {
      instance = new otherClass();
    }
    return instance;
  }

  public void showChaAd(int type) {
    Log.i("otherClass", "showChaAd " + type);
  }
}
