/*
 * Declares an empty class that has no state or behavior of its own.
 */
package com.example.schedule.util

class UpdatePromptPolicy
