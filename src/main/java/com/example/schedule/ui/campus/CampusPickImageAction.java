/*
 * A click action that opens the image-only visual media picker through the captured launcher. Both
 * branches build a new PickVisualMediaRequest, set its type to ImageOnly and launch it, so
 * identity does not change the behaviour.
 */
package com.example.schedule.ui.campus;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CampusPickImageAction implements Function0 {
    public final ManagedActivityResultLauncher $pickImage;
    public final int identity;

    public CampusPickImageAction(ManagedActivityResultLauncher $pickImage, int identity) {
        this.identity = identity;
        this.$pickImage = $pickImage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // ImageOnly is a singleton, read once and used by whichever branch runs.
        ActivityResultContracts.PickVisualMedia.ImageOnly imageOnly = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
        int identity = this.identity;
        ManagedActivityResultLauncher campusPickImage = this.$pickImage;
        switch (identity) {
            case 0:
                // A new request is built on every call, so no request object is shared between
                // launches. The picked result goes to the launcher's registered callback, not to
                // this class.
                PickVisualMediaRequest request = new PickVisualMediaRequest();
                request.setMediaType$activity_release(imageOnly);
                campusPickImage.launch(request);
                return unit;
            default:
                PickVisualMediaRequest request2 = new PickVisualMediaRequest();
                request2.setMediaType$activity_release(imageOnly);
                campusPickImage.launch(request2);
                return unit;
        }
    }
}
