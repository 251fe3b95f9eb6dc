/*
 * Replays one of three composables, StyledPanel, RedesignIconButton or VocabActionChip, with
 * arguments captured at construction. Each constructor fixes classId as 0, 1 or 2 and fills the
 * shared fields with different types. title holds a Function1, a RedesignSkin or a String, and
 * colors holds a Function3 or a Function0. invoke reads classId to cast those fields back, so the
 * casts always agree with the constructor used. All three paths hand over the two longs in the
 * order offset then offset1, plus the Modifier, the default flags and the stored change flags with
 * the lowest bit set.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.notice.NoticeRedesignCommonKt;
import com.example.schedule.ui.notice.RedesignSkin;
import com.example.schedule.ui.vocab.VocabScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AnalogClockRestarter implements Function2 {
    public final int classId;
    public final int changed;
    public final int defaultFlags;
    public final Function colors;
    public final long offset;
    public final long offset1;
    public final Modifier attrs;
    public final Object title;

    /**
     * Panel form: onChange is stored in title and content in colors, and invoke casts them back
     * from those same fields.
     */
    public AnalogClockRestarter(long offset, long offset1, Function1 onChange, Modifier attrs, Function3 content, int changed, int defaultFlags) {
        this.classId = 0;
        this.offset = offset;
        this.offset1 = offset1;
        this.title = onChange;
        this.attrs = attrs;
        this.colors = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Icon-button form: the skin sits in title and the click callback in colors, with the two
     * longs after the Modifier.
     */
    public AnalogClockRestarter(RedesignSkin redesignSkin, Function0 onClick, Modifier attrs, long offset, long offset1, int changed, int defaultFlags) {
        this.classId = 1;
        this.title = redesignSkin;
        this.colors = onClick;
        this.attrs = attrs;
        this.offset = offset;
        this.offset1 = offset1;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Chip form: the text goes in title, and the longs come before the callback here, matching the
     * order VocabActionChip is called with.
     */
    public AnalogClockRestarter(String text, long offset, long offset1, Function0 onClick, Modifier attrs, int changed, int defaultFlags) {
        this.classId = 2;
        this.title = text;
        this.offset = offset;
        this.offset1 = offset1;
        this.colors = onClick;
        this.attrs = attrs;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int kind = this.classId;
        int flags = this.changed;
        Function function = this.colors;
        Object value = this.title;
        // Any classId above 1 reaches the chip branch; the constructors only ever produce 0, 1 or
        // 2.
        switch (kind) {
            case 0:
                long primary = this.offset;
                long secondary = this.offset1;
                Function1 onChange = (Function1) value;
                Modifier modifier = this.attrs;
                Function3 content = (Function3) function;
                int defaults = this.defaultFlags;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // For example, a stored changed of 6 is sent as updateChangedFlags(7), since 6 | 1
                // = 7; the defaults int is forwarded untouched.
                HomeStyleKt.StyledPanel(primary, secondary, onChange, modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), defaults);
                return unit;
            case 1:
                RedesignSkin redesignSkin = (RedesignSkin) value;
                Function0 skinClick = (Function0) function;
                Modifier skinModifier = this.attrs;
                long skinPrimary = this.offset;
                long skinSecondary = this.offset1;
                int skinDefaults = this.defaultFlags;
                Composer skinComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                NoticeRedesignCommonKt.RedesignIconButton(redesignSkin, skinClick, skinModifier, skinPrimary, skinSecondary, skinComposer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), skinDefaults);
                return unit;
            default:
                String text = (String) value;
                long chipPrimary = this.offset;
                long chipSecondary = this.offset1;
                Function0 chipClick = (Function0) function;
                Modifier chipModifier = this.attrs;
                int chipDefaults = this.defaultFlags;
                Composer chipComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                VocabScreenKt.VocabActionChip(text, chipPrimary, chipSecondary, chipClick, chipModifier, chipComposer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), chipDefaults);
                return unit;
        }
    }
}
