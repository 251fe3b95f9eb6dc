/*
 * The app's start as Android runs it: Robolectric creates ScheduleApplication from the manifest
 * (Hilt's generated component behind it) and MainActivity, which shows the first run's gates over
 * the navigation host.
 */
package com.example.schedule

import org.junit.Assert.assertEquals
import org.junit.Test

class MainActivityTest : AppJobTest() {

    @Test
    fun firstRunPassesTheGatesToHome() {
        assertEquals(ScheduleApplication::class.java, rule.activity.application.javaClass)
        click("同意并使用")
        // The tab choice opens as soon as the disclaimer is accepted, without a restart.
        waitForText("选择底栏页面")
        click("完成")
        click("以后再说")
        waitForNoText("自动同步课表")
        // The first start lands on the first tab the settings named before the today tab was
        // switched on (the week); the bar's today tab opens home.
        click("今日")
        waitForText("🎯 倒数日")
    }

    @Test
    fun decliningTheDisclaimerClosesTheApp() {
        click("不同意并退出")
        waitFor { rule.activity.isFinishing }
    }

    /** Every registered route opens its own screen through the host's own route channel. */
    @Test
    fun everyRouteOpens() {
        passFirstRun()
        for ((route, text) in ROUTES) {
            open(route)
            try { waitForText(text) } catch (e: Throwable) { throw AssertionError("$route did not show \"$text\"", e) }
        }
    }

    companion object {
        /**
         * The registered routes, with arguments where they take some (game rooms left out: they join
         * a room), each with a text that only its own screen shows. The campus, messages and audit
         * routes stand behind the campus gate, which stays shut.
         */
        val ROUTES = linkedMapOf(
            "week" to "周视图", "stats" to "课时统计", "discover" to "添加好友课表", "vocab" to "当前词书",
            "vocabClassic" to "CET 四六级词汇 · 离线词库", "twPractice?mode=0" to "美音", "twWords?tab=0" to "错词本",
            "twStats" to "FSRS 记忆曲线 · 每日记录", "twSettings" to "计划 · 键入 · 发音",
            "twArticles" to "TypeWords · 逐句键入背文章", "twArticlePractice" to "文章不存在", "calendar" to "学期切换",
            "campus" to "圈子内测中", "notices" to "公告栏", "noticeDetail?url=&src=" to "通知详情",
            "campusMsgs" to "圈子内测中", "campusPost/1" to "动态详情", "campusHot" to "校园十大热榜",
            "campusSearch" to "搜索帖子和同学", "campusMe" to "我的主页", "campusFavorites" to "我的收藏",
            "campusAudit" to "圈子内测中", "game" to "游戏厅", "gomoLobby" to "创建房间（执黑先手）", "liarLobby" to "开一桌",
            "gameAvatarEdit" to "保存身份", "nusvLobby" to "Play against AI", "nusvAi/ai?difficulty=MEDIUM" to "轮到你落子（黑）",
            "arcadeLobby" to "点击选择", "emuLobby" to "内置游戏", "nesNative/lj65.nes" to "SEL",
            "vocabHistory/0" to "🕘 单词记录", "vocabDetail/0/abandon" to "词库里没有这个词", "score" to "全部成绩绩点",
            "memo" to "还没有备忘~ ✍️", "ink" to "拍题笔记", "more" to "入口开关在「设置 → 底部导航栏」· 从这里进功能不会改动底栏",
            "settings" to "⚙️ 设置", "course/1" to "课程不存在或已删除", "courseEdit?courseId=&day=1&section=1" to "周次类型",
            "import" to "教务一键同步（推荐）", "exam" to "暂无考试", "memoEdit" to "保存备忘", "statsDetail/x/0" to "学科详情",
            "friend/1" to "🤝 共同空闲",
        )
    }
}
