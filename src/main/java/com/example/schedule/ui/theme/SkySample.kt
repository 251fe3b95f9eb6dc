/*
 * Declares an empty class with no state or behavior.
 */
package com.example.schedule.ui.theme

class SkySample
