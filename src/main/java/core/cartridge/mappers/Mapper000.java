/*
 * Maps addresses without bank switching: CPU accesses at 0x8000 and above become PRG offsets, PPU
 * accesses below 0x2000 pass straight through as CHR offsets, and false tells the caller the
 * address is not claimed.
 */
package core.cartridge.mappers;

import utils.IntegerWrapper;

/**
 * NROM (No Mapper) without mapper logic, locking 16K or 32K cartridge positions.
 */
public class Mapper000 extends Mapper {
    public Mapper000(int prgBanks, int chrBanks) {
        super(prgBanks, chrBanks);
    }

    @Override
    public boolean cpuMapRead(int addr, IntegerWrapper mapped_addr, IntegerWrapper data) {
        if (addr >= 0x8000) {
            // With one PRG bank the 0x3FFF mask mirrors it, so 0xC123 maps to 0x0123 just as
            // 0x8123 does; with two banks 0xC123 maps to 0x4123.
            mapped_addr.value = addr & (nb_PRG_banks > 1 ? 0x7FFF : 0x3FFF);
            return true;
        }
        return false;
    }

    @Override
    public boolean cpuMapWrite(int addr, IntegerWrapper mapped_addr, int data) {
        if (addr >= 0x8000) {
            mapped_addr.value = addr & (nb_PRG_banks > 1 ? 0x7FFF : 0x3FFF);
            return true;
        }
        return false;
    }

    @Override
    public boolean ppuMapRead(int addr, IntegerWrapper mapped_addr, IntegerWrapper data) {
        if (addr <= 0x1FFF) {
            mapped_addr.value = addr;
            return true;
        }
        return false;
    }

    @Override
    public boolean ppuMapWrite(int addr, IntegerWrapper mapped_addr, int data) {
        // CHR writes are accepted only when the cartridge reports zero CHR banks.
        if (addr <= 0x1FFF && nb_CHR_banks == 0)
        {
            mapped_addr.value = addr;
            return true;
        }
        return false;
    }
}
