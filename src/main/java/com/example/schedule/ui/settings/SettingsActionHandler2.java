/*
 * Runs one of several small settings actions picked by kind, using two untyped captures whose real
 * types depend on that kind. The actions pick a feedback category, pass a palette index, pick a
 * random option, set a settings category key, copy a share link, pick a solid tone, open an image
 * picker, and run an action behind a busy flag. Each branch casts target and value to what it
 * needs, so passing the wrong pair for a kind fails with a ClassCastException when the handler is
 * invoked.
 */
package com.example.schedule.ui.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.example.schedule.data.campus.FeedbackCategory;
import com.example.schedule.ui.theme.PaletteKind;
import com.example.schedule.ui.theme.SolidTone;
import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;

public final class SettingsActionHandler2 implements Function0<Unit> {
   public final int kind;
   public final Object target;
   public final Object value;

   public SettingsActionHandler2(Object target, int kind, Object value) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final Unit invoke() {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      Object value = this.value;
      Object target = this.target;
      switch (kind) {
         case 0: {
            FeedbackCategory category = (FeedbackCategory)target;
            MutableState state = (MutableState)value;
            Haptics.tapLight();
            state.setValue(category);
            break;
         }
         case 1: {
            Function1 onSelect = (Function1)target;
            PaletteKind paletteKind = (PaletteKind)value;
            // The callback gets the palette's position in PaletteKind.ALL, and List.indexOf gives
            // -1 when the kind is not in that list.
            onSelect.invoke(PaletteKind.ALL.indexOf(paletteKind));
            break;
         }
         case 2: {
            State options = (State)target;
            Function1 onPick = (Function1)value;
            Haptics.tapMedium();
            // The options state must hold a list of Pair. An empty list gives null and nothing is
            // picked, though the haptic still fires. Only the second element of the chosen pair
            // reaches the callback.
            Pair picked = (Pair)CollectionsKt.randomOrNull((List)options.getValue(), Random.Default);
            if (picked != null) {
               onPick.invoke(picked.getSecond());
            }
            break;
         }
         case 3: {
            SettingsCategory category = (SettingsCategory)target;
            MutableState state = (MutableState)value;
            Haptics.tapLight();
            // Stores the category's key, not the category object, unlike the feedback and tone
            // branches, which store the object itself.
            state.setValue(category.getKey());
            break;
         }
         case 4: {
            Context context = (Context)target;
            String link = (String)value;
            ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
            // Puts the link on the clipboard as plain text with a fixed label, and then shows a
            // short toast.
            ClipData clip = ClipData.newPlainText("课表链接", link);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "链接已复制，去微信粘贴给同学吧", 0).show();
            break;
         }
         case 5: {
            SolidTone tone = (SolidTone)target;
            MutableState state = (MutableState)value;
            Haptics.tapLight();
            state.setValue(tone);
            break;
         }
         case 6: {
            ManagedActivityResultLauncher launcher = (ManagedActivityResultLauncher)target;
            MutableState state = (MutableState)value;
            state.setValue(Boolean.FALSE);
            launcher.launch("image/*");
            break;
         }
         default: {
            Function0 action = (Function0)target;
            MutableState state = (MutableState)value;
            // The action runs only while the flag is false. When it is true the tap is ignored.
            if (!(Boolean)state.getValue()) {
               action.invoke();
            }
         }
      }

      return unit;
   }
}
