/*
 * Runs the save button: taps haptics, reads the current uiState, and when the state is valid
 * hands that state and a NavigateBackAction to CourseEditViewModel.save, which saves in the view
 * model's scope.
 */
package com.example.schedule.ui.edit;

import androidx.navigation.NavController;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveCourseAction implements Function0 {
    public final NavController navController;

    public final CourseEditViewModel viewModel;

    public SaveCourseAction(CourseEditViewModel courseEditViewModel, NavController navController) {
        this.viewModel = courseEditViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        Haptics.tapLight();
        // Variant 1 navigates without another tap, since this method has already tapped.
        NavigateBackAction onSaved = new NavigateBackAction(this.navController, 1);
        CourseEditViewModel viewModel = this.viewModel;
        // The state is read once here, so the same snapshot is both validated and handed to the
        // save coroutine.
        CourseEditUiState value = (CourseEditUiState) viewModel.getUiState().getValue();
        // Only launch the save when the current form state is valid.
        if (value.isValid()) {
            // The coroutine lives in the view model's scope rather than this click, and invoke
            // returns without waiting for it; on invalid state only the tap happens.
            viewModel.save(value, onSaved);
        }
        return Unit.INSTANCE;
    }
}
