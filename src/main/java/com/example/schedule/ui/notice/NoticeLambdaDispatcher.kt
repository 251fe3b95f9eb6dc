/*
 * One function class stands in for many small lambdas, with parent choosing the behaviour. The
 * behaviours include key selectors that pull an id, name or url from an item, navigation option
 * setters, no-ops and transition specs for animated content. The transition branches build new
 * instances of this class with other parent values to serve as offset lambdas, so those parent
 * numbers must keep their meaning.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.example.schedule.data.db.NoticeIndexEntity
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

/** Small lambdas shared by the notice screens, chosen by [parent]. */
class NoticeLambdaDispatcher(val parent: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts the argument to the type it expects, so using a parent value at the
        // wrong call site throws ClassCastException.
        return when (parent) {
            0 -> Unit
            1, 2, 3, 5 -> {
                val site = p1 as DepartmentSite
                site.name
            }
            4 -> {
                val builder = p1 as NavOptionsBuilder
                // With launchSingleTop set, a destination that is already on top of the back stack
                // is not pushed a second time.
                builder.launchSingleTop = true
                Unit
            }
            6 -> {
                val source = p1 as NoticeSource
                source.name
            }
            // Enter fades in over 200 ms while sliding up from a tenth of the height below, and
            // exit fades out over 120 ms while rising by a tenth. For a height of 500, branch 8
            // gives 50 and branch 9 gives -50.
            7 -> {
                (fadeIn(tween(200)) + slideInVertically(tween(240), NoticeLambdaDispatcher(8) as (Int) -> Int)) togetherWith
                    (fadeOut(tween(120)) + slideOutVertically(tween(140), NoticeLambdaDispatcher(9) as (Int) -> Int))
            }
            8 -> (p1 as Int) / 10
            9 -> -(p1 as Int) / 10
            10, 11, 12 -> {
                val item = p1 as NoticeListItem
                item.id
            }
            13 -> {
                val builder = p1 as PopUpToBuilder
                // With inclusive set, the popUpTo destination itself is popped along with
                // everything above it.
                builder.inclusive = true
                Unit
            }
            14 -> {
                // Returns the pair's first element, untyped.
                val pair = p1 as Pair<*, *>
                pair.first
            }
            15 -> {
                val entity = p1 as NoticeIndexEntity
                entity.url
            }
            16 -> Unit
            // Returns the int unchanged.
            17 -> p1 as Int
            18 -> p1 as Int
            19 -> {
                val builder = p1 as NavOptionsBuilder
                builder.launchSingleTop = true
                Unit
            }
            20, 21, 22, 23 -> {
                val item = p1 as NoticeListItem
                item.id
            }
            24 -> {
                val scope = p1 as AnimatedContentTransitionScope<Int>
                // moving to a higher page slides the new page in; going back slides the old one out
                if (scope.targetState > scope.initialState) {
                    (slideInHorizontally(tween(280), NoticeLambdaDispatcher(25) as (Int) -> Int) + fadeIn(tween(220))) togetherWith
                        (fadeOut(tween(150)) + scaleOut(tween(200), targetScale = 0.97f))
                } else {
                    (fadeIn(tween(220)) + scaleIn(tween(200), initialScale = 0.97f)) togetherWith
                        (slideOutHorizontally(tween(280), NoticeLambdaDispatcher(26) as (Int) -> Int) + fadeOut(tween(150)))
                }
            }
            // Forward entry starts a fifth of the width to the right; for example, a page 400 px
            // wide starts at 80.
            25 -> (p1 as Int) / 5
            // Going back, the old page slides right by the same fifth while the revealed page
            // scales up from 0.97.
            26 -> (p1 as Int) / 5
            27 -> {
                val item = p1 as NoticeListItem
                item.id
            }
            28 -> {
                val builder = p1 as NavOptionsBuilder
                builder.launchSingleTop = true
                Unit
            }
            else -> {
                // Any unlisted parent, including values above 28, treats the argument as a
                // NoticeIndexEntity and returns its url, just as 15 does.
                val entity = p1 as NoticeIndexEntity
                entity.url
            }
        }
    }
}
