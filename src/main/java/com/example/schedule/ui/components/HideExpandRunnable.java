/*
 * Hides the expand host by writing false into its shared visible state.
 */
package com.example.schedule.ui.components;

/** 将 ExpandHost 的可见状态置为 false。 */
public final class HideExpandRunnable implements Runnable {
    @Override
    public final void run() {
        ExpandHost.visible.setValue(Boolean.FALSE);
    }
}
