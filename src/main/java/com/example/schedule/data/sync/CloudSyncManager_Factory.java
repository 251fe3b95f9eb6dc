/*
 * Dagger Factory for CloudSyncManager, exposing only the no-argument get the generated graph
 * calls.
 */
package com.example.schedule.data.sync;

import dagger.internal.Factory;

public final class CloudSyncManager_Factory implements Factory<CloudSyncManager> {

            @Override
            public CloudSyncManager get() {
                                            throw null;}

            }
