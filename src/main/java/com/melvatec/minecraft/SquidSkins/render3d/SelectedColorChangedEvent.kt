package com.melvatec.minecraft.Squidskins.render3d

// Define a custom event to notify about color changes
class SelectedColorChangedEvent(val selectedColor: Int)
