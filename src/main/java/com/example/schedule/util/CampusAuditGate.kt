/*
 * Declares an empty singleton object with no members.
 */
package com.example.schedule.util

object CampusAuditGate {
}
