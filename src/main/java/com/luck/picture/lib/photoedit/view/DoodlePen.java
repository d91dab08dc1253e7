package com.luck.picture.lib.photoedit.view;

import com.luck.picture.lib.photoedit.core.IDoodlePen;

/** Pens of the doodle: a brush stroke, an eraser that uncovers the image, or text. */
public enum DoodlePen implements IDoodlePen {
    BRUSH, ERASER, TEXT
}
