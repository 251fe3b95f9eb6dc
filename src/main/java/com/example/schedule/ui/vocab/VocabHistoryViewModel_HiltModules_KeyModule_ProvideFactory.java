/*
 * Dagger Factory for a Boolean key value tied to VocabHistoryViewModel. Its get always returns
 * Boolean.TRUE and it keeps no state, so every instance behaves the same.
 */
package com.example.schedule.ui.vocab;

import dagger.internal.Factory;

public final class VocabHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<java.lang.Boolean> {
    
    public VocabHistoryViewModel_HiltModules_KeyModule_ProvideFactory() {
        super();
    }
    
    @java.lang.Override()
    public final java.lang.Boolean get() {
        return java.lang.Boolean.TRUE;
    }
    
    public static final class InstanceHolder {
    }
}
