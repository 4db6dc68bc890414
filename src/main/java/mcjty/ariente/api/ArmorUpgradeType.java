package mcjty.ariente.api;

/**
 * The modules of the power suit and the energy weapons. A module is kept in the piece's data under
 * its module key: true when switched on, false when installed but switched off. Each working
 * module draws its power usage every tick.
 */
public enum ArmorUpgradeType {
    POWER("power", "Power", 10),
    INHIBIT("inhibit", "Inhibit", 5),
    LOOTING("looting", "Looting", 5),
    FIRE("fire", "Fire", 5),
    FORCEFIELD("forcefield", "Forcefield", 10),
    NIGHTVISION("nightvision", "Night vision", 2),
    INVISIBILITY("invisibility", "Invisibility", 8),
    REGENERATION("regeneration", "Regeneration", 8),
    FEATHERFALLING("featherfalling", "Feather falling", 2),
    ENERGY("energy", "Energy absorption", 6),
    ARMOR("armor", "Armor", 4);

    private final String name;
    private final String description;
    private final int powerUsage;

    ArmorUpgradeType(String name, String description, int powerUsage) {
        this.name = name;
        this.description = description;
        this.powerUsage = powerUsage;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getModuleKey() {
        return "module_" + name;
    }

    public int getPowerUsage() {
        return powerUsage;
    }
}
