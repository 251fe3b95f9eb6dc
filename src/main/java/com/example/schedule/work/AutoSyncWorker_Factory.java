/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.example.schedule.work;

public final class AutoSyncWorker_Factory {
}
