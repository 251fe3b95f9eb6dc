/*
 * Holds ready-made Compose slot content for the import screens: a back icon, button captions,
 * text-field labels and empty placeholders. Each is stored once as a lambda value, so callers pass
 * the same instance on every recomposition instead of building a new lambda each time.
 */
package com.example.schedule.ui.imports

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object ImportScreenComposables {

    /**
     * The contentDescription is the text accessibility services read, and the auto-mirrored arrow
     * flips in right-to-left layouts.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so these values can be
     * passed straight in as a button's content.
     */
    val knownButtonText: @Composable RowScope.() -> Unit = { Text("知道了") }
    val importButtonText: @Composable RowScope.() -> Unit = { Text("导入") }
    val cancelDialogButtonText: @Composable RowScope.() -> Unit = { Text("取消") }
    val parseButtonText: @Composable RowScope.() -> Unit = { Text("解析", fontWeight = FontWeight.Bold) }
    val approveButtonText: @Composable RowScope.() -> Unit = { Text("好的") }

    /**
     * Label slots take no receiver, matching text-field label parameters.
     */
    val studentIdLabel: @Composable () -> Unit = { Text("学号") }
    val eduPasswordLabel: @Composable () -> Unit = { Text("密码（教务系统密码）") }

    /**
     * This has the same text as cancelDialogButtonText and cancelTextButtonText, but each is a
     * separate value, so changing one leaves the others as they are.
     */
    val cancelButtonText: @Composable RowScope.() -> Unit = { Text("取消") }
    val doneButtonText: @Composable RowScope.() -> Unit = { Text("完成") }

    val studentIdFieldLabel: @Composable () -> Unit = { Text("学号") }
    val vpnPasswordLabel: @Composable () -> Unit = { Text("密码（校园网/VPN 密码）") }

    val loginButtonText: @Composable RowScope.() -> Unit = { Text("登录") }
    val loginAndSyncButtonText: @Composable RowScope.() -> Unit = { Text("登录并同步", fontWeight = FontWeight.Bold) }

    val retrySyncButtonText: @Composable RowScope.() -> Unit = { Text("重试同步") }
    val logoutButtonText: @Composable RowScope.() -> Unit = { Text("退出登录") }
    val doneBoldButtonText: @Composable RowScope.() -> Unit = { Text("完成", fontWeight = FontWeight.Bold) }
    val probeButtonText: @Composable RowScope.() -> Unit = { Text("探测") }
    val cancelTextButtonText: @Composable RowScope.() -> Unit = { Text("取消") }

    /**
     * Empty lambdas fill composable slots while drawing nothing.
     */
    val syncDialogTrailingBlank: @Composable () -> Unit = {}
    val importDialogBlank: @Composable () -> Unit = {}
    val approveDialogLeadingBlank: @Composable () -> Unit = {}
    val approveDialogTrailingBlank: @Composable () -> Unit = {}
    val noticeDialogLeadingBlank: @Composable () -> Unit = {}
    val noticeDialogTrailingBlank: @Composable () -> Unit = {}
    val parseDialogLeadingBlank: @Composable () -> Unit = {}
    val parseDialogTrailingBlank: @Composable () -> Unit = {}
    val syncDialogLeadingBlank: @Composable () -> Unit = {}
    val syncDialogMiddleBlank: @Composable () -> Unit = {}
}
