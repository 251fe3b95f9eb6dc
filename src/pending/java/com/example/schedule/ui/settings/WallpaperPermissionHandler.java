/*
 * Handles a one-argument result by index: index 0 reads it as a Boolean grant, and any other index
 * reads it as a picked Uri. For a grant it stores the flag in the shared state. When the flag is
 * true it calls WidgetGlassRenderer.INSTANCE.invalidate(), hands a wallpaper block to BuildersKt.c
 * on the stored scope and shows a short toast; when false it shows a long toast. A non-null Uri
 * goes, with the context and state, into a widget background block on the same scope.
 */
package com.example.schedule.ui.settings;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.example.schedule.widget.WidgetGlassRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class WallpaperPermissionHandler implements Function1 {
   public final int index;
   public final CoroutineScope scope;
   public final Context context;
   public final MutableState state;

   public WallpaperPermissionHandler(CoroutineScope scope, Context context, MutableState state, int index) {
      super();
      this.index = index;
      this.scope = scope;
      this.context = context;
      this.state = state;
   }

   @Override
   public final Object invoke(Object result) {
      Unit unit = Unit.INSTANCE;
      CoroutineScope scope = this.scope;
      MutableState state = this.state;
      Context context = this.context;
      switch (this.index) {
         case 0: {
            // Unboxing means a null result throws NullPointerException, so index 0 needs a
            // non-null Boolean.
            boolean granted = (Boolean)result;
            // The state is written before the check, so it records a refusal as well as a grant.
            state.setValue(granted);
            if (granted) {
               // invalidate is called before the block is handed to the scope.
               WidgetGlassRenderer.INSTANCE.invalidate();
               BuildersKt.c(scope, null, null,
                     new SettingsScreenKt$SettingsScreen$6$1$31$wallpaperPerm$1$1$1(context, null), 3);
               Toast.makeText(context,
                     "\u5df2\u6388\u6743\uff0c\u5c0f\u7ec4\u4ef6\u4f1a\u4f7f\u7528\u58c1\u7eb8\u6a21\u7cca\u80cc\u666f",
                     0).show();
            } else {
               Toast.makeText(context,
                     "\u672a\u6388\u4e88\u58c1\u7eb8\u6743\u9650\uff0c\u5c0f\u7ec4\u4ef6\u4fdd\u6301\u534a\u900f\u660e\u73bb\u7483\uff08Android 13+ \u53ef\u80fd\u53d7\u7cfb\u7edf\u9650\u5236\uff09",
                     1).show();
            }
            return unit;
         }
         default: {
            Uri uri = (Uri)result;
            // nothing picked
            if (uri != null) {
               BuildersKt.c(scope, null, null,
                     new SettingsScreenKt$SettingsScreen$6$1$31$pickWidgetBg$1$1$1(context, uri, state, null), 3);
            }
            return unit;
         }
      }
   }
}
