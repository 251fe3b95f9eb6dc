/*
 * Receives SoundPool load-complete callbacks and does nothing with them, whatever the pool or the
 * two int arguments are.
 */
package com.example.schedule.util;

import android.media.SoundPool;

public final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int i, int i2) {
    }
}
