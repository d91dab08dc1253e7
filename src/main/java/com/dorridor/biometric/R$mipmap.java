/*
 * Holds mipmap resource IDs with type byte 0x0f, loaded as drawables, and the entries jump from
 * 0x002d to 0x007f with gaps.
 */
package com.dorridor.biometric;

public final class R$mipmap {
    public static int ico_bofang_bai = 0x7f0f002d;
    public static int ico_liebiao = 0x7f0f003c;
    public static int ico_xiazai_bai = 0x7f0f004c;
    public static int ico_yulan_bofang = 0x7f0f004d;
    public static int ico_zanting_bai = 0x7f0f004e;
    public static int icon_shanchu = 0x7f0f0065;
    public static int prompt_ai_loading = 0x7f0f007f;

    private R$mipmap() {
    }
}
