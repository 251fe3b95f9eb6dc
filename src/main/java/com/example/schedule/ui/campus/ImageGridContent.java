/*
 * Replays the image preview dialog for Compose's restart scope, passing its stored image list,
 * selected index and click callback. Both kinds lead to the same call, so kind has no effect on
 * the result.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageGridContent implements Function2 {

    // Both variants recompose the same preview dialog.
    public final int kind;

    /**
     * Passed on as a list of strings; the dialog receives it unchanged.
     */
    public final List images;

    /**
     * The position handed to the dialog; it is not range-checked here.
     */
    public final int index;

    public final Function0 onClick;

    public final int changed;

    public ImageGridContent(List list, int i, Function0 function0, int i2, int i3) {
        this.kind = i3;
        this.images = list;
        this.index = i;
        this.onClick = function0;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        List<String> list = this.images;
        int i = this.index;
        Function0<Unit> function0 = this.onClick;
        // Bit 0 is set on the saved mask, and the result is normalized by updateChangedFlags
        // before the call.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 0:
                CampusImagesKt.CampusImagePreviewDialog(list, i, function0, (Composer) obj, i2);
                return Unit.INSTANCE;
            default:
                CampusImagesKt.CampusImagePreviewDialog(list, i, function0, (Composer) obj, i2);
                return Unit.INSTANCE;
        }
    }
}
