/*
 * Replays one of three NoticeScreenKt composables with the same view model, NavController and two
 * Function0 callbacks. kind picks which one, and the Composer comes from invoke's first argument.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoticeScreenContent implements Function2 {
    /**
     * There is no second mask here. changedBits is the only flag value, and it gains the low bit
     * on each replay.
     */
    public final NoticeViewModel viewModel; public final NavController navController; public final Function0 onBack; public final Function0 onOpen; public final int changedBits; public final int kind;
    public NoticeScreenContent(NoticeViewModel viewModel, NavController navController, Function0 onBack, Function0 onOpen, int changedBits, int kind) { this.viewModel = viewModel; this.navController = navController; this.onBack = onBack; this.onOpen = onOpen; this.changedBits = changedBits; this.kind = kind; }
    /**
     * kind 0 calls noticeScreenHost.
     */
    @Override public Object invoke(Object arg0, Object arg1) { switch (kind) { case 0: {
        NoticeViewModel p0 = viewModel; NavController p1 = navController; Function0 p2 = this.onBack; Function0 p3 = this.onOpen; Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeScreenKt.noticeScreenHost(p0, p1, p2, p3, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1)); return Unit.INSTANCE; }
    // kind 1 calls noticeScreenBody with identical arguments.
    case 1: {
        NoticeViewModel p0 = viewModel; NavController p1 = navController; Function0 p2 = this.onBack; Function0 p3 = this.onOpen; Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeScreenKt.noticeScreenBody(p0, p1, p2, p3, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1)); return Unit.INSTANCE; }
    // Every kind other than 0 and 1 calls noticeScreenContent.
    default: {
        NoticeViewModel p0 = viewModel; NavController p1 = navController; Function0 p2 = this.onBack; Function0 p3 = this.onOpen; Composer $composer = (Composer) arg0; ((Integer) arg1).intValue(); NoticeScreenKt.noticeScreenContent(p0, p1, p2, p3, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1)); return Unit.INSTANCE; }
    }}
}
