/*
 * Implements Dagger's Factory interface for TwRepository through the one no-argument get method.
 */
package com.example.schedule.data.tw;

import dagger.internal.Factory;

public final class TwRepository_Factory implements Factory<TwRepository> {

            @Override
            public TwRepository get() {
                                            throw null;}

            }
