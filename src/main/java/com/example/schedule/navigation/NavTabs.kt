/*
 * The bottom bar's pages and how the host moves between them: every page that can be a tab (in the
 * default order), finding a route's tab, opening a tab with the tabs' states kept, and the tab a
 * page transition slides by. Part of AppNavHostKt, whose Java callers reach these by that name.
 */
@file:JvmName("AppNavHostKt")
@file:JvmMultifileClass

package com.example.schedule.navigation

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
import androidx.navigation.NavHostController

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

/** Index of the tab whose route is [route], or -1. */
fun findTab(route: String?, tabs: List<TabItem>): Int = tabs.indexOfFirst { it.screen.route == route }

/**
 * Opens the tab at [index]: back to the start destination with the tabs' states saved, one copy
 * of each tab, and a tab's earlier state restored (More always opens fresh). The start
 * destination restores nothing: what is saved under it is the page popped off it (settings opened
 * from the today page), never its own.
 */
fun NavHostController.navigateToTab(tabs: List<TabItem>, index: Int) {
    val route = tabs.getOrNull(index)?.screen?.route ?: return
    navigate(route) {
        NavigateOptionsConfigurer(this@navigateToTab, 2, route)(this)
        if (route == graph.startDestinationRoute) restoreState = false
    }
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

