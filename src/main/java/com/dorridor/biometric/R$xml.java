/*
 * Holds XML resource IDs with type byte 0x15, read with Resources.getXml or passed to APIs that
 * take an XML resource ID.
 */
package com.dorridor.biometric;

public final class R$xml {
    public static int file_paths = 0x7f150005;
    public static int standalone_badge = 0x7f150008;
    public static int standalone_badge_gravity_bottom_end = 0x7f150009;
    public static int standalone_badge_gravity_bottom_start = 0x7f15000a;
    public static int standalone_badge_gravity_top_start = 0x7f15000b;
    public static int standalone_badge_offset = 0x7f15000c;

    private R$xml() {
    }
}
