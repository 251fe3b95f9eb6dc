/*
 * Wraps one index and one target into a no-argument action, so each item in a list can get a click
 * handler that reports its own position. When invoked, `variant` chooses the behaviour. Variants 0
 * to 10 pass the index, boxed as an Integer, to a Function1 target, and variants 1 and 9 first
 * trigger a light haptic tap. Every other variant writes the index into a FriendDetailViewModel's
 * selected-week value. The caller must pair each variant with a target of the matching type, or
 * the cast in invoke fails.
 */
package com.example.schedule.ui.calendar;

import com.example.schedule.ui.notice.NoticeRedesignPagesKt;
import com.example.schedule.ui.share.FriendDetailScreenKt;
import com.example.schedule.ui.share.FriendDetailViewModel;
import com.example.schedule.ui.week.TimeAxisViewKt;
import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexCallbackAction implements Function0 {

    // Selects which of the merged lambda bodies runs.
    public final int variant;

    /**
     * Holds a Function1 that takes an Integer for variants 0 to 10, or a FriendDetailViewModel for
     * any other variant; invoke casts it without checking.
     */
    public final Object target;
    /**
     * The position handed to the target; it is fixed at construction, so the same action always
     * reports the same value.
     */
    public final int index;

    /**
     * Arguments come in the order index, variant, target, which differs from the field order;
     * swapping index and variant still compiles but changes behaviour.
     */
    public IndexCallbackAction(int index, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        int index = this.index;
        Object target = this.target;
        // Example: variant 1 with index 3 taps haptics and then calls the target with Integer 3,
        // while variant 11 or a negative variant falls to the default branch.
        switch (variant) {
            case 0: {
                Function1 callback = (Function1) target;
                float inset = CalendarScreenKt.cardInset;
                callback.invoke(Integer.valueOf(index));
                return unit;
            }
            case 1: {
                Function1 callback = (Function1) target;
                // The tap runs before the callback, so the feedback fires even if the callback
                // throws.
                Haptics.tapLight();
                callback.invoke(Integer.valueOf(index));
                return unit;
            }
            case 2:
                ((Function1) target).invoke(Integer.valueOf(index));
                return unit;
            case 3:
                ((Function1) target).invoke(Integer.valueOf(index));
                return unit;
            case 4:
                ((Function1) target).invoke(Integer.valueOf(index));
                return unit;
            case 5: {
                Function1 callback = (Function1) target;
                List categories = NoticeRedesignPagesKt.noticeCategories;
                callback.invoke(Integer.valueOf(index));
                return unit;
            }
            case 6: {
                Function1 callback = (Function1) target;
                List categories = NoticeRedesignPagesKt.noticeCategories;
                callback.invoke(Integer.valueOf(index));
                return unit;
            }
            case 7: {
                Function1 callback = (Function1) target;
                List categories = NoticeRedesignPagesKt.noticeCategories;
                callback.invoke(Integer.valueOf(index));
                return unit;
            }
            case 8: {
                Function1 callback = (Function1) target;
                List categories = NoticeRedesignPagesKt.noticeCategories;
                callback.invoke(Integer.valueOf(index));
                return unit;
            }
            case 9: {
                Function1 callback = (Function1) target;
                Haptics.tapLight();
                callback.invoke(Integer.valueOf(index));
                return unit;
            }
            case 10: {
                Function1 callback = (Function1) target;
                List labels = TimeAxisViewKt.weekLabels;
                callback.invoke(Integer.valueOf(index));
                return unit;
            }
            // Reached for any variant outside 0 to 10, including negative ones, so the target must
            // then be a FriendDetailViewModel.
            default: {
                FriendDetailViewModel viewModel = (FriendDetailViewModel) target;
                List labels = FriendDetailScreenKt.weekdayLabels;
                Haptics.tapLight();
                // Sets the view model's `_selectedWeek` value to the index directly; this branch
                // calls no callback.
                viewModel._selectedWeek.setValue(Integer.valueOf(index));
                return unit;
            }
        }
    }
}
