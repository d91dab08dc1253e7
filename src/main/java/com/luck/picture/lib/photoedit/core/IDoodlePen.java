package com.luck.picture.lib.photoedit.core;

/** What a touch draws on the doodle. */
public interface IDoodlePen {
}
