/*
 * Stand-in, not the real emulator code: the NES core behind core/NesMachine.kt is not in the tree
 * and no registry serves it. The system bus with just the members the tree calls: the cartridge
 * slot, 2 KiB of RAM, the PPU stand-in, two controller bytes and the audio sample timing. clock()
 * advances the PPU one dot (the NES master clock runs the PPU at 5,369,318 Hz) and reports when an
 * audio sample is due at the rate set by setSampleFreq. It executes no 6502 code and mixes no
 * channels, so every sample is silence.
 */
package core;

import core.cartridge.Cartridge;
import core.ppu.PPU_2C02;
import utils.IntegerWrapper;

public class NES {
    private static final double PPU_CLOCK_HZ = 5_369_318.0;

    public final PPU_2C02 ppu = new PPU_2C02();
    /** Buttons held on each pad, in NesMachine's BTN_ bit layout. */
    public final int[] controller = new int[2];
    /** The last audio sample, in [-1, 1]. */
    public double final_audio_sample = 0.0;

    private final int[] cpuRam = new int[2048];
    private final IntegerWrapper data = new IntegerWrapper();
    private Cartridge cartridge;
    private double audioTimePerSample = 1.0 / 44_100;
    private double audioTime = 0.0;

    public void insertCartridge(Cartridge cartridge) {
        this.cartridge = cartridge;
        ppu.connectCartridge(cartridge);
    }

    public void reset() {
        java.util.Arrays.fill(cpuRam, 0);
        audioTime = 0.0;
        ppu.reset();
    }

    public void setSampleFreq(int sampleRate) {
        audioTimePerSample = 1.0 / sampleRate;
    }

    /** Reads the CPU bus: the cartridge first, then RAM (mirrored every 2 KiB below 0x2000). */
    public int cpuRead(int addr, boolean readOnly) {
        addr &= 0xFFFF;
        if (cartridge != null && cartridge.cpuRead(addr, data)) return data.value;
        if (addr <= 0x1FFF) return cpuRam[addr & 0x07FF];
        return 0;
    }

    /**
     * Advances one PPU dot; true when an audio sample is due, unless [noAudio] is set.
     */
    public boolean clock(boolean noAudio) {
        ppu.clock();
        if (noAudio) return false;
        audioTime += 1.0 / PPU_CLOCK_HZ;
        if (audioTime >= audioTimePerSample) {
            audioTime -= audioTimePerSample;
            final_audio_sample = 0.0;
            return true;
        }
        return false;
    }
}
