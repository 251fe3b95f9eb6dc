/*
 * Click action whose target object is cast according to variant. It can be an Entry whose onClick
 * runs after a light tap, or a TwArticlePracticeViewModel whose restart block is handed off. Any
 * other variant treats it as a one-argument callback that receives an empty string after a light
 * tap.
 */
package com.example.schedule.ui.anchor;

import androidx.lifecycle.ViewModelKt;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

/** Runs an entry's click action, restarts the article practice, or clears a text value, by {@code variant}. */
public final class TwActionRunner implements Function0 {
    /**
     * Must match variant: a wrong type fails with ClassCastException only when invoke runs, not at
     * construction.
     */
    public final Object target;
    public final int variant;


    public TwActionRunner(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                Unit result = Unit.INSTANCE;
                Entry entry = (Entry) target;
                Haptics.tapLight();
                entry.onClick.invoke();
                return result;
            }
            case 1: {
                Unit result = Unit.INSTANCE;
                TwArticlePracticeViewModel model = (TwArticlePracticeViewModel) target;
                // This branch gives no haptic tap, unlike the other two. The restart block
                // receives the model itself and a null continuation, and is paired with the
                // viewModelScope of that same model.
                BuildersKt.c(ViewModelKt.getViewModelScope(model), null, null,
                        new TwArticlePracticeViewModel$restart$1(model, null), 3);
                return result;
            }
            default: {
                Unit result = Unit.INSTANCE;
                Function1 callback = (Function1) target;
                List filters = TwWordListScreenKt.filterOptions;
                Haptics.tapLight();
                callback.invoke("");
                return result;
            }
        }
    }
}
