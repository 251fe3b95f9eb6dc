/*
 * Save callback for the exam form. It reads five Compose states each time it is invoked and passes
 * their normalised values to one five-argument callback.
 */
package com.example.schedule.ui.exam;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.example.schedule.util.Haptics;

import java.time.LocalDate;
import java.time.ZoneId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;
import kotlin.text.StringsKt;

/* Saves the exam with trimmed texts at 09:00 of the chosen date, unless the title is blank. */
public final class ExamSaveAction implements Function0 {

    public final Function5 onSave;

    /**
     * Holds a String that is cast when invoke runs, so it always reflects the latest edit rather
     * than the value at construction.
     */
    public final MutableState titleState;

    /**
     * Holds a LocalDate, read only when the title check passes.
     */
    public final MutableState dateState;

    public final MutableState firstDetailState;

    public final MutableState secondDetailState;

    public final MutableState thirdDetailState;

    public ExamSaveAction(Function5 onSave, MutableState titleState, MutableState dateState, MutableState firstDetailState, MutableState secondDetailState, MutableState thirdDetailState) {
        this.onSave = onSave;
        this.titleState = titleState;
        this.dateState = dateState;
        this.firstDetailState = firstDetailState;
        this.secondDetailState = secondDetailState;
        this.thirdDetailState = thirdDetailState;
    }

    @Override
    public final Object invoke() {
        Function5 function5 = this.onSave;
        // The tap fires before validation, so a press with a blank title still gives feedback but
        // saves nothing.
        Haptics.tapLight();
        State state = this.titleState;
        // isBlank treats whitespace-only text as empty. For example, a title of three spaces skips
        // the callback and the method just returns Unit.
        if (!StringsKt.isBlank((String) state.getValue())) {
            // Arguments go out in the order title, epoch milliseconds, then the three details. The
            // date is taken at 09:00 in the device's default zone, so one date gives different
            // millisecond values on devices set to different zones.
            function5.invoke(StringsKt.trim((String) state.getValue()).toString(), ((LocalDate) this.dateState.getValue()).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), StringsKt.trim((String) this.firstDetailState.getValue()).toString(), StringsKt.trim((String) this.secondDetailState.getValue()).toString(), StringsKt.trim((String) this.thirdDetailState.getValue()).toString());
        }
        return Unit.INSTANCE;
    }
}
