/*
 * Holds one plurals resource ID, read through Resources.getQuantityString.
 */
package com.dorridor.biometric;

public final class R$plurals {
    public static int mtrl_badge_content_description = 0x7f100000;

    private R$plurals() {
    }
}
