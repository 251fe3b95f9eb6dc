/*
 * Stand-in, not the real emulator code: the NES core behind core/NesMachine.kt is not in the tree
 * and no registry serves it. A CPU paired with the program counter it continues at, as built by
 * ArcadeComposeHelpers.newCpuPairB.
 */
package core.cpu;

public class CpuPairB {
    public final CPU_6502 cpu;
    public final int pc;

    public CpuPairB(CPU_6502 cpu, int pc) {
        this.cpu = cpu;
        this.pc = pc;
    }
}
