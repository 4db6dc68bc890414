/** Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect on an entity, its time left, level and flags. */
package net.minecraft;

/**
 * Keeps one effect's settings and writes or reads them as an NBT compound.
 */
public class class_1293 {
    private final class_6880<class_1291> effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean showParticles;
    private final boolean showIcon;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_6880<class_1291> method_5579() {
        return effect;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    public boolean method_5591() {
        return ambient;
    }

    public boolean method_5581() {
        return showParticles;
    }

    public boolean method_5592() {
        return showIcon;
    }

    /** One tick of the effect; false once it has run out. */
    boolean tick() {
        // Unlike Minecraft, this only counts down, applying nothing, and ends a duration of -1 at
        // once rather than never.
        return --duration > 0;
    }

    public class_2520 method_5582() {
        class_2487 tag = new class_2487();
        tag.method_10582("id", effect.method_40230().orElseThrow().method_29177().toString());
        tag.method_10569("amplifier", amplifier);
        tag.method_10569("duration", duration);
        tag.method_10556("ambient", ambient);
        tag.method_10556("show_particles", showParticles);
        tag.method_10556("show_icon", showIcon);
        return tag;
    }

    public static class_1293 method_5583(class_2487 tag) {
        class_1291 effect = class_7923.field_41174.method_10223(class_2960.method_60654(tag.method_10558("id")));
        return effect == null ? null : new class_1293(class_7923.field_41174.method_47983(effect), tag.method_10550("duration"),
                tag.method_10550("amplifier"), tag.method_10577("ambient"), tag.method_10577("show_particles"), tag.method_10577("show_icon"));
    }
}
