/*
 * Click handler that asks the view model to load detail for the captured crash row's id, passing
 * adminPass.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusCrashRow

internal class CrashDetailAction(
    private val viewModel: CampusViewModel,
    private val adminPass: String,
    private val row: CampusCrashRow,
) : () -> Unit {

    override fun invoke() {
        val crashId = row.id
        viewModel.loadCrashDetail(adminPass, crashId)
    }
}
