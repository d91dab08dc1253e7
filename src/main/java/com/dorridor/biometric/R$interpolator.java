/*
 * Holds resource IDs for interpolator definitions, for loaders such as
 * AnimationUtils.loadInterpolator. All eleven fields share type byte 0x0c and run without gaps
 * from entry 0x0000 to 0x000a.
 */
package com.dorridor.biometric;

public final class R$interpolator {
    public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0c0000;
    public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0c0001;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0c0002;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0c0003;
    public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0c0004;
    public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0c0005;
    public static int fast_out_slow_in = 0x7f0c0006;
    public static int mtrl_fast_out_linear_in = 0x7f0c0007;
    public static int mtrl_fast_out_slow_in = 0x7f0c0008;
    public static int mtrl_linear = 0x7f0c0009;
    public static int mtrl_linear_out_slow_in = 0x7f0c000a;

    /**
     * The private constructor blocks instantiation, so the class is only a namespace for its
     * static fields.
     */
    private R$interpolator() {
    }
}
