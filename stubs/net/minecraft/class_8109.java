/** Stand-in for Minecraft's DamageSources (class_8109): makes the damage sources of the vanilla types. */
package net.minecraft;

public class class_8109 {
    private final class_2378<class_8110> registry;

    public class_8109(class_5455 registries) {
        this.registry = registries.method_30530(class_7924.field_42534);
    }

    private class_1282 create(class_5321<class_8110> type, class_1297 source, class_1297 attacker) {
        return new class_1282(registry.method_40290(type), source, attacker);
    }

    /**
     * A new source on each call; the game hands back one cached fall source.
     */
    public class_1282 method_48827() {
        return create(class_8111.field_42332, null, null);
    }

    public class_1282 method_48812(class_1309 attacker) {
        return create(class_8111.field_42335, attacker, attacker);
    }

    public class_1282 method_48802(class_1657 attacker) {
        return create(class_8111.field_42336, attacker, attacker);
    }

    public class_1282 method_48818(class_1297 attacker) {
        return create(class_8111.field_42330, attacker, attacker);
    }
}
