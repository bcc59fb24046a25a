// Stand-in for Minecraft's PostChain: what PostProcessesMixin shadows.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.List;

public class PostChain {
    private float time;
    private List<PostPass> passes;

    public PostChain(List<PostPass> passes) { this.passes = passes; }

    private void setFilterMode(int filterMode) { RenderSystem.calls.add("filter " + filterMode); }

    /**
     * Empty in this stub, whereas Minecraft's version runs each pass.
     */
    public void process(float partialTicks) {}
}
