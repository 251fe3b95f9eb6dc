/*
 * Declares the hook SingletonC implements, so Hilt_ScheduleApplication can inject the application
 * through it.
 */
package com.example.schedule;

public interface ScheduleApplication_GeneratedInjector {
  void injectApplication(ScheduleApplication scheduleApplication);
}
