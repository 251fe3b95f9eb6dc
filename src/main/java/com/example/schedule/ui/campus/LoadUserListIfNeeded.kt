/*
 * Asks viewModel to load the user list with adminPass only while tab index 4 is selected and no
 * list exists yet, so repeated calls on that tab do not reload it.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.data.campus.CampusUserRow
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.loadUserListIfNeeded(viewModel: CampusViewModel, adminPass: String, selectedTab: MutableState<Int>, userList: State<List<CampusUserRow>?>) {
    // 懒加载用户名单——切到「名单」时拉一份
    // 切到名单 tab（下标 4）且当前还没列表 → 拉一次
    if (selectedTab.value == 4) {
        // Once the list is non-null, even if empty, this function never triggers another load.
        if (userList.value == null) {
            viewModel.loadUserList(adminPass)
        }
    }
}
