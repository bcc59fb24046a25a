/*
 * Launches the mod once for the client while capturing standard error, then checks that the
 * captured log holds both setup messages. The two render tests clear the shared RenderSystem.calls
 * list and assert exact call sequences. The plain RenderSystem and PostChain bodies would not
 * produce those sequences, so the tests rely on the class transforming installed during launch.
 */
package com.ralrovio.siliconium;

import static org.junit.Assert.*;

import com.mojang.blaze3d.systems.RenderSystem;
import java.io.*;
import java.util.List;
import net.minecraft.client.renderer.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.*;

public class SiliconiumTest {
    private static String log;

    @BeforeClass
    public static void launch() {
        // Standard error is swapped only around launch and restored in finally, so later output
        // and a launch that throws leave it intact.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            StandInLauncher.launch(Dist.CLIENT);
        } finally {
            System.setErr(err);
        }
        log = out.toString();
    }

    @Test
    public void loadLogsBothSetupLines() {
        assertTrue(log.contains("Siliconium: Inicjalizacja wspólna zakończona."));
        assertTrue(log.contains("Siliconium: Inicjalizacja klienta zakończona."));
    }

    @Test
    public void scissorSkipsRepeatsUntilNextFrame() {
        RenderSystem.calls.clear();
        RenderSystem.enableScissor(1, 2, 3, 4);
        RenderSystem.enableScissor(1, 2, 3, 4);
        RenderSystem.disableScissor();
        RenderSystem.disableScissor();
        RenderSystem.enableScissor(1, 2, 3, 4);
        RenderSystem.flipFrame(0);
        RenderSystem.enableScissor(1, 2, 3, 4);
        // Expected trace: the repeated enable and the repeated disable are dropped, an enable
        // after a disable is kept, and after flipFrame the same rectangle is recorded again.
        assertEquals(List.of("scissor 1 2 3 4", "scissor off", "scissor 1 2 3 4", "scissor 1 2 3 4"), RenderSystem.calls);
    }

    @Test
    public void postChainRunsEachPassOnceAndSwitchesFilterOnChange() {
        RenderSystem.calls.clear();
        // Filters 9728, 9729, 9729, 9728 at partialTicks 25: each pass runs once at time 0.25, a
        // filter line appears at each change, and one more appears after the last pass.
        new PostChain(List.of(new PostPass(9728), new PostPass(9729), new PostPass(9729), new PostPass(9728))).process(25);
        assertEquals(List.of("pass 9728 0.25", "filter 9729", "pass 9729 0.25", "pass 9729 0.25", "filter 9728",
                "pass 9728 0.25", "filter 9728"), RenderSystem.calls);
    }
}
