/*
 * Builds the header of the waiting-rooms list as a single row node holding three children. The
 * first is the title 等待中的房间 (waiting rooms) in skinSpec.textPrimary with FontWeight.Bold, then a
 * spacer given rowScope.a(modifier, 1.0f, true), then the note 每 3 秒自动刷新 (auto-refreshes every 3
 * seconds) in skinSpec.textNote. The row is opened with B(), set up through the four
 * ComposeUiNode.Companion setters and closed by the single q() after the last text, so all three
 * children sit between them.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt

import com.example.schedule.ui.theme.SkinSpec

internal class NusvWaitingHeaderItem(val skinSpec: SkinSpec) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Same 17 mask as the other items: changed = 16 leads to composer.D() when composer.h() is
        // true, while changed = 0 always builds the row.
        if (changed and 17 != 16 || !composer.h()) {
            val modifier = Modifier.Companion.c
            // Row node: measure policy, composition locals, key hash, modifier
            val rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.k, composer, 48)
            val rowKeyHash = composer.G()
            val rowLocals = composer.n()
            val rowModifier = ComposedModifierKt.d(composer, modifier)
            val constructor = ComposeUiNode.Companion.b
            // Node setup only proceeds when composer.i() returns an Applier; otherwise
            // ComposablesKt.b() is called and a NullPointerException is thrown.
            if (composer.i() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.B()
            if (composer.e()) {
                composer.C(constructor)
            } else {
                composer.o()
            }
            Updater.b(composer, rowPolicy, ComposeUiNode.Companion.f)
            Updater.b(composer, rowLocals, ComposeUiNode.Companion.e)
            val setKeyHash = ComposeUiNode.Companion.g
            // When composer.e() is true the key hash is always applied; otherwise it is applied
            // only if composer.w() differs from the hash read before B().
            if (composer.e() || composer.w() != rowKeyHash) {
                androidx.activity.a_2.x(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            Updater.b(composer, rowModifier, ComposeUiNode.Companion.d)
            val rowScope = RowScopeInstance.a
            TextKt.b(
                "等待中的房间", null, skinSpec.textPrimary, TextUnitKt.b(14), null, FontWeight.Bold, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026
            )
            // The spacer is the only child given the row-scope value; both texts keep the plain
            // modifier.
            SpacerKt.a(rowScope.a(modifier, 1.0f, true), composer)
            TextKt.b(
                "每 3 秒自动刷新", null, skinSpec.textNote, TextUnitKt.b(11), null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 3078, 0, 131058
            )
            // Closes the row opened by B(); it has to stay after the last child on this path.
            composer.q()
        } else {
            composer.D()
        }
    }
}
