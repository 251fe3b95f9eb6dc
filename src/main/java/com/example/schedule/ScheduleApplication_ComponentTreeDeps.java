/*
 * Declares a final class with no members, fields or methods.
 */
package com.example.schedule;

public final class ScheduleApplication_ComponentTreeDeps {
}
