/*
 * Builds a no-argument callback that reads eight Compose state holders when it runs and passes
 * their current values to a six-argument submit function. Values are read at invoke time, not when
 * the object is built, so each call submits whatever the form holds at that moment.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.MutableState;

import com.example.schedule.data.campus.CampusTopic;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;
import kotlin.text.StringsKt;

public final class PostSubmitAction implements Function0 {

    /**
     * Receives these arguments in order: body, topic, tags, the gated contactInput text, the gated
     * contactText text, and images.
     */
    public final Function6 submitter;

    public final MutableState body;

    public final MutableState topic;

    public final MutableState tags;

    /**
     * Gates contactInput: when false, the fourth submit argument is null no matter what was typed.
     */
    public final MutableState anonymous;

    public final MutableState contactInput;

    /**
     * Gates contactText in the same way for the fifth argument.
     */
    public final MutableState hasContact;

    public final MutableState contactText;

    public final MutableState images;

    public PostSubmitAction(Function6 function6, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8) {
        this.submitter = function6;
        this.body = mutableState;
        this.topic = mutableState2;
        this.tags = mutableState3;
        this.anonymous = mutableState4;
        this.contactInput = mutableState5;
        this.hasContact = mutableState6;
        this.contactText = mutableState7;
        this.images = mutableState8;
    }

    // Optional texts are passed trimmed, or null when their switch is off or they are blank.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: with anonymous true, a contactInput of "  ab " is passed as "ab", while "   "
        // trims to empty and is passed as null. A null Boolean in either switch state fails when
        // it is unboxed.
        this.submitter.invoke((String) this.body.getValue(), (CampusTopic) this.topic.getValue(), (List) this.tags.getValue(), ((Boolean) this.anonymous.getValue()).booleanValue() ? StringsKt.isBlank(StringsKt.trim((String) this.contactInput.getValue()).toString()) ? null : StringsKt.trim((String) this.contactInput.getValue()).toString() : null, ((Boolean) this.hasContact.getValue()).booleanValue() ? StringsKt.isBlank(StringsKt.trim((String) this.contactText.getValue()).toString()) ? null : StringsKt.trim((String) this.contactText.getValue()).toString() : null, (List) this.images.getValue());
        return Unit.INSTANCE;
    }
}
