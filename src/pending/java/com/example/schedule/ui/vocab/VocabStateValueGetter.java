/*
 * Lazily reads a download's progress from a state object captured at construction. Modes 0 and 1
 * cast it to VocabLoadState.Downloading, and any other mode casts it to
 * AudioPackState.Downloading. A mode that does not match the object fails with a
 * ClassCastException when invoked.
 */
package com.example.schedule.ui.vocab;

import com.example.schedule.data.vocab.AudioPackState;
import com.example.schedule.data.vocab.VocabLoadState;

import kotlin.jvm.functions.Function0;

public final class VocabStateValueGetter implements Function0 {
    
    public final int mode;
    
    public final Object desired;
    
    public VocabStateValueGetter(int mode, Object desired) {
        this.mode = mode;
        this.desired = desired;
    }
    
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return ((VocabLoadState.Downloading) desired).progress;
            case 1:
                return ((VocabLoadState.Downloading) desired).progress;
            default:
                return ((AudioPackState.Downloading) desired).progress;
        }
    }
}
