/*
 * Forwards a Float progress value into one of VocabRepository's two state holders, each time
 * wrapped in a new Downloading object. Kind 0 updates loadState and any other kind updates
 * audioPackState.
 */
package com.example.schedule.data.vocab;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VocabProgressCallback implements Function1 {
    /**
     * Only 0 routes to loadState; every other value goes to audioPackState.
     */
    public final int kind;
    public final VocabRepository repository;

    public VocabProgressCallback(VocabRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    // Publishes download progress to the word list or the audio pack state.
    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        VocabRepository repository = this.repository;
        switch (kind) {
            case 0:
                {
                    // Casting a non-Float argument throws ClassCastException, and a null argument
                    // fails when it is unboxed to float.
                    float progress = (Float) o;
                    repository.loadState.setValue(new VocabLoadState.Downloading(progress));
                    return unit;
                }
            default:
                {
                    float progress = (Float) o;
                    repository.audioPackState.setValue(new AudioPackState.Downloading(progress));
                    return unit;
                }
        }
    }
}
