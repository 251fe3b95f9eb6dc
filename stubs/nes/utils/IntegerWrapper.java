/*
 * Stand-in, not the real emulator code: the NES core behind core/NesMachine.kt is not in the tree
 * and no registry serves it. A mutable int that a mapper fills in for its caller (the mapped
 * address, or the data read).
 */
package utils;

public class IntegerWrapper {
    public int value;
}
