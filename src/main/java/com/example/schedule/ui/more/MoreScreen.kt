/*
 * Renders a scrollable list of the tabs passed in as hidden, sorted into fixed groups, and
 * forwards each tap to a click handler together with the layout of the tapped row's icon.
 * MoreScreen sorts hiddenTabs into groups using tabGroups, in groupNames order, and draws one
 * renderTabGroup card for each non-empty group. Each group draws one TabItemRow per tab. Each row's
 * icon writes its layout coordinates into the shared bounceKey map under the tab key, and the row's
 * click reads that entry back and passes it to onNavigate. Colors switch between two palettes on
 * isBackgroundDark(), and icon tints come from tabColor.
 */
package com.example.schedule.ui.more

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.example.schedule.navigation.TabItem
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.theme.isBackgroundDark

/**
 * Icon tints by tab key, used only when a tab has no MORE_GLYPHS entry; a key missing here gets
 * the default color in tabColor.
 */
@JvmField
internal val tabColors = mapOf(
    "nav_tab_today" to 0xFF2B7CE0L,
    "nav_tab_week" to 0xFF6E7BE8L,
    "nav_tab_stats" to 0xFF07C160L,
    "nav_tab_vocab" to 0xFF0E7C86L,
    "nav_tab_ink" to 0xFF12B5A5L,
    "nav_tab_calendar" to 0xFF0FA5C6L,
    "nav_tab_notice" to 0xFFE0603BL,
    "nav_tab_campus" to 0xFFF06292L,
    "nav_tab_campus_msg" to 0xFFF5822BL,
    "nav_tab_campus_audit" to 0xFF4453AEL,
    "nav_tab_game" to 0xFFC08048L,
    "nav_tab_nusv" to 0xFF3E9B4FL,
    "nav_tab_discover" to 0xFFEE4B45L,
    "nav_tab_score" to 0xFFF0A32BL,
    "nav_tab_memo" to 0xFF7B61D6L,
)

/**
 * Assigns each known tab key to a group name; MoreScreen puts any key not listed here into "其他",
 * so a tab still appears without an entry.
 */
private val tabGroups = mapOf(
    "nav_tab_today" to "学习",
    "nav_tab_week" to "学习",
    "nav_tab_stats" to "学习",
    "nav_tab_score" to "学习",
    "nav_tab_memo" to "学习",
    "nav_tab_vocab" to "学习",
    "nav_tab_calendar" to "校园",
    "nav_tab_campus" to "校园",
    "nav_tab_campus_msg" to "校园",
    "nav_tab_campus_audit" to "校园",
    "nav_tab_notice" to "校园",
    "nav_tab_ink" to "工具",
    "nav_tab_discover" to "工具",
    "nav_tab_game" to "工具",
    "nav_tab_nusv" to "工具",
)

/**
 * Fixes the order in which groups are drawn; a group name used in tabGroups but absent from this
 * list would never be shown, and "其他" collects unmapped keys last.
 */
private val groupNames = listOf("学习", "校园", "工具", "其他")

/**
 * 更多 (more): shows all hidden tabs as a grouped list.
 */
@Composable
fun MoreScreen(
    navController: NavController,
    hiddenTabs: List<TabItem>,
) {
    // Shared by all rows: maps a tab key to the layout of that row's icon. It is
    // written during layout and read only inside click lambdas, so the lookup happens at tap time
    // and gives null if that row has not been positioned yet.
    val bounceKey = remember { mutableStateMapOf<String, Any>() }
    // Recomputed only when hiddenTabs changes. Keeps hiddenTabs order inside each group and drops
    // empty groups. For example, hidden [nav_tab_game, nav_tab_today, an unmapped key] gives 学习
    // [today], 工具 [game] and 其他 [unmapped], with 校园 left out.
    val groups = remember(hiddenTabs) {
        groupNames.map { g -> g to hiddenTabs.filter { (tabGroups[it.key] ?: "其他") == g } }
            .filter { it.second.isNotEmpty() }
    }
    // Remembered per NavController, so every row receives the same handler instance across
    // recompositions; it is called with the tapped tab and that tab's stored icon bounds.
    val onTabClick = remember(navController) { moreTabClickHandler(navController) }

    Box(
        modifier = Modifier.fillMaxSize().background(Color(if (isBackgroundDark()) 0xFF111214 else 0xFFEDEDED)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Status-bar padding is applied outside verticalScroll, so the scroll viewport starts
        // below the status bar instead of the inset scrolling away with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .overscrollBounce()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header
            Box(modifier = Modifier.fillMaxWidth().height(44.dp), contentAlignment = Alignment.Center) {
                Text(
                    text = "更多",
                    color = Color.Wx888,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )
            }

            Spacer(modifier = Modifier.height(6.dp))

            // An empty list shows a single hint card instead of groups; the footer below is drawn
            // in both cases.
            if (hiddenTabs.isEmpty()) {
                // Empty hint
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(if (isBackgroundDark()) 0xFF1C1C1E else 0xFFFFFFFF))
                        .padding(horizontal = 16.dp, vertical = 18.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(text = "全部功能都已经上导航栏了", color = Color.Wx888, fontSize = 17.sp, lineHeight = 24.sp)
                    val hintColor = if (isBackgroundDark()) Color(0xFF8E8E93) else Color(0xFF7F7F7F)
                    Text(
                        text = "在 设置 → 底部导航栏管理 里可以调整顺序与显隐",
                        modifier = Modifier.padding(top = 4.dp),
                        color = hintColor,
                        fontSize = 12.sp,
                        lineHeight = 17.sp,
                    )
                }
            } else {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The group name is dropped here, so groups have no heading and are set apart
                    // only by the 8dp spacing and each card's background.
                    groups.forEach { (_, tabs) ->
                        renderTabGroup(
                            tabs = tabs,
                            bounceKey = bounceKey,
                            onNavigate = onTabClick,
                        )
                    }
                }
            }

            // Footer hint
            val footerHintColor = if (isBackgroundDark()) Color(0xFF8E8E93) else Color(0xFF7F7F7F)
            Text(
                text = "入口开关在「设置 → 底部导航栏」· 从这里进功能不会改动底栏",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 14.dp, end = 16.dp),
                color = footerHintColor,
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
            )

            // Bottom space is the navigation-bar inset plus 96dp, so the footer text can be
            // scrolled above the navigation bar area.
            Spacer(modifier = Modifier.height(
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 96.dp
            ))
        }
    }
}

@Composable
internal fun renderTabGroup(
    tabs: List<TabItem>,
    bounceKey: MutableMap<String, Any>,
    onNavigate: (TabItem, LayoutCoordinates?) -> Unit,
) {
    // Draws nothing for an empty list instead of an empty background strip.
    if (tabs.isEmpty()) return
    val bgColor = Color(if (isBackgroundDark()) 0xFF1C1C1E else 0xFFFFFFFF)
    Column(
        modifier = Modifier.fillMaxWidth().background(bgColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Stored bounds are keyed by tab.key, so two tabs with the same key would overwrite each
        // other's entry and both clicks would pass the same rectangle.
        tabs.forEachIndexed { index, tab ->
            TabItemRow(
                tab = tab,
                hasDivider = index > 0,
                // Remember where the icon sits so the click can pass it on
                onIconPositioned = { coordinates -> bounceKey[tab.key] = coordinates },
                onClick = { onNavigate(tab, bounceKey[tab.key] as LayoutCoordinates?) },
            )
        }
    }
}

@Composable
internal fun TabItemRow(
    tab: TabItem,
    hasDivider: Boolean,
    onIconPositioned: (LayoutCoordinates) -> Unit,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only rows after the first get a divider, drawn above the row. The 56dp start inset
        // equals 16dp row padding + 24dp icon + 16dp spacer, so the line starts under the label
        // rather than the icon.
        if (hasDivider) {
            val dividerColor = Color(if (isBackgroundDark()) 0xFF2C2C2E else 0xFFEDEDED)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 56.dp)
                    .height(0.6.dp)
                    .background(dividerColor)
            )
        }
        // pressScale and clickable come before padding, so taps register across the whole
        // 56dp-high row, including its 16dp side margins.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .pressScale()
                .clickable { onClick() }
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onGloballyPositioned runs again whenever this box's position in the window changes,
            // so the stored bounds stay current as the list scrolls.
            Box(
                modifier = Modifier.size(24.dp).onGloballyPositioned(onIconPositioned),
                contentAlignment = Alignment.Center,
            ) {
                // Tabs with a MORE_GLYPHS entry are drawn with MoreGlyph; all others use the
                // tab's own vector icon, tinted by tabColor.
                if (MORE_GLYPHS.containsKey(tab.key)) {
                    MoreGlyph(tab.key, 24f)
                } else {
                    Icon(
                        imageVector = tab.icon,
                        modifier = Modifier.size(24.dp),
                        contentDescription = null,
                        tint = tabColor(tab),
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // nav_tab_nusv is the only tab whose label on this screen differs from tab.label.
            val displayLabel = when (tab.key) {
                "nav_tab_nusv" -> "NUSV五子棋"
                else -> tab.label
            }
            // weight(1f) gives the label all the space between the icon and the chevron. A long
            // label is cut to one line with an ellipsis, so the chevron always stays at the row's
            // end.
            Text(
                text = displayLabel,
                modifier = Modifier.weight(1f),
                color = Color.Wx888,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Icon(
                imageVector = Icons.Outlined.ChevronRight,
                modifier = Modifier.size(18.dp),
                contentDescription = null,
                tint = Color(if (isBackgroundDark()) 0xFF5A5A5E else 0xFFB2B2B2),
            )
        }
    }
}

/**
 * Tint precedence: the glyph's activeColor first, then the tabColors entry, then a fixed default.
 * A key found in neither map gets the default.
 */
internal fun tabColor(tab: TabItem): Color {
    val glyph = MORE_GLYPHS[tab.key]
    if (glyph != null) return glyph.activeColor
    return Color(tabColors[tab.key] ?: 0xFF5B8DEFL)
}
