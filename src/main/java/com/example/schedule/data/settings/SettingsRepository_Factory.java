/*
 * Implements Dagger's Factory interface for SettingsRepository through the single no-argument get
 * that the Dagger graph calls.
 */
package com.example.schedule.data.settings;

import dagger.internal.Factory;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {

            @Override
            public SettingsRepository get() {
                                            throw null;}

            }
