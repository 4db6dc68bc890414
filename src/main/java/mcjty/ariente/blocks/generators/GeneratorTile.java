package mcjty.ariente.blocks.generators;

import mcjty.ariente.blocks.ArienteBlockEntity;
import mcjty.ariente.cables.CableColor;
import mcjty.ariente.cables.NetCableTile;
import mcjty.ariente.power.IPowerBlob;
import mcjty.ariente.power.PowerSystem;
import mcjty.ariente.power.PowerType;
import mcjty.lib.container.ContainerFactory;
import mcjty.lib.container.GenericItemHandler;
import mcjty.lib.container.IItemHandler;
import mcjty.lib.container.SlotDefinition;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

/**
 * What the negarite and posirite generators share: they burn dust of their kind and, while they
 * burn, put 1000 flux a tick for each tank of their kind stacked directly on top into the cable
 * network of their colour that they touch. A generator is part of that network for the probe and
 * the display, but machines draw only from cables.
 */
public abstract class GeneratorTile extends ArienteBlockEntity implements IPowerBlob {

    public static final int FLUX_PER_TANK = 1000;
    public static final int TICKS_PER_DUST = 100;

    private static final ContainerFactory CONTAINER = new ContainerFactory(1)
            .slot(SlotDefinition.generic().in(), 0, 0, 0);

    private final GenericItemHandler items = new GenericItemHandler(this, CONTAINER) {
        @Override
        public boolean isItemValid(int slot, class_1799 stack) {
            return stack.method_31574(getFuel());
        }
    };

    private int fuelTicks;
    private boolean working;

    protected GeneratorTile(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    protected abstract class_1792 getFuel();

    protected abstract PowerType getPowerType();

    /** Whether a block entity is a tank of this generator's kind. */
    protected abstract boolean isTank(class_2586 tile);

    public boolean isWorking() {
        return working;
    }

    public int getFuelTicks() {
        return fuelTicks;
    }

    public int countTanks() {
        int tanks = 0;
        class_2338 cursor = field_11867.method_10084();
        while (field_11863.method_22340(cursor) && isTank(field_11863.method_8321(cursor))) {
            tanks++;
            cursor = cursor.method_10084();
        }
        return tanks;
    }

    /** Without tanks a generator makes nothing, so it burns nothing. */
    @Override
    public void tickServer() {
        int tanks = countTanks();
        if (tanks > 0 && fuelTicks <= 0 && !items.extractItem(0, 1, false).method_7960()) {
            fuelTicks = TICKS_PER_DUST;
        }
        boolean burning = tanks > 0 && fuelTicks > 0;
        if (burning) {
            fuelTicks--;
            int cableId = getCableId();
            if (cableId >= 0) {
                PowerSystem.getPowerSystem(field_11863).addPower(cableId, (long) tanks * FLUX_PER_TANK, getPowerType());
            }
            markDirtyQuick();
        }
        if (burning != working) {
            working = burning;
            markDirtyClient();
        }
    }

    /** The network of the first cable of this generator's colour on its sides. */
    @Override
    public int getCableId() {
        for (class_2350 side : class_2350.values()) {
            if (field_11863.method_8321(field_11867.method_10093(side)) instanceof NetCableTile cable
                    && cable.getCableColor() == getCableColor() && cable.getCableId() >= 0) {
                return cable.getCableId();
            }
        }
        return -1;
    }

    @Override
    public boolean canSendPower() {
        return false;
    }

    @Override
    public CableColor getCableColor() {
        return getPowerType() == PowerType.NEGARITE ? CableColor.NEGARITE : CableColor.POSIRITE;
    }

    @Override
    public IItemHandler getAutomationHandler(class_2350 side) {
        return items;
    }

    @Override
    protected void saveInfo(class_2487 tag, class_7225.class_7874 provider) {
        super.saveInfo(tag, provider);
        getOrCreateInfo(tag).method_10569("fuel", fuelTicks);
        getOrCreateInfo(tag).method_10556("working", working);
    }

    @Override
    protected void loadInfo(class_2487 tag, class_7225.class_7874 provider) {
        super.loadInfo(tag, provider);
        fuelTicks = tag.method_10562("Info").method_10550("fuel");
        working = tag.method_10562("Info").method_10577("working");
    }
}
