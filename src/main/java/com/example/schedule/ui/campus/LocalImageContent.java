/*
 * Replays the local image composable with the url, modifier, alpha, alignment and content scale it
 * captured. Two ints travel with it: changedMask is normalized for the restart scope, while
 * changed is passed through untouched as the last argument.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.jvm.functions.Function2;

public final class LocalImageContent implements Function2 {

    public final String url;

    public final Modifier modifier;

    public final float alpha;

    /**
     * Kept as an int and handed on as it is.
     */
    public final int alignment;

    public final ContentScale scale;

    public final int changedMask;


    public final int changed;

    public LocalImageContent(String str, Modifier modifier, float f, int i, ContentScale contentScale, int i2, int i3) {
        this.url = str;
        this.modifier = modifier;
        this.alpha = f;
        this.alignment = i;
        this.scale = contentScale;
        this.changedMask = i2;
        this.changed = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str = this.url;
        Modifier modifier = this.modifier;
        float alpha = this.alpha;
        int i = this.alignment;
        ContentScale scale = this.scale;
        // Only changedMask gets bit 0 and updateChangedFlags. The changed value goes to LocalImage
        // unaltered, so the two must not be swapped.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedMask | 1);
        LocalImageKt.LocalImage(str, modifier, alpha, i, scale, (Composer) obj, i2, this.changed);
        return kotlin.Unit.INSTANCE;
    }
}
