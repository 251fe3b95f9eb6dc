/*
 * No-argument action whose stored kind picks one of two behaviours. Kind 1 gives a light haptic
 * tap, then opens a URL from a Context in a view activity and shows a short toast if that fails.
 * Every other kind flips a Boolean MutableState, then passes the captured CoroutineScope and a
 * block holding the list state to BuildersKt.c. The Object fields change type with kind, so
 * callers must pass the types that kind casts to.
 */
package com.example.schedule.ui.notice;

import com.example.schedule.util.Haptics;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class NoticeActionHandler implements Function0 {
    public final int kind;
    public final Object scope;
    public final Object contextOrState;
    public final Object valueOrList;

    public NoticeActionHandler(Object scope, Object contextOrState, Object valueOrList, int kind) {
        this.kind = kind; this.scope = scope; this.contextOrState = contextOrState; this.valueOrList = valueOrList;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object valueOrList = this.valueOrList;
        Object contextOrState = this.contextOrState;
        switch (kind) {
            case 1: {
                android.content.Context context = (android.content.Context)contextOrState;
                String url = (String)valueOrList;
                NoticeStyle defaultStyle = NoticeDetailScreenKt.defaultStyle;
                Haptics.tapLight();
                Object result;
                // Any Throwable from building the intent or from startActivity, such as no
                // activity handling it, is caught and wrapped with ResultKt.createFailure instead
                // of escaping the click.
                try {
                    android.content.Intent intent = new android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse(url)).addFlags(268435456);
                    context.startActivity(intent);
                    result = unit;
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                // The toast shows only when Result.a returns non-null for the stored outcome; on
                // success, result holds Unit.
                if (Result.a(result) != null) {
                    android.widget.Toast.makeText(context, "未找到可打开的浏览器", 0).show();
                }
                return unit;
            }
            default: {
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope)this.scope;
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState)contextOrState;
                androidx.compose.foundation.lazy.LazyListState listState = (androidx.compose.foundation.lazy.LazyListState)valueOrList;
                // Unboxing requires the state to hold a non-null Boolean; true becomes false and
                // false becomes true.
                state.setValue(!(Boolean)state.getValue());
                BuildersKt.c(scope, null, null,
                    new NoticeRedesignScreenKt$NoticeRedesignScreen$toggleSort$1$1$1(listState, null), 3);
                return unit;
            }
        }
    }
}
