/*
 * Dagger Factory for TwArticleRepository, exposing only the no-argument get that the Dagger graph
 * calls.
 */
package com.example.schedule.data.tw;

import dagger.internal.Factory;

public final class TwArticleRepository_Factory implements Factory<TwArticleRepository> {

            @Override
            public TwArticleRepository get() {
                                            throw null;}

            }
