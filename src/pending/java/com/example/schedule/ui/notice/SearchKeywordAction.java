/*
 * A single Function0 class serves seven unrelated notice-screen callbacks, chosen by the int
 * variant. The receiver and argument slots are untyped, and each case casts them to the types it
 * expects, so a mismatched pair fails with ClassCastException only when invoke runs. The cases
 * cover a swipe-to-delete animation, searching notices, picking a department site, loading a
 * notice detail, a threshold-gated callback, a bounded list index and clearing a nav-bar auto-hide
 * flag. Every case returns Unit except variant 5, which returns an int.
 */
package com.example.schedule.ui.notice;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.example.schedule.data.notice.DepartmentSite;
import com.example.schedule.navigation.NavBarAutoHide;
import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SearchKeywordAction implements Function0 {
    public final int variant;
    public final Object receiver;
    public final Object argument;

    /**
     * This constructor fixes the variant at 4. The Animatable goes into argument and the State
     * holding the callback goes into receiver, which is the order case 4 casts them back in.
     */
    public SearchKeywordAction(Animatable animatable, MutableState state) {
        this.variant = 4;
        this.argument = animatable;
        this.receiver = state;
    }

    public SearchKeywordAction(Object receiver, int variant, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (i) {
            case 0:
                BuildersKt.c((CoroutineScope) receiver, null, null, new NoticeGesturesKt$SwipeToDeleteRow$1$4$1$2$1((Animatable) argument, null), 3);
                return unit;
            case 1:
                ((NoticeViewModel) receiver).search((String) argument);
                return unit;
            case 2:
                Function1 function1 = (Function1) receiver;
                DepartmentSite departmentSite = (DepartmentSite) argument;
                Haptics.tapLight();
                function1.invoke(departmentSite);
                return unit;
            case 3:
                NoticeStyle noticeStyle = NoticeDetailScreenKt.defaultStyle;
                ((NoticeDetailViewModel) receiver).loadDetail((String) argument);
                return unit;
            case 4:
                float width = NoticeGesturesKt.deleteActionWidth;
                // Fire the stored callback once the animated value passes 0.5.
                if (((Number) ((Animatable) argument).d()).floatValue() > 0.5f) {
                    // The callback is read from the State at invoke time, not at construction, so
                    // whatever function the State holds when the threshold is crossed is the one
                    // called.
                    Haptics.tapLight();
                    ((Function0) ((State) receiver).getValue()).invoke();
                }
                return unit;
            case 5:
                LazyListState lazyListState = (LazyListState) receiver;
                List list = (List) argument;
                int index = lazyListState.h();
                // If this value comes back negative, it is raised to 0 so the range 0..lastIndex
                // passed on is never inverted, and the result can then only be 0.
                int lastIndex = CollectionsKt.D(list);
                if (lastIndex < 0) {
                    lastIndex = 0;
                }
                // Clamp the first visible index to the list's bounds.
                return RangesKt.g(index, 0, lastIndex);
            default:
                Function0 function0 = (Function0) receiver;
                // The auto-hide dismissal is cleared and the MutableState is set to true before
                // the receiver callback runs, so the callback already sees both changes.
                NavBarAutoHide.clearAutoHideDismissed();
                ((MutableState) argument).setValue((Boolean) true);
                function0.invoke();
                return unit;
        }
    }
}
