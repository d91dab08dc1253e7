package com.luck.picture.lib.manager

import android.content.Intent

/** Event-bus event of the image cropper: the result intent of a finished crop (it carries the output uri). */
class UCropIntentBean(val intent: Intent?)
