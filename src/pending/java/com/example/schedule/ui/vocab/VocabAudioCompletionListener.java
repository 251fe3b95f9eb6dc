/*
 * When a clip finishes, releases its MediaPlayer and resets the view model's play state.
 */
package com.example.schedule.ui.vocab;

import android.media.MediaPlayer;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class VocabAudioCompletionListener implements android.media.MediaPlayer.OnCompletionListener {

    public final VocabViewModel viewModel;

    public VocabAudioCompletionListener(final VocabViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onCompletion(final android.media.MediaPlayer player) {
        player.release();
        // The stored player and playJob are cleared only if this player is still the current one,
        // so a late callback from a replaced player leaves the newer one alone. The play state is
        // reset either way.
        if (this.viewModel.mediaPlayer == player) {
            this.viewModel.mediaPlayer = null;
            final Job job = this.viewModel.playJob;
            if (job != null) {
                ((JobSupport) job).a(null);
            }
        }
        this.viewModel.mutablePlayState.setValue(null);
    }
}
