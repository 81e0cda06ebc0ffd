/*
 * Stand-in for the billing SDK. No payment is ever taken: every order is answered as unpaid
 * through IPurchase.onBillingFinish, with the order type as payCode and a fresh trade id.
 * Each call is logged under the tag "GamePurchase".
 */
package com.Unity.IAP;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class GamePurchase {
  /** The result code of an order that was not paid. */
  public static final int UNPAID = 1;
  private static final String TAG = "GamePurchase";
  private static GamePurchase instance;
  private IPurchase listener;

  public static synchronized GamePurchase Instance() {
    if (instance == null) {
      instance = new GamePurchase();
    }
    return instance;
  }

  public void RegisterContext(Context context) {
    Log.i(TAG, "RegisterContext " + context);
  }

  public void Init(IPurchase listener) {
    this.listener = listener;
    Log.i(TAG, "Init");
  }

  public void order(int orderType) {
    String tradeId = UUID.randomUUID().toString();
    Log.i(TAG, "order " + orderType + " answered unpaid, tradeId " + tradeId);
    listener.onBillingFinish(UNPAID, String.valueOf(orderType), tradeId);
  }

  public void onPause() {
    Log.i(TAG, "onPause");
  }

  public void onResume() {
    Log.i(TAG, "onResume");
  }

  public void onDestroy() {
    Log.i(TAG, "onDestroy");
  }
}
