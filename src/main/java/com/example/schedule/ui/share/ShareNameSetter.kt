/*
 * Wraps setMyName as a function object, passing each string straight through.
 */
package com.example.schedule.ui.share

internal class ShareNameSetter(private val viewModel: ShareViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.setMyName(p1)
    }
}
