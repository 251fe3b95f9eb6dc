/*
 * Dagger Factory whose get builds a new QzJwClient on every call with the no-argument constructor,
 * so no instance is shared between calls.
 */
package com.example.schedule.data.sync;

import dagger.internal.Factory;

public final class QzJwClient_Factory implements Factory<QzJwClient> {
    @Override
    public QzJwClient get() {
                                                        return new QzJwClient();    }

    public static final class InstanceHolder {}
}
