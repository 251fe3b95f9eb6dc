/*
 * Counts a channel's remaining duration down by one per clock and holds it at zero; halt freezes
 * the count and a cleared enable empties it at once.
 */
package core.apu.channels.components;

/**
 * Length Counter component for APU channels.
 *
 * <p>Decrements on each clock to automatically silence
 * the channel after a programmable duration.</p>
 */
public class LengthCounter {
    /** Current length counter value. */
    public int counter = 0;

    /**
     * Clock the length counter.
     *
     * @param enable if true, enables decrement (and forces counter to 0 when false)
     * @param halt if true, halts the counter (no decrement)
     */
    public void clock(boolean enable, boolean halt) {
        // Disabling wins over halt, so the counter is zeroed even while halted.
        if (!enable) {
            counter = 0;
        } else if (counter > 0 && !halt) {
            counter--;
        }
    }
}
