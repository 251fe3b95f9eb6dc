/*
 * Submits feedback: when not read-only and the message isn't blank, it gives a haptic and passes
 * the selected category, the trimmed message and the trimmed contact to the submit callback.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.example.schedule.data.campus.FeedbackCategory;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class FeedbackSubmitAction2 implements Function0 {
   public final boolean isReadOnly;
   public final Function3 onSubmit;
   public final MutableState message;
   public final MutableState category;
   public final MutableState contact;

   public FeedbackSubmitAction2(boolean isReadOnly, Function3 onSubmit, MutableState message, MutableState category, MutableState contact) {
      this.isReadOnly = isReadOnly;
      this.onSubmit = onSubmit;
      this.message = message;
      this.category = category;
      this.contact = contact;
   }

   @Override
   public final Object invoke() {
      // In read-only mode the tap does nothing at all, with no haptic and no callback.
      if (!this.isReadOnly) {
         State message = this.message;
         // blank messages are not submitted
         if (!StringsKt.isBlank((String)message.getValue())) {
            Haptics.tapLight();
            FeedbackCategory category = (FeedbackCategory)this.category.getValue();
            // Whitespace is trimmed from both ends of the message and the contact. Both states
            // must hold non-null strings, and the contact may be empty after trimming.
            String text = StringsKt.trim((String)message.getValue()).toString();
            String contact = StringsKt.trim((String)this.contact.getValue()).toString();
            // The category goes to the callback exactly as stored. The arguments are category,
            // message, contact, in the order the callback expects.
            this.onSubmit.invoke(category, text, contact);
         }
      }

      return Unit.INSTANCE;
   }
}
