/*
 * Replays either a post card or a department notice list for Compose's restart scope, storing both
 * sets of arguments in shared Object fields. The constructor picks kind: the CampusPost form sets
 * 0 and the ColumnScope form sets 1, and invoke casts each field back to what that constructor put
 * there. In kind 0, the state, listState, site and modifier fields hold Function0 values. In both
 * forms, changed is normalized for the restart scope and changedMask is passed through unaltered.
 */
package com.example.schedule.ui.campus;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.data.campus.CampusPost;
import com.example.schedule.data.notice.DepartmentSite;
import com.example.schedule.ui.notice.DeptNoticeSectionKt;
import com.example.schedule.ui.notice.DeptNoticeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PostCardContent implements Function2 {

    // 0: post card, 1: department notice list.
    public final int kind;

    public final Object subject;

    public final Object state;

    public final Object listState;

    public final Object site;

    public final Function1 onAction;

    public final Object modifier;

    public final int changed;
    public final int changedMask;

    /**
     * Post-card form: the four Function0s fill state, listState, site and modifier in that order,
     * and the Function1 goes to onAction.
     */
    public PostCardContent(CampusPost campusPost, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, int i, int i2) {
        this.kind = 0;
        this.subject = campusPost;
        this.state = function0;
        this.listState = function02;
        this.site = function03;
        this.modifier = function04;
        this.onAction = function1;
        this.changed = i;
        this.changedMask = i2;
    }

    /**
     * Notice-list form: the fields hold the column scope, feed state, list state, primary site,
     * row callback and modifier under matching names.
     */
    public PostCardContent(ColumnScope columnScope, DeptNoticeViewModel.FeedState feedState, LazyListState lazyListState, DepartmentSite departmentSite, Function1 function1, Modifier modifier, int i, int i2) {
        this.kind = 1;
        this.subject = columnScope;
        this.state = feedState;
        this.listState = lazyListState;
        this.site = departmentSite;
        this.onAction = function1;
        this.modifier = modifier;
        this.changed = i;
        this.changedMask = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CampusPost post = (CampusPost) this.subject;
                Function0 isLiked = (Function0) this.state;
                Function0 likeCount = (Function0) this.listState;
                Function0 replyCount = (Function0) this.site;
                Function0 viewCount = (Function0) this.modifier;
                Function1 onOpen = (Function1) this.onAction;
                // Bit 0 is set on changed and the value is normalized with updateChangedFlags;
                // changedMask is handed on as the last argument.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CampusPostCardKt.CampusPostCard(post, isLiked, likeCount, replyCount, viewCount, onOpen, (Composer) obj, i, this.changedMask);
                return Unit.INSTANCE;
            default:
                ColumnScope scope = (ColumnScope) this.subject;
                DeptNoticeViewModel.FeedState feed = (DeptNoticeViewModel.FeedState) this.state;
                LazyListState listState = (LazyListState) this.listState;
                DepartmentSite primary = (DepartmentSite) this.site;
                Function1 onRowClick = (Function1) this.onAction;
                Modifier modifier = (Modifier) this.modifier;
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The mask is handled as in kind 0, and a field with the wrong type for this kind
                // throws on its cast.
                DeptNoticeSectionKt.DeptNoticeList(scope, feed, listState, primary, onRowClick, modifier, (Composer) obj, i2, this.changedMask);
                return Unit.INSTANCE;
        }
    }
}
