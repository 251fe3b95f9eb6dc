/*
 * Dagger Factory supplying a Boolean key value for VocabViewModel. Its get always answers
 * Boolean.TRUE and it keeps no state, so any instance is interchangeable.
 */
package com.example.schedule.ui.vocab;

import dagger.internal.Factory;

public final class VocabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<java.lang.Boolean> {
    
    public VocabViewModel_HiltModules_KeyModule_ProvideFactory() {
        super();
    }
    
    @java.lang.Override()
    public final java.lang.Boolean get() {
        return java.lang.Boolean.TRUE;
    }
    
    public static final class InstanceHolder {
    }
}
