/*
 * Entry point of the mod, built by the loader with the mod event bus. The constructor registers a
 * common setup listener and, only on the client distribution, a client setup listener. Each
 * listener just logs that its stage has finished.
 */
package com.ralrovio.siliconium;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(Siliconium.MODID)
public class Siliconium {

    public static final String MODID = "siliconium";

    // Bezpośrednia inicjalizacja loggera SLF4J
    private static final Logger LOGGER = LogUtils.getLogger();

    public Siliconium(IEventBus modEventBus, ModContainer modContainer) {
        // Rejestracja setupu wspólnego (serwer + klient)
        modEventBus.addListener(this::commonSetup);

        // Ładowanie zdarzeń specyficznych dla klienta tylko, gdy gracz uruchamia grę lokalnie
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // ClientModEvents is referenced only behind the client check, so on a dedicated server
            // the client setup handler is never registered.
            modEventBus.addListener(ClientModEvents::onClientSetup);
        }
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Siliconium: Inicjalizacja wspólna zakończona.");
    }

    public static class ClientModEvents {
        public static void onClientSetup(final FMLClientSetupEvent event) {
            LOGGER.info("Siliconium: Inicjalizacja klienta zakończona.");
        }
    }
}
