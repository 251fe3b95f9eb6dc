/*
 * Implements Dagger's Factory contract for TwAudio through a single get method.
 */
package com.example.schedule.data.tw;

import dagger.internal.Factory;

public final class TwAudio_Factory implements Factory<TwAudio> {

            @Override
            public TwAudio get() {
                                            throw null;}

            }
