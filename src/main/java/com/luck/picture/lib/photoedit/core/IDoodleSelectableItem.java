package com.luck.picture.lib.photoedit.core;

/** A doodle item that can be tapped, selected and moved. */
public interface IDoodleSelectableItem extends IDoodleItem {
    boolean contains(float x, float y);

    boolean isSelected();

    void setSelected(boolean selected);
}
