/*
 * The app's destinations by route: one object for each bottom-bar tab and for the pages that other
 * screens open by a fixed route, and the builders that fill in a route's arguments (the patterns
 * are the ones NavHostLambda registers).
 */
package com.example.schedule.navigation

import android.net.Uri

/**
 * 导航目的地。route 为 NavHost 中注册的路由。
 */
sealed class Screen(val route: String) {
    data object Home : Screen("home")
    data object Week : Screen("week")
    data object Stats : Screen("stats")
    data object Vocab : Screen("vocab")
    data object Calendar : Screen("calendar")
    data object Notices : Screen("notices")
    data object Campus : Screen("campus")
    data object CampusMsgs : Screen("campusMsgs")
    data object CampusAudit : Screen("campusAudit")
    data object Game : Screen("game")
    data object Nusv : Screen("nusvLobby")
    data object Discover : Screen("discover")
    data object Score : Screen("score")
    data object Memo : Screen("memo")
    data object Ink : Screen("ink")
    data object Settings : Screen("settings")
    data object More : Screen("more")
    data object Import : Screen("import")

    /** 课程编辑；参数均可省略（新建）。 */
    data object CourseEdit : Screen("courseEdit?courseId={id}&day={day}&section={section}") {
        fun createRoute(courseId: Long? = null, day: Int? = null, section: Int? = null): String =
            courseEditRoute(courseId, day, section)
    }

    companion object {
        /** 课程详情。 */
        @JvmStatic
        fun courseRoute(id: Long): String = "course/$id"

        /** 编辑已有课程。 */
        @JvmStatic
        fun editRoute(id: Long): String = courseEditRoute(id)

        /** Leaves out every argument that is null, so the route's defaults (empty id, -1) apply. */
        @JvmStatic
        @JvmOverloads
        fun courseEditRoute(courseId: Long? = null, day: Int? = null, section: Int? = null): String {
            val args = listOfNotNull(
                courseId?.let { "courseId=$it" },
                day?.let { "day=$it" },
                section?.let { "section=$it" },
            )
            return if (args.isEmpty()) "courseEdit" else "courseEdit?" + args.joinToString("&")
        }

        @JvmStatic
        fun campusPostRoute(postId: String): String = "campusPost/${Uri.encode(postId)}"

        /** The url is encoded so that its own `?` and `&` stay inside the one argument. */
        @JvmStatic
        fun noticeDetailRoute(url: String, src: String): String =
            "noticeDetail?url=${Uri.encode(url)}&src=${Uri.encode(src)}"

        @JvmStatic
        fun vocabDetailRoute(book: Int, word: String): String = "vocabDetail/$book/${Uri.encode(word)}"

        /** mode: "ai" 人机 / "local" 同屏；difficulty 为难度枚举名。 */
        @JvmStatic
        fun nusvAiRoute(mode: String, difficulty: String): String =
            "nusvAi/$mode?difficulty=${Uri.encode(difficulty)}"

        /** 背词练习，mode 为练习模式序号。 */
        @JvmStatic
        fun routeForMode(mode: Int): String = "twPractice?mode=$mode"

        @JvmStatic
        fun twArticlePracticeRoute(book: String, article: String): String =
            "twArticlePractice?book=${Uri.encode(book)}&article=${Uri.encode(article)}"
    }
}
