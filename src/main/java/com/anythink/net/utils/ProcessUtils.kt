package com.anythink.net.utils

/**
 * Each value equals its constant's name.
 */
const val KEY_IS_GE_TUI_WAKE_UP = "KEY_IS_GE_TUI_WAKE_UP"
const val TAG_WAKE_UP = "WAKE_UP"
