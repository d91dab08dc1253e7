package com.luck.picture.lib.photoedit.view;

/** The shape a brush stroke takes. */
public enum DoodleShape {
    HAND_WRITE
}
