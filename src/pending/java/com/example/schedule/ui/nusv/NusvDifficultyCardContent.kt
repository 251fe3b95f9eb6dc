/*
 * Builds the offline-play card body for the NUSV game: a column holding a heading, a subtitle, a
 * row with one option per NusvAi.Difficulty entry and a row of two mode buttons. The shared
 * difficultyState decides which option looks selected. The same state object is handed to every
 * NusvSelectAction and NusvControllerAction made here, so choosing a difficulty and starting a
 * game both work off one holder. Each of the three layout nodes repeats the same sequence of
 * composer calls, and the nodes are closed in reverse order at the end.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.BorderStrokeKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import androidx.navigation.NavController

import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.theme.SkinSpec

internal class NusvDifficultyCardContent(
    val skinSpec: SkinSpec,
    val difficultyState: MutableState<NusvAi.Difficulty>,
    val navController: NavController
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body runs unless (changed and 3) equals 2 and composer.h() returns true; for example
        // changed = 6 gives 2, so it falls to composer.D() when h() is true, while changed = 0
        // always runs the body.
        if (changed and 3 != 2 || !composer.h()) {
            // One modifier value is the base for every child below, so the PaddingKt, SizeKt and
            // rowScope calls all start from the same Modifier.Companion.c.
            val modifier = Modifier.Companion.c
            // Column node: measure policy, composition locals, key hash, modifier
            val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
            // The key hash is read before the node is opened because it is later compared with
            // composer.w() to decide whether setKeyHash must run.
            val columnKeyHash = composer.G()
            val columnLocals = composer.n()
            val columnModifier = ComposedModifierKt.d(composer, modifier)
            val constructor = ComposeUiNode.Companion.b
            // The node steps only go ahead when composer.i() returns an Applier; any other value
            // ends in ComposablesKt.b() and a thrown NullPointerException, and the same guard
            // repeats before each row.
            if (composer.i() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.B()
            // composer.e() picks between passing the constructor to C and calling o; it is checked
            // again at the key-hash step, so whenever e() is true the key hash is applied
            // regardless of the w() comparison.
            if (composer.e()) {
                composer.C(constructor)
            } else {
                composer.o()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.b(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.e
            Updater.b(composer, columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.g
            if (composer.e() || composer.w() != columnKeyHash) {
                androidx.activity.a_2.x(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.Companion.d
            Updater.b(composer, columnModifier, setModifier)
            TextKt.b(
                "单机模式", null, skinSpec.textPrimary, TextUnitKt.b(16), null, FontWeight.Bold, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026
            )
            // The subtitle says no network is needed and that human-versus-AI games use the NUSV
            // threat-space search AI; it is the only text in this column given a padding modifier.
            TextKt.b(
                "无需联网 · 人机对局用 NUSV 威胁空间搜索 AI",
                PaddingKt.j(modifier, 0.0f, 2.0f, 0.0f, 10.0f, 5), skinSpec.textSecondary, TextUnitKt.b(12), null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 131056
            )
            // Row of difficulty options
            val verticalAlignment = Alignment.Companion.j
            val difficultyRowPolicy = RowKt.a(Arrangement.j(8.0f), verticalAlignment, composer, 6)
            val difficultyRowKeyHash = composer.G()
            val difficultyRowLocals = composer.n()
            val difficultyRowModifier = ComposedModifierKt.d(composer, modifier)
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
            Updater.b(composer, difficultyRowPolicy, setMeasurePolicy)
            Updater.b(composer, difficultyRowLocals, setLocals)
            if (composer.e() || composer.w() != difficultyRowKeyHash) {
                androidx.activity.a_2.x(difficultyRowKeyHash, composer, difficultyRowKeyHash, setKeyHash)
            }
            Updater.b(composer, difficultyRowModifier, setModifier)
            val rowScope = RowScopeInstance.a
            // Group key 346534617 wraps the whole loop and is closed by the F() just before the
            // row's q(); each option's own L/F pairs nest inside it.
            composer.L(346534617)
            for (difficulty in NusvAi.Difficulty.entries) {
                // Exactly one iteration is selected, because the state always holds one enum
                // value; with three entries and the value equal to the second, only the middle
                // option takes the selected branches.
                val selected = difficultyState.value == difficulty
                val shape = RoundedCornerShapeKt.b(10.0f)
                val backgroundColor: Long
                // Selected options use skinColor(composer) with 0.16f, others
                // MaterialTheme.a(composer).r with 0.4f; each branch has its own group key, so the
                // two paths stay distinct.
                if (selected) {
                    composer.L(-1481517485)
                    backgroundColor = Color.c(skinColor(composer), 0.16f)
                    composer.F()
                } else {
                    composer.L(-1481514222)
                    backgroundColor = Color.c(MaterialTheme.a(composer).r, 0.4f)
                    composer.F()
                }
                val width = 1.0f
                composer.L(346549714)
                // The border color is the skin color only when selected and Color.g otherwise,
                // while the 1.0f width is the same for every option.
                val borderColor = if (selected) {
                    skinColor(composer)
                } else {
                    Color.g
                }
                composer.F()
                val border = BorderStrokeKt.a(width, borderColor)
                val optionModifier = androidx.glance.appwidget.a_2.f(
                    10.0f,
                    rowScope.a(modifier, 1.0f, true),
                    composer,
                    -1481499003
                )
                // A new NusvSelectAction is built only when composer.K(difficulty) is true or
                // composer.w() yields Composer.Companion.a; it is then stored with p, and
                // otherwise the stored object is reused.
                val difficultyChanged = composer.K(difficulty)
                var onSelect = composer.w()
                if (difficultyChanged || onSelect == Composer.Companion.a) {
                    onSelect = NusvSelectAction(difficulty, 2, difficultyState)
                    composer.p(onSelect)
                }
                @Suppress("UNCHECKED_CAST")
                val onSelectAction = onSelect as Function0<Unit>
                composer.F()
                // The option's content is NusvDifficultyOptionContent with this iteration's
                // difficulty and selected flag, so its look matches the values computed above.
                SurfaceKt.a(
                    ClickableKt.c(optionModifier, false, null, onSelectAction, 7),
                    shape,
                    backgroundColor,
                    0L,
                    0.0f,
                    0.0f,
                    border,
                    ComposableLambdaKt.c(
                        254672821,
                        NusvDifficultyOptionContent(difficulty, selected, skinSpec),
                        composer
                    ),
                    composer,
                    12582912,
                    56
                )
            }
            composer.F()
            // Closes the difficulty row opened by the second B(); the column stays open until the
            // last q().
            composer.q()
            SpacerKt.a(SizeKt.h(modifier, 10.0f), composer)
            // Row of game mode buttons
            val modeRowPolicy = RowKt.a(Arrangement.j(10.0f), verticalAlignment, composer, 6)
            val modeRowKeyHash = composer.G()
            val modeRowLocals = composer.n()
            val modeRowModifier = ComposedModifierKt.d(composer, modifier)
            val modeRowConstructor = ComposeUiNode.Companion.b
            if (composer.i() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.B()
            if (composer.e()) {
                composer.C(modeRowConstructor)
            } else {
                composer.o()
            }
            Updater.b(composer, modeRowPolicy, ComposeUiNode.Companion.f)
            Updater.b(composer, modeRowLocals, ComposeUiNode.Companion.e)
            val modeRowSetKeyHash = ComposeUiNode.Companion.g
            if (composer.e() || composer.w() != modeRowKeyHash) {
                androidx.activity.a_2.x(modeRowKeyHash, composer, modeRowKeyHash, modeRowSetKeyHash)
            }
            Updater.b(composer, modeRowModifier, ComposeUiNode.Companion.d)
            composer.L(346591711)
            // The cached action is rebuilt only when composer.y(navController) is true or w()
            // returns Composer.Companion.a; difficultyState is not part of this check, and the
            // action simply holds the same state object.
            val controllerChanged = composer.y(navController)
            var onPlayAi = composer.w()
            if (controllerChanged || onPlayAi == Composer.Companion.a) {
                // Both mode actions take navController and difficultyState and differ only in the
                // last argument: 0 for the 人机对局 (human versus AI) button, 1 for the 双人同屏 (two
                // players on one screen) button.
                onPlayAi = NusvControllerAction(navController, difficultyState, 0)
                composer.p(onPlayAi)
            }
            @Suppress("UNCHECKED_CAST")
            val onPlayAiAction = onPlayAi as Function0<Unit>
            composer.F()
            GlassButton(
                "\uD83E\uDD16 人机对局",
                onPlayAiAction,
                rowScope.a(modifier, 1.0f, true),
                false,
                false,
                false,
                composer,
                6,
                56
            )
            composer.L(346605122)
            val controllerChanged2 = composer.y(navController)
            var onPlayLocal = composer.w()
            if (controllerChanged2 || onPlayLocal == Composer.Companion.a) {
                onPlayLocal = NusvControllerAction(navController, difficultyState, 1)
                composer.p(onPlayLocal)
            }
            @Suppress("UNCHECKED_CAST")
            val onPlayLocalAction = onPlayLocal as Function0<Unit>
            composer.F()
            GlassButton(
                "\uD83D\uDC65 双人同屏",
                onPlayLocalAction,
                rowScope.a(modifier, 1.0f, true),
                false,
                false,
                false,
                composer,
                6,
                56
            )
            // The first q() closes the mode row and the second closes the column; the three B()
            // calls are matched by exactly three q() calls, and they must stay balanced when nodes
            // are added.
            composer.q()
            composer.q()
        } else {
            // Reached only when (changed and 3) is 2 and composer.h() is true; none of the code
            // above runs on this path.
            composer.D()
        }
    }
}
