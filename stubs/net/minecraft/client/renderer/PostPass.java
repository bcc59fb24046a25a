// Stand-in for Minecraft's PostPass: records each run, draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

public class PostPass {
    private final int filterMode;

    public PostPass(int filterMode) { this.filterMode = filterMode; }

    public int getFilterMode() { return filterMode; }

    public void process(float time) { RenderSystem.calls.add("pass " + filterMode + " " + time); }
}
