/*
 * Re-runs one of six composables when Compose invokes this object with a Composer and an integer
 * key, and classId decides which one. The constructors store their arguments in the shared data,
 * callback, extra, enabled, intArg and flags fields, though not always in the same slots. invoke
 * casts each field back to the type its constructor stored. Every branch returns Unit and ignores
 * the integer key.
 */
package com.example.schedule.ui.arcade;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.example.schedule.ui.calendar.CalendarScreenKt;
import com.example.schedule.ui.campus.CampusAuditScreenKt;
import com.example.schedule.ui.components.SwitchSkin;
import com.example.schedule.ui.components.SwitchSkinsKt;
import com.example.schedule.ui.liar.LiarGameScreenKt;
import com.example.schedule.ui.notice.NoticeDensityKt;
import com.example.schedule.ui.notice.RedesignSkin;
import com.example.schedule.ui.theme.SkinSpec;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 按 classId 分派的 Composable 重组回调；intArg 在日历分支里是首个参数，其余分支是重组标志。
 */
public final class ArcadeStatefulContent implements Function2 {
    public final int classId;
    public final int intArg;
    public final Object data;
    public final Object callback;
    public final Object extra;
    public final boolean enabled;
    public final int flags;

    /**
     * For classId 1, callback holds the Function1 and extra holds the SkinSpec.
     */
    public ArcadeStatefulContent(int intArg, List list, Function1 function1, SkinSpec spec, boolean enabled, int changed) {
        this.classId = 1;
        this.intArg = intArg;
        this.data = list;
        this.callback = function1;
        this.extra = spec;
        this.enabled = enabled;
        this.flags = changed;
    }

    /**
     * For classId 3, extra holds the Function1 and callback holds the Modifier, matching the order
     * in which invoke hands them to SkinnedSwitch.
     */
    public ArcadeStatefulContent(SwitchSkin skin, boolean enabled, Function1 function1, Modifier modifier, int changed, int defaultFlags) {
        this.classId = 3;
        this.data = skin;
        this.enabled = enabled;
        this.extra = function1;
        this.callback = modifier;
        this.intArg = changed;
        this.flags = defaultFlags;
    }

    /**
     * classId 5 has no branch of its own: invoke reaches RedesignNoticeBar through the final else,
     * which any classId above 4 also reaches. extra is passed as the first Function0 and callback
     * as the second.
     */
    public ArcadeStatefulContent(RedesignSkin skin, Function0 function0, Function0 function1, boolean enabled, int changed, int defaultFlags) {
        this.classId = 5;
        this.data = skin;
        this.extra = function0;
        this.callback = function1;
        this.enabled = enabled;
        this.intArg = changed;
        this.flags = defaultFlags;
    }

    /**
     * Only classId 0 or 4 fit the casts in invoke. With 0, data is read as an ArcadeGameType for
     * ArcadeGameCard; with 4, data is read as a String for LiarActionButton. In both cases
     * callback is the Modifier and extra is the Function0.
     */
    public ArcadeStatefulContent(Object data, boolean enabled, Modifier modifier, Function0 function0, int changed, int defaultFlags, int classId) {
        this.classId = classId;
        this.data = data;
        this.enabled = enabled;
        this.callback = modifier;
        this.extra = function0;
        this.intArg = changed;
        this.flags = defaultFlags;
    }

    /**
     * For classId 2, callback holds the ImageVector and extra holds the Function0 that
     * AuditActionButton receives.
     */
    public ArcadeStatefulContent(String label, ImageVector vector, boolean enabled, Function0 function0, int changed, int defaultFlags) {
        this.classId = 2;
        this.data = label;
        this.callback = vector;
        this.enabled = enabled;
        this.extra = function0;
        this.intArg = changed;
        this.flags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object composerKey) {
        Object object;
        // Dispatch order: 0 is the game card, 1 the calendar grid, 2 the audit button, 3 the
        // switch and 4 the liar button. Anything else, such as 5, gets the notice bar.
        if (classId != 0) {
            if (classId != 1) {
                if (classId != 2) {
                    if (classId != 3) {
                        if (classId != 4) {
                            final Composer it = (Composer) composer;
                            ((Integer) composerKey).intValue();
                            NoticeDensityKt.RedesignNoticeBar((RedesignSkin) this.data, (Function0) this.extra, (Function0) this.callback, this.enabled, it, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), this.flags);
                            object = Unit.INSTANCE;
                        } else {
                            final Composer it2 = (Composer) composer;
                            ((Integer) composerKey).intValue();
                            LiarGameScreenKt.LiarActionButton((String) this.data, this.enabled, (Modifier) this.callback, (Function0) this.extra, it2, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), this.flags);
                            object = Unit.INSTANCE;
                        }
                    } else {
                        final Composer it3 = (Composer) composer;
                        ((Integer) composerKey).intValue();
                        SwitchSkinsKt.SkinnedSwitch((SwitchSkin) this.data, this.enabled, (Function1) this.extra, (Modifier) this.callback, it3, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), this.flags);
                        object = Unit.INSTANCE;
                    }
                } else {
                    final Composer it4 = (Composer) composer;
                    ((Integer) composerKey).intValue();
                    CampusAuditScreenKt.AuditActionButton((String) this.data, (ImageVector) this.callback, this.enabled, (Function0) this.extra, it4, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), this.flags);
                    object = Unit.INSTANCE;
                }
            } else {
                final Composer it5 = (Composer) composer;
                ((Integer) composerKey).intValue();
                // CalendarMonthGrid takes no default flags, so in this branch flags holds the
                // changed flags. That is the value that gets the lowest bit before
                // updateChangedFlags.
                CalendarScreenKt.CalendarMonthGrid(this.intArg, (List) this.data, (Function1) this.callback, (SkinSpec) this.extra, this.enabled, it5, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                object = Unit.INSTANCE;
            }
        } else {
            final Composer it6 = (Composer) composer;
            ((Integer) composerKey).intValue();
            ArcadeLobbyScreenKt.ArcadeGameCard((ArcadeGameType) this.data, this.enabled, (Modifier) this.callback, (Function0) this.extra, it6, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), this.flags);
            object = Unit.INSTANCE;
        }
        return object;
    }
}
