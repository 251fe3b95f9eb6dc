/*
 * Submit handler for a two-field form. After a haptic tap it reads both MutableStates at click
 * time and passes the first value trimmed and the second unchanged to onSubmit.
 */
package com.example.schedule.ui.score;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Submits the trimmed text of the first state together with the value of the second.
 */
public final class SubmitTrimmedAction implements Function0<kotlin.Unit> {
    public final Function2<String, String, kotlin.Unit> onSubmit;
    public final MutableState<String> textState;
    public final MutableState<String> valueState;

    public SubmitTrimmedAction(Function2<String, String, kotlin.Unit> onSubmit,
                               MutableState<String> textState,
                               MutableState<String> valueState) {
        this.onSubmit = onSubmit;
        this.textState = textState;
        this.valueState = valueState;
    }

    @Override
    public kotlin.Unit invoke() {
        Haptics.tapLight();
        // Read for its class-initialisation side effect.
        float headerHeight = ScoreScreenKt.headerHeight;
        // Only the text is trimmed, by Kotlin's trim, so "  Math  " and " 3.5 " arrive as "Math"
        // and " 3.5 "; any further checking of either value is up to onSubmit.
        onSubmit.invoke(StringsKt.trim(textState.getValue()).toString(),
                valueState.getValue());
        return kotlin.Unit.INSTANCE;
    }
}
