/*
 * Base block entity that writes its state into a tag through method_11007 and reads it back
 * through method_11014. Both wrap the subclass hooks saveInfo and loadInfo, plus an "Items" entry
 * when the automation handler is a GenericItemHandler. method_57567 runs the same save into a
 * fresh tag and attaches it as the MACHINE_DATA component, and method_57568 feeds that component
 * back through method_11014. Subclasses override getAutomationHandler to expose items, and
 * saveInfo and loadInfo to add fields, usually under the "Info" sub-tag from getOrCreateInfo.
 */
package mcjty.ariente.blocks;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import javax.annotation.Nullable;

import mcjty.ariente.setup.Registration;
import mcjty.lib.container.GenericItemHandler;
import mcjty.lib.container.IItemHandler;
import mcjty.lib.container.IndexedStorage;
import mcjty.lib.tileentity.TickingTileEntity;
import mcjty.lib.varia.RegistryLookup;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_6903;
import net.minecraft.class_7225;
import net.minecraft.class_9279;
import net.minecraft.class_9323;

public class ArienteBlockEntity extends TickingTileEntity {

    // Encode-only codec: decoding is refused because state is loaded into an existing block entity
    private static final Codec<ArienteBlockEntity> SAVE_CODEC =
            new Codec<ArienteBlockEntity>() {
                @Override
                public <T> DataResult<T> encode(final ArienteBlockEntity machine, final DynamicOps<T> ops, final T prefix) {
                    // method_11007 needs a registry provider, so encoding works only with
                    // registry-aware ops; any other ops gets an error result instead of a partial
                    // tag.
                    if (ops instanceof class_6903<T> registryOps) {
                        final var tag = new class_2487();
                        machine.method_11007(tag, RegistryLookup.from(registryOps));
                        // The filled tag is then converted into the target format of ops by
                        // class_2487.field_25128, appended to prefix.
                        return class_2487.field_25128.encode(tag, ops, prefix);
                    }
                    return DataResult.error(() -> "Ariente machine saves require a registry context");
                }

                @Override
                public <T> DataResult<Pair<ArienteBlockEntity, T>> decode(final DynamicOps<T> ops, final T input) {
                    return DataResult.error(() -> "Machine state is loaded into its existing block entity");
                }
            };

    protected ArienteBlockEntity(final class_2591<?> type, final class_2338 pos, final class_2680 state) {
        super(type, pos, state);
    }

    /**
     * The default of null means this machine exposes no items, so both save and load skip the
     * "Items" entry.
     */
    @Nullable
    public IItemHandler getAutomationHandler(@Nullable final class_2350 side) {
        return null;
    }

    @Nullable
    public IndexedStorage<ItemVariant> getItemVariantHandler(@Nullable final class_2350 side) {
        // Precondition: any non-null handler a subclass returns must also be an
        // IndexedStorage<ItemVariant>, or the cast below throws ClassCastException.
        final var handler = this.getAutomationHandler(side);
        return handler == null ? null : (IndexedStorage<ItemVariant>) handler;
    }

    @Override
    protected void method_11007(final class_2487 tag, final class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        // Order matters: super writes first, then subclass info, then items, and method_11014
        // reads back in the same order.
        this.saveInfo(tag, provider);

        // A null side asks for the side-independent handler, the one whose contents are persisted.
        final IItemHandler handler = this.getAutomationHandler(null);
        if (handler instanceof final GenericItemHandler items) {
            tag.method_10566("Items", items.serializeNBT(provider));
        }
    }

    @Override
    protected void method_11014(final class_2487 tag, final class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        this.loadInfo(tag, provider);

        final IItemHandler handler = this.getAutomationHandler(null);
        if (handler instanceof final GenericItemHandler items) {
            items.deserializeNBT(provider, tag.method_10562("Items"));
        }
    }

    @Override
    protected void method_57567(final class_9323.class_9324 components) {
        super.method_57567(components);
        final var tag = new class_2487();
        // Reuses the full save path, so the component carries exactly what a normal save would
        // write, including items and "Info".
        this.method_11007(tag, this.field_11863.method_30349());
        components.method_57840(Registration.MACHINE_DATA.get(), class_9279.method_57456(tag));
    }

    @Override
    protected void method_57568(final class_2586.class_9473 input) {
        super.method_57568(input);
        final class_9279 data = input.method_58694(Registration.MACHINE_DATA.get());
        // The component is applied only when it is present and field_11863 is set, because the
        // registry provider comes from field_11863.method_30349().
        if (data != null && this.field_11863 != null) {
            this.method_11014(data.method_57461(), this.field_11863.method_30349());
        }
    }

    protected void saveInfo(final class_2487 tag, final class_7225.class_7874 provider) {
    }

    protected void loadInfo(final class_2487 tag, final class_7225.class_7874 provider) {
    }

    /**
     * Inserts an empty "Info" entry when absent so that values written through the returned tag
     * are stored inside tag.
     */
    protected static class_2487 getOrCreateInfo(final class_2487 tag) {
        if (!tag.method_10545("Info")) {
            tag.method_10566("Info", new class_2487());
        }
        return tag.method_10562("Info");
    }
}
