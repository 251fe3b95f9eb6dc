/*
 * The hot ranking and the search page of the campus circle. CampusHotRankScreen lists the hottest
 * posts by heat (views plus likes and comments) as numbered rows; CampusSearchScreen searches posts
 * by keyword and shows the hot posts until a search is made. A tap on a row counts a view and opens
 * the post. HotRankRow and SearchResultRow draw one row each.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.navigation.Screen
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.ui.components.GlassTopBar

/** 校园十大热榜。 */
@Composable
fun CampusHotRankScreen(navController: NavController, model: CampusViewModel = hiltViewModel()) {
    // Collected with the lifecycle, so the list only updates while the screen is at least started.
    val hot by model.hotPosts.collectAsStateWithLifecycle()
    // Keyed on Unit, so the load runs once each time the screen enters composition and not on
    // recompositions.
    LaunchedEffect(Unit) { model.loadHot() }
    Column(Modifier.fillMaxSize()) {
        // The back icon pops this screen off the navigation stack.
        GlassTopBar("校园十大热榜", leadingContent = { IconButton({ navController.popBackStack() }, content = rankBackIcon) })
        LazyColumn(
            Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            item { rankSubtitle() }
            // Each row is keyed by post id. The 0-based position is the rank, which HotRankRow
            // numbers and colours.
            itemsIndexed(hot, key = { _, p -> p.id }) { index, post ->
                HotRankRow(index, post) { openPost(model, navController, post) }
            }
            // The end marker appears only when there is at least one hot post.
            if (hot.isNotEmpty()) item(content = rankListEnd)
        }
    }
}

/** 搜索帖子；搜索前列出热门帖子。 */
@Composable
fun CampusSearchScreen(navController: NavController, model: CampusViewModel = hiltViewModel()) {
    val results by model.searchResults.collectAsStateWithLifecycle()
    // This flag disables the search button and, once a search has run, picks between the empty
    // label and the result rows.
    val searching by model.isSearching.collectAsStateWithLifecycle()
    val hot by model.hotPosts.collectAsStateWithLifecycle()
    // What is typed. It is kept apart from query, so editing the text does not change the list
    // below until a submit.
    val input = remember { mutableStateOf("") }
    // The query last searched for; null until the first search, while the hot posts show.
    val query = remember { mutableStateOf<String?>(null) }
    // The hot posts fill the page before the first search.
    LaunchedEffect(Unit) { model.loadHot() }
    // Shared by the keyboard's search action and the button. It trims the text and ignores a blank
    // one, which keeps the last query and its results; for example, "  exam " searches "exam".
    val submit = {
        val q = input.value.trim()
        if (q.isNotEmpty()) {
            query.value = q
            model.search(q)
        }
    }
    Column(Modifier.fillMaxSize()) {
        GlassTopBar("搜索", leadingContent = { IconButton({ navController.popBackStack() }, content = rankBackIcon) })
        LazyColumn(
            Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            item(content = discoverTitle)
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    GlassTextField(
                        value = input.value,
                        onValueChange = { input.value = it },
                        modifier = Modifier.weight(1f),
                        placeholder = searchPlaceholderLambda,
                        leadingIcon = searchLeadingIconLambda,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { submit() }),
                    )
                    Spacer(Modifier.width(8.dp))
                    GlassButton("搜索", onClick = submit, enabled = !searching)
                }
            }
            // Read into a local so the null check below can smart-cast it.
            val q = query.value
            // Before any search, the hot list shows. After a search that has finished with no
            // hits, the empty label shows. Otherwise the results show, including while a search
            // still runs.
            if (q == null) {
                item(content = hotPostsHeader)
                // The "hot" prefix keeps these keys apart from the plain-id keys of the result
                // rows in the same LazyColumn.
                itemsIndexed(hot, key = { _, p -> "hot" + p.id }) { index, post ->
                    HotRankRow(index, post) { openPost(model, navController, post) }
                }
            } else if (!searching && results.isEmpty()) {
                item { Box(Modifier.padding(top = 32.dp)) { emptySearchResultLambda() } }
            } else {
                itemsIndexed(results, key = { _, p -> p.id }) { index, post ->
                    SearchResultRow(index, post) { openPost(model, navController, post) }
                }
            }
        }
    }
}

/**
 * Used by both screens. It registers the view before navigating, so the count goes in even though
 * the route changes right after.
 */
private fun openPost(model: CampusViewModel, navController: NavController, post: CampusPost) {
    model.registerView(post.id)
    navController.navigate(Screen.campusPostRoute(post.id))
}

/** One numbered row of the ranking; the first three numbers are coloured. */
@Composable
fun HotRankRow(rankIndex: Int, post: CampusPost, onClick: () -> Unit) {
    // Only ranks 0 to 2 get their own colour. For example, index 3 draws "4" on a pale translucent
    // circle.
    val medal = when (rankIndex) {
        0 -> Color(0xFFE53935)
        1 -> Color(0xFFFB8C00)
        2 -> Color(0xFFFDD835)
        else -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)
    }
    GlassCard(Modifier.fillMaxWidth(), onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(28.dp).clip(CircleShape).background(medal), contentAlignment = Alignment.Center) {
                // Ranks are shown 1-based, so index 0 reads "1".
                Text("${rankIndex + 1}", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 13.sp)
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                // The text is cut to one line with an ellipsis.
                Text(post.content, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text("${post.author} · ${post.topic.emoji} ${post.topic.label}", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // Heat goes through formatCount, the same label the post card uses.
            Text("🔥 ${formatCount(post.heat)}", fontSize = 12.sp, color = MaterialTheme.colorScheme.primary)
        }
    }
}

/** One search hit: author, age and two lines of the text. */
@Composable
fun SearchResultRow(rankIndex: Int, post: CampusPost, onClick: () -> Unit) {
    GlassCard(Modifier.fillMaxWidth(), onClick = onClick) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The avatar is drawn in the smaller size that sub-replies use in the comment
                // sheet.
                CampusAvatar(post.avatarEmoji, 26f, 12)
                Spacer(Modifier.width(8.dp))
                Text(post.author, Modifier.weight(1f), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                Text(formatRelative(post.createdAt), fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // At most two lines of the post are shown, then an ellipsis.
            Text(post.content, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}
