/*
 * Holds every argument of one GlassTextField call and, when invoked with a Composer, calls
 * GlassTextField again with those values in the same order. Three int words carry Compose change
 * and default tracking. $$changed is forced, $$dirty goes through updateChangedFlags as a second
 * change word, and $$dirty1 is forwarded raw as the final int.
 */
package com.example.schedule.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda that calls GlassTextField again with all captured parameters. */
public final class TextFieldContentLambda implements Function2 {
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 supportingText;
    public final Function2 prefixContent;
    public final Function1 onValueChange;
    public final boolean $enabled;
    /**
     * Passed as the second change-flag word of GlassTextField, mapped through updateChangedFlags
     * but without the force bit.
     */
    public final int $$dirty;
    public final int $$dirty1;
    public final boolean $singleLine;
    public final boolean $isError;
    public final int $minLines;
    public final int $$changed;
    public final int $maxLines;
    public final VisualTransformation $visualTransformation;
    public final Modifier $modifier;
    public final KeyboardOptions $keyboardOptions;
    public final TextStyle $textStyle;
    public final KeyboardActions $keyboardActions;
    /**
     * Despite its name this is a boolean. It is filled from the fifteenth constructor argument and
     * passed to GlassTextField in that same position.
     */
    public final boolean $interactionSource;
    public final String text;

    /**
     * Arguments arrive in the exact order GlassTextField declares them, ending with minLines,
     * maxLines and the three flag words. Swapping two entries of the same type, such as the four
     * Function2 slots or the boolean flags, would still compile but would feed the wrong values.
     */
    public TextFieldContentLambda(String text, Function1 onValueChange, Modifier modifier, boolean bl, boolean bl2, TextStyle textStyle, Function2 function2, Function2 function22, Function2 function23, Function2 function24, boolean bl3, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean bl4, int n, int n2, int n3, int n4, int n5) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$singleLine = bl;
        this.$enabled = bl2;
        this.$textStyle = textStyle;
        this.leadingIcon = function2;
        this.trailingIcon = function22;
        this.supportingText = function23;
        this.prefixContent = function24;
        this.$isError = bl3;
        this.$visualTransformation = visualTransformation;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$interactionSource = bl4;
        this.$minLines = n;
        this.$maxLines = n2;
        this.$$changed = n3;
        this.$$dirty = n4;
        this.$$dirty1 = n5;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        String string = this.text;
        Function1 function1 = this.onValueChange;
        Modifier modifier = this.$modifier;
        boolean bl = this.$singleLine;
        boolean bl2 = this.$enabled;
        TextStyle textStyle = this.$textStyle;
        Function2 leadingIcon = this.leadingIcon;
        Function2 function2 = this.trailingIcon;
        Function2 function22 = this.supportingText;
        Function2 function23 = this.prefixContent;
        boolean bl3 = this.$isError;
        VisualTransformation visualTransformation = this.$visualTransformation;
        KeyboardOptions keyboardOptions = this.$keyboardOptions;
        KeyboardActions keyboardActions = this.$keyboardActions;
        boolean bl4 = this.$interactionSource;
        int n = this.$minLines;
        int n2 = this.$maxLines;
        // Only $$dirty1 is copied to a local, because it is forwarded raw. The other two flag
        // words are transformed inside the call below.
        int n3 = this.$$dirty1;
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // $$changed gets its lowest bit set so the field is forced to recompose. $$dirty is mapped
        // by updateChangedFlags without that bit, and $$dirty1 is passed as is. For example, a
        // stored $$changed of 0 goes in as updateChangedFlags(1).
        GlassCardKt.GlassTextField(string, function1, modifier, bl, bl2, textStyle, leadingIcon, function2, function22, function23, bl3, visualTransformation, keyboardOptions, keyboardActions, bl4, n, n2, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$dirty), n3);
        return Unit.INSTANCE;
    }
}
