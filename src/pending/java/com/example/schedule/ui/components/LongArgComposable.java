/*
 * Restarts one of five small composables that each take one reference argument, a long and a
 * float, calling it again with the stored values when Compose recomposes the scope. kind decides
 * both the callee and the type objArg is cast to. The general constructor takes kind explicitly,
 * while the second one always yields kind 3 with a Color. Every kind outside 0 to 3 reaches
 * MiniGlyphIcon.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.example.schedule.ui.home.HomeClockFrostedKt;
import com.example.schedule.ui.notice.NoticeDetailScreenKt;
import com.example.schedule.ui.notice.NoticeRedesignCommonKt;
import com.example.schedule.ui.week.CourseCardSkinKt;
import com.example.schedule.ui.week.MiniGlyph;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 重组回调：携带一个引用参数、一个 long 与一个 float，按 kind 重新调用对应的 Composable。 */
public final class LongArgComposable implements Function2 {

    // kind=0: BallLoaderKt.drawBallLoader（objArg 为 Modifier）
    // kind=1: HomeClockFrostedKt.FrostedClockLabels（objArg 为 LongState）
    // kind=2: NoticeDetailScreenKt.HintText（objArg 为 String）
    // kind=3: NoticeRedesignCommonKt.DotBadge（objArg 为 Color）
    // 其余:   CourseCardSkinKt.MiniGlyphIcon（objArg 为 MiniGlyph）

    public final int kind;

    public final long longArg;
    public final float floatArg;

    /**
     * Held as Object so that one class serves all kinds; its real type must match kind, or invoke
     * throws ClassCastException.
     */
    public final Object objArg;
    public final int intArg;

    /**
     * Each restart ORs in 1 before updateChangedFlags, setting the lowest bit, which Compose reads
     * as a forced recomposition.
     */
    public final int changedFlags;

    public LongArgComposable(Object objArg, long longArg, float floatArg, int changedFlags, int intArg, int kind) {
        this.kind = kind;
        this.objArg = objArg;
        this.longArg = longArg;
        this.floatArg = floatArg;
        this.changedFlags = changedFlags;
        this.intArg = intArg;
    }

    /**
     * Shortcut for the DotBadge case: kind is fixed to 3 and the Color is stored boxed in objArg,
     * so the cast back to Color in invoke matches.
     */
    public LongArgComposable(long longArg, float floatArg, Color color, int changedFlags, int intArg) {
        this.kind = 3;
        this.longArg = longArg;
        this.floatArg = floatArg;
        this.objArg = color;
        this.changedFlags = changedFlags;
        this.intArg = intArg;
    }


    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        switch (kind) {
            case 0: {
                Modifier modifier = (Modifier) this.objArg;
                // The Integer is unboxed and dropped; a null or non-Integer second argument throws
                // before the callee runs.
                Composer composer = (Composer) first; ((Integer) second).intValue();
                // drawBallLoader takes the float first and the long after intArg, unlike the other
                // callees, which take objArg, long, float, then composer, flags and intArg; keep
                // this order when editing.
                BallLoaderKt.drawBallLoader(this.floatArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.intArg, this.longArg, composer, modifier);
                return unit;
            }
            case 1: {
                LongState longState = (LongState) this.objArg;
                Composer composer = (Composer) first; ((Integer) second).intValue();
                HomeClockFrostedKt.FrostedClockLabels(longState, this.longArg, this.floatArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.intArg);
                return unit;
            }
            case 2: {
                String text = (String) this.objArg;
                Composer composer = (Composer) first; ((Integer) second).intValue();
                NoticeDetailScreenKt.HintText(text, this.longArg, this.floatArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.intArg);
                return unit;
            }
            case 3: {
                Color color = (Color) this.objArg;
                Composer composer = (Composer) first; ((Integer) second).intValue();
                NoticeRedesignCommonKt.DotBadge(this.longArg, this.floatArg, color, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.intArg);
                return unit;
            }
            default: {
                MiniGlyph glyph = (MiniGlyph) this.objArg;
                Composer composer = (Composer) first; ((Integer) second).intValue();
                CourseCardSkinKt.MiniGlyphIcon(glyph, this.longArg, this.floatArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.intArg);
                return unit;
            }
        }
    }
}
