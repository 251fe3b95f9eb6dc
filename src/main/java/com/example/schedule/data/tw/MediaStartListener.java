/*
 * Starts the MediaPlayer as soon as it reports it is prepared, so playback begins without a
 * separate start call.
 */
package com.example.schedule.data.tw;

import android.media.MediaPlayer;

public final class MediaStartListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
