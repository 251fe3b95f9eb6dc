/*
 * Restart lambda covering two composables. Modes 0 and 1 re-run VocabDialogsKt.ReasonMessage with
 * the stored reason, masks and Modifier. Mode 2, set only by the Function3 constructor, re-runs
 * LiarGameScreenKt.ResponsiveBox with the stored content. The single argument field holds
 * whichever of the two the mode needs.
 */
package com.example.schedule.ui.vocab;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.liar.LiarGameScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class VocabDialogContentLambda implements Function2 {
    
    public final int mode;
    
    public final int reason;
    
    public final int changed;
    
    // 模式 0、1 时为 Modifier，模式 2 时为内容 Function3
    public final Object argument;
    
    public final int defaults;
    
    public VocabDialogContentLambda(int reason, int changed, Function3 content, int defaults) {
        this.mode = 2;
        this.reason = reason;
        this.changed = changed;
        this.argument = content;
        this.defaults = defaults;
    }
    
    public VocabDialogContentLambda(int reason, Modifier modifier, int changed, int defaults, int mode) {
        this.mode = mode;
        this.reason = reason;
        this.argument = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
    
    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                {
                    Modifier modifier = (Modifier) argument;
                    Composer composer = (Composer) o;
                    // For ReasonMessage, changed gets its lowest bit set and goes through
                    // updateChangedFlags, while defaults is passed as is. The Composer comes
                    // before the Modifier in this call.
                    VocabDialogsKt.ReasonMessage(reason, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults,
                            composer, modifier);
                    return unit;
                }
            case 1:
                {
                    Modifier modifier = (Modifier) argument;
                    Composer composer = (Composer) o;
                    VocabDialogsKt.ReasonMessage(reason, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults,
                            composer, modifier);
                    return unit;
                }
            default:
                {
                    Function3 content = (Function3) argument;
                    Composer composer = (Composer) o;
                    // For ResponsiveBox the roles swap: changed is passed raw, and defaults is the
                    // mask that gets its lowest bit set and goes through updateChangedFlags.
                    LiarGameScreenKt.ResponsiveBox(reason, changed, content, composer,
                            RecomposeScopeImplKt.updateChangedFlags(defaults | 1));
                    return unit;
                }
        }
    }
}
