/*
 * Stand-in for the billing SDK's listener interface: the answers GamePurchase hands back.
 */
package com.Unity.IAP;

public interface IPurchase {
  void OnInitFinish(int code);

  void onBillingFinish(int code, String payCode, String tradeId);
}
