package com.luck.picture.lib

import com.luck.picture.lib.config.PictureSelectionConfig

/** Whether the "original image" box starts checked (the picker's shared selection config). */
fun PictureSelectionModel.isCheckOriginalImage(isCheck: Boolean): PictureSelectionModel {
    PictureSelectionConfig.getInstance().isCheckOriginalImage = isCheck
    return this
}
