/*
 * Reads four string states and forwards them to submit only when the first two hold non-blank
 * text; otherwise the click does nothing. The states are read at click time, so submit sees
 * whatever was last stored in them.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

/** Submits the four state values once the first and second ones are not blank. */
public final class NonBlankSubmitAction implements Function0 {
    public final Function4 submit;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;


    public NonBlankSubmitAction(Function4 submit, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState) {
        this.submit = submit;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        // isBlank treats whitespace-only text as blank, so "  " in either required state blocks
        // the submit, while the third and fourth values may be empty. Each value is cast to
        // String, so every state must hold a String.
        if (!StringsKt.isBlank((String) firstState.getValue()) && !StringsKt.isBlank((String) secondState.getValue())) {
            Function4 submit = this.submit;
            String first = (String) firstState.getValue();
            String third = (String) thirdState.getValue();
            String second = (String) secondState.getValue();
            String fourth = (String) fourthState.getValue();
            // the third state's value goes before the second one's
            submit.invoke(first, third, second, fourth);
            return result;
        }
        return result;
    }
}
