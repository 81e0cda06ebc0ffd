/*
 * Stand-in for the publisher's activity switch server. showHuoDong answers the value of huoDong,
 * "0" (all off) unless a test or the start sets it; the MAC address comes from WifiManager.
 */
package com.LCSDK;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

public class Ed_ShowActive {
  /** The switch server's answer, e.g. "1x1" turns both activities on. */
  public static String huoDong = "0";

  public static String showHuoDong(Activity activity) {
    Log.i("Ed_ShowActive", "showHuoDong " + huoDong);
    return huoDong;
  }

  public static String getMacAddress(Context context) {
    WifiManager wifi =
        (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    return wifi.getConnectionInfo().getMacAddress();
  }
}
