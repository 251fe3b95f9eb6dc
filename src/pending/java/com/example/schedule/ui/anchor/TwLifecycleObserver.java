/*
 * Routes Android lifecycle events to one of three view models, chosen by the kind set at
 * construction; kind also decides what viewModel is cast to. Kind 0 reacts to both ON_STOP and
 * ON_RESUME on a TwArticlePracticeViewModel. Kind 1 reacts only to ON_RESUME on a
 * TwArticlesViewModel, and any other kind reacts only to ON_STOP on a TwPracticeViewModel. Every
 * other event passes without effect.
 */
package com.example.schedule.ui.anchor;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.example.schedule.data.tw.TwSentenceFlow;

import kotlinx.coroutines.BuildersKt;

public final class TwLifecycleObserver implements LifecycleEventObserver {
    // 0: article practice, 1: article list, otherwise: word practice
    public final int kind;
    public final ViewModel viewModel;

    /**
     * Callers must pair kind with the matching view model type. A mismatch compiles but throws
     * ClassCastException on the first event delivered.
     */
    public TwLifecycleObserver(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int kind = this.kind;
        ViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                {
                    TwArticlePracticeViewModel twArticlePracticeViewModel = (TwArticlePracticeViewModel) viewModel;
                    switch (event) {
                        // On ON_STOP, paused is set first. Then, only when sentenceFlow is
                        // non-null, BuildersKt.c receives the view model scope and a
                        // persistPosition object holding that flow. The audio is stopped whether
                        // or not a flow existed.
                        case ON_STOP:
                            {
                                twArticlePracticeViewModel.paused = true;
                                TwSentenceFlow twSentenceFlow = twArticlePracticeViewModel.sentenceFlow;
                                if (twSentenceFlow != null) {
                                    BuildersKt.c(ViewModelKt.getViewModelScope(twArticlePracticeViewModel), null, null,
                                            new TwArticlePracticeViewModel$persistPosition$1(twSentenceFlow, twArticlePracticeViewModel, null), 3);
                                }
                                twArticlePracticeViewModel.audio.stop();
                                break;
                            }
                        // ON_RESUME only clears paused; this observer does not restart the audio
                        // or reload a position.
                        case ON_RESUME:
                            {
                                twArticlePracticeViewModel.paused = false;
                                SystemClock.elapsedRealtime();
                                break;
                            }
                        default:
                            break;
                    }
                    return;
                }
            case 1:
                {
                    TwArticlesViewModel twArticlesViewModel = (TwArticlesViewModel) viewModel;
                    // refresh runs on every ON_RESUME, including the first one after the owner
                    // starts. No other event reaches this view model.
                    if (event == Lifecycle.Event.ON_RESUME) {
                        twArticlesViewModel.refresh();
                    }
                    return;
                }
            default:
                {
                    TwPracticeViewModel twPracticeViewModel = (TwPracticeViewModel) viewModel;
                    // Only ON_STOP calls saveMarkedIfChanged; whether anything is actually written
                    // is left to that method.
                    if (event == Lifecycle.Event.ON_STOP) {
                        twPracticeViewModel.saveMarkedIfChanged();
                    }
                    return;
                }
        }
    }
}
