/*
 * Relays the lifecycle ON_START event to SkinsApplication.onMoveToForeground, checking with a
 * non-null MethodCallsLogger first so the logger can decide whether the call happens.
 */
package com.melvatec.minecraft.Squidskins;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SkinsApplication_LifecycleAdapter implements GeneratedAdapter {
  final SkinsApplication mReceiver;

  SkinsApplication_LifecycleAdapter(SkinsApplication receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The catch-all pass does nothing; only the specific ON_START dispatch reaches the receiver.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
      }
    }
  }
}
