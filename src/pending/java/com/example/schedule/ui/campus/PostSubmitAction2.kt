/*
 * Submits a post from a (text, className, images) callback by launching a coroutine in the given
 * scope, so invoke returns before the submission finishes. Id 0 calls submitPostDetail and every
 * other id calls submitPost, each with the same arguments.
 */
package com.example.schedule.ui.campus

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostSubmitAction2(
    private val _scope: CoroutineScope,
    private val _viewModel: CampusViewModel,
    private val _adminPass: String,
    private val _context: Context,
    private val id: Int
) : (String, String?, List<String>) -> Unit {
    override fun invoke(text: String, className: String?, images: List<String>) {
        when (id) {
            0 -> {
                _scope.launch {
                    submitPostDetail(images, _viewModel, className, _adminPass, text, _context)
                }
            }
            else -> {
                _scope.launch {
                    submitPost(images, _viewModel, className, _adminPass, text, _context)
                }
            }
        }
    }
}
