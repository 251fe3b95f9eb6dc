/*
 * Declares an empty class with no members, state or behavior.
 */
package com.example.schedule.data.tw

class TwTaskBuilder
