/*
 * Stores the arguments for either an AuditActionIcon call or a SentenceRow call, chosen by which
 * constructor built the instance, and replays that call when invoked with a Composer. The two
 * cases use the same int fields differently. For the icon, `value` holds the changed flags and
 * `mask` holds the defaults; for the sentence row, `value` is a plain argument and `mask` holds
 * the changed flags.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.example.schedule.data.vocab.VocabSentence;
import com.example.schedule.ui.vocab.VocabScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CampusVocabLambda implements Function2 {

    // Selects which composable this instance calls.
    public final int variant;

    public final Object subject;
    /**
     * A String for variant 0, and the second Function0 for variant 1.
     */
    public final Object extra;
    public final boolean flag;
    public final boolean otherFlag;
    public final Function0 action;
    /**
     * Changed flags for variant 0; the first argument of SentenceRow for variant 1.
     */
    public final int value;
    /**
     * Defaults bitmask passed through as is for variant 0; changed flags for variant 1.
     */
    public final int mask;

    public CampusVocabLambda(ImageVector icon, String text, boolean flag, boolean otherFlag, Function0 action, int value, int mask) {
        this.variant = 0;
        this.subject = icon;
        this.extra = text;
        this.flag = flag;
        this.otherFlag = otherFlag;
        this.action = action;
        this.value = value;
        this.mask = mask;
    }

    /**
     * Constructor for variant 1; otherAction is stored in extra, so invoke casts extra back to
     * Function0.
     */
    public CampusVocabLambda(int value, VocabSentence sentence, boolean flag, boolean otherFlag, Function0 action, Function0 otherAction, int mask) {
        this.variant = 1;
        this.value = value;
        this.subject = sentence;
        this.flag = flag;
        this.otherFlag = otherFlag;
        this.action = action;
        this.extra = otherAction;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        switch (variant) {
            case 0: {
                ImageVector icon = (ImageVector) this.subject;
                String text = (String) this.extra;
                boolean flag = this.flag;
                boolean otherFlag = this.otherFlag;
                Function0 action = this.action;
                int changed = this.value;
                int defaults = this.mask;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Only this branch passes a defaults argument; `value` gets bit 0 set, so 4
                // becomes 5 before updateChangedFlags.
                CampusAuditScreenKt.AuditActionIcon(icon, text, flag, otherFlag, action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            default: {
                int value = this.value;
                VocabSentence sentence = (VocabSentence) this.subject;
                boolean flag = this.flag;
                boolean otherFlag = this.otherFlag;
                Function0 action = this.action;
                Function0 otherAction = (Function0) this.extra;
                int changed = this.mask;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // SentenceRow gets `value` unchanged and `mask` as its flags with bit 0 set, and
                // no defaults argument follows.
                VocabScreenKt.SentenceRow(value, sentence, flag, otherFlag, action, otherAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
        }
    }
}
