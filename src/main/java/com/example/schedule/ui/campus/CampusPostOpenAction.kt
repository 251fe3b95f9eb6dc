/*
 * Handles opening a post: a light haptic tap, then the post's id is registered as a view through
 * the view model, and only after that does the nav controller go to that post's route.
 */
package com.example.schedule.ui.campus

import androidx.navigation.NavController

import com.example.schedule.data.campus.CampusPost
import com.example.schedule.navigation.Screen
import com.example.schedule.util.Haptics

class CampusPostOpenAction(
    val viewModel: CampusViewModel,
    val post: CampusPost,
    val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        Haptics.tapLight()
        val openedPost = post
        val postId = openedPost.id
        viewModel.registerView(postId)
        val route = Screen.campusPostRoute(openedPost.id)
        navController.navigate(route)
    }
}
