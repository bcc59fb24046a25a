/*
 * Replaces the body of PostChain.process with its own loop. It advances a time counter that wraps
 * at 20 and runs each pass in list order with that time scaled to the range 0 to 1. The filter
 * mode is switched only when a pass needs a different one, nearest filtering is restored at the
 * end, and the original method is cancelled.
 */
package com.ralrovio.siliconium.mixin;

import java.util.List;

import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PostChain.class)
public class PostProcessesMixin {
    @Shadow private float time;
    @Shadow private List<PostPass> passes;

    @Shadow
    private void setFilterMode(int filterMode) {}

    // Zastępuje oryginalną pętlę przetwarzania przejść post-processingu
    @Inject(method = "process", at = @At("HEAD"), cancellable = true)
    private void onProcess(float partialTicks, CallbackInfo ci) {
        // Wraps into [0, 20): for example, 19.5 plus 1.0 gives 0.5, so the passes receive 0.025.
        this.time = (this.time + partialTicks) % 20.0F;

        // 9728 = GL_NEAREST
        int currentFilterMode = 9728;

        for (PostPass postPass : this.passes) {
            int passFilterMode = postPass.getFilterMode();
            // Tracking the current mode skips setFilterMode when consecutive passes share the same
            // filter.
            if (currentFilterMode != passFilterMode) {
                this.setFilterMode(passFilterMode);
                currentFilterMode = passFilterMode;
            }

            postPass.process(this.time / 20.0F);
        }

        this.setFilterMode(9728);

        ci.cancel();
    }
}
