package com.dorridor.npc.view.editor;

/** Told when the editor page has reloaded, so its owner can lay out its views again. */
public interface OnRichEditListener {
    void onReloadView();
}
