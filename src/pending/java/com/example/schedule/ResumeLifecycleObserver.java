/*
 * Observes MainActivity's lifecycle and reacts only to resume events, starting a new coroutine in
 * the given scope that runs work tied to the activity.
 */
package com.example.schedule;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ResumeLifecycleObserver implements LifecycleEventObserver {
    public final CoroutineScope scope;
    public final MainActivity activity;

    public ResumeLifecycleObserver(CoroutineScope coroutineScope, MainActivity mainActivity) {
        this.scope = coroutineScope;
        this.activity = mainActivity;
    }

    // Launches a coroutine in the scope each time the activity resumes.
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Other events are ignored; each resume launches a fresh coroutine, so two resumes in a
        // row start two independent ones.
        if (event == Lifecycle.Event.ON_RESUME) {
            BuildersKt.c(this.scope, null, null, new MainActivity$onCreate$1$5$1$observer$1$1(this.activity, null), 3);
        }
    }
}
