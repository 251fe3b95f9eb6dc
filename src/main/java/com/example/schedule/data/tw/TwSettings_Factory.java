/*
 * Dagger Factory for TwSettings, exposing only the no-argument get.
 */
package com.example.schedule.data.tw;

import dagger.internal.Factory;

public final class TwSettings_Factory implements Factory<TwSettings> {

            @Override
            public TwSettings get() {
                                            throw null;}

            }
