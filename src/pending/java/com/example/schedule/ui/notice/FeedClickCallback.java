/*
 * Zero-argument click handler that hands a captured DeptFeed to a selection callback. kind decides
 * whether a light haptic tap comes first or a file-level static is read first.
 */
package com.example.schedule.ui.notice;

import androidx.compose.foundation.shape.RoundedCornerShape;

import com.example.schedule.data.notice.DeptFeed;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeedClickCallback implements Function0 {
    public final Function1 onSelect; public final DeptFeed feed; public final int kind;
    public FeedClickCallback(Function1 f, DeptFeed feed, int kind) { this.onSelect = f; this.feed = feed; this.kind = kind; }
    /**
     * Every branch ends by calling onSelect with the same feed and returning Unit. Kinds 0 to 2 do
     * nothing else.
     */
    @Override public Object invoke() { switch (kind) { case 0: {
        onSelect.invoke(feed); return Unit.INSTANCE;
    }
    case 1: {
        onSelect.invoke(feed); return Unit.INSTANCE;
    }
    case 2: {
        onSelect.invoke(feed); return Unit.INSTANCE;
    }
    // Kinds 3 and 4 tap before selecting, so the feedback fires even if onSelect throws.
    case 3: {
        Haptics.tapLight(); onSelect.invoke(feed); return Unit.INSTANCE;
    }
    case 4: {
        Haptics.tapLight(); onSelect.invoke(feed); return Unit.INSTANCE;
    }
    case 5: {
        // reading the static makes sure the file class is initialised
        RoundedCornerShape pillShape = NoticeDensityKt.pillShape; onSelect.invoke(feed); return Unit.INSTANCE;
    }
    // Any kind above 5 or below 0 lands here.
    default: {
        // reading the static makes sure the file class is initialised
        String[] monthAbbreviations = NoticeRedesignCommonKt.monthAbbreviations; onSelect.invoke(feed); return Unit.INSTANCE; }
    }
}}
