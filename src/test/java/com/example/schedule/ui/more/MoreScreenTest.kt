/*
 * The More page, run from MainActivity: the bar's 更多 tab opens the page that lists the
 * pages the bar does not show, and a row of it opens its page.
 */
package com.example.schedule.ui.more

import com.example.schedule.AppJobTest
import org.junit.Test

class MoreScreenTest : AppJobTest() {

    @Test
    fun barTabOpensMoreAndARowOpensItsPage() {
        passFirstRun()
        click("更多")
        waitForText("入口开关在「设置 → 底部导航栏」· 从这里进功能不会改动底栏")
        click("校历")
        waitForText("学期切换")
    }
}
