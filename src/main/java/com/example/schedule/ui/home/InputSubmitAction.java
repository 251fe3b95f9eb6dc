/*
 * Submit callbacks for input dialogs, with one of three behaviors chosen by variant. Variants 0
 * and 1 take the text from the content state, trim it, and pass
 * it to a two-argument callback. Variant 0 adds a deadline in millis built from a chosen
 * LocalDate, and variant 1 adds an int. Variant 2 passes a LoaderAnim's ordinal to a one-argument
 * callback and then sets the Boolean state to false.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.MutableState;

import com.example.schedule.ui.components.LoaderAnim;

import java.time.LocalDate;
import java.time.ZoneId;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class InputSubmitAction implements Function0 {
    public final int $switch;
    /**
     * A Function2 for variants 0 and 1 and a Function1 for variant 2; each branch casts it to
     * match.
     */
    public final Function callback;
    /**
     * Whatever its name, this holds the LoaderAnim for variant 2 and a MutableState for variants 0
     * and 1.
     */
    public final Object $cardColor$delegate;
    /**
     * The text state for variants 0 and 1, and the Boolean state that variant 2 clears.
     */
    public final MutableState $content$delegate;

    /**
     * Always sets variant 2. The LoaderAnim is stored as given, and its ordinal is read when
     * invoke runs.
     */
    public InputSubmitAction(MutableState showDialog, LoaderAnim loaderAnim, Function1 callback) {
        super();
        this.$switch = 2;
        this.callback = callback;
        this.$cardColor$delegate = loaderAnim;
        this.$content$delegate = showDialog;
    }

    /**
     * The variant is expected to be 0 or 1. Any other value reaches the default branch, which
     * casts the callback to Function1 and the second value to LoaderAnim.
     */
    public InputSubmitAction(Function2 callback, MutableState content, MutableState secondValue, int variant) {
        super();
        this.$switch = variant;
        this.callback = callback;
        this.$content$delegate = content;
        this.$cardColor$delegate = secondValue;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState content = this.$content$delegate;
        Object second = this.$cardColor$delegate;
        switch (this.$switch) {
            case 0: {
                Function2 function2 = (Function2) this.callback;
                MutableState dateState = (MutableState) second;
                // Only when the text is not blank is the callback invoked; otherwise nothing
                // is submitted and Unit is still returned. Example deadline: the chosen date's
                // local midnight in millis plus 86,399,000 ms, which is 86,399 s or 23 h 59 min 59
                // s.
                if (!StringsKt.isBlank((String) content.getValue())) {
                    // deadline at 23:59:59 of the chosen day
                    function2.invoke(StringsKt.trim((CharSequence) content.getValue()).toString(),
                            ((LocalDate) dateState.getValue()).atStartOfDay(ZoneId.systemDefault()).toInstant()
                                    .toEpochMilli() + 86399000);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function2 function2 = (Function2) this.callback;
                MutableState numberState = (MutableState) second;
                // Unlike variant 0, this branch applies no check to the text. The state's value is
                // read as a Number and narrowed with intValue.
                function2.invoke(StringsKt.trim((CharSequence) content.getValue()).toString(),
                        ((Number) numberState.getValue()).intValue());
                return Unit.INSTANCE;
            }
            default: {
                ((Function1) this.callback).invoke(((LoaderAnim) second).ordinal());
                // Cleared only after the callback returns, so if the callback throws, the state
                // stays unchanged.
                content.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
