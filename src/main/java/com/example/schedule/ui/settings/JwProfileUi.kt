package com.example.schedule.ui.settings

import com.example.schedule.data.sync.QzJwClient

/**
 * 教务学生信息的 UI 状态。
 */
sealed interface JwProfileUi {
    /** 加载中 */
    data object Loading : JwProfileUi

    /** 当前未登录教务系统 */
    data object NotLoggedIn : JwProfileUi

    /** 获取成功 */
    data class Ok(val info: QzJwClient.JwStudentInfo) : JwProfileUi

    /** 获取失败，附带原因 */
    data class Failed(val reason: String) : JwProfileUi
}
