/*
 * Listener registered by Hilt_MainActivity's constructor; when the activity's context becomes
 * available, it triggers the activity's one-time injection.
 */
package com.example.schedule;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MainActivity$1 implements OnContextAvailableListener {
  public final Hilt_MainActivity activity;

  public Hilt_MainActivity$1(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(final Context context) {
    activity.inject();
  }
}
