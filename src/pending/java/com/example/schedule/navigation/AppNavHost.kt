/*
 * The app's navigation host: the bottom tabs the user chose (in their saved order, the campus tabs
 * only behind an open admin gate, and More for the rest), the NavHost with every route and its page
 * transitions, and the bottom bar in the style picked in settings. Also the effects the host runs:
 * the cold-start flag and first-tab jump, the expand animation from the More page, the resets when
 * the route changes, and routes the view model asks to open.
 */
@file:JvmName("AppNavHostKt")

package com.example.schedule.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.RadioButtonChecked
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.TaskAlt
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.material.icons.outlined.Draw
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.GridView
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.MenuBook
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.RadioButtonChecked
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material.icons.outlined.SportsEsports
import androidx.compose.material.icons.outlined.TaskAlt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.MainViewModel
import com.example.schedule.ui.components.ExpandHost
import com.example.schedule.ui.theme.LocalSkinSpec
import com.example.schedule.util.AdminGate

/**
 * Every page that can sit in the bottom bar, in the default order; More comes last and is shown
 * whenever some page is not in the bar.
 */
val tabItems: List<TabItem> = listOf(
    TabItem(Screen.Home, "今日", "nav_tab_today", Icons.Outlined.Home, Icons.Filled.Home),
    TabItem(Screen.Week, "课表", "nav_tab_week", Icons.Outlined.CalendarMonth, Icons.Filled.CalendarMonth),
    TabItem(Screen.Stats, "统计", "nav_tab_stats", Icons.Outlined.BarChart, Icons.Filled.BarChart),
    TabItem(Screen.Discover, "约自习", "nav_tab_discover", Icons.Outlined.Groups, Icons.Filled.Groups),
    TabItem(Screen.Score, "成绩", "nav_tab_score", Icons.Outlined.EmojiEvents, Icons.Filled.EmojiEvents),
    TabItem(Screen.Memo, "备忘", "nav_tab_memo", Icons.Outlined.TaskAlt, Icons.Filled.TaskAlt),
    TabItem(Screen.Settings, "设置", "nav_tab_settings", Icons.Outlined.Settings, Icons.Filled.Settings),
    TabItem(Screen.Vocab, "单词", "nav_tab_vocab", Icons.Outlined.MenuBook, Icons.Filled.MenuBook),
    TabItem(Screen.Calendar, "校历", "nav_tab_calendar", Icons.Outlined.Event, Icons.Filled.Event),
    TabItem(Screen.Campus, "圈子", "nav_tab_campus", Icons.Outlined.Forum, Icons.Filled.Forum),
    TabItem(Screen.CampusMsgs, "消息", "nav_tab_campus_msg", Icons.Outlined.Notifications, Icons.Filled.Notifications),
    TabItem(Screen.CampusAudit, "审核", "nav_tab_campus_audit", Icons.Outlined.Shield, Icons.Filled.Shield),
    TabItem(Screen.Game, "五子棋", "nav_tab_game", Icons.Outlined.SportsEsports, Icons.Filled.SportsEsports),
    TabItem(Screen.Nusv, "NUSV五子棋", "nav_tab_nusv", Icons.Outlined.RadioButtonChecked, Icons.Filled.RadioButtonChecked),
    TabItem(Screen.Notices, "公告", "nav_tab_notice", Icons.Outlined.Campaign, Icons.Filled.Campaign),
    TabItem(Screen.Ink, "手写", "nav_tab_ink", Icons.Outlined.Draw, Icons.Filled.Draw),
    TabItem(Screen.More, "更多", "nav_tab_more", Icons.Outlined.GridView, Icons.Filled.GridView),
)

/** Whether a tab may be shown at all: the campus tabs only once the admin gate is open. */
internal fun tabAllowed(tab: TabItem, adminUnlocked: Boolean): Boolean =
    adminUnlocked || tab.key !in AdminGate.CAMPUS_NAV_TABS

/**
 * The bar's tabs: the enabled pages in the saved order (pages the order does not name keep their
 * default place after the named ones), then More when any allowed page is left out.
 */
internal fun bottomTabs(settings: AppSettings, adminUnlocked: Boolean): List<TabItem> {
    val order = settings.navTabOrder.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    val pages = tabItems.filter { it.screen != Screen.More && tabAllowed(it, adminUnlocked) }
        .sortedBy { tab -> order.indexOf(tab.key).let { if (it < 0) Int.MAX_VALUE else it } }
    val shown = pages.filter { settings.navTabEnabled[it.key] == true }
    return if (shown.size < pages.size) shown + tabItems.last() else shown
}

/** Index of the tab whose route is [route], or -1. */
fun findTab(route: String?, tabs: List<TabItem>): Int = tabs.indexOfFirst { it.screen.route == route }

/**
 * Opens the tab at [index]: back to the start destination with the tabs' states saved, one copy
 * of each tab, and a tab's earlier state restored (More always opens fresh).
 */
fun NavHostController.navigateToTab(tabs: List<TabItem>, index: Int) {
    val route = tabs.getOrNull(index)?.screen?.route ?: return
    navigate(route, NavigateOptionsConfigurer(this, 2, route))
}

/** Moves [direction] tabs along [routes] from [currentRoute], staying inside the list. */
internal fun switchToAdjacentRoute(direction: Int, routes: List<String>, currentRoute: String?, navController: NavHostController) {
    val from = routes.indexOf(currentRoute)
    val to = from + direction
    if (from < 0 || to !in routes.indices) return
    navController.navigate(routes[to], NavigateOptionsConfigurer(navController, 2, routes[to]))
}

/** Which tab index a page transition slides by: the target's for [direction] 1, else the initial's. */
internal fun tabSlideDirection(
    scope: androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>,
    direction: Int,
): Int {
    val entry = if (direction > 0) scope.targetState else scope.initialState
    return findTab(entry.destination.route, tabItems)
}

@Composable
fun AppNavHost(vm: MainViewModel, navController: NavHostController = rememberNavController()) {
    val settings by vm.settings.collectAsStateWithLifecycle()
    val adminUnlocked = AdminGate.unlocked.value
    val tabs = settings?.let { bottomTabs(it, adminUnlocked) } ?: emptyList()
    val backStack by navController.currentBackStackEntryAsState()
    val route = backStack?.destination?.route ?: Routes.HOME
    val style = settings?.let { NavTransStyle.entries.getOrNull(it.navTransitionStyle) } ?: NavTransStyle.DEFAULT
    // Animations off in efficiency mode's fast transitions.
    val animated = settings?.let { !(it.efficiencyMode && it.efficiencyFastTransitions) } ?: true

    val coldStartSyncDone = remember { mutableStateOf(false) }
    val labelsVisible = remember { mutableStateOf(false) }
    val expandOpen = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { NavHostColdStartReset()() }
    LaunchedEffect(vm, navController) { NavErrorCollectorEffect(vm, navController)() }
    LaunchedEffect(settings != null) { NavHostRouteSync(settings, tabs, route, navController, coldStartSyncDone, labelsVisible)() }
    LaunchedEffect(route) { NavHostRouteEffects(route, false)() }
    LaunchedEffect(ExpandHost.request.value, route) { NavHostExpandRequestEffect(ExpandHost.request.value, route, expandOpen)() }
    LaunchedEffect(route) { NavHostExpandHideEffect(route, expandOpen)() }

    val indicatorStyle = settings?.navIndicatorStyle ?: 1
    val skinV2 = NavSkinV2.fromPersisted(indicatorStyle)
    val onTab: (Int) -> Unit = { navController.navigateToTab(tabs, it) }
    val onTabRoute: (String) -> Unit = { navController.navigateToTab(tabs, findTab(it, tabs)) }
    val showBar = settings?.navBarEnabled == true && findTab(route, tabs) >= 0 &&
        !NavBarAutoHide.getAutoHideDismissed()

    Scaffold(
        containerColor = Color.Transparent,
        topBar = { NavHostSkinTopTabs(skinV2, true, tabs, route, navController)() },
        bottomBar = {
            if (showBar && settings != null) {
                BottomBar(settings!!, indicatorStyle, skinV2, tabs, route, navController, onTab, onTabRoute)
            }
        },
    ) { padding ->
        NavHost(
            navController = navController,
            startDestination = Routes.HOME,
            modifier = Modifier.fillMaxSize().padding(padding),
            enterTransition = { NavEnterExitTransition(false, false, style, NavColdStart.coldStartState, 0)(this) as EnterTransition },
            exitTransition = { NavEnterExitTransition(false, false, style, NavColdStart.coldStartState, 1)(this) as ExitTransition },
            popEnterTransition = { NavExpandTransition(false, true, style, 0)(this) as EnterTransition },
            popExitTransition = { NavExpandTransition(false, true, style, 1)(this) as ExitTransition },
        ) {
            NavHostLambda(animated, navController, tabs, { tab: TabItem -> tabAllowed(tab, adminUnlocked) }, 0)(this)
        }
    }
}

/** The bottom bar in the style chosen in settings (the v2 skins by their saved value). */
@Composable
private fun BottomBar(
    s: AppSettings,
    indicatorStyle: Int,
    skinV2: NavSkinV2?,
    tabs: List<TabItem>,
    route: String,
    navController: NavHostController,
    onTab: (Int) -> Unit,
    onTabRoute: (String) -> Unit,
) {
    val accent = LocalSkinSpec.current.primary
    val index = findTab(route, tabs)
    when {
        indicatorStyle == 0 -> NavBarTabs(tabs, route, accent.value.toLong(), onTabRoute)
        indicatorStyle == 4 -> TabBar(tabs, route, accent, onTabRoute)
        indicatorStyle == 5 -> NavBarFloatingGlass(tabs, route, accent, onTab)
        indicatorStyle == 6 -> IosGlassNavBar(tabs, route, accent.value.toLong(), onTabRoute)
        indicatorStyle == 7 -> NavBarCustomGlass(tabs, route, accent, s.navGlassOpacity, s.navGlassFrost, s.navGlassLiquid, onTabClick = onTab)
        indicatorStyle in 8..13 -> GlassSkinNavBar(
            NavGlassSkin.entries[indicatorStyle - 8], tabs, route, accent, !s.efficiencyMode, onTabClick = onTabRoute,
        )
        skinV2 != null -> SkinV2NavBar(
            skinV2, tabs, route, accent, false,
            frostAlpha = if (skinV2 == NavSkinV2.S22) s.navFrostAlpha / 100f else -1f, onTabClick = onTab,
        )
        indicatorStyle == 36 -> LiquidGlassNavBar(
            tabs, index, onTab,
            modifier = Modifier.navigationBarsPadding().padding(horizontal = 14.dp, vertical = 8.dp),
            glassStyle = LiquidGlassStyle(
                blurDp = s.navLiquidBlur.toFloat(),
                refractionHeightDp = s.navLiquidRefractionHeight.toFloat(),
                refractionAmountDp = s.navLiquidRefractionAmount.toFloat(),
                saturation = s.navLiquidSaturation / 100f,
                fillAlpha = s.navLiquidFill / 100f,
                pillStrength = s.navLiquidPill / 100f,
            ),
        )
        indicatorStyle == 37 || indicatorStyle == 38 -> {
            val liquid = indicatorStyle == 38
            CandyGlassNavBar(
                tabs, index, onTab,
                modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 14.dp, vertical = 8.dp),
                style = CandyGlassStyle(
                    blurDp = (if (liquid) s.navCandyLiqBlur else s.navCandyBlur).toFloat(),
                    fillAlpha = (if (liquid) s.navCandyLiqFill else s.navCandyFill) / 100f,
                    refractionHeightDp = (if (liquid) s.navCandyLiqRefractionHeight else s.navCandyRefractionHeight).toFloat(),
                    refractionAmountDp = (if (liquid) s.navCandyLiqRefractionAmount else s.navCandyRefractionAmount).toFloat(),
                    pillStrength = (if (liquid) s.navCandyLiqPill else s.navCandyPill) / 100f,
                    motionScale = s.navCandyMotion / 100f,
                ),
                animationsEnabled = !s.efficiencyMode,
                enabled = liquid,
            )
        }
        else -> NavigationBar(containerColor = MaterialTheme.colorScheme.surface) {
            NavigationBarItemsLambda(
                tabs, route, navController, false, MaterialTheme.colorScheme.primary,
                MaterialTheme.colorScheme.primaryContainer,
                rememberLabelMetrics(tabs.size, tabs.map { it.label }, 12f) { label, sp -> labelWidthUnits(label) * sp },
            )(this)
        }
    }
}
