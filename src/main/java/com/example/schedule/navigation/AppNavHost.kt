/*
 * The app's navigation host: the bottom tabs the user chose (in their saved order, the campus tabs
 * only behind an open admin gate, and More for the rest), the NavHost with every route and its page
 * transitions, and the bottom bar in the style picked in settings. Also the effects the host runs:
 * the cold-start flag and first-tab jump, the expand animation from the More page, the resets when
 * the route changes, and routes the view model asks to open.
 */
@file:JvmName("AppNavHostKt")
@file:JvmMultifileClass

package com.example.schedule.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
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

/** Whether a tab may be shown at all: the campus tabs only once the admin gate is open. */
internal fun tabAllowed(tab: TabItem, adminUnlocked: Boolean): Boolean =
    adminUnlocked || tab.key !in AdminGate.CAMPUS_NAV_TABS

/**
 * The bar's tabs: the enabled pages in the saved order (pages the order does not name keep their
 * default place after the named ones), then More when any allowed page is left out.
 */
internal fun bottomTabs(settings: AppSettings, adminUnlocked: Boolean): List<TabItem> {
    // Splits the saved order on commas and drops blank pieces, so "home, ,me" gives the keys home
    // and me.
    val order = settings.navTabOrder.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    // Named keys sort by their place in the order, and unnamed ones get Int.MAX_VALUE. sortedBy is
    // stable, so unnamed pages keep their tabItems order. For example, order "me,home" with pages
    // home, course and me gives me, home, course.
    val pages = tabItems.filter { it.screen != Screen.More && tabAllowed(it, adminUnlocked) }
        .sortedBy { tab -> order.indexOf(tab.key).let { if (it < 0) Int.MAX_VALUE else it } }
    // A page is shown only when its flag is exactly true, so a key missing from navTabEnabled
    // counts as hidden.
    val shown = pages.filter { settings.navTabEnabled[it.key] == true }
    // When any allowed page is hidden, the last entry of tabItems is appended after the shown
    // pages. With four allowed pages and three enabled, the bar has those three plus that entry.
    return if (shown.size < pages.size) shown + tabItems.last() else shown
}

/**
 * Until settings arrive, tabs is empty and every derived value below falls back to its default.
 */
@Composable
fun AppNavHost(vm: MainViewModel, navController: NavHostController = rememberNavController()) {
    // settings is null before the first load, which is why each value below is computed through
    // settings?.let.
    val settings by vm.settings.collectAsStateWithLifecycle()
    val adminUnlocked = AdminGate.unlocked.value
    val tabs = settings?.let { bottomTabs(it, adminUnlocked) } ?: emptyList()
    val backStack by navController.currentBackStackEntryAsState()
    // Before the back stack has an entry, the route counts as HOME.
    val route = backStack?.destination?.route ?: Routes.HOME
    // A stored transition index outside NavTransStyle gives DEFAULT through getOrNull.
    val style = settings?.let { NavTransStyle.entries.getOrNull(it.navTransitionStyle) } ?: NavTransStyle.DEFAULT
    // Animations off in efficiency mode's fast transitions.
    val animated = settings?.let { !(it.efficiencyMode && it.efficiencyFastTransitions) } ?: true

    // These flags are remembered so that recomposition does not reset them; the effects below read
    // and set them.
    val coldStartSyncDone = remember { mutableStateOf(false) }
    val labelsVisible = remember { mutableStateOf(false) }
    val expandOpen = remember { mutableStateOf(false) }
    // Keyed on Unit, so it runs once when the host enters composition.
    LaunchedEffect(Unit) { NavHostColdStartReset()() }
    LaunchedEffect(vm, navController) { NavRouteCollectorEffect(vm, navController)() }
    // Keyed on whether settings exist, not on their value. It therefore runs when settings first
    // load and uses tabs and route as they are at that moment; later settings changes do not
    // restart it.
    LaunchedEffect(settings != null) { NavHostRouteSync(settings, tabs, route, navController, coldStartSyncDone, labelsVisible)() }
    // Restarts on every route change.
    LaunchedEffect(route) { NavHostRouteEffects(route, false)() }
    // Restarts when either the expand request or the route changes, so a request made on one route
    // is handled again after navigating.
    LaunchedEffect(ExpandHost.request.value, route) { NavHostExpandRequestEffect(ExpandHost.request.value, route, expandOpen)() }
    LaunchedEffect(route) { NavHostExpandHideEffect(route, expandOpen)() }

    // With no settings the indicator style is 1. BottomBar has no branch for 1, so it falls to the
    // default Material bar unless fromPersisted maps 1 to a skin.
    val indicatorStyle = settings?.navIndicatorStyle ?: 1
    val skinV2 = NavSkinV2.fromPersisted(indicatorStyle)
    // onTab navigates by tab index, while onTabRoute first turns a route into its index with
    // findTab.
    val onTab: (Int) -> Unit = { navController.navigateToTab(tabs, it) }
    val onTabRoute: (String) -> Unit = { navController.navigateToTab(tabs, findTab(it, tabs)) }
    // The bar shows only on a route that is one of the tabs; a negative findTab result hides it,
    // as does an auto-hide dismissal.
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
            // The content builder gets the same admin check as the bar, so campus destinations
            // follow the gate.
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
    // Some bars take the accent color itself, others its packed value as a Long.
    val accent = LocalSkinSpec.current.primary
    // index is used only by the liquid and candy bars, which select by position rather than by
    // route.
    val index = findTab(route, tabs)
    // Branches are tried in order, so the skinV2 branch comes before 36, 37 and 38. Those values
    // reach their own branches only when fromPersisted gives null for them.
    when {
        indicatorStyle == 0 -> NavBarTabs(tabs, route, accent.value.toLong(), onTabRoute)
        indicatorStyle == 2 || indicatorStyle == 3 -> NavBarLavaRing(tabs, route, accent, indicatorStyle == 3) { onTabRoute(it.screen.route) }
        indicatorStyle == 4 -> TabBar(tabs, route, accent, onTabRoute)
        indicatorStyle == 5 -> NavBarFloatingGlass(tabs, route, accent, onTab)
        indicatorStyle == 6 -> IosGlassNavBar(tabs, route, accent.value.toLong(), onTabRoute)
        indicatorStyle == 7 -> NavBarCustomGlass(tabs, route, accent, s.navGlassOpacity, s.navGlassFrost, s.navGlassLiquid, onTabClick = onTab)
        // Styles 8 to 13 map onto NavGlassSkin entries 0 to 5; for example, 10 gives the third
        // entry.
        indicatorStyle in 8..13 -> GlassSkinNavBar(
            NavGlassSkin.entries[indicatorStyle - 8], tabs, route, accent, !s.efficiencyMode, onTabClick = onTabRoute,
        )
        // Only S22 uses the saved frost, as a fraction (60 gives 0.6); every other v2 skin gets
        // -1f.
        skinV2 != null -> SkinV2NavBar(
            skinV2, tabs, route, accent, false,
            frostAlpha = if (skinV2 == NavSkinV2.S22) s.navFrostAlpha / 100f else -1f, onTabClick = onTab,
        )
        // Percent settings are divided by 100, so a saturation of 120 becomes 1.2; blur and
        // refraction stay in dp.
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
        // Styles 37 and 38 share one bar. The value 38 reads the navCandyLiq* settings and passes
        // enabled = true; 37 reads navCandy* and passes false.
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
            // The fallback bar sizes its labels at 12sp, measuring each label as labelWidthUnits
            // times the size in sp.
            NavigationBarItemsLambda(
                tabs, route, navController, false, MaterialTheme.colorScheme.primary,
                MaterialTheme.colorScheme.primaryContainer,
                rememberLabelMetrics(tabs.size, tabs.map { it.label }, 12f) { label, sp -> labelWidthUnits(label) * sp },
            )(this)
        }
    }
}
