// Replaces BRV's enums (com.drake.brv.annotaion, not served here).
package com.drake.brv.annotaion

enum class AnimationType { ALPHA, SCALE, SLIDE_BOTTOM, SLIDE_LEFT, SLIDE_RIGHT }

enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
