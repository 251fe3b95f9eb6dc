/*
 * Restart lambda for navItem. It captures every argument of one navigation item plus two
 * changed-flags masks. On each recomposition it calls navItem again with the Composer that Compose
 * supplies. The Integer Compose passes in is ignored; the captured masks are used instead.
 */
package com.example.schedule.navigation;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavBarItemContent implements Function2<Composer, Integer, Unit> {

    public final RowScope scope;
    public final NavSkinV2 navSkin;
    public final NavSkinV2Spec spec;
    public final boolean selected;
    public final TabItem item;
    public final int index;
    public final boolean enabled;
    public final boolean focused;
    public final NavLabelMetrics metrics;
    /**
     * Colour stored as a packed long and passed straight through.
     */
    public final long tint;
    public final Function1 onClick;
    /**
     * navItem has eleven data parameters, more than one changed-flags int covers, so its flags
     * span two masks.
     */
    public final int changedBits;
    /**
     * The second mask goes through updateChangedFlags without the low bit ORed in, since only the
     * first mask carries that bit.
     */
    public final int changedBits2;

    public NavBarItemContent(RowScope scope, NavSkinV2 navSkin, NavSkinV2Spec spec, boolean selected, TabItem item, int index, boolean enabled, boolean focused, NavLabelMetrics metrics, long tint, Function1 onClick, int changedBits, int changedBits2) {
                                                this.scope = scope;
                this.navSkin = navSkin;
                this.spec = spec;
                this.selected = selected;
                this.item = item;
                this.index = index;
                this.enabled = enabled;
                this.focused = focused;
                this.metrics = metrics;
                this.tint = tint;
                this.onClick = onClick;
                this.changedBits = changedBits;
                this.changedBits2 = changedBits2;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
                NavBarSkinV2Kt.navItem(scope, navSkin, spec, selected, item, index, enabled, focused, metrics, tint, onClick, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(changedBits2));
                return Unit.INSTANCE;
    }
}
