/*
 * Replays the image grid composable with its stored items, selected list, modifier, spacing,
 * column count and selection callback. Both branches of invoke make the same call with the same
 * fields, so kind does not change what is drawn. Of the two ints, changedMask is normalized for
 * the restart scope and changed is passed through unaltered.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImagesContent implements Function2 {

    // Both variants recompose the same image grid.
    public final int kind;

    public final List items;

    /**
     * The second list, handed to the grid alongside items.
     */
    public final List selected;

    public final Modifier modifier;

    public final float spacing;

    /**
     * The column count is passed on without a check, so zero or negative values reach the grid as
     * they are.
     */
    public final int columns;

    /**
     * The grid calls this with the tapped image's index.
     */
    public final Function1 onSelect;

    public final int changedMask;


    public final int changed;

    /**
     * Parameter order: changedMask first, then changed, with kind last.
     */
    public ImagesContent(List list, List list2, Modifier modifier, float f, int i, Function1 function1, int i2, int i3, int i4) {
        this.kind = i4;
        this.items = list;
        this.selected = list2;
        this.modifier = modifier;
        this.spacing = f;
        this.columns = i;
        this.onSelect = function1;
        this.changedMask = i2;
        this.changed = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                List<String> list = this.items;
                List<String> list2 = this.selected;
                Modifier modifier = this.modifier;
                float f = this.spacing;
                int i = this.columns;
                Function1<Integer, Unit> function1 = this.onSelect;
                // Bit 0 is set on changedMask and the value is normalized with updateChangedFlags;
                // changed stays as stored.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedMask | 1);
                CampusImagesKt.CampusImageGrid(list, list2, modifier, f, i, function1, (Composer) obj, i2, this.changed);
                return Unit.INSTANCE;
            default:
                List<String> list3 = this.items;
                List<String> list4 = this.selected;
                Modifier modifier2 = this.modifier;
                float f2 = this.spacing;
                int i3 = this.columns;
                Function1<Integer, Unit> function12 = this.onSelect;
                int i4 = RecomposeScopeImplKt.updateChangedFlags(this.changedMask | 1);
                CampusImagesKt.CampusImageGrid(list3, list4, modifier2, f2, i3, function12, (Composer) obj, i4, this.changed);
                return Unit.INSTANCE;
        }
    }
}
