/*
 * Intercepts the RenderSystem scissor calls and drops the ones that would leave the state
 * unchanged, using SiliconiumCache as the record of the last enabled rectangle. An enable call is
 * cancelled only when scissor is already on with identical bounds. A disable call is cancelled
 * when the cache says scissor is already off. flipFrame clears the record so stale state does not
 * persist into the next frame.
 */
package com.ralrovio.siliconium.mixin;

import com.ralrovio.siliconium.SiliconiumCache;
import com.mojang.blaze3d.systems.RenderSystem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RenderSystem.class)
public class RenderSystemMixin {

    // Pomija ponowne ustawienie identycznego obszaru scissor
    @Inject(method = "enableScissor", at = @At("HEAD"), cancellable = true)
    private static void onEnableScissor(int x, int y, int width, int height, CallbackInfo ci) {
        // For example, enableScissor(0, 0, 100, 50) twice in a row cancels the second call. A
        // following (0, 0, 100, 60) call passes through and replaces the stored bounds.
        if (SiliconiumCache.isScissorTest &&
                x == SiliconiumCache.lastX &&
                y == SiliconiumCache.lastY &&
                width == SiliconiumCache.lastWidth &&
                height == SiliconiumCache.lastHeight) {
            ci.cancel();
        } else {
            SiliconiumCache.isScissorTest = true;
            SiliconiumCache.lastX = x;
            SiliconiumCache.lastY = y;
            SiliconiumCache.lastWidth = width;
            SiliconiumCache.lastHeight = height;
        }
    }

    @Inject(method = "disableScissor", at = @At("HEAD"), cancellable = true)
    private static void onDisableScissor(CallbackInfo ci) {
        if (!SiliconiumCache.isScissorTest) {
            ci.cancel();
        } else {
            SiliconiumCache.isScissorTest = false;
        }
    }

    // Czyści pamięć podręczną stanu na początku każdej klatki
    @Inject(method = "flipFrame", at = @At("HEAD"), remap = false)
    private static void onFlipFrame(long window, CallbackInfo ci) {
        SiliconiumCache.reset();
    }
}
