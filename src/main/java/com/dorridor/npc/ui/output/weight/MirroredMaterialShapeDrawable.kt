// Background of the AI input and bottom bars: a card with rounded top corners (the bottom edge
// sits on the screen edge), with a soft shadow cast upwards.
package com.dorridor.npc.ui.output.weight

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class MirroredMaterialShapeDrawable(context: Context) : MaterialShapeDrawable(
    ShapeAppearanceModel.builder()
        .setTopLeftCorner(CornerFamily.ROUNDED, context.resources.getDimension(R.dimen.PX_32))
        .setTopRightCorner(CornerFamily.ROUNDED, context.resources.getDimension(R.dimen.PX_32))
        .build()
) {
    init {
        fillColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.token_Background_Primary))
        shadowCompatibilityMode = SHADOW_COMPAT_MODE_ALWAYS
        elevation = context.resources.getDimension(R.dimen.PX_24)
        // The shadow falls above the card, as the card lies at the bottom.
        shadowVerticalOffset = -context.resources.getDimensionPixelSize(R.dimen.PX_24) / 4
    }
}
