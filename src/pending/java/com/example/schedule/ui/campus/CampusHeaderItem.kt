/*
 * Composes the campus feed header as one column: an optional pull-to-refresh hint row, an optional
 * status line, then a bar with a weighted title column and four round buttons for refresh, star,
 * search and the avatar. Every layout node follows the same sequence: build its measure policy,
 * read the key hash and composition locals, materialize its modifier, start a reusable node,
 * create or reuse it, write those values in, emit its children and end it. The refreshing, status,
 * identity and rubber-band values are read while composing, and each click action is remembered
 * against the view model or nav controller it uses.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.example.schedule.ui.components.OverscrollBounceState
import com.example.schedule.ui.theme.QuirkFreeKt
import com.example.schedule.ui.theme.SemanticInkKt
import com.example.schedule.ui.theme.SkinSpecKt

/**
 * Carries the states and controllers the header reads; as a Function3 over LazyItemScope, Composer
 * and the changed flags, it can be handed to a lazy list as item content, and each invoke emits
 * the whole header.
 */
class CampusHeaderItem(
    val overscrollState: OverscrollBounceState,
    val refreshing: State<Boolean>,
    val statusMessage: State<String?>,
    val viewModel: CampusViewModel,
    val navController: NavController,
    val identity: State<CampusIdentity>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * 校园圈头部：下拉刷新提示、状态消息、标题与快捷按钮。
     */
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the flags masked with 0x11 equal 16 and the composer reports skipping, the group
        // from the previous pass is kept and nothing below runs, so no state is read and no node
        // is touched.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Every modifier chain below starts from the bare Modifier companion, so no outside
        // modifier reaches the header.
        val modifier = Modifier
        val topArrangement = Arrangement.c
        val startAlignment = Alignment.Companion.m
        val columnPolicy = ColumnKt.a(topArrangement, startAlignment, composer, 0)
        // The key hash, locals and materialized modifier are captured before startReusableNode and
        // are written into the node once it exists.
        val columnKeyHash = composer.compositeKeyHash
        val columnLocalMap = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(modifier)
        val constructor = ComposeUiNode.Constructor
        // Node emission goes ahead only after this applier check; invalidApplier is the failure
        // branch.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // On the first pass (inserting), a fresh node is built with the ComposeUiNode constructor;
        // on later passes the node already at this position is reused, which keeps the same node
        // tree across recompositions.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater.b(composer, columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater.b(composer, columnLocalMap, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insert or when it differs from the remembered one, so a
        // node whose hash is unchanged is not updated on every pass.
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater.b(composer, columnModifier, setModifier)
        composer.L(-1821278983)
        val centerVertically = Alignment.Companion.k
        // The hint row exists only while refreshing or while the rubber-band offset is above 0f.
        // For example, refreshing false with an offset of 12f shows the pull prompt, while
        // refreshing false with an offset of 0f emits no row, leaving only the status line and the
        // bar.
        if (refreshing.value || this.overscrollState.rubberBand.offset > 0f) {
            val hintModifier = PaddingKt.j(SizeKt.f(modifier, 1f), 0f, 0f, 0f, 4f, 7)
            val hintArrangement = Arrangement.e
            val hintPolicy = RowKt.a(hintArrangement, centerVertically, composer, 54)
            val hintKeyHash = composer.compositeKeyHash
            val hintLocalMap = composer.currentCompositionLocalMap
            val hintMaterialized = composer.materializeModifier(hintModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.b(composer, hintPolicy, setMeasurePolicy)
            Updater.b(composer, hintLocalMap, setLocals)
            if (composer.inserting || composer.rememberedValue() != hintKeyHash) {
                composer.updateRememberedValue(hintKeyHash)
                composer.apply(hintKeyHash, setKeyHash)
            }
            Updater.b(composer, hintMaterialized, setModifier)
            composer.L(924216881)
            // Refreshing takes priority over the pull offset: with refreshing true, the refreshing
            // text is shown after passing through quirkFree, whatever the offset; otherwise the
            // plain pull-prompt literal is used.
            val hintText = if (refreshing.value) {
                QuirkFreeKt.quirkFree(composer, "🔄 刷新中…")
            } else {
                "↓ 继续拉刷新"
            }
            composer.F()
            val hintSize = 12.sp
            TextKt.b(hintText, null, MaterialTheme.a(composer).a, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
            composer.endNode()
        }
        composer.F()
        composer.L(-1821253438)
        // The status is read from its State here; null emits nothing, and any other value becomes
        // a centered line at 11.sp in the colour returned by mutedInk.
        val status = statusMessage.value
        if (status != null) {
            val message = statusMessage.value!!
            val messageSize = 11.sp
            val messageColor = SemanticInkKt.mutedInk(composer)
            val messageModifier = PaddingKt.j(SizeKt.f(modifier, 1f), 0f, 0f, 0f, 4f, 7)
            TextKt.b(message, messageModifier, messageColor, messageSize, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130544)
        }
        composer.F()
        // Children of this row are emitted in a fixed order: title column, refresh, spacer, star,
        // spacer, search, spacer, avatar.
        val barModifier = PaddingKt.j(SizeKt.f(modifier, 1f), 4f, 8f, 0f, 0f, 12)
        val startArrangement = Arrangement.a
        val barPolicy = RowKt.a(startArrangement, centerVertically, composer, 48)
        val barKeyHash = composer.compositeKeyHash
        val barLocalMap = composer.currentCompositionLocalMap
        val barMaterialized = composer.materializeModifier(barModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.b(composer, barPolicy, setMeasurePolicy)
        Updater.b(composer, barLocalMap, setLocals)
        if (composer.inserting || composer.rememberedValue() != barKeyHash) {
            composer.updateRememberedValue(barKeyHash)
            composer.apply(barKeyHash, setKeyHash)
        }
        Updater.b(composer, barMaterialized, setModifier)
        // weight(1f, true) makes the title column take whatever width the buttons and spacers
        // leave, so the buttons end up after it.
        val titleModifier = with(RowScopeInstance) { modifier.weight(1f, true) }
        val titlePolicy = ColumnKt.a(topArrangement, startAlignment, composer, 0)
        val titleKeyHash = composer.compositeKeyHash
        val titleLocalMap = composer.currentCompositionLocalMap
        val titleMaterialized = composer.materializeModifier(titleModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.b(composer, titlePolicy, setMeasurePolicy)
        Updater.b(composer, titleLocalMap, setLocals)
        if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
            composer.updateRememberedValue(titleKeyHash)
            composer.apply(titleKeyHash, setKeyHash)
        }
        Updater.b(composer, titleMaterialized, setModifier)
        val title = "校园圈"
        val titleStyle = MaterialTheme.b(composer).e
        val titleWeight = FontWeight.X
        TextKt.b(title, null, 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196614, 0, 65502)
        val identityState = identity
        // The subtitle follows identity. When not anonymous, it is the fixed community line; when
        // anonymous, it is the browsing prefix plus the nickname, e.g. anonymous true with
        // nickname Ace yields "匿名逛圈中 · Ace".
        val subtitle = identityState.value.anonymous.let { if (!it) "湖工同学都在聊 · 本地体验版" else "匿名逛圈中 · " + identityState.value.nickname }
        val subtitleStyle = MaterialTheme.b(composer).n
        val subtitleColor = MaterialTheme.a(composer).s
        TextKt.b(subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530)
        composer.endNode()
        // One buttonSize of 38f and one CircleShape clip are passed to every round button's
        // modifier, and buttonSize also goes to CampusAvatar.
        val buttonSize = 38f
        val refreshSized = SizeKt.q(modifier, buttonSize)
        val circle = CircleShape
        val refreshClipped = refreshSized.clip(circle)
        val refreshTint = Color.c(MaterialTheme.a(composer).a, 0.12f)
        val rectangle = RectangleShape
        val refreshBackground = BackgroundKt.b(refreshClipped, refreshTint, rectangle)
        composer.L(924279976)
        // The refresh action is cached in the composer's slot. It is rebuilt as a ViewModelLambda
        // only when the viewModel differs from the last pass or the slot still holds
        // Composer.Empty, so clicks keep one lambda instance across recompositions.
        val model = viewModel
        val modelChanged = composer.y(model)
        var refreshAction = composer.rememberedValue()
        val empty = Composer.Empty
        if (modelChanged || refreshAction === empty) {
            refreshAction = ViewModelLambda(model, 2)
            composer.updateRememberedValue(refreshAction)
        }
        val onRefresh = refreshAction as Function0<Unit>
        composer.F()
        // The clickable is applied after the clip and background, so it sits on the circular,
        // tinted area.
        val refreshClickable = ClickableKt.c(refreshBackground, false, null, onRefresh, 7)
        val center = Alignment.Companion.e
        val refreshPolicy = BoxKt.e(center, false)
        val refreshKeyHash = composer.compositeKeyHash
        val refreshLocalMap = composer.currentCompositionLocalMap
        val refreshMaterialized = composer.materializeModifier(refreshClickable)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.b(composer, refreshPolicy, setMeasurePolicy)
        Updater.b(composer, refreshLocalMap, setLocals)
        if (composer.inserting || composer.rememberedValue() != refreshKeyHash) {
            composer.updateRememberedValue(refreshKeyHash)
            composer.apply(refreshKeyHash, setKeyHash)
        }
        Updater.b(composer, refreshMaterialized, setModifier)
        // Only the glyph depends on refreshing; the same onRefresh stays attached in both states.
        val refreshIcon = if (refreshing.value) "⏳" else "🔄"
        val refreshIconSize = 16.sp
        TextKt.b(refreshIcon, null, 0L, refreshIconSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
        composer.endNode()
        val spacerWidth = 10f
        // The same spacerWidth of 10f is placed between each pair of neighbouring buttons.
        SpacerKt.a(SizeKt.u(modifier, spacerWidth), composer)
        val starClipped = SizeKt.q(modifier, buttonSize).clip(circle)
        val starTint = Color.c(MaterialTheme.a(composer).a, 0.12f)
        val starBackground = BackgroundKt.b(starClipped, starTint, rectangle)
        composer.L(924303945)
        val controller = navController
        // The star, search and avatar buttons each keep their own remembered slot. Each is rebuilt
        // only when navController changes, and they differ only in the number given to
        // NavControllerLambda.
        val starControllerChanged = composer.y(controller)
        var starAction = composer.rememberedValue()
        if (starControllerChanged || starAction === empty) {
            starAction = NavControllerLambda(controller, 4)
            composer.updateRememberedValue(starAction)
        }
        val onStar = starAction as Function0<Unit>
        composer.F()
        val starClickable = ClickableKt.c(starBackground, false, null, onStar, 7)
        val starPolicy = BoxKt.e(center, false)
        val starKeyHash = composer.compositeKeyHash
        val starLocalMap = composer.currentCompositionLocalMap
        val starMaterialized = composer.materializeModifier(starClickable)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.b(composer, starPolicy, setMeasurePolicy)
        Updater.b(composer, starLocalMap, setLocals)
        if (composer.inserting || composer.rememberedValue() != starKeyHash) {
            composer.updateRememberedValue(starKeyHash)
            composer.apply(starKeyHash, setKeyHash)
        }
        Updater.b(composer, starMaterialized, setModifier)
        // The star glyph goes through quirkFree like the refreshing hint, while the refresh glyphs
        // above are plain literals.
        val starText = QuirkFreeKt.quirkFree(composer, "⭐")
        val starSize = 15.sp
        TextKt.b(starText, null, 0L, starSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
        composer.endNode()
        SpacerKt.a(SizeKt.u(modifier, spacerWidth), composer)
        val searchClipped = SizeKt.q(modifier, buttonSize).clip(circle)
        val searchTint = Color.c(MaterialTheme.a(composer).a, 0.12f)
        val searchBackground = BackgroundKt.b(searchClipped, searchTint, rectangle)
        composer.L(924326086)
        val searchControllerChanged = composer.y(controller)
        var searchAction = composer.rememberedValue()
        if (searchControllerChanged || searchAction === empty) {
            searchAction = NavControllerLambda(controller, 5)
            composer.updateRememberedValue(searchAction)
        }
        val onSearch = searchAction as Function0<Unit>
        composer.F()
        val searchClickable = ClickableKt.c(searchBackground, false, null, onSearch, 7)
        val searchPolicy = BoxKt.e(center, false)
        val searchKeyHash = composer.compositeKeyHash
        val searchLocalMap = composer.currentCompositionLocalMap
        val searchMaterialized = composer.materializeModifier(searchClickable)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.b(composer, searchPolicy, setMeasurePolicy)
        Updater.b(composer, searchLocalMap, setLocals)
        if (composer.inserting || composer.rememberedValue() != searchKeyHash) {
            composer.updateRememberedValue(searchKeyHash)
            composer.apply(searchKeyHash, setKeyHash)
        }
        Updater.b(composer, searchMaterialized, setModifier)
        val searchIcon = Icons.Outlined.Search
        val searchIconTint = MaterialTheme.a(composer).a
        val searchDescription = "搜索"
        IconKt.b(searchIcon, searchDescription, SizeKt.q(modifier, 20f), searchIconTint, composer, 432, 0)
        composer.endNode()
        SpacerKt.a(SizeKt.u(modifier, spacerWidth), composer)
        val avatarClipped = SizeKt.q(modifier, buttonSize).clip(circle)
        // The avatar background is filled from skinBrush rather than from the 0.12f tint used by
        // the other three buttons.
        val avatarBrush = SkinSpecKt.skinBrush(composer)
        val avatarBackground = BackgroundKt.a(avatarClipped, avatarBrush, null, 0f, 6)
        composer.L(924353954)
        val avatarControllerChanged = composer.y(controller)
        var avatarAction = composer.rememberedValue()
        if (avatarControllerChanged || avatarAction === empty) {
            avatarAction = NavControllerLambda(controller, 6)
            composer.updateRememberedValue(avatarAction)
        }
        val onAvatar = avatarAction as Function0<Unit>
        composer.F()
        val avatarClickable = ClickableKt.c(avatarBackground, false, null, onAvatar, 7)
        val avatarPolicy = BoxKt.e(center, false)
        val avatarKeyHash = composer.compositeKeyHash
        val avatarLocalMap = composer.currentCompositionLocalMap
        val avatarMaterialized = composer.materializeModifier(avatarClickable)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.b(composer, avatarPolicy, setMeasurePolicy)
        Updater.b(composer, avatarLocalMap, setLocals)
        if (composer.inserting || composer.rememberedValue() != avatarKeyHash) {
            composer.updateRememberedValue(avatarKeyHash)
            composer.apply(avatarKeyHash, setKeyHash)
        }
        Updater.b(composer, avatarMaterialized, setModifier)
        // The avatar is drawn from identity's current avatar, so a change of identity updates both
        // the subtitle and this button.
        CampusAvatarKt.CampusAvatar(buttonSize, 0, 48, 12, composer, null, identityState.value.avatar)
        composer.endNode()
        // These two closes finish the bar row and then the outer column; the avatar box was closed
        // just above. Each endNode pairs with one startReusableNode, so removing or reordering one
        // would nest later nodes wrongly.
        composer.endNode()
        composer.endNode()
    }
}
