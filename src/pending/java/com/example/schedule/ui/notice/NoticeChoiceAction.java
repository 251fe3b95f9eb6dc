/*
 * Zero-argument callback that calls $onSelect with a constant chosen by $kind, so each selectable
 * choice holds its own prebuilt action. Most kinds pass an Integer 0, 1 or 2, but kind 13 passes
 * an empty String, so the Function1 supplied for that kind must accept a String. Function1 is used
 * raw here, so a wrong pairing fails only inside the callback.
 */
package com.example.schedule.ui.notice;

import androidx.compose.foundation.shape.RoundedCornerShape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NoticeChoiceAction implements Function0 {
    public final int $kind;
    public final Function1 $onSelect;

    public NoticeChoiceAction(int i, Function1 function1) {
        this.$kind = i;
        this.$onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds run in triples giving 0, 2, 1: kinds 0 to 2, 3 to 5, 6 to 8, 14 to 16 and 17 to 19
        // follow that order, as do kinds 20 and 21 and any higher value, while kinds 9 to 12 all
        // give 2. For example, kind 4 gives 2 and kind 19 gives 1.
        switch (this.$kind) {
            case 0:
                // The int literal is boxed, so $onSelect receives an Integer object.
                this.$onSelect.invoke(0);
                return Unit.INSTANCE;
            case 1:
                this.$onSelect.invoke(2);
                return Unit.INSTANCE;
            case 2:
                this.$onSelect.invoke(1);
                return Unit.INSTANCE;
            case 3:
                this.$onSelect.invoke(0);
                return Unit.INSTANCE;
            case 4:
                this.$onSelect.invoke(2);
                return Unit.INSTANCE;
            case 5:
                this.$onSelect.invoke(1);
                return Unit.INSTANCE;
            case 6:
                this.$onSelect.invoke(0);
                return Unit.INSTANCE;
            case 7:
                this.$onSelect.invoke(2);
                return Unit.INSTANCE;
            case 8:
                this.$onSelect.invoke(1);
                return Unit.INSTANCE;
            case 9:
                this.$onSelect.invoke(2);
                return Unit.INSTANCE;
            case 10:
                this.$onSelect.invoke(2);
                return Unit.INSTANCE;
            case 11:
                this.$onSelect.invoke(2);
                return Unit.INSTANCE;
            case 12:
                this.$onSelect.invoke(2);
                return Unit.INSTANCE;
            case 13:
                this.$onSelect.invoke("");
                return Unit.INSTANCE;
            case 14:
                RoundedCornerShape roundedCornerShape = NoticeDensityKt.pillShape;
                this.$onSelect.invoke(0);
                return Unit.INSTANCE;
            case 15:
                RoundedCornerShape roundedCornerShape2 = NoticeDensityKt.pillShape;
                this.$onSelect.invoke(2);
                return Unit.INSTANCE;
            case 16:
                RoundedCornerShape roundedCornerShape3 = NoticeDensityKt.pillShape;
                this.$onSelect.invoke(1);
                return Unit.INSTANCE;
            case 17:
                String[] strArr = NoticeRedesignCommonKt.monthAbbreviations;
                this.$onSelect.invoke(0);
                return Unit.INSTANCE;
            case 18:
                String[] strArr2 = NoticeRedesignCommonKt.monthAbbreviations;
                this.$onSelect.invoke(2);
                return Unit.INSTANCE;
            case 19:
                String[] strArr3 = NoticeRedesignCommonKt.monthAbbreviations;
                this.$onSelect.invoke(1);
                return Unit.INSTANCE;
            case 20:
                String[] strArr4 = NoticeRedesignCommonKt.monthAbbreviations;
                this.$onSelect.invoke(0);
                return Unit.INSTANCE;
            case 21:
                String[] strArr5 = NoticeRedesignCommonKt.monthAbbreviations;
                this.$onSelect.invoke(2);
                return Unit.INSTANCE;
            default:
                String[] strArr6 = NoticeRedesignCommonKt.monthAbbreviations;
                this.$onSelect.invoke(1);
                return Unit.INSTANCE;
        }
    }
}
