/*
 * Acts as an initializer for remembered Compose values, one per kind from 0 to 11. It holds no
 * state besides kind, so every invoke builds a fresh result instead of handing back a shared one.
 */
package com.example.schedule.ui.notice;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Supplies initial values for remembered state; kind selects the value.
public final class NoticeStateFactory implements Function0 {
    public final int kind;

    public NoticeStateFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Boxed zero shared by kinds 8 through 11, each of which passes it to SnapshotStateKt.h.
        Integer ret = 0;
        switch (kind) {
            case 0: {
                // Kinds 0, 6 and 7 each return a new LazyListState with first visible item index 0
                // and scroll offset 0.
                return new LazyListState(0, 0);
            }
            case 1: {
                String[] strArr = NoticeRedesignCommonKt.monthAbbreviations;
                // Kind 1 returns a plain boxed Float 0.0, not a state holder.
                return Float.valueOf(0.0f);
            }
            case 2: {
                List noticeCategories = NoticeRedesignPagesKt.noticeCategories;
                return SnapshotIntStateKt.mutableIntStateOf(0);
            }
            case 3: {
                return SnapshotIntStateKt.mutableIntStateOf(0);
            }
            case 4: {
                Boolean ret2 = Boolean.TRUE;
                return SnapshotStateKt.h(ret2);
            }
            case 5: {
                return SnapshotStateKt.h(null);
            }
            case 6: {
                return new LazyListState(0, 0);
            }
            case 7: {
                return new LazyListState(0, 0);
            }
            case 8: {
                return SnapshotStateKt.h(ret);
            }
            case 9: {
                return SnapshotStateKt.h(ret);
            }
            case 10: {
                return SnapshotStateKt.h(ret);
            }
            case 11: {
                return SnapshotStateKt.h(ret);
            }
            // Any kind outside 0 to 11, such as 12 or -1, returns Unit.INSTANCE rather than a
            // state object.
            default: {
                float f = NoticeSearchBarKt.cornerRadius;
                return Unit.INSTANCE;
            }
        }
    }
}
