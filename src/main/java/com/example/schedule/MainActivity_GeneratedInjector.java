/*
 * Declares the injection hook that Hilt_MainActivity.inject() calls on the activity component.
 */
package com.example.schedule;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
