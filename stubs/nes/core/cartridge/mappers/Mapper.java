/*
 * Stand-in, not the real emulator code: the NES core behind core/NesMachine.kt is not in the tree
 * and no registry serves it. The base of the cartridge mappers (core/cartridge/mappers/Mapper000
 * in the tree): it keeps the bank counts from the ROM header, and each mapper turns a CPU or PPU
 * address into an offset into the cartridge's PRG or CHR memory, or declines it.
 */
package core.cartridge.mappers;

import utils.IntegerWrapper;

public abstract class Mapper {
    /** Number of 16 KiB PRG banks. */
    protected final int nb_PRG_banks;
    /** Number of 8 KiB CHR banks; 0 means the cartridge has CHR RAM. */
    protected final int nb_CHR_banks;

    public Mapper(int prgBanks, int chrBanks) {
        this.nb_PRG_banks = prgBanks;
        this.nb_CHR_banks = chrBanks;
    }

    public abstract boolean cpuMapRead(int addr, IntegerWrapper mapped_addr, IntegerWrapper data);

    public abstract boolean cpuMapWrite(int addr, IntegerWrapper mapped_addr, int data);

    public abstract boolean ppuMapRead(int addr, IntegerWrapper mapped_addr, IntegerWrapper data);

    public abstract boolean ppuMapWrite(int addr, IntegerWrapper mapped_addr, int data);
}
