/*
 * Stand-in, not the real emulator code: the NES core behind core/NesMachine.kt is not in the tree
 * and no registry serves it. Keeps the 2C02's frame timing (341 dots by 262 scanlines) and a
 * 256x240 RGBA screen. It runs no background or sprite pipeline: at the end of each frame it draws
 * the cartridge's two pattern tables (256 tiles each, 2 bits a pixel) side by side in four greys,
 * so the screen shows the graphics of the ROM that was loaded.
 */
package core.ppu;

import core.cartridge.Cartridge;
import utils.IntegerWrapper;

import java.nio.ByteBuffer;

public class PPU_2C02 {
    private static final int W = 256;
    private static final int H = 240;
    /** Backdrop, then the three shades a pattern pixel can take. */
    private static final int[] GREYS = {0x1A1A1A, 0x5C5C5C, 0xA8A8A8, 0xF0F0F0};

    /** Set when the last dot of the last scanline has been clocked; the caller clears it. */
    public boolean frame_complete = false;

    private final ByteBuffer screen = ByteBuffer.allocate(W * H * 4);
    private final IntegerWrapper data = new IntegerWrapper();
    private Cartridge cartridge;
    private int cycle = 0;
    private int scanline = -1;

    public void connectCartridge(Cartridge cartridge) {
        this.cartridge = cartridge;
    }

    public void reset() {
        cycle = 0;
        scanline = -1;
        frame_complete = false;
        for (int i = 0; i < W * H; i++) putPixel(i, GREYS[0]);
    }

    /** Advances one dot. */
    public void clock() {
        cycle++;
        if (cycle >= 341) {
            cycle = 0;
            scanline++;
            if (scanline >= 261) {
                scanline = -1;
                drawPatternTables();
                frame_complete = true;
            }
        }
    }

    /** The 256x240 screen as RGBA bytes, row by row. */
    public ByteBuffer getScreenBuffer() {
        return screen;
    }

    private void drawPatternTables() {
        if (cartridge == null) return;
        int top = (H - 128) / 2;
        for (int table = 0; table < 2; table++) {
            for (int tile = 0; tile < 256; tile++) {
                int base = table * 0x1000 + tile * 16;
                int tx = table * 128 + (tile % 16) * 8;
                int ty = top + (tile / 16) * 8;
                for (int row = 0; row < 8; row++) {
                    int lo = read(base + row);
                    int hi = read(base + row + 8);
                    for (int col = 0; col < 8; col++) {
                        int bit = 7 - col;
                        int shade = ((lo >> bit) & 1) | (((hi >> bit) & 1) << 1);
                        putPixel((ty + row) * W + tx + col, GREYS[shade]);
                    }
                }
            }
        }
    }

    private int read(int addr) {
        return cartridge.ppuRead(addr, data) ? data.value : 0;
    }

    private void putPixel(int index, int rgb) {
        int p = index * 4;
        screen.put(p, (byte) (rgb >> 16));
        screen.put(p + 1, (byte) (rgb >> 8));
        screen.put(p + 2, (byte) rgb);
        screen.put(p + 3, (byte) 0xFF);
    }
}
