/*
 * An empty final class with no members, state or behaviour.
 */
package com.dorridor.npc.view.editor;

public final class EditorHolderF {
}
