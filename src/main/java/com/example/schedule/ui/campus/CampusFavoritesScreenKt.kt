/*
 * Shows a full-screen column with a glass top bar and a lazily scrolled list of post cards whose
 * rows come from the view model's favoritesFlow. On first composition it asks the view model to load
 * favorites unless its favoritesLoaded flag is already true; an empty list shows a loading or an
 * empty-state card. Card taps go to the view model (view
 * registration, like and dislike toggles) or to the post route, and new flow emissions recompose
 * the list.
 */
@file:JvmName("CampusFavoritesScreenKt")

package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.navigation.Screen
import com.example.schedule.ui.components.GlassTopBar
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.theme.skinGradient
import com.example.schedule.util.Haptics

/**
 * 校园 · 我的收藏：
 *  - 顶栏 [GlassTopBar]：标题「我的收藏」+ 返回箭头 + 小头像；
 *  - 列表 [LazyColumn]：复用 [CampusPostCard]。
 */
@Composable
fun CampusFavoritesScreen(
    navController: NavController,
    viewModel: CampusViewModel = hiltViewModel()
) {
    val favorites by viewModel.favoritesFlow.collectAsStateWithLifecycle()
    // Each emission of favoritesFlow becomes the full set of rows drawn below, in the order emitted.
    val favoritesLoading by viewModel.favoritesLoadingFlow.collectAsStateWithLifecycle()
    val loaded by viewModel.favoritesLoaded.collectAsStateWithLifecycle()
    val identity by viewModel.identity.collectAsStateWithLifecycle()

    // 进入页面时，若「我的收藏」尚未加载则加载。
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs each time the screen enters composition; the flag check keeps a
        // return visit from loading again when the data is already there.
        if (!viewModel.favoritesLoaded.value) viewModel.loadFavorites()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // ---- 顶栏：左侧返回箭头，右侧小头像 ----
        GlassTopBar(
            title = "我的收藏",
            leadingContent = {
                IconButton(onClick = { navController.navigateUp() }) {
                    Icon(
                        imageVector = Icons.Rounded.ArrowBackIosNew,
                        contentDescription = "返回"
                    )
                }
            },
            trailingContent = {
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(skinGradient()),
                    contentAlignment = Alignment.Center
                ) {
                    // The circle clip and skin gradient on the surrounding box frame whatever
                    // avatar the current identity holds.
                    CampusAvatar(identity.avatar, 36f, 15)
                }
            }
        )

        // One remembered state is shared by the list and the scrollbar modifier, so the bar
        // follows the same scroll position and survives recomposition.
        val favoritesListState = rememberLazyListState()
        // weight(1f) gives the list all height left below the top bar; items sit 12 dp apart with
        // 24 dp of space after the last card.
        LazyColumn(
            state = favoritesListState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .overscrollBounce()
                .verticalScrollBarLazy(
                    favoritesListState,
                    MaterialTheme.colorScheme.outline.copy(alpha = 0.45f)
                ),
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp,
                top = 4.dp,
                bottom = 24.dp
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
                val list = favorites
                // An empty list shows the loading card until the favourites have loaded, then the
                // empty-state card.
                if (list.isEmpty()) item { if (favoritesLoading || !loaded) FavoritesCardItemContent(this) else FavoritesSecondCardItemContent(this) }
                // Keying by post id keeps each card's item state tied to its post when the list
                // changes, and ids must be unique or the lazy list rejects the duplicate key. A
                // card tap registers a view before navigating, while the comment button opens the
                // same route without registering one.
                itemsIndexed(list, key = { _, p -> p.id }) { _, post ->
                        CampusPostCard(
                            post = post,
                            onClick = {
                                Haptics.tapLight()
                                viewModel.registerView(post.id)
                                navController.navigate(Screen.campusPostRoute(post.id))
                            },
                            onLike = { Haptics.tapLight(); viewModel.toggleLike(post.id) },
                            onDislike = { Haptics.tapLight(); viewModel.toggleDislike(post.id) },
                            onComment = {
                                Haptics.tapLight()
                                navController.navigate(Screen.campusPostRoute(post.id))
                            }
                        )
                    }
            }
    }
}
