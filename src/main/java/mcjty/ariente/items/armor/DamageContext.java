package mcjty.ariente.items.armor;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

/** The damage an entity is about to take, which the suit's absorbers lower in turn. */
public class DamageContext {

    private final class_1309 entity;
    private final class_1282 source;
    private float newDamage;

    public DamageContext(class_1309 entity, class_1282 source, float damage) {
        this.entity = entity;
        this.source = source;
        this.newDamage = damage;
    }

    public class_1309 getEntity() {
        return entity;
    }

    public class_1282 getSource() {
        return source;
    }

    public float getNewDamage() {
        return newDamage;
    }

    public void setNewDamage(float newDamage) {
        this.newDamage = newDamage;
    }
}
