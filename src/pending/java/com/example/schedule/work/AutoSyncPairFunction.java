/*
 * Casts both arguments to Integer and returns whatever AutoSyncWorker.ignoreIntPair gives back for
 * them.
 */
package com.example.schedule.work;

import kotlin.jvm.functions.Function2;

public final class AutoSyncPairFunction implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return AutoSyncWorker.ignoreIntPair((Integer) obj, (Integer) obj2);
    }
}
