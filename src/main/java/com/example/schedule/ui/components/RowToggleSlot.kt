package com.example.schedule.ui.components

// Holds a toggle callback set by its owner.
class RowToggleSlot { var onToggle: (() -> Unit)? = null }
