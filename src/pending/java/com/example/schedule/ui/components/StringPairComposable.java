/*
 * Restarts one of six text composables that each take two strings, passing the stored pair and
 * flags back in when Compose recomposes the scope. The constructor fixes kind and both strings, so
 * an instance always redraws the same callee with the same text. Any kind other than 0 to 4 ends
 * at InfoRow.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.export.HtmlExportSheetKt;
import com.example.schedule.ui.ink.InkScreenKt;
import com.example.schedule.ui.liar.LiarLobbyScreenKt;
import com.example.schedule.ui.score.ScoreScreenKt;
import com.example.schedule.ui.settings.SettingsRowsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 重组回调：携带两个字符串，按 kind 重新调用对应的 Composable。 */
public final class StringPairComposable implements Function2 {

    // ---- kind 含义 ----
    // kind=0: DisclaimerDialogKt.DisclaimerHeader
    // kind=1: HtmlExportSheetKt.FeatureRow
    // kind=2: InkScreenKt.InkHeader
    // kind=3: LiarLobbyScreenKt.SectionHeader
    // kind=4: ScoreScreenKt.StatLabelValue
    // 其余:   SettingsRowsKt.InfoRow

    public final int kind;

    /**
     * Passed as the first string to every callee; the two strings are never swapped or checked for
     * null here.
     */
    public final String first;

    public final String second;

    /**
     * Each restart ORs in 1 before updateChangedFlags, which marks the call as forced for Compose.
     */
    public final int changedFlags;

    /**
     * Note the parameter order: flags and kind come before the strings, unlike the field order.
     */
    public StringPairComposable(int changedFlags, int kind, String first, String second) {
        this.kind = kind; this.first = first; this.second = second; this.changedFlags = changedFlags;
    }


    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        String second = this.second;
        String first = this.first;
        int changedFlags = this.changedFlags;
        // All six branches use the same argument order (first, second, composer, flags), so adding
        // a kind only needs a new case with a matching callee.
        switch (kind) {
            case 0: {
                // The Integer is unboxed only to check its type; a null or non-Integer argument
                // throws before anything is drawn.
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                DisclaimerDialogKt.DisclaimerHeader(first, second, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                HtmlExportSheetKt.FeatureRow(first, second, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                InkScreenKt.InkHeader(first, second, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 3: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                LiarLobbyScreenKt.SectionHeader(first, second, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 4: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                ScoreScreenKt.StatLabelValue(first, second, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            default: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                SettingsRowsKt.InfoRow(first, second, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
        }
    }
}
