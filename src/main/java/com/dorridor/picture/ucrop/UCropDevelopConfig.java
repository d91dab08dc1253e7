package com.dorridor.picture.ucrop;

/**
 * What a developer sets up for the crop screen beyond its intent. The screen drops it when it closes; nothing
 * is set up here yet, so there is nothing to drop.
 */
public class UCropDevelopConfig {
    public static void destroy() {
    }
}
