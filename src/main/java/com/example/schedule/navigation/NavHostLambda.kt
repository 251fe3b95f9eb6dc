/*
 * Implements one Function1 whose behaviour is chosen by switchId. With 0, the receiver is treated
 * as a NavGraphBuilder and every app destination is registered. Any other value treats the
 * receiver as a GraphicsLayerScope and writes an icon scale. The three untyped captures are cast
 * to different types in each branch, so the caller must pair each switchId with matching captures
 * or the casts fail at runtime. In the route branch, enabled and the NavHostController go
 * unchanged to each route content object, and only the more route also gets the tab list and
 * filter. In the scale branch, three animated values are multiplied into scaleX and scaleY.
 */
package com.example.schedule.navigation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

// switchId 为 0 时构建 NavHost 路由表，其余情况计算导航栏图标的 graphicsLayer 缩放
class NavHostLambda(
    val enabled: Boolean,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val switchId: Int,
) : Function1<Any?, Any?> {
    /**
     * The when yields the result of the chosen run block, which is Unit in both branches, so
     * callers cannot use the return value. Every switchId other than 0, negatives included, falls
     * into the scale branch.
     */
    override fun invoke(receiver: Any?): Any? = when (switchId) {
        0 -> {
            // These are unchecked casts. A null or wrongly typed capture throws here, before the
            // first composable call, so a bad capture never leaves a partly built graph.
            val navController = firstCapture as NavHostController
            // The bottom bar's tabs. This branch does not read the list itself; it only forwards
            // it to the more route.
            val tabs = secondCapture as List<TabItem>
            // The filter goes only to the more route (which pages it may list). All other routes
            // receive just enabled and navController.
            val includeTab = thirdCapture as (TabItem) -> Boolean
            (receiver as NavGraphBuilder).run {
                composable(
                    route = "home",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { HomeRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "week",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { WeekRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "stats",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { StatsRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "discover",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { DiscoverRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "vocab",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = VocabRouteContent(enabled, navController)
                )
                composable(
                    route = "vocabClassic",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { VocabClassicRouteContent(enabled, navController) }
                )
                // This is a query-style argument. Plain twPractice still matches and mode falls
                // back to -1 (the practice screen's own default), while twPractice?mode=2 opens
                // mode 2.
                composable(
                    route = "twPractice?mode={mode}",
                    arguments = listOf(navArgument("mode") { type = NavType.IntType; defaultValue = -1 }),
                    content = { TwPracticeRouteContent(enabled, navController)(this, it) }
                )
                // This works the same as twPractice: twWords alone gives tab 3 (mastered), and
                // twWords?tab=x replaces it.
                composable(
                    route = "twWords?tab={tab}",
                    arguments = listOf(navArgument("tab") { type = NavType.IntType; defaultValue = 3 }),
                    content = { TwWordsRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "twStats",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { TwStatsRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "twSettings",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { TwSettingsRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "twArticles",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { TwArticlesRouteContent(enabled, navController)(this, it) }
                )
                // Both query arguments default to empty strings, so the destination opens even
                // when book or article is omitted. An omitted value then arrives as an empty
                // string rather than null.
                composable(
                    route = "twArticlePractice?book={book}&article={article}",
                    arguments = listOf(
                        navArgument("book") { type = NavType.StringType; defaultValue = "" },
                        navArgument("article") { type = NavType.StringType; defaultValue = "" },
                    ),
                    content = { TwArticlePracticeRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "calendar",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { CalendarRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "campus",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { CampusRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "notices",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { NoticesRouteContent(enabled, navController)(this, it) }
                )
                // These arguments declare no type. Navigation infers StringType from the
                // empty-string defaults, so url and src behave like the typed String arguments
                // above. A url value holding reserved characters such as & or ? must be
                // URI-encoded by the caller, or it splits into separate query parameters.
                composable(
                    route = "noticeDetail?url={url}&src={src}",
                    arguments = listOf(
                        navArgument("url") { defaultValue = "" },
                        navArgument("src") { defaultValue = "" }
                    ),

                    content = { NoticeDetailRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "campusMsgs",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { CampusMsgsRouteContent(enabled, navController)(this, it) }
                )
                // 帖子详情页
                composable(
                    route = "campusPost/{postId}",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { CampusPostRouteContent(enabled, navController)(this, it) }
                )
                // 二级热榜页
                composable(
                    route = "campusHot",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { CampusHotRouteContent(enabled, navController)(this, it) }
                )
                // 二级搜索页
                composable(
                    route = "campusSearch",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { CampusSearchRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "campusMe",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { CampusMeRouteContent(enabled, navController)(this, it) }
                )
                // 二级我的收藏
                composable(
                    route = "campusFavorites",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { CampusFavoritesRouteContent(enabled, navController)(this, it) }
                )
                // 二级审核箱
                composable(
                    route = "campusAudit",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { CampusAuditRouteContent(navController)() }
                )
                composable(
                    route = "game",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { GameRouteContent(enabled, navController)(this, it) }
                )
                // 五子棋
                composable(
                    route = "gomoLobby",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { GomoLobbyRouteContent(enabled, navController)(this, it) }
                )
                // roomId is a path argument with no default, so it is required: a gamePlay route
                // without a room segment does not match. The same holds for gameResult, liarGame,
                // nusvGame and arcadeGame below.
                composable(
                    route = "gamePlay/{roomId}",
                    arguments = listOf(navArgument("roomId") { type = NavType.StringType }),

                    content = { GamePlayRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "gameResult/{roomId}",
                    arguments = listOf(navArgument("roomId") { type = NavType.StringType }),

                    content = { GameResultRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "liarLobby",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { LiarLobbyRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "liarGame/{roomId}",
                    arguments = listOf(navArgument("roomId") { type = NavType.StringType }),

                    content = { LiarGameRouteContent(enabled, navController)(this, it) }
                )
                // 游戏头像编辑
                composable(
                    route = "gameAvatarEdit",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { GameAvatarEditRouteContent(enabled, navController)(this, it) }
                )
                // N-USV 小游戏
                composable(
                    route = "nusvLobby",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = NusvLobbyRouteContent(enabled, navController)
                )
                composable(
                    route = "nusvGame/{roomId}",
                    arguments = listOf(navArgument("roomId") { type = NavType.StringType }),

                    content = NusvGameRouteContent(enabled, navController)
                )
                // This route mixes a required path argument with an optional query argument.
                // nusvAi/x matches with difficulty empty, while nusvAi/x?difficulty=y supplies it.
                composable(
                    route = "nusvAi/{mode}?difficulty={difficulty}",
                    arguments = listOf(
                        navArgument("mode") { type = NavType.StringType },
                        navArgument("difficulty") { type = NavType.StringType; defaultValue = "" },
                    ),

                    content = NusvAiRouteContent(enabled, navController)
                )
                composable(
                    route = "arcadeLobby",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = ArcadeLobbyRouteContent(enabled, navController)
                )
                composable(
                    route = "arcadeGame/{roomId}",
                    arguments = listOf(navArgument("roomId") { type = NavType.StringType }),

                    content = ArcadeGameRouteContent(enabled, navController)
                )
                // 街机仿真大厅
                composable(
                    route = "emuLobby",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = EmuLobbyRouteContent(enabled, navController)
                )
                // 原生 NES 模拟器
                composable(
                    route = "nesNative/{romName}?roomId={roomId}",
                    arguments = listOf(
                        navArgument("romName") { type = NavType.StringType },
                        navArgument("roomId") { type = NavType.StringType; defaultValue = "" },
                    ),

                    content = NesNativeRouteContent(enabled, navController)
                )
                // Here tab is a path segment, unlike the optional tab query in twWords, so it must
                // always be present in the route.
                composable(
                    route = "vocabHistory/{tab}",
                    arguments = listOf(navArgument("tab") { type = NavType.IntType }),

                    content = VocabHistoryRouteContent(enabled, navController)
                )
                // 单词详情页（传 book + word 进入）
                composable(
                    route = "vocabDetail/{vocab_book}/{vocab_word}",
                    arguments = listOf(
                        navArgument("vocab_book") { type = NavType.StringType },
                        navArgument("vocab_word") { type = NavType.StringType },
                    ),

                    content = { VocabDetailRouteContent(enabled, navController) }
                )
                composable(
                    route = "score",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { ScoreRouteContent(enabled, navController) }
                )
                composable(
                    route = "memo",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { MemoRouteContent(enabled, navController) }
                )
                composable(
                    route = "ink",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { InkRouteContent(enabled, navController) }
                )
                // This is the only route given extra captures. tabs and includeTab are vals
                // of this instance, so changing them means building a new NavHostLambda with
                // switchId 0.
                composable(
                    route = "more",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { MoreRouteContent(enabled, navController, tabs, includeTab) }
                )
                composable(
                    route = "settings",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { SettingsRouteContent(enabled, navController) }
                )
                // id is declared as a String even when it looks numeric, so course/42 delivers the
                // text "42".
                composable(
                    route = "course/{id}",
                    arguments = listOf(navArgument("id") { type = NavType.StringType }),

                    content = { CourseRouteContent(enabled, navController) }
                )
                // The URL key courseId feeds the argument named id, so the value is read under id,
                // not courseId. day and section are IntType with -1 defaults. Plain courseEdit
                // yields an empty id and day = section = -1, while
                // courseEdit?courseId=7&day=2&section=3 yields "7", 2 and 3.
                composable(
                    route = "courseEdit?courseId={id}&day={day}&section={section}",
                    arguments = listOf(
                        navArgument("id") { type = NavType.StringType; defaultValue = "" },
                        navArgument("day") { type = NavType.IntType; defaultValue = -1 },
                        navArgument("section") { type = NavType.IntType; defaultValue = -1 },
                    ),

                    content = { CourseEditRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "import",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { ImportRouteContent(enabled, navController)(this, it) }
                )
                // Two required path segments are split on slashes in a fixed order. A name
                // containing / would shift that split, so the caller has to encode it.
                composable(
                    route = "exam",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { ExamRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "memoEdit",
                    arguments = emptyList(),
                    deepLinks = emptyList(),

                    content = { MemoEditRouteContent(enabled, navController)(this, it) }
                )
                composable(
                    route = "statsDetail/{name}/{range}",
                    arguments = listOf(
                        navArgument("name") { type = NavType.StringType },
                        navArgument("range") { type = NavType.StringType },
                    ),

                    content = { StatsDetailRouteContent(enabled, navController)(this, it) }
                )
                // friend reuses the argument name id, which course and courseEdit also use. Each
                // destination keeps its own argument set, so the shared name does not clash; here
                // it is a Long, the friend's row id.
                composable(
                    route = "friend/{id}",
                    arguments = listOf(navArgument("id") { type = NavType.LongType }),

                    content = { FriendRouteContent(enabled, navController)(this, it) }
                )
            }
        }
        else -> {
            // In the scale branch, the Animatable's current value drives the background factor,
            // the float state is read as reveal progress, and the third state is the overscroll
            // multiplier. All three are read inside the GraphicsLayerScope block, so a change in
            // any of them redraws the layer without recomposing the caller.
            val scale = (firstCapture as Animatable<Float, AnimationVector1D>)
            // The value is typed as a read-only FloatState, so this branch only reads reveal
            // progress and never writes it.
            val contentReveal: FloatState = (secondCapture as MutableFloatState)
            val overscrollScale = (thirdCapture as State<Float>)
            (receiver as GraphicsLayerScope).run {
                // 入场弹性缩放只在 enabled 时参与计算
                val animScale = if (enabled) {
                    // Reveal is multiplied by 1000/450 and clamped to [0, 1]. For example, reveal
                    // 0.225 gives 0.5, reveal 0.45 or more gives 1, and negative values give 0.
                    // The clamp keeps the easing input inside its normal range.
                    val animElapsed = ((contentReveal.floatValue * 1000f) / 450f).coerceIn(0f, 1f)
                    val animProgress = overshootEasingAlt.transform(animElapsed)
                    // The eased progress, not the raw elapsed value, is mapped through these
                    // pairs. They describe a start at 0.78, a peak of 1.12 at 0.55 and an end at
                    // 1.0, so the icon begins small, overshoots full size and settles at 1.
                    interpolatePairs(
                        animProgress, 0.0f to 0.78f, 0.55f to 1.12f, 1.0f to 1.0f
                    )
                } else 1f
                // scale.value is read directly, so this factor follows the Animatable while it
                // runs and does not depend on enabled.
                val bgProgress = scale.value
                // The pairs dip to 0.84 at 0.4 and return to 1.0 at both ends. The icon therefore
                // shrinks mid-animation and is full size whenever the Animatable rests at 0 or 1.
                val bgVisible = interpolatePairs(bgProgress, 0.0f to 1.0f, 0.4f to 0.84f, 1.0f to 1.0f)
                // The three factors multiply. For example, overscroll 1.05 with animScale 1
                // (enabled false) and bgVisible 0.84 gives 0.882. When enabled is false, only the
                // overscroll and background factors have any effect.
                scaleX = overscrollScale.value * animScale * bgVisible
                // scaleY takes exactly the same product as scaleX, so the icon always scales
                // uniformly and is never stretched along one axis.
                scaleY = overscrollScale.value * animScale * bgVisible
            }
        }
    }
}
