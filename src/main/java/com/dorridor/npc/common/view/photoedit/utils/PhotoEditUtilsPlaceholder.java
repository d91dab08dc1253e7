/*
 * Empty final class with no declared fields, methods or constructors.
 */
package com.dorridor.npc.common.view.photoedit.utils;

public final class PhotoEditUtilsPlaceholder {
}
