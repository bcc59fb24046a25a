// Stand-in for NeoForge's launcher and Mixin service: weaves the mixins, loads the mod on a real bus.
package net.neoforged.fml.loading;

import com.ralrovio.siliconium.Siliconium;
import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.*;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class StandInLauncher extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    private static final Map<IPropertyKey, Object> properties = new HashMap<>();
    private static IConsumer<Phase> phaseConsumer;

    record Key(String name) implements IPropertyKey {}

    public static void main(String[] args) { launch(Dist.valueOf(args.length > 0 ? args[0] : "CLIENT")); }

    public static void launch(Dist dist) {
        FMLEnvironment.dist = dist;
        System.setProperty("mixin.service", StandInLauncher.class.getName());
        MixinBootstrap.init();
        Mixins.addConfiguration("siliconium.mixins.json");
        MixinEnvironment.getDefaultEnvironment().setSide(dist == Dist.CLIENT ? Side.CLIENT : Side.SERVER);
        phaseConsumer.accept(Phase.DEFAULT);
        IMixinTransformer transformer = ((StandInLauncher) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
                if (loader == null) return null;
                String dotted = name.replace('/', '.');
                return transformer.transformClassBytes(dotted, dotted, bytes);
            }
        });
        IEventBus bus = BusBuilder.builder().build();
        new Siliconium(bus, new ModContainer());
        bus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) bus.post(new FMLClientSetupEvent());
    }

    public void wire(Phase phase, IConsumer<Phase> consumer) { super.wire(phase, consumer); phaseConsumer = consumer; }
    public String getName() { return "StandInLauncher"; }
    public boolean isValid() { return true; }
    /**
     * These return null here, whereas NeoForge's Mixin service supplies a working class provider,
     * class tracker and audit trail.
     */
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return StandInLauncher.class.getClassLoader().getResourceAsStream(name); }

    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }
    /**
     * runTransformers is ignored: the class is always parsed from raw classpath bytes, whereas
     * NeoForge's Mixin service can run the loader's other transformers first.
     */
    public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) { new ClassReader(in).accept(node, flags); }
        return node;
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(properties.get(key), defaultValue); }
}
