/** Stand-in for Minecraft's MinecraftClient (class_310): the client side of this process, its level, local player and sounds. */
package net.minecraft;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.event.client.player.ClientPickBlockGatherCallback;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.impl.Launcher;

public class class_310 {
    private static class_310 instance;

    public static final boolean field_1703 = false;

    public final class_702 field_1713 = new class_702();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public class_239 field_1765;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_1297 field_1692;
    public final class_761 field_1769 = new class_761();
    public final class_757 field_1773 = new class_757();
    private final class_276 framebuffer = new class_6367(854, 480, true, field_1703);
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_9779 renderTickCounter = new class_9779();
    private final class_634 networkHandler = new class_634();
    private final class_918 itemRenderer = new class_918();
    private final class_776 blockRenderManager = new class_776();
    private final class_824 blockEntityRenderDispatcher = new class_824();
    private final class_5599 entityModelLoader = new class_5599();
    private final class_1144 soundManager = new class_1144();
    private final class_1092 bakedModelManager = new class_1092();
    private final Map<class_2960, class_1058> sprites = new ConcurrentHashMap<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** The view follows the local player (no spectating on the stand-in host). */
    public class_1297 method_1560() {
        return field_1724;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    /** Single player on the stand-in host never pauses. */
    public boolean method_1493() {
        return false;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public static boolean method_29611() {
        return false;
    }

    public class_9779 method_60646() {
        return renderTickCounter;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public class_824 method_31975() {
        return blockEntityRenderDispatcher;
    }

    public class_5599 method_31974() {
        return entityModelLoader;
    }

    public class_1092 method_1554() {
        return bakedModelManager;
    }

    /** The sprites of an atlas by texture id: one sprite for each texture. */
    public Function<class_2960, class_1058> method_1549(class_2960 atlas) {
        return id -> sprites.computeIfAbsent(id, class_1058::new);
    }

    /** Loads the client's resources: the models, then the reload listeners that mods registered. */
    public CompletableFuture<Void> method_1521() {
        class_3300 resources = class_3300.of("assets");
        bakedModelManager.reload(resources);
        ResourceManagerHelper.get(class_3264.field_14188).listeners().forEach(listener -> listener.reload(resources));
        return CompletableFuture.completedFuture(null);
    }

    /**
     * The attack key pressed: Fabric's listeners may take it first; else the entity under the
     * crosshair is attacked by the server's player, past Fabric's attack callback on each side.
     */
    public void method_1536() {
        if (!ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(this, field_1724, 1) && field_1765 instanceof class_3966 hit
                && AttackEntityCallback.EVENT.invoker().interact(field_1724, field_1687, class_1268.field_5808, hit.method_17782(), hit) == class_1269.field_5811) {
            class_3222 server = Launcher.current().player();
            class_1297 target = server.method_51469().method_8469(hit.method_17782().method_5628());
            if (target != null && AttackEntityCallback.EVENT.invoker().interact(server, server.method_51469(), class_1268.field_5808, target, null) == class_1269.field_5811) {
                server.method_7324(target);
            }
        }
    }

    /**
     * The use key pressed: for each hand, the block under the crosshair, then the item if the hand
     * holds one; a use that is accepted, or a block use that fails, ends it.
     */
    public void method_1583() {
        class_3222 server = Launcher.current().player();
        for (class_1268 hand : class_1268.values()) {
            if (field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332) {
                class_1269 result = sent(UseBlockCallback.EVENT.invoker().interact(field_1724, field_1687, hand, hit),
                        () -> server.field_13974.method_14262(server, server.method_51469(), server.method_5998(hand), hand, hit));
                if (result.method_23665() || result == class_1269.field_5814) {
                    return;
                }
            }
            if (!field_1724.method_5998(hand).method_7960() && sent(UseItemCallback.EVENT.invoker().interact(field_1724, field_1687, hand).result(),
                    () -> server.field_13974.method_14256(server, server.method_51469(), server.method_5998(hand), hand)).method_23665()) {
                return;
            }
        }
    }

    /**
     * As Fabric hooks the client's interaction manager: a use callback's result stands and only a
     * success is sent on to the server; without one, the use goes to the server's player.
     */
    private static class_1269 sent(class_1269 callback, Supplier<class_1269> server) {
        if (callback == class_1269.field_5811) {
            return server.get();
        }
        if (callback == class_1269.field_5812) {
            server.get();
        }
        return callback;
    }

    /** Pick block: the stack that Fabric's listeners gather for the crosshair target goes into a creative player's selected slot, on both sides. */
    public void method_1511() {
        class_1799 stack = ClientPickBlockGatherCallback.EVENT.invoker().pick(field_1724, field_1765);
        if (!stack.method_7960() && field_1724.method_7337()) {
            field_1724.method_31548().field_7547.set(field_1724.method_31548().field_7545, stack);
            // The creative inventory packet puts it in the server's player's slot too.
            Launcher.current().player().method_31548().field_7547.set(field_1724.method_31548().field_7545, stack.method_7972());
        }
    }
}
