/*
 * Stand-in, not the real emulator code: the NES core behind core/NesMachine.kt is not in the tree
 * and no registry serves it. The tree names the 6502 CPU only as a type (the CpuPair values built
 * in ui/arcade/ArcadeComposeHelpers.kt); this stand-in executes no instructions.
 */
package core.cpu;

public class CPU_6502 {
}
