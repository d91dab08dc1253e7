package com.dorridor.npc.common.view.image.core.bigimage.view

import android.content.Context
import android.util.AttributeSet
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/** A very large or long image, decoded in tiles as it is zoomed (the picture library's view). */
open class BigImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SubsamplingScaleImageView(context, attrs) {

    /** Shows the image file at [path]. */
    fun showFile(path: String) {
        setImage(ImageSource.uri(path))
    }
}
