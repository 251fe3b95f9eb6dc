/*
 * Two function objects used by the campus screen: one reacts to an image chosen from a picker, the
 * other fills a lazy list with favorite posts. A picked image is handled in a coroutine by
 * addCommentImage, which receives the shared images list and the uploading flag. The list builder
 * reads Compose state, so each run reflects the current loading flag and favorites.
 */
package com.example.schedule.ui.campus

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Handles an image picked for a comment; at most three images are kept.
public class PickCommentImageLambda(
    private val images: SnapshotStateList<String>,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val uploading: MutableState<Boolean>,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null uri is ignored, and so is any pick once three entries are already in the list;
        // the count is checked here, before the coroutine starts.
        if (uri != null && images.size < 3) {
            // Runs addCommentImage in the given scope, so the work continues after this callback
            // returns and is cancelled together with that scope.
            coroutineScope.launch {
                addCommentImage(context, uri, uploading, images)
            }
        }
    }
}

// Content of the favorites list: loading and empty placeholders, then the favorite posts.
public class CampusScreenLambda(
    private val isLoading: State<Boolean>,
    private val favorites: State<List<com.example.schedule.data.remote.CampusPost>>,
    private val viewModel: CampusViewModel,
    private val navController: NavController,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The spinner appears only when loading with nothing to show yet; a reload over existing
        // favorites keeps the list without a spinner.
        if (isLoading.value) {
            if (favorites.value.isEmpty()) {
                scope.item(key = "loading") {
                    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        } else {
            // The empty message needs loading to have finished, so an empty list during loading
            // never shows it.
            if (favorites.value.isEmpty()) {
                scope.item(key = "empty") {
                    Column(modifier = Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = "暂无收藏，去<校园>看看有趣的动态吧")
                    }
                }
            }
        }
        // Post ids serve as item keys and must be unique within the list, since lazy lists reject
        // duplicate keys; the index is passed through to each row.
        scope.itemsIndexed(items = favorites.value, key = { _, it ->
            it.id
        }, itemContent = { index, post ->
            CampusFavoriteItem(viewModel, navController, post, index)
        })
    }
}
