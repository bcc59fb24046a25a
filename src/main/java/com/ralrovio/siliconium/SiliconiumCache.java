/*
 * Global scissor and render-flag state, shared by the RenderSystem mixin and cleared once per
 * frame by reset.
 */
package com.ralrovio.siliconium;

public class SiliconiumCache {
    public static int lastX, lastY, lastWidth, lastHeight;

    public static boolean isScissorTest = false;
    public static boolean isBlendTest = false;
    public static boolean isCullTest = false;
    public static boolean isDepthTest = false;

    public static void reset() {
        isBlendTest = false;
        isCullTest = false;
        isDepthTest = false;
        isScissorTest = false;
        // A value of -1 marks no remembered rectangle. Because isScissorTest is false after reset,
        // a matching check cannot succeed right after a reset.
        lastX = -1;
        lastY = -1;
        lastWidth = -1;
        lastHeight = -1;
    }
}
