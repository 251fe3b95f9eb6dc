/*
 * Dispatches one of five actions on a captured target and value, whose types depend on kind. Kind
 * 0 loads audit reports for a user, then passes a user-stats task to BuildersKt.c. Kind 1 writes a
 * string into a text state. Kind 2 stores a topic as the selection and passes a setTopic task for
 * it. Kind 3 writes a clicked topic into a state. Any other kind hands a comment's author to a
 * callback. Kinds 1 to 3 tap first.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.example.schedule.data.campus.CampusComment;
import com.example.schedule.data.campus.CampusTopic;
import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

/**
 * Actions on a target with a value; what both hold depends on {@code kind}.
 */
public final class CampusStateActionLambda implements Function0 {

    public final int kind;
    public final Object target;
    public final Object value;

    /**
     * This shortcut for kind 1 puts the state in target and the text in value; kind 3 reverses the
     * roles, with the topic as target and the state as value.
     */
    public CampusStateActionLambda(MutableState mutableState, String text) {
        this.kind = 1;
        this.value = text;
        this.target = mutableState;
    }

    public CampusStateActionLambda(Object target, int kind, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                CampusViewModel statsViewModel = (CampusViewModel) target;
                String userId = (String) value;
                // The audit-report load is issued before the stats task is created, and both use
                // the same userId.
                statsViewModel.loadAuditReports(userId);
                BuildersKt.c(ViewModelKt.getViewModelScope(statsViewModel), null, null, new CampusViewModel$loadUserStats$1(statsViewModel, userId, null), 3);
                return unit;
            case 1:
                String text = (String) value;
                MutableState textState = (MutableState) target;
                Haptics.tapLight();
                List list = CampusPostDetailScreenKt.detailOptions;
                textState.setValue(text);
                return unit;
            case 2:
                CampusViewModel topicViewModel = (CampusViewModel) target;
                CampusTopic campusTopic = (CampusTopic) value;
                Haptics.tapLight();
                // The topic object itself goes into selectedPostId, whereas action id 3 in
                // CampusViewModelActionLambda stores null there; both then build setTopic, here
                // with this topic.
                topicViewModel.selectedPostId.setValue(campusTopic);
                BuildersKt.c(ViewModelKt.getViewModelScope(topicViewModel), null, null, new CampusViewModel$setTopic$1(topicViewModel, campusTopic, null), 3);
                return unit;
            case 3:
                CampusTopic clickedTopic = (CampusTopic) target;
                MutableState topicState = (MutableState) value;
                Haptics.tapLight();
                topicState.setValue(clickedTopic);
                return unit;
            default:
                ((Function1) target).invoke(((CampusComment) value).author);
                return unit;
        }
    }
}
