/*
 * Dagger Factory declared for VocabHistoryViewModel, built by a no-argument constructor and
 * holding no injected dependencies as fields.
 */
package com.example.schedule.ui.vocab;

import dagger.internal.Factory;

public final class VocabHistoryViewModel_Factory implements Factory<VocabHistoryViewModel> {
    
    public VocabHistoryViewModel_Factory() {
        super();
    }
    
    @java.lang.Override()
    public final VocabHistoryViewModel get() {
        throw null;
    }
}
