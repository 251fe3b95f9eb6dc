/*
 * Empty Dagger module interface with no methods, so it declares no bindings itself.
 */
package com.example.schedule.work;

@dagger.Module
public interface NoticeIndexWorker_HiltModule {
}
