/*
 * Dagger Factory for JwClient; its only member is the no-argument get.
 */
package com.example.schedule.data.sync;

import dagger.internal.Factory;

public final class JwClient_Factory implements Factory<JwClient> {

            @Override
            public JwClient get() {
                                            throw null;}

            }
