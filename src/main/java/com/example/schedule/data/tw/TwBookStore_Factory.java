/*
 * Dagger Factory for TwBookStore; its sole member is the no-argument get.
 */
package com.example.schedule.data.tw;

import dagger.internal.Factory;

public final class TwBookStore_Factory implements Factory<TwBookStore> {

            @Override
            public TwBookStore get() {
                                            throw null;}

            }
