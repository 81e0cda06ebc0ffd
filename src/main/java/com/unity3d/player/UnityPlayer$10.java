/*
 * Carries a soft-input result to the player, delivering either a cancellation or the entered text,
 * then signalling that input closed when the action is 1.
 */
package com.unity3d.player;

final class UnityPlayer$10 extends UnityPlayer.c {
  final UnityPlayer player;
  final boolean cancelled;
  final String text;
  final int action;

  UnityPlayer$10(UnityPlayer player, boolean cancelled, String text, int action) {
    // The qualified super call binds the inner superclass to this player instance.
    player.super((byte) 0);
    this.player = player;
    this.cancelled = cancelled;
    this.text = text;
    this.action = action;
  }
  
  public final void a() {
    // A cancelled input takes precedence over any entered text
    if (this.cancelled)
      UnityPlayer.access$17200(this.player); 
    else if (this.text != null)
      this.player.nativeSetInputString(this.text); 
    // Checked apart from the cancel branch, so action 1 reports closing whether the input was
    // cancelled, set or left empty.
    if (this.action == 1)
      this.player.nativeSoftInputClosed(); 
  }
}
