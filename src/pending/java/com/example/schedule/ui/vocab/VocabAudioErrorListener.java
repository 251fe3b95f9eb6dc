/*
 * Handles a MediaPlayer error the same way as completion, then warns the user through showToast
 * with the what and extra codes.
 */
package com.example.schedule.ui.vocab;

import android.media.MediaPlayer;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class VocabAudioErrorListener implements android.media.MediaPlayer.OnErrorListener {

    public final VocabViewModel viewModel;

    public VocabAudioErrorListener(final VocabViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onError(final android.media.MediaPlayer player, final int what, final int extra) {
        player.release();
        // The same ownership check as on completion: the stored player and job are cleared only
        // for the current player.
        if (this.viewModel.mediaPlayer == player) {
            this.viewModel.mediaPlayer = null;
            final Job job = this.viewModel.playJob;
            if (job != null) {
                ((JobSupport) job).a(null);
            }
        }
        this.viewModel.mutablePlayState.setValue(null);
        this.viewModel.showToast(
                ("播放出错（" + what) + ("/" + extra) + "），该词音频可能损坏，将自动重新获取");
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
