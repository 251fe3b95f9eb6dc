/*
 * Stand-in, not the real emulator code: the NES core behind core/NesMachine.kt is not in the tree
 * and no registry serves it. Reads an iNES file (16-byte header "NES\u001A", optional 512-byte
 * trainer, PRG ROM in 16 KiB banks, CHR ROM in 8 KiB banks) and serves PRG and CHR bytes through
 * its mapper. Only mapper 0 (core.cartridge.mappers.Mapper000) is in the tree; any other mapper
 * number is refused with an IOException.
 */
package core.cartridge;

import core.cartridge.mappers.Mapper;
import core.cartridge.mappers.Mapper000;
import utils.IntegerWrapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Cartridge {
    private final byte[] prgMemory;
    private final byte[] chrMemory;
    private final Mapper mapper;

    public Cartridge(String fileName) throws IOException {
        byte[] rom = Files.readAllBytes(Paths.get(fileName));
        if (rom.length < 16 || rom[0] != 'N' || rom[1] != 'E' || rom[2] != 'S' || rom[3] != 0x1A) {
            throw new IOException("not an iNES file: " + fileName);
        }
        int prgBanks = rom[4] & 0xFF;
        int chrBanks = rom[5] & 0xFF;
        int mapperId = ((rom[7] & 0xFF) & 0xF0) | ((rom[6] & 0xFF) >> 4);
        int offset = 16 + ((rom[6] & 0x04) != 0 ? 512 : 0);
        if (mapperId != 0) throw new IOException("mapper " + mapperId + " not supported");
        int prgSize = prgBanks * 16384;
        if (prgBanks == 0 || rom.length < offset + prgSize) throw new IOException("PRG ROM truncated");
        prgMemory = new byte[prgSize];
        System.arraycopy(rom, offset, prgMemory, 0, prgSize);
        offset += prgSize;
        // No CHR ROM: the cartridge carries 8 KiB of CHR RAM instead.
        chrMemory = new byte[Math.max(chrBanks, 1) * 8192];
        if (chrBanks > 0) {
            if (rom.length < offset + chrBanks * 8192) throw new IOException("CHR ROM truncated");
            System.arraycopy(rom, offset, chrMemory, 0, chrBanks * 8192);
        }
        mapper = new Mapper000(prgBanks, chrBanks);
    }

    /** Reads a CPU address the cartridge claims into data; false when it does not claim it. */
    public boolean cpuRead(int addr, IntegerWrapper data) {
        IntegerWrapper mapped = new IntegerWrapper();
        if (!mapper.cpuMapRead(addr, mapped, data)) return false;
        data.value = prgMemory[mapped.value] & 0xFF;
        return true;
    }

    /** Reads a PPU address (pattern tables, 0x0000-0x1FFF) into data; false when not claimed. */
    public boolean ppuRead(int addr, IntegerWrapper data) {
        IntegerWrapper mapped = new IntegerWrapper();
        if (!mapper.ppuMapRead(addr, mapped, data)) return false;
        data.value = chrMemory[mapped.value] & 0xFF;
        return true;
    }
}
