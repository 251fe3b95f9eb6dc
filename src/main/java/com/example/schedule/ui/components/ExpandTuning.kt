/*
 * Declares an empty class with no members or behaviour.
 */
package com.example.schedule.ui.components

class ExpandTuning
