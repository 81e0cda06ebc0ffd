/*
 * Stand-in for the publisher's phone helper: IMEI and IMSI from TelephonyManager (null where the
 * permission is refused), the channel from the application's meta-data.
 */
package com.LCSDK;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.gugame.gusdk.PhoneUtils;

public class TelephoneUtils {
  public static String getIMEI(Context context) {
    try {
      return telephony(context).getDeviceId();
    } catch (SecurityException e) {
      return null;
    }
  }

  public static String getIMSI(Context context) {
    try {
      return telephony(context).getSubscriberId();
    } catch (SecurityException e) {
      return null;
    }
  }

  public static String getChannelID(Context context, String key) {
    return PhoneUtils.getStrValue(context, key);
  }

  private static TelephonyManager telephony(Context context) {
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }
}
