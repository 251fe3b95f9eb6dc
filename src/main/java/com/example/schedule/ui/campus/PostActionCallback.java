/*
 * Binds a view model and a post into a no-argument action that gives a light haptic tap and then
 * applies one action using the post's id. Kind 0 likes the post, and any other value bookmarks it.
 */
package com.example.schedule.ui.campus;

import com.example.schedule.data.campus.CampusPost;
import com.example.schedule.util.Haptics;

import kotlin.jvm.functions.Function0;

public final class PostActionCallback implements Function0 {

    // Selects which view model action is applied to the post.
    public final int kind;

    public final CampusViewModel viewModel;

    public final CampusPost post;

    public PostActionCallback(CampusViewModel campusViewModel, CampusPost campusPost, int i) {
        this.kind = i;
        this.viewModel = campusViewModel;
        this.post = campusPost;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Haptics.tapLight();
                // Only the id is passed on, and it is read when the action runs, so post must not
                // be null at that point.
                this.viewModel.toggleLike(this.post.getId());
                return kotlin.Unit.INSTANCE;
            default:
                Haptics.tapLight();
                this.viewModel.toggleFavorite(this.post, ok -> kotlin.Unit.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
