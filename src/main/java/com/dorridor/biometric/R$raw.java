/*
 * Holds raw resource IDs with type byte 0x11, opened as streams through Resources.openRawResource.
 */
package com.dorridor.biometric;

public final class R$raw {
    public static int beep = 0x7f110002;
    public static int heart = 0x7f110007;
    public static int like = 0x7f110008;
    public static int smile = 0x7f11000f;
    public static int star = 0x7f110010;

    private R$raw() {
    }
}
