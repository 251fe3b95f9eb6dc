/*
 * Renders one post card in a lazy list and routes each gesture either to the view model or to one
 * of the two shared states passed in. Opening a post records the selection before navigating to
 * its detail route. Comment and image taps only write state for other UI to observe.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.util.Haptics

private class CampusItemContent(
    private val items: List<CampusPost>,
    private val viewModel: CampusViewModel,
    private val navController: NavController,
    private val pendingState: MutableState<String?>,
    private val selectedState: MutableState<Pair<List<String>, Int>?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val post = items[index]
        // The index is clamped, so row 25 passes 10 to staggeredAppear, the same value as row 10,
        // and nothing below 0 is passed.
        Box(modifier = Modifier.staggeredAppear(index.coerceIn(0, 10))) {
            // Image taps are ignored when the post has no images; otherwise the image list and the
            // tapped position are stored together.
            CampusPostCard(
                post = post,
                onClick = {
                    viewModel.selectPost(post.id)
                    navController.navigate(Routes.PostDetail(post.id))
                },
                onLike = { viewModel.toggleLike(post.id) },
                onDislike = {
                    Haptics.tapLight()
                    viewModel.toggleDislike(post.id)
                },
                onComment = {
                    Haptics.tapLight()
                    pendingState.value = post.id
                },
                onOpenImages = { i ->
                    if (post.images.isNotEmpty()) selectedState.value = post.images to i
                }
            )
        }
    }
}
