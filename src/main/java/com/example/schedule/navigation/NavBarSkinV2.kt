package com.example.schedule.navigation

import android.provider.Settings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.LocalSkinSpec
import com.example.schedule.ui.theme.isDarkTheme
import kotlin.random.Random

/**
 * Nav bar skins v2: the bottom bar in its floating and docked forms, the collapsed tab, the
 * top-tab variant, and the per-skin decor painted behind them.
 */

/** Small red pill with the skin's badge text, shown on the tab that carries a notice. */
@Composable
private fun noticeBadge(spec: NavSkinV2Spec) {
    // The badge Box sits inside the icon's Box, where children stack from the top start. The
    // offset therefore moves the pill 9dp right of the icon's left edge and 4dp above its top, so
    // it overlaps the icon's upper right. Clip comes before background so the red fill takes the
    // circle shape, and padding comes after background so the text sits inside the coloured area.
    Box(
        Modifier
            .offset(9.dp, (-4).dp)
            .clip(CircleShape)
            .background(Color(0xFFFF453A))
            .padding(horizontal = 4.dp, vertical = 1.dp)
    ) {
        // Size and line height are kept tight so a one- or two-character badge text stays inside
        // the small pill. A 10sp line height just above the 9sp font keeps the pill from growing
        // taller.
        Text(
            spec.badgeText,
            color = Color.White,
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 10.sp
        )
    }
}

/** The floating capsule bar: the tab row inside a shadowed, clipped shape with the skin decor behind it. */
@Composable
// Named for the Java restart lambda (a Color parameter mangles the JVM name otherwise).
@JvmName("SkinV2Capsule")
internal fun SkinV2Capsule(
    skin: NavSkinV2, spec: NavSkinV2Spec, dark: Boolean, items: List<TabItem>,
    active: Int, badged: Int?, tint: Color, onClick: (Int) -> Unit,
    fill: Color? = null, backdrop: FrostBackdrop? = null
) {
    // One shape serves the shadow and the clip, and the decor painter takes its corner from the
    // same spec.cornerRadius, so all three stay in step when a recipe changes its radius.
    val shape = RoundedCornerShape(spec.cornerRadius.dp)
    // Root position of the capsule, handed to the decor painter for the frosted backdrop.
    val origin = remember { mutableStateOf(Offset.Zero) }
    // Modifier order matters here. widthIn caps the width at 560dp before fillMaxWidth, so on wide
    // screens the capsule stops at 560dp and the parent centres it. shadow comes before clip, so
    // the shadow falls outside the clipped shape instead of being cut off. drawBehind follows
    // clip, so the decor is painted only inside the rounded shape.
    Box(
        Modifier
            .widthIn(max = 560.dp)
            .fillMaxWidth()
            .height(spec.height.dp)
            .shadow(
                spec.shadowElevation.dp,
                shape,
                ambientColor = Color.Black.copy(alpha = 0.6f * spec.shadowAlpha),
                spotColor = Color.Black.copy(alpha = spec.shadowAlpha)
            )
            .clip(shape)
            .background(Color.Transparent)
            .onGloballyPositioned { origin.value = it.positionInRoot() }
            .drawBehind {
                // A fresh draw context is built on every draw pass. It carries the active index,
                // the tabs, the optional frosted fill and backdrop, and the origin state that
                // onGloballyPositioned fills in, so the painter knows where the capsule sits in
                // the root.
                drawSkinDecor(
                    NavSkinV2DrawCtx(
                        skin = skin, dark = dark, spec = spec, accent = tint, activeIndex = active,
                        tabs = items, fill = fill, backdrop = backdrop, origin = origin
                    )
                )
            }
            .clipToBounds(),
        contentAlignment = Alignment.Center
    ) {
        // Expanded recipes give the active slot twice the weight of the others and show its label
        // beside the icon. Other recipes use equal-weight tabs with the label under the icon. With
        // four tabs the expanded row splits 2 + 1 + 1 + 1, so the active slot takes two fifths of
        // the width.
        if (spec.expanded) {
            BoxWithConstraints(Modifier.fillMaxSize()) {
                Row(
                    Modifier.fillMaxSize().padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The trailing lambda is the slot weight function. It is read for every tab on
                    // each composition, so a new active index re-weights the slots at once while
                    // the label animates in and out.
                    SkinV2ItemsRowExpanded(this, skin, spec, dark, items, active, badged, tint, onClick) { index ->
                        if (index == active) 2f else 1f
                    }
                }
            }
        } else {
            Row(
                Modifier.fillMaxSize().padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                itemsRow(this, skin, spec, dark, items, active, badged, tint, onClick)
            }
        }
    }
}

/** The center slot between the second and third tab: a capture or publish button. */
@Composable
private fun centerButton(scope: RowScope, spec: NavSkinV2Spec) {
    val spring = remember { MutableInteractionSource() }
    // book moves between 1 and 0.82 over 180ms whenever the interaction source reports a press. It
    // is applied through graphicsLayer, which scales the drawing without changing the slot's
    // layout size.
    val book by animateFloatAsState(
        if (spring.collectIsPressedAsState().value) 0.82f else 1f,
        tween(180, easing = FastOutSlowInEasing),
        label = "skinV2CenterScale",
    )
    // `radian` is the empty Modifier, used as the start of each chain below.
    val radian = Modifier
    with(scope) {
        // At weight 1.3 the slot is wider than a tab. Five tabs at weight 1 plus this slot total
        // 6.3, so the slot takes about 21% of the row and each tab about 16%.
        Box(
            radian.weight(1.3f).fillMaxHeight(),
            contentAlignment = Alignment.Center,
        ) {
            // When spec.center is null the slot is still laid out, empty, at its weight. itemsRow
            // only calls this when center is non-null.
            when (spec.center) {
                // The capture button is a 44 by 30dp black rounded rectangle with a white outline,
                // raised 4dp above the slot's centre, holding a plus made of crossed bars.
                NavSkinV2Center.CAPTURE -> Box(
                    radian
                        .graphicsLayer { scaleX = book; scaleY = book }
                        .offset(y = (-4).dp)
                        .size(44.dp, 30.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFF000000))
                        .border(1.8.dp, Color.White, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // Two coloured bars are shifted 1.5dp in opposite diagonal directions and
                    // drawn first. They peek out from under the white plus drawn after them, which
                    // gives the plus an offset two-colour edge.
                    Box(
                        radian.offset(1.5.dp, 1.5.dp).size(15.dp, 2.dp)
                            .background(Color(0xFF25F4EE).copy(alpha = 0.85f))
                    )
                    Box(
                        radian.offset((-1.5).dp, (-1.5).dp).size(2.dp, 15.dp)
                            .background(Color(0xFFFE2C55).copy(alpha = 0.85f))
                    )
                    // Children of the centred Box stack in call order, so these two white bars, 15
                    // by 2dp and 2 by 15dp, cross at the centre on top of the coloured ones.
                    Box(radian.size(15.dp, 2.dp).background(Color.White))
                    Box(radian.size(2.dp, 15.dp).background(Color.White))
                }

                // The publish button takes its fill from spec.centerColor, which the recipe sets,
                // and has no outline. It is 2dp wider and 1dp taller than the capture button.
                NavSkinV2Center.PUBLISH -> Box(
                    radian
                        .graphicsLayer { scaleX = book; scaleY = book }
                        .offset(y = (-4).dp)
                        .size(46.dp, 31.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(spec.centerColor),
                    contentAlignment = Alignment.Center
                ) {
                    Box(radian.size(15.dp, 2.dp).background(Color.White))
                    Box(radian.size(2.dp, 15.dp).background(Color.White))
                }

                null -> Unit
            }
        }
    }
}

/** The collapsed bar: a single round button showing the active tab's icon. */
@Composable
private fun tabIcon(
    skin: NavSkinV2, spec: NavSkinV2Spec, dark: Boolean, items: List<TabItem>,
    index: Int, tint: Color, onClick: (Int) -> Unit
) {
    // getOrNull keeps an out-of-range index from throwing. That includes the -1 that indexOfFirst
    // gives when no tab matches the route; the circle is then drawn with no icon.
    val item = items.getOrNull(index)
    val radian = Modifier
    Box(
        radian.size(60.dp)
            .shadow(spec.shadowElevation.dp, CircleShape, spotColor = Color.Black.copy(alpha = spec.shadowAlpha))
            .clip(CircleShape)
            .clickable { if (item != null) onClick(index) }
            .background(Color.Transparent)
            .drawBehind {
                // round = true makes barCorner use half the shorter side. For this 60dp square the
                // decor corner is 30dp, which equals the circle's radius.
                drawSkinDecor(
                    NavSkinV2DrawCtx(
                        skin = skin, dark = dark, spec = spec, accent = tint, activeIndex = index,
                        tabs = items, round = true
                    )
                )
            },
        contentAlignment = Alignment.Center
    ) {
        if (item != null) {
            // The selected icon in the active colour is always used, since this button stands for
            // the current tab.
            Icon(item.iconSelected, item.label, radian.size(26.dp), tint = spec.activeColor)
        }
    }
}

/**
 * Round add button in the recipe's fab colour. The shadow's spot colour is the same fab colour at
 * 45% alpha, so it glows in that hue. The plus is two crossed 16dp bars stacked at the centre.
 */
@Composable
private fun addButton(spec: NavSkinV2Spec) {
    val radian = Modifier
    Box(
        radian.size(56.dp)
            .shadow(14.dp, CircleShape, spotColor = spec.fabColor.copy(alpha = 0.45f))
            .clip(CircleShape)
            .background(spec.fabColor),
        contentAlignment = Alignment.Center
    ) {
        Box(radian.size(16.dp, 2.dp).background(Color.White))
        Box(radian.size(2.dp, 16.dp).background(Color.White))
    }
}

/**
 * One equal-width tab: its icon, an optional notice badge and, when label metrics are given, a
 * label sized to fit. Tapping the tab that is already active does nothing, and any other tap
 * passes the tab's index to onClick. A press shrinks the whole slot to 90% over 150ms through
 * graphicsLayer, so the neighbouring tabs do not move.
 */
@Composable
// Named for the Java restart lambda (a Color parameter mangles the JVM name otherwise).
@JvmName("navItem")
internal fun navItem(
    scope: RowScope, skin: NavSkinV2, spec: NavSkinV2Spec, dark: Boolean,
    item: TabItem, index: Int, active: Boolean, showBadge: Boolean,
    labelLayout: NavLabelMetrics?, tint: Color, onClick: (Int) -> Unit
) {
    val spring = remember { MutableInteractionSource() }
    val book by animateFloatAsState(
        if (spring.collectIsPressedAsState().value) 0.9f else 1f,
        tween(150, easing = FastOutSlowInEasing),
        label = "skinV2ItemScale",
    )
    // A null labelLayout means labels are off, and the icon then grows from 24dp to 26dp. For the
    // label size below: a widthBudget of 60 and a label of 5 units gives 12, which a maxSp of 11
    // cuts to 11. A 10-unit label gives 6, which the floor raises to 7.5. With labels off the size
    // is 0 and is never used.
    val showIcon = labelLayout != null
    // Shrink the label to fit its slot, but never below 7.5sp.
    val sp = if (labelLayout != null) {
        (labelLayout.widthBudget / labelWidthUnits(item.label))
            .coerceAtMost(labelLayout.maxSp)
            .coerceAtLeast(7.5f)
    } else 0f
    // Recipes that set mutedIdleLight use a fixed grey for idle tabs in light theme. In dark
    // theme, and for all other recipes, idle tabs use the recipe's idle colour at idleAlpha.
    val rest = if (spec.mutedIdleLight && !dark) Color(0xFF6B7280) else spec.idleColor.copy(alpha = spec.idleAlpha)
    // The weight comes from the RowScope passed in, so this must be called inside a Row. Every tab
    // takes weight 1 and shares the row equally with the other tabs.
    Box(
        modifier = with(scope) { Modifier.weight(1f) }
            .fillMaxHeight()
            .graphicsLayer { scaleX = book; scaleY = book }
            .clickable(
                interactionSource = spring,
                indication = null,
                onClick = { if (!active) onClick(index) }),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box {
                Icon(
                    if (active) item.iconSelected else item.icon,
                    item.label,
                    Modifier.size(if (showIcon) 24.dp else 26.dp),
                    tint = if (active) spec.activeColor else rest
                )
                // The badge is drawn in the same Box as the icon, so its offset is measured from
                // the icon's corner and not from the tab slot.
                if (showBadge) noticeBadge(spec)
            }
            if (showIcon) {
                Spacer(Modifier.height(3.dp))
                // maxLines 1 keeps a long label from wrapping and changing the tab's height. The
                // computed font size is what makes the label fit its width.
                Text(
                    item.label,
                    color = if (active) spec.activeColor else rest,
                    fontSize = sp.sp,
                    fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Lays out every tab of a bar row and, for recipes with a centre button, adds that button to the
 * row. Label metrics are computed once for the whole row, so every tab's label gets the same width
 * budget and size cap.
 */
@Composable
// Named for the Java restart lambda (a Color parameter mangles the JVM name otherwise).
@JvmName("itemsRow")
internal fun itemsRow(
    scope: RowScope, skin: NavSkinV2, spec: NavSkinV2Spec, dark: Boolean,
    items: List<TabItem>, active: Int, badged: Int?, tint: Color,
    onClick: (Int) -> Unit
) {
    val labelLayout = if (spec.showLabels) {
        val labels = items.map { it.label }
        // The measure lambda is remembered per spec, so the metrics helper gets the same function
        // across recompositions until the spec changes. It takes a label's width as its width
        // units times the font size.
        val labelWidth: (String, Float) -> Float = remember(spec) { { label, fontSp -> labelWidthUnits(label) * fontSp } }
        rememberLabelMetrics(items.size, labels, spec.labelSp, labelWidth)
    } else null

    // Tabs are composed in list order, and index is the value passed to onClick, so callers map it
    // back into the same list.
    items.forEachIndexed { index, item ->
        val selected = index == active
        // badged is null when the recipe has no notice tab or its key matches no tab, and then no
        // tab shows a badge.
        val showBadge = badged != null && badged == index
        // The centre button is composed right after the tab at index 2. With five tabs the order
        // is tab 0, tab 1, tab 2, the button, tab 3, tab 4. A bar with four or fewer tabs gets no
        // button even when the recipe defines one.
        navItem(scope, skin, spec, dark, item, index, selected, showBadge, labelLayout, tint, onClick)
        // The center slot goes after the second tab, only on bars with at least five tabs.
        if (index == 2 && spec.center != null && items.size >= 5) centerButton(scope, spec)
    }
}

/**
 * Expanded variant of the row: icons only, with the active tab's label sliding out to the right of
 * its icon. Slot widths come from slotWeight, so the caller decides how much room the active tab
 * gets. Each tab remembers its own interaction source and press scale inside the loop. That state
 * is keyed by position, so it follows the slot and not the tab when the list changes.
 */
@Composable
// Named for the Java restart lambda (a Color parameter mangles the JVM name otherwise).
@JvmName("expandedItemsRow")
internal fun SkinV2ItemsRowExpanded(
    scope: RowScope, skin: NavSkinV2, spec: NavSkinV2Spec, dark: Boolean,
    items: List<TabItem>, active: Int, badged: Int?, tint: Color,
    onClick: (Int) -> Unit, slotWeight: (Int) -> Float
) {
    val rest = if (spec.mutedIdleLight && !dark) Color(0xFF6B7280) else spec.idleColor.copy(alpha = spec.idleAlpha)
    items.forEachIndexed { index, item ->
        val selected = index == active
        val spring = remember { MutableInteractionSource() }
        val book by animateFloatAsState(
            if (spring.collectIsPressedAsState().value) 0.9f else 1f,
            tween(150, easing = FastOutSlowInEasing),
            label = "skinV2ItemScale",
        )
        Box(
            modifier = with(scope) { Modifier.weight(slotWeight(index)) }
                .fillMaxHeight()
                .graphicsLayer { scaleX = book; scaleY = book }
                .clickable(
                    interactionSource = spring,
                    indication = null,
                    onClick = { if (!selected) onClick(index) }),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box {
                    Icon(
                        if (selected) item.iconSelected else item.icon,
                        item.label,
                        Modifier.size(24.dp),
                        tint = if (selected) spec.activeColor else rest
                    )
                    if (badged != null && badged == index) noticeBadge(spec)
                }
                // The label expands from the icon side over 280ms while fading in over 220ms. It
                // shrinks over 220ms while fading out over 160ms, so the text is gone before its
                // width is. The slot weight changes at once, so the slot widens before the label
                // fills it.
                AnimatedVisibility(
                    visible = selected,
                    enter = expandHorizontally(
                        tween(280, easing = FastOutSlowInEasing),
                        expandFrom = Alignment.Start
                    ) + fadeIn(tween(220)),
                    exit = shrinkHorizontally(
                        tween(220, easing = FastOutSlowInEasing)
                    ) + fadeOut(tween(160)),
                    label = "skinV2LabelExpand",
                ) {
                    // Unlike the plain row, this label uses spec.labelSp directly with no fitting,
                    // and only the active colour, because only the active tab shows it.
                    Text(
                        item.label,
                        Modifier.padding(start = 6.dp),
                        color = spec.activeColor,
                        fontSize = spec.labelSp.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/** A now-playing capsule shown above the floating bar. */
@Composable
private fun nowPlayingBar(spec: NavSkinV2Spec) {
    // 27dp is half of the 54dp height set below, so both ends of the capsule are full semicircles.
    val shape = RoundedCornerShape(27.dp)
    val radian = Modifier
    // The bottom padding comes before height, so the 10dp gap to the bar lies outside the 54dp
    // capsule. The shadow, clip and border apply only to the capsule itself.
    Box(
        radian.fillMaxWidth()
            .padding(bottom = 10.dp)
            .height(54.dp)
            .shadow(20.dp, shape, spotColor = Color.Black.copy(alpha = 0.35f))
            .clip(shape)
            .background(Color(0x8C28282E))
            .border(1.dp, Color(0x1FFFFFFF), shape),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            radian.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The artwork square paints spec.nowPlayingColors as a diagonal linear gradient. The
            // progress fill below calls first() on the same list, so the list needs at least one
            // colour or that call throws.
            Box(
                radian
                    .size(36.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(Brush.linearGradient(spec.nowPlayingColors)),
            )
            Spacer(radian.width(11.dp))
            // weight(1f) gives the text column whatever width is left after the fixed artwork,
            // spacers and button. Long text is then cut by maxLines instead of pushing the button
            // off the row.
            Column(radian.weight(1f)) {
                Text(
                    "Now Playing",
                    color = Color.White,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
                Text(
                    "City Pop \u00B7 1:24 / 3:51",
                    color = Color(0xFFEBEBF5).copy(alpha = 0.55f),
                    fontSize = 10.5.sp,
                    maxLines = 1
                )
                // Progress track with the filled part in the first gradient colour.
                Box(
                    radian
                        .padding(top = 3.dp)
                        .fillMaxWidth()
                        .height(2.5.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(Color.White.copy(alpha = 0.2f))
                ) {
                    // The fill covers a fixed 36% of the track, so the bar always shows the same
                    // progress.
                    Box(
                        radian
                            .fillMaxWidth(0.36f)
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(2.dp))
                            .background(spec.nowPlayingColors.first())
                    )
                }
            }
            Spacer(radian.width(10.dp))
            // The trailing 30dp circle holds a plus of two crossed 10dp bars on a faint white
            // fill.
            Box(
                radian
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.14f)),
                contentAlignment = Alignment.Center
            ) {
                Box(radian.size(10.dp, 2.dp).background(Color.White))
                Box(radian.size(2.dp, 10.dp).background(Color.White))
            }
        }
    }
}

/**
 * The bottom navigation bar for a v2 skin: a floating capsule (optionally collapsing to a single
 * round tab) or a docked bar spanning the width above the navigation bar.
 */
@Composable
// Named for the Java restart lambda (a Color parameter mangles the JVM name otherwise).
@JvmName("NavBarSkinV2")
fun SkinV2NavBar(
    skin: NavSkinV2, tabs: List<TabItem>, activeKey: String?, accent: Color, compact: Boolean,
    frostAlpha: Float = -1f, backdrop: FrostBackdrop? = null, onTabClick: (Int) -> Unit
) {
    // The recipe is chosen by the skin's ordinal. A hidden recipe makes this composable emit
    // nothing, so the bar takes up no height in the caller's layout.
    val spec = specFor(skin)
    if (spec.hidden) return
    val dark = isDarkTheme()

    // S22 takes the caller's accent and a frosted fill when a frost alpha is given.
    val frost = skin == NavSkinV2.S22 && frostAlpha >= 0f
    // The frosted copy replaces the border and the idle colour with theme-based ones and uses the
    // caller's accent as the active colour. The hidden check above reads the original spec, but
    // everything below, the decor painter included, reads barSpec.
    val barSpec = if (frost) {
        spec.copy(
            border = Color(if (dark) 0x24FFFFFF else 0x0F000000),
            activeColor = accent,
            idleColor = Color(if (dark) 0xFFEBEBF5 else 0xFF3C3C43),
        )
    } else spec
    // In light theme, white is moved 14% of the way toward the theme accent; in dark theme, a
    // near-black is moved 12% toward it. The alpha is then replaced by frostAlpha, so 0.8 gives
    // that tint at 80% opacity. The default of -1 leaves frost off and this value null.
    val frostFill = if (frost) {
        val skinSpec = LocalSkinSpec.current
        (if (dark) lerp(Color(0xFF14121F), skinSpec.primary, 0.12f) else lerp(Color.White, skinSpec.primary, 0.14f))
            .copy(alpha = frostAlpha)
    } else null

    // indexOfFirst gives -1 when no tab's route equals activeKey. Then no tab is drawn as active,
    // and a tap on any tab reaches onTabClick.
    val activeIndex = tabs.indexOfFirst { it.screen.route == activeKey }
    // The notice tab is found by key, not by route. takeIf turns the -1 for a missing key into
    // null, so no badge is drawn.
    val noticeIndex = spec.noticeTabKey?.let { key ->
        tabs.indexOfFirst { it.key == key }.takeIf { it >= 0 }
    }

    // Reads the system animator scale; the result is currently not applied.
    val context = LocalContext.current
    remember(context) {
        runCatching {
            Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1f) > 0f
        }.getOrDefault(true)
    }

    // Only recipes marked collapsible react to the auto-hide state. For all others the floating
    // bar always shows the full capsule.
    val collapsed = spec.collapsible && NavBarAutoHide.getAutoHideDismissed()

    // Floating recipes compose the capsule and return early. Every other geometry falls through to
    // the docked layout below.
    if (barSpec.geo == NavSkinV2Geo.FLOAT) {
        // navigationBarsPadding keeps the capsule above the system navigation bar, and the
        // recipe's margins are added inside that. With a sideMargin of 14 the capsule is 28dp
        // narrower than the screen until the 560dp cap takes over.
        Box(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(start = barSpec.sideMargin.dp, end = barSpec.sideMargin.dp, bottom = barSpec.bottomMargin.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The now-playing card sits above the capsule in the same column. Turning it on
                // adds its 54dp height and its 10dp gap to the bar's total height.
                if (barSpec.nowPlaying) nowPlayingBar(barSpec)
                // Crossfade keeps both forms composed during the 320ms fade, so the round tab and
                // the capsule overlap for a moment. The column centres both forms horizontally.
                Crossfade(
                    targetState = collapsed,
                    animationSpec = tween(320, easing = FastOutSlowInEasing),
                    label = "skinV2Collapse",
                ) { isCollapsed ->
                    if (isCollapsed) {
                        tabIcon(skin, barSpec, dark, tabs, activeIndex, accent, onTabClick)
                    } else {
                        SkinV2Capsule(
                            skin, barSpec, dark, tabs, activeIndex, noticeIndex, accent, onTabClick,
                            frostFill, backdrop
                        )
                    }
                }
            }
        }
        return
    }

    // The docked bar paints its own background under the system navigation bar. The box is the
    // inset plus spec.height tall and the decor fills all of it, while the row is pinned to the
    // top at spec.height so the tabs stay clear of the inset. For example, a 24dp inset and a 64dp
    // recipe give an 88dp box with a 64dp row.
    val navBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val radius = Modifier
    Column(radius.fillMaxWidth()) {
        // The song card gets 8dp of padding at the sides and bottom. It sits outside the bar box,
        // so the bar's decor is not painted behind it.
        if (barSpec.songCard) Box(
            radius.fillMaxWidth().padding(horizontal = 8.dp).padding(bottom = 8.dp)
        ) {
            songCard(barSpec)
        }
        Box(
            radius
                .fillMaxWidth()
                .height(navBottom + barSpec.height.dp)
                .drawBehind {
                    // No backdrop or origin is passed here. The corners come out square because
                    // barCorner returns zero for docked geometry.
                    drawSkinDecor(
                        NavSkinV2DrawCtx(
                            skin = skin, dark = dark, spec = barSpec, accent = accent,
                            activeIndex = activeIndex, tabs = tabs, fill = frostFill
                        )
                    )
                }
        ) {
            Row(
                radius
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(barSpec.height.dp)
                    .padding(horizontal = barSpec.rowPadding.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                itemsRow(this, skin, barSpec, dark, tabs, activeIndex, noticeIndex, accent, onTabClick)
            }
            // graphicsLayer lifts the button by half its layer height without changing the layout,
            // so the round button straddles the bar's top edge. Aligning to TopEnd with 20dp of
            // end padding places it near the right side.
            if (barSpec.fab) Box(
                radius
                    .align(Alignment.TopEnd)
                    .graphicsLayer { translationY = -size.height / 2f }
                    .padding(end = 20.dp)
            ) { addButton(barSpec) }
        }
    }
}

/** A song card shown above the docked bar. */
@Composable
private fun songCard(spec: NavSkinV2Spec) {
    val shape = RoundedCornerShape(9.dp)
    val radius = Modifier
    Box(
        radius.fillMaxWidth()
            .height(54.dp)
            .shadow(12.dp, shape, spotColor = Color.Black.copy(alpha = 0.5f))
            .clip(shape)
            .background(Color(0xFF2A2A2A))
            .border(1.dp, Color(0xFF3E3E3E), shape),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = radius.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The artwork tile paints spec.songCardColors as a diagonal gradient. The title text
            // and the pause glyph follow it in the row.
            Box(
                radius
                    .size(36.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Brush.linearGradient(spec.songCardColors))
            )
            Spacer(radius.width(11.dp))
            Column(modifier = radius.weight(1f)) {
                Text(
                    "Blinding Lights",
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
                Text("The Weeknd", color = Color(0xFFB3B3B3), fontSize = 11.sp, maxLines = 1)
            }
            Spacer(radius.width(8.dp))
            // Pause glyph.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Two 4 by 14dp bars, 4dp apart, form the pause glyph.
                Box(radius.size(4.dp, 14.dp).background(Color.White))
                Box(radius.size(4.dp, 14.dp).background(Color.White))
            }
        }
    }
}

/** A round button with a magnifier glyph. */
@Composable
private fun searchButton(spec: NavSkinV2Spec) {
    Box(
        Modifier
            .size(56.dp)
            .shadow(20.dp, CircleShape, spotColor = Color.Black.copy(alpha = 0.15f))
            .clip(CircleShape)
            .background(Color(0x8CFFFFFF))
            .border(1.dp, Color(0x8CFFFFFF), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The magnifier lens is a 16dp ring with a 2dp outline, centred in the button.
        Box(Modifier.size(16.dp).border(2.dp, Color(0xFF007AFF), CircleShape))
        // Both glyph parts start centred. The offset moves the 8dp handle 8dp right and 8dp down
        // from the centre, so it reaches out from the ring's lower right.
        Box(Modifier.offset(8.dp, 8.dp).size(8.dp, 2.dp).background(Color(0xFF007AFF)))
    }
}

/** Text-only tabs in a skinned capsule below the status bar. */
@Composable
fun topTabs(
    skin: NavSkinV2,
    tabs: List<TabItem>,
    activeKey: String?,
    onTabClick: (Int) -> Unit
) {
    // The hidden flag is not checked here, so the top tabs still render for recipes that hide the
    // bottom bar.
    val spec = specFor(skin)
    val dark = isDarkTheme()
    val activeIndex = tabs.indexOfFirst { it.screen.route == activeKey }
    // `radium` is the outer shape. Each tab is clipped to a radius smaller by inset, so the active
    // pill nests evenly inside the capsule: a 23dp outer radius and a 6dp inset give tabs rounded
    // at 17dp.
    val radium = RoundedCornerShape(spec.cornerRadius.dp)
    val inset = 6.dp
    Box(
        Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(start = spec.sideMargin.dp, top = inset, end = spec.sideMargin.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The shadow, clip and decor apply to the full-height capsule. The inner 6dp horizontal
        // padding keeps the tab pills off the capsule's curved ends.
        Row(
            Modifier
                .fillMaxWidth()
                .shadow(spec.shadowElevation.dp, radium, spotColor = Color.Black.copy(alpha = spec.shadowAlpha))
                .clip(radium)
                .background(Color.Transparent)
                .drawBehind {
                    // Only the skin, theme, spec, active index and tabs are passed; the other
                    // context fields keep their defaults.
                    drawSkinDecor(
                        NavSkinV2DrawCtx(skin = skin, dark = dark, spec = spec, activeIndex = activeIndex, tabs = tabs)
                    )
                }
                .height(spec.height.dp)
                .padding(horizontal = inset),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            tabs.forEachIndexed { index, item ->
                val active = index == activeIndex
                val spring = remember { MutableInteractionSource() }
                val book by animateFloatAsState(
                    if (spring.collectIsPressedAsState().value) 0.94f else 1f,
                    tween(150, easing = FastOutSlowInEasing),
                    label = "skinV2TopScale",
                )
                val activeFill = spec.activeFill
                // The active tab shows spec.activeFill behind its text when the recipe sets one.
                // Padding comes after clickable, so the whole padded pill, not just the text,
                // responds to touch. Tapping the active tab does nothing.
                Box(
                    Modifier
                        .weight(1f)
                        .graphicsLayer { scaleX = book; scaleY = book }
                        .clip(RoundedCornerShape(spec.cornerRadius.dp - inset))
                        .background(if (active && activeFill != null) activeFill else Color.Transparent)
                        .clickable(
                            interactionSource = spring,
                            indication = null,
                            onClick = { if (!active) onTabClick(index) })
                        .padding(horizontal = inset, vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Active and idle labels differ only in colour and weight. Idle text uses
                    // spec.idleColor at idleAlpha and, unlike the bottom bar, ignores
                    // mutedIdleLight.
                    Text(
                        item.label,
                        color = if (active) spec.activeColor else spec.idleColor.copy(alpha = spec.idleAlpha),
                        fontSize = spec.labelSp.sp,
                        fontWeight = if (active) FontWeight.SemiBold else FontWeight.Medium,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/** Corner radius of the bar: half the short side for round bars, none for docks, else the skin's radius. */
private fun DrawScope.barCorner(ctx: NavSkinV2DrawCtx): CornerRadius {
    val spec = ctx.spec
    // Some worked cases: a round 60dp button gives a 30dp radius on both axes, a docked bar gives
    // 0, and a floating recipe with cornerRadius 28 gives 28dp converted to pixels at the current
    // density.
    return when {
        ctx.round -> {
            val r = size.minDimension / 2f
            CornerRadius(r, r)
        }
        spec.geo == NavSkinV2Geo.DOCK -> CornerRadius(0f, 0f)
        else -> {
            val r = spec.cornerRadius.dp.toPx()
            CornerRadius(r, r)
        }
    }
}

/** The common bar surface: fill, overlay, grain, top highlight, hairline and border. */
fun DrawScope.drawBackground(ctx: NavSkinV2DrawCtx) {
    val spec = ctx.spec
    val r = barCorner(ctx)

    // A fill at 0.001 alpha or less is skipped as invisible, and the overlay is drawn over it with
    // the same corners. Only spec.fill is read here, so a caller's frosted ctx.fill has no effect
    // on skins painted through this function.
    if (spec.fill.alpha > 0.001f) drawRoundRect(spec.fill, cornerRadius = r)
    spec.overlay?.let { drawRoundRect(it, cornerRadius = r) }

    val grains = spec.grainCount
    if (grains > 0) {
        // The seed is fixed per skin, so every draw pass paints the same grain and it never
        // flickers. Each dot lands anywhere across the width and between 12% and 88% of the
        // height. Each has a radius of 0.5 to 1.6dp and an alpha of 5% to 12%, white on dark and
        // black on light.
        val rng = Random(ctx.skin.id + 20962)
        repeat(grains) {
            val x = rng.nextFloat()
            val y = rng.nextFloat() * 0.76f + 0.12f
            val radius = (rng.nextFloat() * 1.1f + 0.5f).dp.toPx()
            drawCircle(
                color = (if (ctx.dark) Color.White else Color.Black).copy(alpha = rng.nextFloat() * 0.07f + 0.05f),
                radius = radius,
                center = Offset(size.width * x, size.height * y)
            )
        }
    }

    spec.highlight?.let {
        // The highlight runs 0.75dp below the top and is inset by the corner radius at both ends,
        // so it stays on the straight part of the edge. A 300px wide bar with 84px corners draws
        // it from 84 to 216px.
        val y = 0.75.dp.toPx()
        drawLine(
            it,
            Offset(r.x.coerceAtLeast(0f), y),
            Offset(size.width - r.x.coerceAtLeast(0f), y),
            strokeWidth = 1.dp.toPx()
        )
    }
    spec.topHairline?.let {
        // The hairline spans the full width with no inset. Docked bars, which use it, have square
        // corners.
        drawLine(it, Offset(0f, 0.5f), Offset(size.width, 0.5f), strokeWidth = 1.dp.toPx())
    }
    // The border stroke is centred on the shape's edge. When the caller clips to the same shape,
    // only the inner half of the stroke shows.
    spec.border?.let { drawRoundRect(it, cornerRadius = r, style = Stroke(spec.borderWidth.dp.toPx())) }
}

/** Paints the skin-specific decor behind the bar, picked by the skin's id block. */
fun DrawScope.drawSkinDecor(ctx: NavSkinV2DrawCtx) {
    val skin = ctx.skin
    val id = skin.id
    val spec = ctx.spec
    val dark = ctx.dark
    // The branch is chosen first by the skin.id range and then by skin.ordinal within it. An
    // ordinal with no case in its block falls back to drawBackground. Ids outside every block,
    // other than 34, get only a fill and a border. Only that last branch reads ctx.fill; the
    // branches that call drawBackground use spec.fill.
    when {
        id in 14..18 -> when (skin.ordinal) {
            0 -> drawSkinSetAContent(
                ctx, dark, if (dark) 0.04f else 0.06f, dark, 0.05f, if (dark) 0.08f else 0.18f
            )
            1 -> drawSkinSetAContent(ctx, false, 0.03f, true, 0.04f, 0.06f)
            2, 3 -> {
                drawBackground(ctx)
                val width = size.width
                val height = size.height
                val corner = barCorner(ctx)
                // An 8dp band fades from 10% white to clear at the top, and a 6dp band rises from
                // clear to 6% white at the bottom, so the surface has a lit top and a faint lit
                // base.
                val top = 8.dp.toPx()
                drawRect(
                    Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.1f), Color.Transparent), 0f, top),
                    size = Size(width, top)
                )
                val bottom = 6.dp.toPx()
                drawRect(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.White.copy(alpha = 0.06f)), height - bottom, height
                    ),
                    topLeft = Offset(0f, height - bottom),
                    size = Size(width, bottom)
                )
                // Tilted sheen across the bar.
                rotate(20f, Offset(width * 0.5f, height * 0.5f)) {
                    // The sheen is rotated 20 degrees about the bar's centre. Its rectangle is
                    // twice the bar's width and 0.55 of its height, centred 40% across and 36%
                    // down. For a 300 by 60px bar it spans x from -180 to 420 and y from 5.1 to
                    // 38.1, so after rotation it still crosses the whole bar.
                    val sheenWidth = width * 2f
                    val sheenHeight = 0.55f * height
                    val brush = Brush.verticalGradient(
                        listOf(Color.Transparent, Color.White.copy(alpha = 0.04f), Color.Transparent),
                        0f,
                        sheenHeight
                    )
                    drawRoundRect(
                        brush,
                        topLeft = Offset(0.4f * width - sheenWidth / 2f, 0.36f * height - sheenHeight / 2f),
                        size = Size(sheenWidth, sheenHeight),
                        cornerRadius = CornerRadius(sheenHeight * 0.5f, sheenHeight * 0.5f)
                    )
                }
                val stroke = 1.dp.toPx()
                val doubled = 2f * stroke
                // The inner stroke is drawn only when the bar is larger than two strokes in both
                // directions, so a negative size never reaches drawRoundRect. Its radius is the
                // outer corner minus the stroke, clamped at zero, so it runs parallel to the edge:
                // 84px corners and a 3px stroke give 81px.
                if (width > doubled && height > doubled) {
                    val inner = (corner.x - stroke).coerceAtLeast(0f)
                    drawRoundRect(
                        Color.White.copy(alpha = 0.15f),
                        topLeft = Offset(stroke, stroke),
                        size = Size(width - doubled, height - doubled),
                        cornerRadius = CornerRadius(inner, inner),
                        style = Stroke(stroke)
                    )
                }
            }
            4 -> {
                drawBackground(ctx)
                val width = size.width
                val height = size.height
                val top = 10.dp.toPx()
                drawRect(
                    Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.14f), Color.Transparent), 0f, top),
                    size = Size(width, top)
                )
                // The wash starts at 45% of the height and fades to a 3% red tint at the bottom
                // across the full width.
                val washTop = 0.45f * height
                drawRect(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color(0xFFFA233B).copy(alpha = 0.03f)), washTop, height
                    ),
                    topLeft = Offset(0f, washTop),
                    size = Size(width, height - washTop)
                )
                val bottom = 2.dp.toPx()
                drawRect(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.White.copy(alpha = 0.05f)), height - bottom, height
                    ),
                    topLeft = Offset(0f, height - bottom),
                    size = Size(width, bottom)
                )
            }
            else -> drawBackground(ctx)
        }

        id in 19..23 -> when (skin.ordinal) {
            5 -> {
                drawBackground(ctx)
                drawLine(
                    Color.White.copy(alpha = 0.03f),
                    Offset(0f, 1.25.dp.toPx()),
                    Offset(size.width, 1.25.dp.toPx()),
                    strokeWidth = 0.5.dp.toPx()
                )
            }
            6 -> {
                drawBackground(ctx)
                // In dark theme, an opaque black rect covers everything drawBackground painted,
                // leaving only the 1dp top line on top of it. In light theme, a faint 8dp white
                // fade is added over the background instead.
                if (dark) {
                    drawRect(Color(0xFF000000))
                    drawLine(
                        Color.White.copy(alpha = 0.1f),
                        Offset(0f, 0.5f),
                        Offset(size.width, 0.5f),
                        strokeWidth = 1.dp.toPx()
                    )
                } else {
                    drawRect(
                        Brush.verticalGradient(
                            listOf(Color.White.copy(alpha = 0.04f), Color.Transparent), 0f, 8.dp.toPx()
                        )
                    )
                }
            }
            7 -> {
                drawBackground(ctx)
                drawLine(
                    Color.White.copy(alpha = 0.02f),
                    Offset(0f, size.height - 0.5f),
                    Offset(size.width, size.height - 0.5f),
                    strokeWidth = 1.dp.toPx()
                )
            }
            8 -> {
                // In dark theme this ordinal replaces the background with a translucent dark fill
                // and a top line; in light theme it uses drawBackground. Both themes then get the
                // top fade and 50 fixed-seed dots at 2% to 4% alpha. A 14dp darkening at the
                // bottom comes last.
                if (dark) {
                    drawRect(Color(0xDB1C1C1E))
                    drawLine(
                        Color.White.copy(alpha = 0.1f),
                        Offset(0f, 0.5f),
                        Offset(size.width, 0.5f),
                        strokeWidth = 1.dp.toPx()
                    )
                } else {
                    drawBackground(ctx)
                }
                drawRect(
                    Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.05f), Color.Transparent), 0f, 8.dp.toPx())
                )
                val random = Random(45058)
                val dotColor = if (dark) Color.White else Color.Black
                repeat(50) {
                    val x = random.nextFloat()
                    val y = random.nextFloat() * 0.76f + 0.12f
                    val radius = (random.nextFloat() * 1.1f + 0.5f).dp.toPx()
                    drawCircle(
                        color = dotColor.copy(alpha = random.nextFloat() * 0.02f + 0.02f),
                        radius = radius,
                        center = Offset(size.width * x, size.height * y)
                    )
                }
                drawRect(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.02f)),
                        size.height - 14.dp.toPx(),
                        size.height
                    )
                )
            }
            9 -> {
                drawBackground(ctx)
                drawLine(
                    Color.White.copy(alpha = 0.04f),
                    Offset(0f, 0.5f),
                    Offset(size.width, 0.5f),
                    strokeWidth = 1.dp.toPx()
                )
            }
            else -> drawBackground(ctx)
        }

        id in 24..28 -> when (skin.ordinal) {
            // Ordinals 10 and 11 share the same solid surface call. Ordinal 13 differs from them
            // only in its colours and the final flag.
            10, 11 -> drawSkinSetCBody(ctx, Color(0xFF111111), Color.White.copy(alpha = 0.1f), true)
            12 -> {
                drawBackground(ctx)
                // In dark theme, an opaque rounded fill covers the background drawn just before
                // it. In light theme the background is left as drawn.
                if (dark) drawRoundRect(Color(0xFF1C1C1E), cornerRadius = cornerRadiusFor(ctx))
            }
            13 -> drawSkinSetCBody(ctx, Color(0xFF000000), Color.White.copy(alpha = 0.12f), false)
            14 -> {
                drawBackground(ctx)
                val width = size.width
                val height = size.height
                val corner = cornerRadiusFor(ctx)
                val top = 6.dp.toPx()
                drawRect(
                    Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.12f), Color.Transparent), 0f, top),
                    size = Size(width, top)
                )
                val bottom = 5.dp.toPx()
                drawRect(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.White.copy(alpha = 0.07f)), height - bottom, height
                    ),
                    topLeft = Offset(0f, height - bottom),
                    size = Size(width, bottom)
                )
                // 40 fixed-seed specks with radii of 0.4 to 1dp and alphas of 1.2% to 3.5%. They
                // are kept between 15% and 85% of the height so they stay clear of the top and
                // bottom bands.
                val random = Random(49155)
                repeat(40) {
                    drawCircle(
                        color = (if (dark) Color.White else Color.Black)
                            .copy(alpha = random.nextFloat() * 0.023f + 0.012f),
                        radius = (random.nextFloat() * 0.6f + 0.4f).dp.toPx(),
                        center = Offset(random.nextFloat() * width, (random.nextFloat() * 0.7f + 0.15f) * height)
                    )
                }
                val stroke = 1.dp.toPx()
                val doubled = 2f * stroke
                if (width > doubled && height > doubled) {
                    val inner = (corner.x - stroke).coerceAtLeast(0f)
                    drawRoundRect(
                        Color.White.copy(alpha = 0.12f),
                        topLeft = Offset(stroke, stroke),
                        size = Size(width - doubled, height - doubled),
                        cornerRadius = CornerRadius(inner, inner),
                        style = Stroke(stroke)
                    )
                }
            }
            else -> drawBackground(ctx)
        }

        id in 29..33 -> drawSkin(ctx)

        id == 34 -> {
            drawBackground(ctx)
            drawRect(
                Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.09f), Color.Transparent), 0f, 8.dp.toPx())
            )
            drawRect(
                Brush.verticalGradient(
                    listOf(Color.Transparent, Color.White.copy(alpha = 0.05f)),
                    size.height - 10.dp.toPx(),
                    size.height
                )
            )
            // The inner outline is inset 1.5dp on every side. Its radius is the recipe radius less
            // that inset, clamped at zero, so it follows the outer corner.
            val inset = 1.5.dp.toPx()
            val doubled = 2 * inset
            val inner = (spec.cornerRadius.dp.toPx() - inset).coerceAtLeast(0f)
            drawRoundRect(
                Color.White.copy(alpha = 0.1f),
                topLeft = Offset(inset, inset),
                size = Size(size.width - doubled, size.height - doubled),
                cornerRadius = CornerRadius(inner, inner),
                style = Stroke(1.dp.toPx())
            )
        }

        else -> {
            // The fallback paints the caller's fill when one is given and the recipe's fill
            // otherwise, skipping near-transparent fills, then the border if the recipe has one.
            val corner = barCorner(ctx)
            val fill = ctx.fill ?: spec.fill
            if (fill.alpha > 0.001f) drawRoundRect(fill, cornerRadius = corner)
            spec.border?.let {
                drawRoundRect(it, cornerRadius = corner, style = Stroke(spec.borderWidth.dp.toPx()))
            }
        }
    }
}

/** The recipe of every v2 skin, by the skin's position in [NavSkinV2]. */
fun specFor(skin: NavSkinV2): NavSkinV2Spec = when (skin.ordinal) {
    // Each case builds a complete recipe; fields left out take the data class defaults. Only
    // ordinals 0 to 21 have a case. Any other ordinal reaches the else and throws
    // NoWhenBranchMatchedException, which propagates out of SkinV2NavBar and topTabs for that
    // skin.
    0 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.DOCK,
        height = 64f,
        fill = Color(0xEBF9F9F9),
        topHairline = Color(0x4A3C3C43),
        shadowElevation = 0f,
        activeColor = Color(0xFF007AFF),
        idleColor = Color(0xFF3C3C43),
        idleAlpha = 0.6f,
    )
    1 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.DOCK,
        height = 64f,
        fill = Color(0xE61C1C1E),
        topHairline = Color(0x99545458),
        shadowElevation = 0f,
        activeColor = Color(0xFF0A84FF),
        idleColor = Color(0xFFEBEBF5),
        idleAlpha = 0.6f,
    )
    2 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.FLOAT,
        height = 56f,
        cornerRadius = 28f,
        sideMargin = 14f,
        bottomMargin = 8f,
        fill = Color(0xF2FFFFFF),
        border = Color(0x80FFFFFF),
        highlight = Color(0xA6FFFFFF),
        shadowElevation = 24f,
        shadowAlpha = 0.16f,
        activeColor = Color(0xFF007AFF),
        idleColor = Color(0xFF000000),
        idleAlpha = 0.72f,
    )
    // Same capsule as ordinal 2, but with labels off, so tabs show 26dp icons only, and with the
    // frosted flag set.
    3 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.FLOAT,
        height = 56f,
        cornerRadius = 28f,
        sideMargin = 14f,
        bottomMargin = 8f,
        showLabels = false,
        fill = Color(0xF2FFFFFF),
        border = Color(0x8CFFFFFF),
        highlight = Color(0xB3FFFFFF),
        shadowElevation = 24f,
        shadowAlpha = 0.15f,
        activeColor = Color(0xFF007AFF),
        idleColor = Color(0xFF000000),
        idleAlpha = 0.72f,
        frosted = true,
    )
    4 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.FLOAT,
        height = 56f,
        cornerRadius = 28f,
        sideMargin = 14f,
        bottomMargin = 8f,
        fill = Color(0xE6202024),
        border = Color(0x1AFFFFFF),
        highlight = Color(0x24FFFFFF),
        shadowElevation = 28f,
        shadowAlpha = 0.3f,
        activeColor = Color(0xFFFA233B),
        idleColor = Color(0xFFEBEBF5),
        idleAlpha = 0.55f,
    )
    // A docked recipe with labels off, so each tab is a single 26dp icon.
    5 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.DOCK,
        height = 62f,
        showLabels = false,
        fill = Color(0xFF000000),
        topHairline = Color(0xFF2F3336),
        shadowElevation = 0f,
        activeColor = Color(0xFF1D9BF0),
        idleColor = Color(0xFF71767B),
        idleAlpha = 1f,
    )
    6 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.DOCK,
        height = 60f,
        showLabels = false,
        fill = Color(0xFFFFFFFF),
        topHairline = Color(0x1F000000),
        shadowElevation = 0f,
        selection = NavSkinV2Sel.FILL_SWAP,
        activeColor = Color(0xFF262626),
        idleColor = Color(0xFF8E8E8E),
        idleAlpha = 1f,
    )
    7 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.DOCK,
        height = 66f,
        fill = Color(0xFF121212),
        topHairline = Color(0x14FFFFFF),
        shadowElevation = 0f,
        activeColor = Color(0xFFFFFFFF),
        idleColor = Color(0xFFB3B3B3),
        idleAlpha = 1f,
    )
    // The tab whose key equals noticeTabKey shows a badge reading this badgeText. If no tab
    // carries that key, no badge appears.
    8 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.DOCK,
        height = 64f,
        fill = Color(0xF0F7F7F7),
        topHairline = Color(0x26000000),
        shadowElevation = 0f,
        activeColor = Color(0xFF07C160),
        idleColor = Color(0xFF7F7F7F),
        idleAlpha = 1f,
        noticeTabKey = "nav_tab_notice",
        badgeText = "3",
    )
    // The capture button is composed after the tab at index 2, and only when the bar has at least
    // five tabs.
    9 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.DOCK,
        height = 62f,
        fill = Color(0x59000000),
        shadowElevation = 0f,
        activeColor = Color(0xFFFFFFFF),
        idleColor = Color(0xFFFFFFFF),
        idleAlpha = 0.6f,
        center = NavSkinV2Center.CAPTURE,
    )
    // A publish centre button filled with centerColor, under the same five-tab rule as the capture
    // button.
    10 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.DOCK,
        height = 62f,
        fill = Color(0xFFFFFFFF),
        topHairline = Color(0x14000000),
        shadowElevation = 0f,
        selection = NavSkinV2Sel.FILL_SWAP,
        activeColor = Color(0xFF333333),
        idleColor = Color(0xFF999999),
        idleAlpha = 1f,
        center = NavSkinV2Center.PUBLISH,
        centerColor = Color(0xFFFF2442),
    )
    11 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.DOCK,
        height = 64f,
        fill = Color(0xFFFFFFFF),
        topHairline = Color(0x1A000000),
        shadowElevation = 0f,
        activeColor = Color(0xFFFB7299),
        idleColor = Color(0xFF6D757A),
        idleAlpha = 1f,
        noticeTabKey = "nav_tab_notice",
        badgeText = "6",
    )
    // fab adds the round add button on the right of the docked bar, lifted by half its height.
    12 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.DOCK,
        height = 64f,
        fill = Color(0xFFFFFFFF),
        shadowElevation = 2f,
        shadowAlpha = 0.05f,
        activeColor = Color(0xFF3E82F7),
        idleColor = Color(0xFF8E8E93),
        idleAlpha = 1f,
        fab = true,
    )
    13 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.DOCK,
        height = 62f,
        fill = Color(0xFFFFFFFF),
        topHairline = Color(0x14000000),
        shadowElevation = 0f,
        selection = NavSkinV2Sel.FILL_SWAP,
        activeColor = Color(0xFF222222),
        idleColor = Color(0xFF222222),
        idleAlpha = 0.5f,
    )
    // hidden makes SkinV2NavBar draw nothing. topTabs still reads this recipe, and activeFill
    // gives its active tab a pill.
    14 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.FLOAT,
        height = 46f,
        cornerRadius = 23f,
        sideMargin = 12f,
        bottomMargin = 0f,
        showLabels = true,
        condensedLabels = true,
        labelSp = 12.5f,
        fill = Color(0x80FFFFFF),
        border = Color(0x99FFFFFF),
        highlight = Color(0xB3FFFFFF),
        shadowElevation = 16f,
        shadowAlpha = 0.1f,
        activeColor = Color(0xFF0A84FF),
        idleColor = Color(0xFF1D1D1F),
        idleAlpha = 1f,
        activeFill = Color(0x0F000000),
        hidden = true,
    )
    15 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.FLOAT,
        height = 56f,
        cornerRadius = 28f,
        sideMargin = 16f,
        bottomMargin = 8f,
        fill = Color(0xF2FFFFFF),
        border = Color(0x73FFFFFF),
        highlight = Color(0x99FFFFFF),
        shadowElevation = 26f,
        shadowAlpha = 0.16f,
        activeColor = Color(0xFF229ED9),
        idleColor = Color(0xFF707B86),
        idleAlpha = 1f,
    )
    // collapsible lets the floating bar crossfade into the single round tab whenever
    // NavBarAutoHide reports collapsed.
    16 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.FLOAT,
        height = 56f,
        cornerRadius = 28f,
        sideMargin = 14f,
        bottomMargin = 8f,
        fill = Color(0xF2FFFFFF),
        border = Color(0x80FFFFFF),
        highlight = Color(0xA6FFFFFF),
        shadowElevation = 24f,
        shadowAlpha = 0.16f,
        activeColor = Color(0xFF007AFF),
        idleColor = Color(0xFF000000),
        idleAlpha = 0.72f,
        collapsible = true,
    )
    // expanded gives the active slot double weight, with its 11.5sp label sliding out beside the
    // icon.
    17 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.FLOAT,
        height = 60f,
        cornerRadius = 20f,
        sideMargin = 16f,
        bottomMargin = 8f,
        labelSp = 11.5f,
        fill = Color(0xF7FAFAFC),
        border = Color(0x0F000000),
        shadowElevation = 20f,
        shadowAlpha = 0.1f,
        activeColor = Color(0xFF0A84FF),
        idleColor = Color(0xFF8A8F98),
        idleAlpha = 1f,
        activeFill = Color(0x240A84FF),
        expanded = true,
    )
    18 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.DOCK,
        height = 64f,
        fill = Color(0xE6FFFFFF),
        shadowElevation = 0f,
        activeColor = Color(0xFF007AFF),
        idleColor = Color(0xFF3C3C43),
        idleAlpha = 0.6f,
    )
    // With mutedIdleLight, idle tabs in light theme use the fixed grey instead of this white idle
    // colour.
    19 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.FLOAT,
        height = 56f,
        cornerRadius = 28f,
        sideMargin = 14f,
        bottomMargin = 8f,
        fill = Color(0xF0FFFFFF),
        border = Color(0x59FFFFFF),
        overlay = Color(0x1FFFFFFF),
        shadowElevation = 28f,
        shadowAlpha = 0.2f,
        activeColor = Color(0xFF8AB4FF),
        idleColor = Color(0xFFFFFFFF),
        idleAlpha = 0.85f,
        mutedIdleLight = true,
    )
    // grainCount makes drawBackground scatter 14 seeded grains over this surface.
    20 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.FLOAT,
        height = 62f,
        cornerRadius = 31f,
        sideMargin = 14f,
        bottomMargin = 9f,
        fill = Color(0xAEFFFFFF),
        border = Color(0x8CFFFFFF),
        highlight = Color(0x99FFFFFF),
        overlay = Color(0x14FFFFFF),
        shadowElevation = 26f,
        shadowAlpha = 0.1f,
        grainCount = 14,
        selection = NavSkinV2Sel.TINT,
        activeColor = Color(0xFF1A1D26),
        idleColor = Color(0xFF667085),
        idleAlpha = 0.85f,
        activeFill = Color(0xD9FFFFFF),
    )
    21 -> NavSkinV2Spec(
        geo = NavSkinV2Geo.FLOAT,
        height = 60f,
        cornerRadius = 16f,
        sideMargin = 14f,
        bottomMargin = 8f,
        fill = Color(0xA6FFFFFF),
        border = Color(0x0F000000),
        shadowElevation = 30f,
        shadowAlpha = 0.1f,
        activeColor = Color(0xFF007AFF),
        idleColor = Color(0xFF3C3C43),
        idleAlpha = 0.6f,
    )
    else -> throw NoWhenBranchMatchedException()
}
