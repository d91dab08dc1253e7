package com.luck.picture.lib.manager

import android.content.Intent

/** The crop screen's intent, posted on the EventBus for the screen that opened the picker to crop in. */
class UCropIntentBean(val intent: Intent)
