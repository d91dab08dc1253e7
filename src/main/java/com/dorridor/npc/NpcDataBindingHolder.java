/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorridor.npc;

public final class NpcDataBindingHolder {
}
