/*
 * Replays a divider composable with a captured long and thickness, choosing the target by classId.
 * 0 calls StyledDivider, and any other value calls RedesignDivider. Both take the same argument
 * order, so only the target function differs.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.notice.NoticeRedesignCommonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BreathingRestarter implements Function2 {
    public final int classId;
    public final int changed;
    public final int defaultFlags;
    public final long offset;
    public final float width;

    /**
     * classId comes last and is taken as given, so a caller can pass any int; nothing limits it to
     * 0 or 1.
     */
    public BreathingRestarter(long offset, float width, int changed, int defaultFlags, int classId) {
        this.classId = classId;
        this.offset = offset;
        this.width = width;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int kind = this.classId;
        int flags = this.changed;
        // Both values are read once and shared by both branches.
        long color = this.offset;
        float thickness = this.width;
        switch (kind) {
            case 0:
                int defaults = this.defaultFlags;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // A stored flags value of 0 becomes updateChangedFlags(1); the defaults int is
                // handed on unchanged.
                HomeStyleKt.StyledDivider(color, thickness, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), defaults);
                return unit;
            default:
                int noticeDefaults = this.defaultFlags;
                Composer noticeComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                NoticeRedesignCommonKt.RedesignDivider(color, thickness, noticeComposer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), noticeDefaults);
                return unit;
        }
    }
}
