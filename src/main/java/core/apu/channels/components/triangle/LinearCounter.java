/*
 * Counts the triangle channel's duration down per clock, with a pending reload flag that takes
 * priority over decrementing.
 */
package core.apu.channels.components.triangle;

/**
 * Linear Counter component for the Triangle channel.
 *
 * <p>Controls channel duration based on clock ticks, reload
 * values, and control configurations.</p>
 */
public class LinearCounter {
    /** Current linear counter value. */
    public int counter = 0;
    /** Reload flag signal. */
    public boolean reload = false;
    /** Target reload value. */
    public int reloadValue = 0;

    /**
     * Clock the linear counter.
     *
     * @param enable if false, resets the counter value to 0
     * @param control if true, disables reload clear flag
     */
    public void clock(boolean enable, boolean control) {
        if (!enable) {
            counter = 0;
        } else {
            if (reload) {
                counter = reloadValue;
            } else if (counter > 0) {
                counter--;
            }
            // With control set the flag survives, so the counter reloads to reloadValue on every
            // clock and never counts down; disabling zeroes the counter but leaves the flag as it
            // is.
            if (!control) {
                reload = false;
            }
        }
    }
}
