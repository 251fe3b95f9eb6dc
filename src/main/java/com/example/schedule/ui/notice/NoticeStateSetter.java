/*
 * Zero-argument callback that, according to $kind, writes a fixed value into one MutableState or
 * acts on the value it holds. Depending on the kind, the state is treated as holding an int, a
 * Boolean or a WebView, so each instance must be built with a state whose value type matches its
 * kind. Within this class a mismatch only fails in kinds 11 and 12, which read the value back and
 * cast it.
 */
package com.example.schedule.ui.notice;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import com.example.schedule.navigation.NavBarAutoHide;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoticeStateSetter implements Function0 {
    public final int $kind;
    /**
     * Whatever the field's name says, the state holds whichever type the kind expects, as laid out
     * in invoke.
     */
    public final MutableState $canGoBack$delegate;

    public NoticeStateSetter(int i, MutableState mutableState) {
        this.$kind = i;
        this.$canGoBack$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0, 3, 4, 24, 25 and any value above 25 store 0; kinds 1, 5, 7 and 9 store 1; kinds
        // 2, 6, 8 and 10 store 2; kinds 13, 14, 21 and 22 store true; kinds 15 to 20 store false.
        switch (this.$kind) {
            case 0:
                this.$canGoBack$delegate.setValue(0);
                return Unit.INSTANCE;
            case 1:
                this.$canGoBack$delegate.setValue(1);
                return Unit.INSTANCE;
            case 2:
                this.$canGoBack$delegate.setValue(2);
                return Unit.INSTANCE;
            case 3:
                this.$canGoBack$delegate.setValue(0);
                return Unit.INSTANCE;
            case 4:
                this.$canGoBack$delegate.setValue(0);
                return Unit.INSTANCE;
            case 5:
                this.$canGoBack$delegate.setValue(1);
                return Unit.INSTANCE;
            case 6:
                this.$canGoBack$delegate.setValue(2);
                return Unit.INSTANCE;
            case 7:
                this.$canGoBack$delegate.setValue(1);
                return Unit.INSTANCE;
            case 8:
                this.$canGoBack$delegate.setValue(2);
                return Unit.INSTANCE;
            case 9:
                this.$canGoBack$delegate.setValue(1);
                return Unit.INSTANCE;
            case 10:
                this.$canGoBack$delegate.setValue(2);
                return Unit.INSTANCE;
            case 11:
                NoticeStyle style = NoticeDetailScreenKt.defaultStyle;
                Haptics.tapLight();
                // Reads the current Boolean and writes its negation after the haptic tap. A null
                // value would fail at unboxing, so the state must start out holding a non-null
                // Boolean.
                this.$canGoBack$delegate.setValue(Boolean.valueOf(!((Boolean) this.$canGoBack$delegate.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 12:
                NoticeStyle style2 = NoticeDetailScreenKt.defaultStyle;
                // A null value skips goBack, so invoking this before a WebView is stored does
                // nothing.
                WebView webView = (WebView) this.$canGoBack$delegate.getValue();
                if (webView != null) {
                    webView.goBack();
                }
                return Unit.INSTANCE;
            case 13:
                this.$canGoBack$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                this.$canGoBack$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.$canGoBack$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.$canGoBack$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                this.$canGoBack$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.$canGoBack$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.$canGoBack$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                this.$canGoBack$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.$canGoBack$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.$canGoBack$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                this.$canGoBack$delegate.setValue(0);
                // The state is reset to 0 first, then the dismissal in NavBarAutoHide is cleared;
                // only kind 23 touches NavBarAutoHide.
                NavBarAutoHide.INSTANCE.clearAutoHideDismissed();
                return Unit.INSTANCE;
            case 24:
                this.$canGoBack$delegate.setValue(0);
                return Unit.INSTANCE;
            case 25:
                this.$canGoBack$delegate.setValue(0);
                return Unit.INSTANCE;
            default:
                this.$canGoBack$delegate.setValue(0);
                return Unit.INSTANCE;
        }
    }
}
