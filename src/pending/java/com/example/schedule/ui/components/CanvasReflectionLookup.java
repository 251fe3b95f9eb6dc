/*
 * Supplies a default value chosen by kind. Kind 0 builds a Function1 around reflected
 * AndroidCanvas members, kind 1 gives 0, kinds 2 and 3 give null, and any other kind gives
 * SwitchSkin.SPACE_DAY_NIGHT. Each call recomputes the value; nothing is cached.
 */
package com.example.schedule.ui.components;

import android.graphics.Canvas;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.graphics.AndroidCanvas;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** 按 kind 提供默认值；kind=0 通过反射取得 AndroidCanvas 的构造器与 setInternalCanvas，失败时返回 null。 */
public final class CanvasReflectionLookup implements Function0 {

    public final int kind;

    public CanvasReflectionLookup(int kind) { this.kind = kind; }


    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Lazy lazyDefault = BackdropStripKt.lazyDefault;
                Object obj;
                // getDeclaredConstructor finds the no-argument constructor even if it is not
                // public, while getMethod only finds a public setInternalCanvas(Canvas). If either
                // lookup fails, it throws and control lands in the catch.
                try {
                    Constructor constructor = AndroidCanvas.class.getDeclaredConstructor(new Class[0]);
                    Method method = AndroidCanvas.class.getMethod("setInternalCanvas", Canvas.class);
                    obj = new MonthDayLabel(constructor, 1, method);
                } catch (Throwable th) {
                    // Any Throwable, including NoSuchMethodException, becomes a Result failure,
                    // which the return below turns into null instead of rethrowing.
                    obj = ResultKt.createFailure(th);
                }
                return (Function1) (obj instanceof Result.Failure ? null : obj);
            }
            case 1: {
                StaticProvidableCompositionLocal localStatusBarHeight = GlassTopBarKt.LocalStatusBarHeight;
                // Returned boxed as an Integer.
                return 0;
            }
            case 2: {
                DynamicProvidableCompositionLocal localLoaderDarkOverride = LoaderUIKt.LocalLoaderDarkOverride;
                return null;
            }
            case 3: {
                DynamicProvidableCompositionLocal dynamicSwitchLocal = SwitchSkinsKt.dynamicSwitchLocal;
                return null;
            }
            default: {
                DynamicProvidableCompositionLocal dynamicSwitchLocal = SwitchSkinsKt.dynamicSwitchLocal;
                return SwitchSkin.SPACE_DAY_NIGHT;
            }
        }
    }
}
