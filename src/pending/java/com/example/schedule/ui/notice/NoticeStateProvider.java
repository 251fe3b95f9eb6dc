/*
 * Supplies a value on demand from a kind and one captured source object whose expected type
 * depends on kind. Kind 0 requires a State holding a DepartmentSite, kind 1 ignores source, and
 * every other kind requires a MutableIntState.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.State;

import com.example.schedule.data.notice.DepartmentSite;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind 0 reads the site name, 1 creates an int state, otherwise resets the given int state.
public final class NoticeStateProvider implements Function0 {
    public final int kind;

    public final Object source;

    public NoticeStateProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0: {
                // A source of another type fails here with ClassCastException; a null
                // DepartmentSite in the state fails with NullPointerException.
                return ((DepartmentSite) ((State) source).getValue()).name;
            }
            case 1: {
                List noticeCategories = NoticeRedesignPagesKt.noticeCategories;
                NoticeStyle.Companion companion = NoticeStyle.Companion;
                return SnapshotIntStateKt.mutableIntStateOf(0);
            }
            // Setting a fixed zero makes the reset repeatable: calling it twice leaves the same
            // value.
            default: {
                ((MutableIntState) source).setIntValue(0);
                return Unit.INSTANCE;
            }
        }
    }
}
