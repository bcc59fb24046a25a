// Stand-in for Minecraft's RenderSystem: no GPU, records the calls that reach it.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;

public class RenderSystem {
    public static final List<String> calls = new ArrayList<>();

    public static void enableScissor(int x, int y, int width, int height) { calls.add("scissor " + x + " " + y + " " + width + " " + height); }

    public static void disableScissor() { calls.add("scissor off"); }

    public static void flipFrame(long window) {}
}
