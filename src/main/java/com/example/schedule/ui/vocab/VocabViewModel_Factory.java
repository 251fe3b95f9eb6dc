/*
 * Dagger Factory declared for VocabViewModel, built by a no-argument constructor and holding no
 * injected dependencies.
 */
package com.example.schedule.ui.vocab;

import dagger.internal.Factory;

public final class VocabViewModel_Factory implements Factory<VocabViewModel> {
    
    public VocabViewModel_Factory() {
        super();
    }
    
    @java.lang.Override()
    public final VocabViewModel get() {
        throw null;
    }
}
