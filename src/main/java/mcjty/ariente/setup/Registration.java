/*
 * Declares the mod's game content as deferred holders and registers all of it in one call. Six
 * DeferredRegister fields, one per registry, are created first; every holder after them is a name
 * plus a supplier added to one of those registers, with blockItem, blockEntity and plainBlock
 * building the common cases. The suppliers of block items and block entity types read block
 * holders through get(), and register() pushes BLOCKS ahead of the registers whose suppliers do
 * that. The ore tags are built directly and take no part in registration.
 */
package mcjty.ariente.setup;

import mcjty.ariente.Ariente;
import mcjty.ariente.blocks.BaseOreBlock;
import mcjty.ariente.blocks.generators.NegariteGeneratorTile;
import mcjty.ariente.blocks.generators.NegariteTankTile;
import mcjty.ariente.blocks.generators.PosiriteGeneratorTile;
import mcjty.ariente.blocks.generators.PosiriteTankTile;
import mcjty.ariente.blocks.generators.TankBlock;
import mcjty.ariente.blocks.purifier.PurifierTile;
import mcjty.ariente.blocks.storagecube.StorageCubeTile;
import mcjty.ariente.blocks.purifier.PurifierTubeBlock;
import mcjty.ariente.blocks.purifier.PurifierTubeTile;
import mcjty.ariente.blocks.utility.BaseBeamBlock;
import mcjty.ariente.blocks.utility.ChargerTile;
import mcjty.ariente.blocks.utility.FluxSlopeBeamBlock;
import mcjty.ariente.blocks.utility.LockTile;
import mcjty.ariente.blocks.utility.RecyclerTile;
import mcjty.ariente.blocks.utility.SmelterTile;
import mcjty.ariente.blocks.utility.wireless.WirelessLockTile;
import mcjty.ariente.blocks.utility.camera.CameraTile;
import mcjty.ariente.cables.CableColor;
import mcjty.ariente.cables.NetCableBlock;
import mcjty.ariente.cables.NetCableTile;
import mcjty.ariente.display.AlienTextDisplayModule;
import mcjty.ariente.display.CameraDisplayModule;
import mcjty.ariente.display.DisplayBaseTile;
import mcjty.ariente.display.DisplayModuleItem;
import mcjty.ariente.display.FluidDisplayModule;
import mcjty.ariente.display.ForgeEnergyDisplayModule;
import mcjty.ariente.display.PowerDisplayModule;
import mcjty.ariente.display.StorageDisplayModule;
import mcjty.ariente.display.TextDisplayModule;
import mcjty.ariente.entities.EntityArientePearl;
import mcjty.ariente.entities.LaserEntity;
import mcjty.ariente.entities.fluxelevator.FluxElevatorEntity;
import mcjty.ariente.entities.fluxship.FluxShipEntity;
import mcjty.ariente.entities.levitator.FluxLevitatorEntity;
import mcjty.ariente.facade.FacadeBlock;
import mcjty.ariente.facade.FacadeItemBlock;
import mcjty.ariente.items.BlueprintItem;
import mcjty.ariente.items.EnergyHolderItem;
import mcjty.ariente.items.EnergyLanceItem;
import mcjty.ariente.items.EnergySabreItem;
import mcjty.ariente.items.EnhancedEnergySabreItem;
import mcjty.ariente.items.ExtremeCircuitItem;
import mcjty.ariente.items.FluxCapacitorItem;
import mcjty.ariente.items.FluxLevitatorItem;
import mcjty.ariente.items.FluxShipItem;
import mcjty.ariente.items.KeyCardItem;
import mcjty.ariente.items.TabletItem;
import mcjty.ariente.items.armor.PowerSuit;
import mcjty.ariente.multipart.MultipartBlock;
import mcjty.ariente.multipart.MultipartTE;
import mcjty.ariente.recipes.BlueprintRecipeRegistry;
import mcjty.ariente.sounds.ModSounds;
import mcjty.hologui.gui.HoloGuiEntity;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.builder.BlockBuilder;
import mcjty.lib.setup.DeferredHolder;
import mcjty.lib.setup.DeferredRegister;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2586;
import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9331;

/**
 * Every block, block entity type, item, entity type, data component and particle type of the mod, and through
 * BlueprintRecipeRegistry and ModSounds its recipe types and sounds. The holders resolve once register() has run
 * from Ariente.onInitialize.
 */
public class Registration {

    /**
     * Static fields initialize in textual order, so these registers must stay above every holder:
     * blockItem, blockEntity and each ITEMS.register call would otherwise meet a null register
     * while the class loads and throw a NullPointerException.
     */
    public static final DeferredRegister<class_2248> BLOCKS = DeferredRegister.create(class_7924.field_41254, Ariente.MODID);
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create(class_7924.field_41197, Ariente.MODID);
    public static final DeferredRegister<class_2591<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(class_7924.field_41255, Ariente.MODID);
    public static final DeferredRegister<class_9331<?>> DATA_COMPONENTS = DeferredRegister.create(class_7924.field_49659, Ariente.MODID);
    public static final DeferredRegister<class_2396<?>> PARTICLE_TYPES = DeferredRegister.create(class_7924.field_41210, Ariente.MODID);
    public static final DeferredRegister<class_1299<?>> ENTITY_TYPES = DeferredRegister.create(class_7924.field_41266, Ariente.MODID);

    /**
     * Each ore holder supplies a new BaseOreBlock through its no-argument constructor; the
     * matching block items are made further down, and the "c:ores/..." tags near the end use the
     * same seven material names.
     */
    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_LITHIUM = BLOCKS.register("ore_lithium", BaseOreBlock::new);
    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_MANGANESE = BLOCKS.register("ore_manganese", BaseOreBlock::new);
    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_PLATINUM = BLOCKS.register("ore_platinum", BaseOreBlock::new);
    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_SILVER = BLOCKS.register("ore_silver", BaseOreBlock::new);
    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_SILICON = BLOCKS.register("ore_silicon", BaseOreBlock::new);
    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_NEGARITE = BLOCKS.register("ore_negarite", BaseOreBlock::new);
    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_POSIRITE = BLOCKS.register("ore_posirite", BaseOreBlock::new);

    /**
     * The generator blocks come from each tile class's own createBlock factory; their block entity
     * types are tied to these holders further down.
     */
    public static final DeferredHolder<class_2248, BaseBlock> NEGARITE_GENERATOR = BLOCKS.register("negarite_generator", NegariteGeneratorTile::createBlock);
    public static final DeferredHolder<class_2248, BaseBlock> POSIRITE_GENERATOR = BLOCKS.register("posirite_generator", PosiriteGeneratorTile::createBlock);
    /**
     * Each tank is a TankBlock whose BlockBuilder names the tile constructor to use, so the two
     * tanks differ only in the tile they create.
     */
    public static final DeferredHolder<class_2248, TankBlock> NEGARITE_TANK = BLOCKS.register("negarite_tank", () -> new TankBlock(new BlockBuilder().tileEntitySupplier(NegariteTankTile::new)));
    public static final DeferredHolder<class_2248, TankBlock> POSIRITE_TANK = BLOCKS.register("posirite_tank", () -> new TankBlock(new BlockBuilder().tileEntitySupplier(PosiriteTankTile::new)));
    /**
     * Only the NEGARITE and POSIRITE colors get a cable block here; CableColor.COMBINED, which
     * PowerReceiverSupport treats as carrying both kinds of flux, has no cable block in this
     * class.
     */
    public static final DeferredHolder<class_2248, NetCableBlock> NEGARITE_CABLE = BLOCKS.register("negarite_cable", () -> new NetCableBlock(class_3620.field_16023, CableColor.NEGARITE));
    public static final DeferredHolder<class_2248, NetCableBlock> POSIRITE_CABLE = BLOCKS.register("posirite_cable", () -> new NetCableBlock(class_3620.field_16005, CableColor.POSIRITE));
    /**
     * The facade has no block entity type of its own: it is listed on NETCABLE_TILE together with
     * both cable blocks, and its item is a FacadeItemBlock rather than a plain block item.
     */
    public static final DeferredHolder<class_2248, FacadeBlock> FACADE = BLOCKS.register("facade", FacadeBlock::new);
    public static final DeferredHolder<class_2248, MultipartBlock> MULTIPART = BLOCKS.register("multipart", MultipartBlock::new);

    /**
     * The start and finish blocks both come from PurifierTile::createBlock; each holder calls that
     * factory on its own, giving two separate blocks that share PURIFIER_TILE.
     */
    public static final DeferredHolder<class_2248, BaseBlock> PURIFIER_START = BLOCKS.register("purifier_start", PurifierTile::createBlock);
    public static final DeferredHolder<class_2248, BaseBlock> PURIFIER_FINISH = BLOCKS.register("purifier_finish", PurifierTile::createBlock);
    /**
     * The tube has its own block class and its own block entity type, PURIFIER_TUBE_TILE.
     */
    public static final DeferredHolder<class_2248, PurifierTubeBlock> PURIFIER_TUBE = BLOCKS.register("purifier_tube", PurifierTubeBlock::new);

    /**
     * Smelter and recycler follow the generator pattern: block from the tile's createBlock, block
     * entity type and block item declared further down.
     */
    public static final DeferredHolder<class_2248, BaseBlock> SMELTER = BLOCKS.register("smelter", SmelterTile::createBlock);
    public static final DeferredHolder<class_2248, BaseBlock> RECYCLER = BLOCKS.register("recycler", RecyclerTile::createBlock);

    /** Blocks of the larger program that the data generators, JEI and the blueprint loot name. */
    public static final DeferredHolder<class_2248, class_2248> CONSTRUCTOR = BLOCKS.register("constructor", Registration::plainBlock);
    /**
     * Like CONSTRUCTOR, these are plain blocks with default settings from plainBlock and no block
     * entity type; each gets a block item just below.
     */
    public static final DeferredHolder<class_2248, class_2248> AUTO_CONSTRUCTOR = BLOCKS.register("auto_constructor", Registration::plainBlock);
    public static final DeferredHolder<class_2248, class_2248> FLUX_GLOW = BLOCKS.register("flux_glow", Registration::plainBlock);
    public static final DeferredHolder<class_2248, class_2248> INVISIBLE_DOOR = BLOCKS.register("invisible_door", Registration::plainBlock);
    /**
     * blockItem registers each item under the same name as its block, so block and item share one
     * id.
     */
    public static final DeferredHolder<class_1792, class_1747> CONSTRUCTOR_ITEM = blockItem("constructor", CONSTRUCTOR);
    public static final DeferredHolder<class_1792, class_1747> AUTO_CONSTRUCTOR_ITEM = blockItem("auto_constructor", AUTO_CONSTRUCTOR);
    public static final DeferredHolder<class_1792, class_1747> FLUX_GLOW_ITEM = blockItem("flux_glow", FLUX_GLOW);
    public static final DeferredHolder<class_1792, class_1747> INVISIBLE_DOOR_ITEM = blockItem("invisible_door", INVISIBLE_DOOR);

    /**
     * Each type ties a tile constructor to the blocks allowed to hold it; the block holders named
     * here must be declared above, since a simple forward reference in a static initializer does
     * not compile.
     */
    public static final DeferredHolder<class_2591<?>, class_2591<NegariteGeneratorTile>> NEGARITE_GENERATOR_TILE = blockEntity("negarite_generator", NegariteGeneratorTile::new, NEGARITE_GENERATOR);
    public static final DeferredHolder<class_2591<?>, class_2591<PosiriteGeneratorTile>> POSIRITE_GENERATOR_TILE = blockEntity("posirite_generator", PosiriteGeneratorTile::new, POSIRITE_GENERATOR);
    public static final DeferredHolder<class_2591<?>, class_2591<NegariteTankTile>> NEGARITE_TANK_TILE = blockEntity("negarite_tank", NegariteTankTile::new, NEGARITE_TANK);
    public static final DeferredHolder<class_2591<?>, class_2591<PosiriteTankTile>> POSIRITE_TANK_TILE = blockEntity("posirite_tank", PosiriteTankTile::new, POSIRITE_TANK);
    /**
     * One type serves three blocks, both cable colors and the facade, so a NetCableTile is valid
     * on any of them.
     */
    public static final DeferredHolder<class_2591<?>, class_2591<NetCableTile>> NETCABLE_TILE = blockEntity("netcable", NetCableTile::new, NEGARITE_CABLE, POSIRITE_CABLE, FACADE);
    public static final DeferredHolder<class_2591<?>, class_2591<MultipartTE>> MULTIPART_TILE = blockEntity("multipart", MultipartTE::new, MULTIPART);

    /**
     * One type listed on both purifier end blocks, matching their shared createBlock factory.
     */
    public static final DeferredHolder<class_2591<?>, class_2591<PurifierTile>> PURIFIER_TILE = blockEntity("purifier", PurifierTile::new, PURIFIER_START, PURIFIER_FINISH);
    public static final DeferredHolder<class_2591<?>, class_2591<PurifierTubeTile>> PURIFIER_TUBE_TILE = blockEntity("purifier_tube", PurifierTubeTile::new, PURIFIER_TUBE);

    /**
     * Smelter and recycler tiles each belong to a single block.
     */
    public static final DeferredHolder<class_2591<?>, class_2591<SmelterTile>> SMELTER_TILE = blockEntity("smelter", SmelterTile::new, SMELTER);
    public static final DeferredHolder<class_2591<?>, class_2591<RecyclerTile>> RECYCLER_TILE = blockEntity("recycler", RecyclerTile::new, RECYCLER);

    /**
     * Plain items such as CIRCUIT and the dusts get a fresh default settings object from
     * createStandardProperties and no subclass.
     */
    public static final DeferredHolder<class_1792, class_1747> SMELTER_ITEM = blockItem("smelter", SMELTER);
    public static final DeferredHolder<class_1792, class_1747> RECYCLER_ITEM = blockItem("recycler", RECYCLER);
    public static final DeferredHolder<class_1792, class_1792> CIRCUIT = ITEMS.register("circuit", () -> new class_1792(createStandardProperties()));
    public static final DeferredHolder<class_1792, class_1792> INGOT_SILVER = ITEMS.register("ingot_silver", () -> new class_1792(createStandardProperties()));
    public static final DeferredHolder<class_1792, class_1792> DUST_SILICON = ITEMS.register("dust_silicon", () -> new class_1792(createStandardProperties()));
    public static final DeferredHolder<class_1792, class_1747> PURIFIER_START_ITEM = blockItem("purifier_start", PURIFIER_START);
    public static final DeferredHolder<class_1792, class_1747> PURIFIER_FINISH_ITEM = blockItem("purifier_finish", PURIFIER_FINISH);
    public static final DeferredHolder<class_1792, class_1747> PURIFIER_TUBE_ITEM = blockItem("purifier_tube", PURIFIER_TUBE);
    public static final DeferredHolder<class_1792, class_1747> NEGARITE_GENERATOR_ITEM = blockItem("negarite_generator", NEGARITE_GENERATOR);
    public static final DeferredHolder<class_1792, class_1747> POSIRITE_GENERATOR_ITEM = blockItem("posirite_generator", POSIRITE_GENERATOR);
    public static final DeferredHolder<class_1792, class_1747> NEGARITE_TANK_ITEM = blockItem("negarite_tank", NEGARITE_TANK);
    public static final DeferredHolder<class_1792, class_1747> POSIRITE_TANK_ITEM = blockItem("posirite_tank", POSIRITE_TANK);
    public static final DeferredHolder<class_1792, class_1747> NEGARITE_CABLE_ITEM = blockItem("negarite_cable", NEGARITE_CABLE);
    public static final DeferredHolder<class_1792, class_1747> POSIRITE_CABLE_ITEM = blockItem("posirite_cable", POSIRITE_CABLE);
    /**
     * FACADE.get() runs only inside this supplier, when ITEMS is registered, so the facade block
     * must have resolved by then; BLOCKS comes first in register() for that reason.
     */
    public static final DeferredHolder<class_1792, FacadeItemBlock> FACADE_ITEM = ITEMS.register("facade", () -> new FacadeItemBlock(FACADE.get(), createStandardProperties()));
    /**
     * ExtremeCircuitItem builds its own settings, so createStandardProperties does not apply to
     * it.
     */
    public static final DeferredHolder<class_1792, ExtremeCircuitItem> EXTREME_CIRCUIT = ITEMS.register("extreme_circuit", ExtremeCircuitItem::new);
    public static final DeferredHolder<class_1792, class_1792> DUST_NEGARITE = ITEMS.register("dust_negarite", () -> new class_1792(createStandardProperties()));
    public static final DeferredHolder<class_1792, class_1792> DUST_POSIRITE = ITEMS.register("dust_posirite", () -> new class_1792(createStandardProperties()));

    /**
     * The display base follows the block, block entity type, block item pattern in three lines.
     */
    public static final DeferredHolder<class_2248, BaseBlock> DISPLAY_BASE = BLOCKS.register("display_base", DisplayBaseTile::createBlock);
    public static final DeferredHolder<class_2591<?>, class_2591<DisplayBaseTile>> DISPLAY_BASE_TILE = blockEntity("display_base", DisplayBaseTile::new, DISPLAY_BASE);
    public static final DeferredHolder<class_1792, class_1747> DISPLAY_BASE_ITEM = blockItem("display_base", DISPLAY_BASE);
    /**
     * Each module item wraps a module object created when its supplier runs, so each of these
     * items holds its own single instance of its module.
     */
    public static final DeferredHolder<class_1792, DisplayModuleItem> DISPLAY_POWER = ITEMS.register("display_power", () -> new DisplayModuleItem(new PowerDisplayModule()));
    public static final DeferredHolder<class_1792, DisplayModuleItem> DISPLAY_STORAGE = ITEMS.register("display_storage", () -> new DisplayModuleItem(new StorageDisplayModule()));
    public static final DeferredHolder<class_1792, DisplayModuleItem> DISPLAY_TEXT = ITEMS.register("display_text", () -> new DisplayModuleItem(new TextDisplayModule()));
    public static final DeferredHolder<class_1792, DisplayModuleItem> DISPLAY_ALIEN_TEXT = ITEMS.register("display_alien_text", () -> new DisplayModuleItem(new AlienTextDisplayModule()));
    public static final DeferredHolder<class_1792, DisplayModuleItem> DISPLAY_FLUIDS = ITEMS.register("display_fluids", () -> new DisplayModuleItem(new FluidDisplayModule()));
    public static final DeferredHolder<class_1792, DisplayModuleItem> DISPLAY_FE = ITEMS.register("display_fe", () -> new DisplayModuleItem(new ForgeEnergyDisplayModule()));
    public static final DeferredHolder<class_1792, DisplayModuleItem> DISPLAY_CAMERA = ITEMS.register("display_camera", () -> new DisplayModuleItem(new CameraDisplayModule()));
    /**
     * The camera block gets its own type and item; DISPLAY_CAMERA above is a separate item, not
     * the block's item.
     */
    public static final DeferredHolder<class_2248, BaseBlock> CAMERA = BLOCKS.register("camera", CameraTile::createBlock);
    public static final DeferredHolder<class_2591<?>, class_2591<CameraTile>> CAMERA_TILE = blockEntity("camera", CameraTile::new, CAMERA);
    public static final DeferredHolder<class_1792, class_1747> CAMERA_ITEM = blockItem("camera", CAMERA);

    /**
     * Block items for the seven ores, named exactly like their blocks.
     */
    public static final DeferredHolder<class_1792, class_1747> ORE_LITHIUM_ITEM = blockItem("ore_lithium", ORE_LITHIUM);
    public static final DeferredHolder<class_1792, class_1747> ORE_MANGANESE_ITEM = blockItem("ore_manganese", ORE_MANGANESE);
    public static final DeferredHolder<class_1792, class_1747> ORE_PLATINUM_ITEM = blockItem("ore_platinum", ORE_PLATINUM);
    public static final DeferredHolder<class_1792, class_1747> ORE_SILVER_ITEM = blockItem("ore_silver", ORE_SILVER);
    public static final DeferredHolder<class_1792, class_1747> ORE_SILICON_ITEM = blockItem("ore_silicon", ORE_SILICON);
    public static final DeferredHolder<class_1792, class_1747> ORE_NEGARITE_ITEM = blockItem("ore_negarite", ORE_NEGARITE);
    public static final DeferredHolder<class_1792, class_1747> ORE_POSIRITE_ITEM = blockItem("ore_posirite", ORE_POSIRITE);

    /** Holo storage in three sizes, the locks that guard it, the key card and the blueprint. */
    public static final DeferredHolder<class_2248, BaseBlock> HOLO_STORAGE = BLOCKS.register("holo_storage", StorageCubeTile::createBlock);
    /**
     * The three holo storage sizes all come from StorageCubeTile::createBlock and share
     * HOLO_STORAGE_TILE; each holder still calls the factory separately, so they are distinct
     * blocks.
     */
    public static final DeferredHolder<class_2248, BaseBlock> HOLO_STORAGE_2 = BLOCKS.register("holo_storage_2", StorageCubeTile::createBlock);
    public static final DeferredHolder<class_2248, BaseBlock> HOLO_STORAGE_3 = BLOCKS.register("holo_storage_3", StorageCubeTile::createBlock);
    /**
     * Lock and wireless lock each have their own tile class, type and block item.
     */
    public static final DeferredHolder<class_2248, BaseBlock> LOCK = BLOCKS.register("lock", LockTile::createBlock);
    public static final DeferredHolder<class_2248, BaseBlock> WIRELESS_LOCK = BLOCKS.register("wireless_lock", WirelessLockTile::createBlock);
    /**
     * A single type listed on all three storage sizes, so a StorageCubeTile is valid on any of
     * them.
     */
    public static final DeferredHolder<class_2591<?>, class_2591<StorageCubeTile>> HOLO_STORAGE_TILE = blockEntity("holo_storage", StorageCubeTile::new, HOLO_STORAGE, HOLO_STORAGE_2, HOLO_STORAGE_3);
    public static final DeferredHolder<class_2591<?>, class_2591<LockTile>> LOCK_TILE = blockEntity("lock", LockTile::new, LOCK);
    public static final DeferredHolder<class_2591<?>, class_2591<WirelessLockTile>> WIRELESS_LOCK_TILE = blockEntity("wireless_lock", WirelessLockTile::new, WIRELESS_LOCK);
    public static final DeferredHolder<class_1792, class_1747> HOLO_STORAGE_ITEM = blockItem("holo_storage", HOLO_STORAGE);
    public static final DeferredHolder<class_1792, class_1747> HOLO_STORAGE_2_ITEM = blockItem("holo_storage_2", HOLO_STORAGE_2);
    public static final DeferredHolder<class_1792, class_1747> HOLO_STORAGE_3_ITEM = blockItem("holo_storage_3", HOLO_STORAGE_3);
    public static final DeferredHolder<class_1792, class_1747> LOCK_ITEM = blockItem("lock", LOCK);
    public static final DeferredHolder<class_1792, class_1747> WIRELESS_LOCK_ITEM = blockItem("wireless_lock", WIRELESS_LOCK);
    /**
     * Key card and blueprint are item subclasses with no block behind them.
     */
    public static final DeferredHolder<class_1792, KeyCardItem> KEY_CARD = ITEMS.register("key_card", KeyCardItem::new);
    public static final DeferredHolder<class_1792, BlueprintItem> BLUEPRINT = ITEMS.register("blueprint", BlueprintItem::new);

    // Items and equipment
    public static final DeferredHolder<class_1792, EnergyHolderItem> ENERGY_HOLDER = ITEMS.register("energy_holder", EnergyHolderItem::new);
    /**
     * Each equipment item is built by its own no-argument constructor, which supplies its own
     * settings.
     */
    public static final DeferredHolder<class_1792, EnergySabreItem> ENERGY_SABRE = ITEMS.register("energy_sabre", EnergySabreItem::new);
    public static final DeferredHolder<class_1792, EnhancedEnergySabreItem> ENHANCED_ENERGY_SABRE = ITEMS.register("enhanced_energy_sabre", EnhancedEnergySabreItem::new);
    public static final DeferredHolder<class_1792, EnergyLanceItem> ENERGY_LANCE = ITEMS.register("energy_lance", EnergyLanceItem::new);
    public static final DeferredHolder<class_1792, FluxCapacitorItem> FLUX_CAPACITOR = ITEMS.register("flux_capacitor", FluxCapacitorItem::new);
    public static final DeferredHolder<class_1792, TabletItem> TABLET = ITEMS.register("tablet", TabletItem::new);
    /**
     * The pearl item is a plain item; the pearl entity below is registered separately under the
     * same name in the entity registry.
     */
    public static final DeferredHolder<class_1792, class_1792> ARIENTE_PEARL = ITEMS.register("ariente_pearl", () -> new class_1792(createStandardProperties()));
    /**
     * The four suit pieces share one class and differ only in the class_1738.class_8051 constant
     * they pass, named here head, chest, legs and feet.
     */
    public static final DeferredHolder<class_1792, PowerSuit> POWERSUIT_HEAD = ITEMS.register("powersuit_head", () -> new PowerSuit(class_1738.class_8051.field_41934));
    public static final DeferredHolder<class_1792, PowerSuit> POWERSUIT_CHEST = ITEMS.register("powersuit_chest", () -> new PowerSuit(class_1738.class_8051.field_41935));
    public static final DeferredHolder<class_1792, PowerSuit> POWERSUIT_LEGS = ITEMS.register("powersuit_legs", () -> new PowerSuit(class_1738.class_8051.field_41936));
    public static final DeferredHolder<class_1792, PowerSuit> POWERSUIT_FEET = ITEMS.register("powersuit_feet", () -> new PowerSuit(class_1738.class_8051.field_41937));
    /**
     * Each entity type is built from the entity constructor and class_1311.field_17715; the two
     * floats are the hitbox width and height, 0.25 by 0.25 for the pearl, and the string passed to
     * build matches the registry name.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<EntityArientePearl>> ENTITY_PEARL = ENTITY_TYPES.register("ariente_pearl",
            () -> class_1299.class_1300.<EntityArientePearl>method_5903(EntityArientePearl::new, class_1311.field_17715).method_17687(0.25F, 0.25F).method_5905("ariente_pearl"));
    /**
     * The laser uses the smallest hitbox of these types, 0.1 by 0.1.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<LaserEntity>> ENTITY_LASER = ENTITY_TYPES.register("laser",
            () -> class_1299.class_1300.<LaserEntity>method_5903(LaserEntity::new, class_1311.field_17715).method_17687(0.1F, 0.1F).method_5905("laser"));

    // Vehicles: the flux ship with its cockpit panel and charger, the beams and what rides them
    public static final DeferredHolder<class_2248, BaseBlock> CHARGER = BLOCKS.register("charger", ChargerTile::createBlock);
    /**
     * The charger follows the block, type, item pattern; the beams below have blocks and items but
     * no block entity type.
     */
    public static final DeferredHolder<class_2591<?>, class_2591<ChargerTile>> CHARGER_TILE = blockEntity("charger", ChargerTile::new, CHARGER);
    public static final DeferredHolder<class_1792, class_1747> CHARGER_ITEM = blockItem("charger", CHARGER);
    /**
     * The straight and bend beams share BaseBeamBlock and differ only in the boolean flag passed
     * to it; the slope beam has its own class.
     */
    public static final DeferredHolder<class_2248, BaseBeamBlock> FLUX_BEAM = BLOCKS.register("flux_beam", () -> new BaseBeamBlock(new BlockBuilder(), false));
    public static final DeferredHolder<class_2248, BaseBeamBlock> FLUX_BEND_BEAM = BLOCKS.register("flux_bend_beam", () -> new BaseBeamBlock(new BlockBuilder(), true));
    public static final DeferredHolder<class_2248, FluxSlopeBeamBlock> FLUX_SLOPE_BEAM = BLOCKS.register("flux_slope_beam", FluxSlopeBeamBlock::new);
    public static final DeferredHolder<class_1792, class_1747> FLUX_BEAM_ITEM = blockItem("flux_beam", FLUX_BEAM);
    public static final DeferredHolder<class_1792, class_1747> FLUX_BEND_BEAM_ITEM = blockItem("flux_bend_beam", FLUX_BEND_BEAM);
    public static final DeferredHolder<class_1792, class_1747> FLUX_SLOPE_BEAM_ITEM = blockItem("flux_slope_beam", FLUX_SLOPE_BEAM);
    /**
     * The ship and levitator items are separate from the entity types below that share their
     * names.
     */
    public static final DeferredHolder<class_1792, FluxShipItem> FLUX_SHIP = ITEMS.register("flux_ship", FluxShipItem::new);
    public static final DeferredHolder<class_1792, FluxLevitatorItem> FLUX_LEVITATOR = ITEMS.register("flux_levitator", FluxLevitatorItem::new);
    /**
     * The flux ship is the widest entity here, 2.0 wide by 1.0 high.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<FluxShipEntity>> ENTITY_FLUX_SHIP = ENTITY_TYPES.register("flux_ship",
            () -> class_1299.class_1300.<FluxShipEntity>method_5903(FluxShipEntity::new, class_1311.field_17715).method_17687(2.0F, 1.0F).method_5905("flux_ship"));
    /**
     * The ship panel reuses HoloGuiEntity under its own type and name, with a 1.0 by 1.0 hitbox.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<HoloGuiEntity>> ENTITY_SHIP_PANEL = ENTITY_TYPES.register("flux_ship_panel",
            () -> class_1299.class_1300.<HoloGuiEntity>method_5903(HoloGuiEntity::new, class_1311.field_17715).method_17687(1.0F, 1.0F).method_5905("flux_ship_panel"));
    /**
     * Levitator and elevator share the same 0.98 by 0.7 hitbox but are separate types with
     * separate entity classes.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<FluxLevitatorEntity>> ENTITY_FLUX_LEVITATOR = ENTITY_TYPES.register("flux_levitator",
            () -> class_1299.class_1300.<FluxLevitatorEntity>method_5903(FluxLevitatorEntity::new, class_1311.field_17715).method_17687(0.98F, 0.7F).method_5905("flux_levitator"));
    public static final DeferredHolder<class_1299<?>, class_1299<FluxElevatorEntity>> ENTITY_FLUX_ELEVATOR = ENTITY_TYPES.register("flux_elevator",
            () -> class_1299.class_1300.<FluxElevatorEntity>method_5903(FluxElevatorEntity::new, class_1311.field_17715).method_17687(0.98F, 0.7F).method_5905("flux_elevator"));

    /**
     * Tag keys are plain values built while the class loads, not deferred holders, so they need no
     * register() call and are ready as soon as Registration is loaded.
     */
    public static final class_6862<class_2248> TAG_ORE_LITHIUM = oreTag("lithium");
    public static final class_6862<class_2248> TAG_ORE_MANGANESE = oreTag("manganese");
    public static final class_6862<class_2248> TAG_ORE_PLATINUM = oreTag("platinum");
    public static final class_6862<class_2248> TAG_ORE_SILVER = oreTag("silver");
    public static final class_6862<class_2248> TAG_ORE_SILICON = oreTag("silicon");
    public static final class_6862<class_2248> TAG_ORE_NEGARITE = oreTag("negarite");
    public static final class_6862<class_2248> TAG_ORE_POSIRITE = oreTag("posirite");

    /** The purifier's ring sparks, one type per tube axis. */
    public static final DeferredHolder<class_2396<?>, class_2400> PURIFIER_RING_X = PARTICLE_TYPES.register("purifier_ring_x", FabricParticleTypes::simple);
    /**
     * Registered like the X variant; FabricParticleTypes.simple makes particle types that carry no
     * extra parameters.
     */
    public static final DeferredHolder<class_2396<?>, class_2400> PURIFIER_RING_Z = PARTICLE_TYPES.register("purifier_ring_z", FabricParticleTypes::simple);

    /** A machine's whole save, carried by its dropped item and read back on placement. */
    public static final DeferredHolder<class_9331<?>, class_9331<class_9279>> MACHINE_DATA = DATA_COMPONENTS.register("machine_data",
            () -> class_9331.<class_9279>method_57873().method_57881(class_9279.field_49303).method_57880());

    /**
     * Must run once, before any holder here is read; each register is pushed in this fixed order.
     */
    public static void register() {
        // First, because the suppliers of block entity types, block items and the facade item call
        // get() on block holders.
        BLOCKS.register();
        // Block entity types come after blocks since blockEntity's supplier turns the listed block
        // holders into blocks.
        BLOCK_ENTITY_TYPES.register();
        // Items come after blocks because blockItem and FACADE_ITEM read block holders inside
        // their suppliers.
        ITEMS.register();
        // Data components, particles and entity types read no block or item holders, so their
        // place after ITEMS is not forced by this code.
        DATA_COMPONENTS.register();
        PARTICLE_TYPES.register();
        ENTITY_TYPES.register();
        // BlueprintRecipeRegistry asks to be registered once during setup before its holders are
        // read; calling it here ties that to this method.
        BlueprintRecipeRegistry.register();
        // Sounds are registered last, through ModSounds' own register method.
        ModSounds.register();
    }

    /**
     * Returns a new default settings object on every call, so each item gets its own instance and
     * one item's settings cannot leak into another; block items, the plain items and the facade
     * item all use it.
     */
    public static class_1792.class_1793 createStandardProperties() {
        return new class_1792.class_1793();
    }

    /**
     * Default block settings with nothing changed; used only for the four blocks declared with
     * plainBlock.
     */
    private static class_2248 plainBlock() {
        return new class_2248(class_4970.class_2251.method_9637());
    }

    /**
     * The block is read only inside the supplier, so the block holder need not have resolved while
     * the class loads, only by the time ITEMS is registered.
     */
    private static DeferredHolder<class_1792, class_1747> blockItem(String name, DeferredHolder<class_2248, ? extends class_2248> block) {
        return ITEMS.register(name, () -> new class_1747(block.get(), createStandardProperties()));
    }

    @SafeVarargs
    private static <T extends class_2586> DeferredHolder<class_2591<?>, class_2591<T>> blockEntity(String name, class_2591.class_5559<T> factory,
                                                                                                   DeferredHolder<class_2248, ? extends class_2248>... blocks) {
        // The holders are resolved to blocks when the supplier runs, and build is given null for
        // the data-fixer type; for example NETCABLE_TILE turns its three holders into a
        // three-block array here.
        return BLOCK_ENTITY_TYPES.register(name, () -> class_2591.class_2592.method_20528(factory,
                java.util.Arrays.stream(blocks).map(DeferredHolder::get).toArray(class_2248[]::new)).method_11034(null));
    }

    /** The common ore tag of one material, as "c:ores/lithium". */
    private static class_6862<class_2248> oreTag(String material) {
        // Built on the block registry key, so these tags apply to blocks; method_60655 joins the
        // "c" namespace and the path into one identifier.
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("c", "ores/" + material));
    }
}
