/*
 * Streams bytes from the CPU bus one at a time: each getSample call reads current_address,
 * advances it and lowers bytes_remaining, and once the count is spent it returns 0 without
 * reading.
 */
package core.apu.channels.components.dmc;

import core.NES;

/**
 * Memory Reader for DMC channel.
 *
 * <p>Fetches samples from CPU bus memory addresses as requested by
 * the DMC channel buffer.</p>
 */
public class MemoryReader {
    /** Current sample address pointer. */
    public int current_address = 0;
    /** Remaining sample bytes to fetch. */
    public int bytes_remaining = 0;
    final private NES bus ;

    /**
     * Construct a MemoryReader with the NES bus.
     */
    public MemoryReader(NES n)
    {
        this.bus = n;
    }

    /**
     * Fetch the next 8-bit sample from memory.
     *
     * @return fetched sample, or 0 if no samples available
     */
    public int getSample() {
        if (bytes_remaining > 0) {
            bytes_remaining--;
            int data = bus.cpuRead(current_address,false);
            // Wrap around within 0x8000-0xFFFF range
            current_address = ((current_address + 1) & 0x7FFF) | 0x8000;
            return data;
        }
        return 0;
    }
}
