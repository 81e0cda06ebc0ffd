/*
 * Stand-in for the Unity engine's player view. The engine is not rebuilt here: the view is an
 * empty FrameLayout and every call that reaches the engine is logged under the tag "UnityPlayer".
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
  static final String TAG = "UnityPlayer";
  private final Bundle settings = new Bundle();

  public UnityPlayer(Context context) {
    super(context);
    Log.i(TAG, "created");
  }

  /** A task that the engine runs later through a(). */
  abstract class c {
    c(byte unused) {}

    public abstract void a();
  }

  public Bundle getSettings() {
    return settings;
  }

  public void quit() {
    Log.i(TAG, "quit");
  }

  public void pause() {
    Log.i(TAG, "pause");
  }

  public void resume() {
    Log.i(TAG, "resume");
  }

  public void configurationChanged(Configuration newConfig) {
    Log.i(TAG, "configurationChanged " + newConfig.orientation);
  }

  public void windowFocusChanged(boolean hasFocus) {
    Log.i(TAG, "windowFocusChanged " + hasFocus);
  }

  /**
   * Always true here, so every event counts as handled; the real player returns what the engine
   * reports.
   */
  public boolean injectEvent(InputEvent event) {
    Log.i(TAG, "injectEvent " + event);
    return true;
  }

  public static void UnitySendMessage(String gameObject, String method, String message) {
    Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " " + message);
  }

  /** Cancels the soft input. */
  static void access$17200(UnityPlayer player) {
    Log.i(TAG, "softInputCancelled");
  }

  void nativeSetInputString(String text) {
    Log.i(TAG, "nativeSetInputString " + text);
  }

  void nativeSoftInputClosed() {
    Log.i(TAG, "nativeSoftInputClosed");
  }
}
