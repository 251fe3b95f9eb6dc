/*
 * Replays a small clickable text composable that takes a title, a long timestamp and a click
 * callback. kind picks one of three NoticeDownloadsScreenKt functions or
 * TwPracticeScreenKt.practiceHintRow.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.anchor.TwPracticeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoticeDownloadContent implements Function2 {
    public final String title; public final long timestamp; public final Function0 onClick; public final int changedBits; public final int kind;
    public NoticeDownloadContent(String title, long timestamp, Function0 onClick, int changedBits, int kind) { this.title = title; this.timestamp = timestamp; this.onClick = onClick; this.changedBits = changedBits; this.kind = kind; }
    /**
     * Kind 0 calls clickableLabel. Every branch passes the same three values and the mask with its
     * low bit set.
     */
    @Override public Object invoke(Object arg0, Object arg1) { String title = this.title; long timestamp = this.timestamp; Function0 onClick = this.onClick; int i0 = changedBits; switch (kind) { case 0: {
        Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeDownloadsScreenKt.clickableLabel(title, timestamp, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(i0 | 1)); return Unit.INSTANCE; }
    // Kind 1 calls clickableHint.
    case 1: {
        Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeDownloadsScreenKt.clickableHint(title, timestamp, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(i0 | 1)); return Unit.INSTANCE; }
    // Kind 2 calls clickableCaption.
    case 2: {
        Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeDownloadsScreenKt.clickableCaption(title, timestamp, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(i0 | 1)); return Unit.INSTANCE; }
    // Every other kind calls practiceHintRow from the anchor package, which takes the same
    // argument shape.
    default: {
        Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); TwPracticeScreenKt.practiceHintRow(title, timestamp, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(i0 | 1)); return Unit.INSTANCE; }
    }
}}
