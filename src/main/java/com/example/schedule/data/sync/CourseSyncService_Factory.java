/*
 * Implements Dagger's Factory contract for CourseSyncService through one get method that takes no
 * inputs.
 */
package com.example.schedule.data.sync;

import dagger.internal.Factory;

public final class CourseSyncService_Factory implements Factory<CourseSyncService> {

            @Override
            public CourseSyncService get() {
                                            throw null;}

            }
