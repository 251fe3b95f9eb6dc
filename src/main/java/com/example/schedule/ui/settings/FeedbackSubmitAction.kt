/*
 * Sends a feedback entry through CampusViewModel.submitFeedback, attaching the student id from the
 * current settings and device details read from Build. It raises the submitting flag first, then
 * passes that same flag and the result dialog state to a SettingsDispatchLambda callback.
 */
package com.example.schedule.ui.settings

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.data.campus.FeedbackCategory
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.campus.CampusViewModel

/**
 * 提交反馈:系统版本("SDK_INT (RELEASE)")与设备描述(MANUFACTURER MODEL,取前 60 字)都来自 [Build]。
 */
class FeedbackSubmitAction(
    private val campusViewModel: CampusViewModel,
    private val submitting: MutableState<Boolean>,
    private val settingsState: State<AppSettings>,
    private val appContext: Context,
    private val resultDialogState: MutableState<String?>
) : Function3<FeedbackCategory, String, String, Unit> {
    override fun invoke(category: FeedbackCategory, text: String, contact: String) {
        // Raised before the request starts; this class never lowers it again, but the callback
        // below receives the same state object.
        submitting.value = true
        // The student id is read from settingsState when invoke runs, so a submission always
        // carries the latest saved value rather than the one present when this action was built.
        campusViewModel.submitFeedback(
            category = category,
            content = text,
            contact = contact,
            studentId = settingsState.value.jwStudentId,
            androidVer = "${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})",
            deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}".take(60),
            onResult = SettingsDispatchLambda(appContext, submitting, resultDialogState)
        )
    }
}
