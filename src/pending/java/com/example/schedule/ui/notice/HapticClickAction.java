/*
 * Wraps a Function0 click callback. Depending on kind, it first fires a light haptic tap or reads
 * a static from another notice file class; the callback always runs last.
 */
package com.example.schedule.ui.notice;

import com.example.schedule.util.Haptics;

import java.time.format.DateTimeFormatter;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticClickAction implements Function0 {
    public final Function0 onClick; public final int kind;
    public HapticClickAction(Function0 onClick, int kind) { this.onClick = onClick; this.kind = kind; }
    /**
     * Kinds 0 to 6, 8, 9 and 11 call Haptics.tapLight before onClick, so the feedback is given
     * even if the callback throws.
     */
    @Override public Object invoke() { switch (kind) { case 0: {
        Haptics.tapLight(); onClick.invoke(); return Unit.INSTANCE;
    }
    case 1: {
        Haptics.tapLight(); onClick.invoke(); return Unit.INSTANCE;
    }
    case 2: {
        Haptics.tapLight(); onClick.invoke(); return Unit.INSTANCE;
    }
    case 3: {
        Haptics.tapLight(); onClick.invoke(); return Unit.INSTANCE;
    }
    case 4: {
        Haptics.tapLight(); onClick.invoke(); return Unit.INSTANCE;
    }
    case 5: {
        // reading the static makes sure the file class is initialised
        String[] monthAbbreviations = NoticeRedesignCommonKt.monthAbbreviations; Haptics.tapLight(); onClick.invoke(); return Unit.INSTANCE;
    }
    case 6: {
        // reading the static makes sure the file class is initialised
        List noticeCategories = NoticeRedesignPagesKt.noticeCategories; Haptics.tapLight(); onClick.invoke(); return Unit.INSTANCE;
    }
    // Kind 7 runs onClick with no haptic feedback.
    case 7: {
        onClick.invoke(); return Unit.INSTANCE;
    }
    case 8: {
        Haptics.tapLight(); onClick.invoke(); return Unit.INSTANCE;
    }
    case 9: {
        Haptics.tapLight(); onClick.invoke(); return Unit.INSTANCE;
    }
    // Kind 10 also skips the tap.
    case 10: {
        onClick.invoke(); return Unit.INSTANCE;
    }
    case 11: {
        Haptics.tapLight(); onClick.invoke(); return Unit.INSTANCE;
    }
    // Any kind above 11 or below 0 reads the formatter static and then calls onClick without a
    // tap.
    default: {
        // reading the static makes sure the file class is initialised
        DateTimeFormatter dateTimeFormatter = NoticeSearchScreenKt.dateTimeFormatter; onClick.invoke(); return Unit.INSTANCE; }
    }
}}
