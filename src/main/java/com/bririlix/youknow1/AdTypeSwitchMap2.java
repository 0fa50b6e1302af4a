package com.bririlix.youknow1;

/**
 * No members; it holds no state or behaviour of its own.
 */
class AdTypeSwitchMap2 {
}
