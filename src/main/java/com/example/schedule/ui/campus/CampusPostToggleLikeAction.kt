/*
 * Toggles a like by giving a light haptic tap, then passing the captured post's id to the view
 * model's toggleLike.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusPost
import com.example.schedule.util.Haptics

class CampusPostToggleLikeAction(
    val viewModel: CampusViewModel,
    val post: CampusPost,
) : Function0<Unit> {
    override fun invoke() {
        Haptics.tapLight()
        viewModel.toggleLike(post.id)
    }
}
