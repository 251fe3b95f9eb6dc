/*
 * Replays a labeled button call with values captured at construction: a label, a click handler, a
 * modifier, three flags and two change-flag words. Variants 0 and 1 call GlassButton with
 * identical arguments, and every other variant calls spaceButton with the same argument list. In
 * each branch the composer comes from the caller. The first flag word gets its lowest bit set and
 * goes through updateChangedFlags, and the second is forwarded unchanged. Nothing else differs
 * between the branches.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for a glass button (variants 0 and 1) or a space button.
 */
public final class GlassCardComposable implements Function2 {

    /**
     * For example, a captured 8 reaches the button as updateChangedFlags(9).
     */
    public final int changedBits;
    public final boolean flagOne;
    public final boolean flagThree;
    public final boolean flagTwo;
    /**
     * Passed as the last argument to the button, exactly as captured.
     */
    public final int extraChangedBits;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * 0 and 1 give identical calls; any other value selects spaceButton.
     */
    public final int variant;

    /**
     * The three flags are passed to the button in the same order they are taken here, so callers
     * must supply them in the button's parameter order.
     */
    public GlassCardComposable(String label, Function0 onClick, Modifier modifier, boolean flagOne, boolean flagTwo, boolean flagThree, int changedBits, int extraChangedBits, int variant) {
        this.variant = variant;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.changedBits = changedBits;
        this.extraChangedBits = extraChangedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int changed = this.changedBits;
        int variant = this.variant;
        switch (variant) {
            case 0:
                String label = this.label;
                Function0 onClick = this.onClick;
                Modifier modifier = this.modifier;
                boolean flagOne = this.flagOne;
                boolean flagTwo = this.flagTwo;
                boolean flagThree = this.flagThree;
                int extra = this.extraChangedBits;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The label and handler are the references captured at construction, so a replayed
                // call uses those and not any newer ones.
                GlassCardKt.GlassButton(label, onClick, modifier, flagOne, flagTwo, flagThree, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), extra);
                break;
            case 1:
                String altLabel = this.label;
                Function0 altOnClick = this.onClick;
                Modifier altModifier = this.modifier;
                boolean altFlagOne = this.flagOne;
                boolean altFlagTwo = this.flagTwo;
                boolean altFlagThree = this.flagThree;
                int altExtra = this.extraChangedBits;
                Composer altComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                GlassCardKt.GlassButton(altLabel, altOnClick, altModifier, altFlagOne, altFlagTwo, altFlagThree, altComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), altExtra);
                break;
            default:
                String spaceLabel = this.label;
                Function0 spaceOnClick = this.onClick;
                Modifier spaceModifier = this.modifier;
                boolean spaceFlagOne = this.flagOne;
                boolean spaceFlagTwo = this.flagTwo;
                boolean spaceFlagThree = this.flagThree;
                int spaceExtra = this.extraChangedBits;
                Composer spaceComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The argument order matches GlassButton, so switching between the two buttons
                // needs only a different variant.
                SpaceUIKt.spaceButton(spaceLabel, spaceOnClick, spaceModifier, spaceFlagOne, spaceFlagTwo, spaceFlagThree, spaceComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), spaceExtra);
                break;
        }
        return unit;
    }
}
