/*
 * Draws up to eight floating item icons inside each storage cube, chosen from the tile's preview
 * list. Each tile gets an Animation in a weak map, seeded from its block position and removed when
 * the preview is empty. Each icon lives 100 ticks with fades at both ends, then its slot is
 * refilled by a weighted random pick of a stack not already shown. Items render through a buffer
 * wrapper that redirects three layer types to class_4722.method_24076() and scales each vertex's
 * alpha by the fade.
 */
package mcjty.ariente.blocks.storagecube.client;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import mcjty.ariente.blocks.storagecube.StorageCubeTile;
import mcjty.lib.client.VertexConsumerWrapper;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4722;
import net.minecraft.class_5614;
import net.minecraft.class_5819;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

public class StorageCubeRenderer implements class_827<StorageCubeTile> {

    /**
     * Weak keys let a removed tile's animation be collected without explicit cleanup.
     */
    private final Map<StorageCubeTile, Animation> animations = new WeakHashMap<>();

    public StorageCubeRenderer(class_5614.class_5615 context) {
    }

    @Override
    public int method_33893() {
        return 24;
    }

    @Override
    public void method_3569(StorageCubeTile tile, float partialTicks, class_4587 poses, class_4597 buffer,
                            int light, int overlay) {
        List<StorageCubeTile.Preview> preview = tile.getPreview();
        if (preview.isEmpty()) {
            animations.remove(tile);
            return;
        }
        // Fractional ticks, so icon motion stays smooth between game ticks.
        double now = tile.method_10997().method_8510() + partialTicks;
        Animation animation = animations.computeIfAbsent(tile,
                key -> new Animation(key.method_11016().method_10063()));
        for (int i = 0; i < animation.icons.length; i++) {
            Icon icon = animation.icons[i];
            // Empty slots are only filled at indices below the preview size. For example, with 3
            // entries, slots 3–7 stay empty unless they already hold an icon.
            if (icon == null && i >= preview.size()) {
                continue;
            }
            // An icon is also replaced when now is earlier than its birth time, which happens if
            // the world clock moves backwards.
            if (icon == null || now - icon.born >= 100 || now < icon.born) {
                icon = animation.replace(i, preview, now);
            }
            if (icon == null) {
                continue;
            }
            double age = now - icon.born;
            // Fade in and out over the first and last ten ticks
            float alpha = (float) Math.min(1, Math.min(age / 10, (100 - age) / 10));
            if (alpha <= 0.01f) {
                continue;
            }
            poses.method_22903();
            // Small sine offsets make each icon drift, and the phase keeps icons out of step.
            poses.method_22904(icon.x + 0.035 * Math.sin(now * 0.013 + icon.phase),
                    icon.y + 0.05 * Math.sin(now * 0.018 + icon.phase * 2),
                    icon.z + 0.035 * Math.cos(now * 0.015 + icon.phase));
            poses.method_22907(class_7833.field_40716.rotationDegrees((float) (now * 0.3 + icon.phase * 60)));
            poses.method_22907(class_7833.field_40718.rotationDegrees((float) (5 * Math.sin(now * 0.02 + icon.phase))));
            poses.method_22905(0.17f, 0.17f, 0.17f);
            class_4597 wrapped = type -> {
                class_1921 translucent = type != class_4722.method_24073()
                        && type != class_4722.method_24074() && type != class_4722.method_29382()
                        ? type : class_4722.method_24076();
                return new VertexConsumerWrapper(buffer.getBuffer(translucent)) {
                    @Override
                    public class_4588 method_1336(int r, int g, int b, int a) {
                        // Alpha is scaled by the fade and clamped to 0..255.
                        return super.method_1336(r, g, b, class_3532.method_15340((int) (a * alpha), 0, 255));
                    }
                };
            };
            class_310.method_1551().method_1480().method_23178(icon.stack,
                    class_811.field_4319, 15728880, class_4608.field_21444,
                    poses, wrapped, tile.method_10997(), 0);
            poses.method_22909();
        }
    }

    private static class Animation {
        private final class_5819 random;
        private final Icon[] icons = new Icon[8];

        private Animation(long seed) {
            random = class_5819.method_43049(seed);
        }

        // Picks a weighted random preview stack that isn't already shown
        private Icon replace(int index, List<StorageCubeTile.Preview> preview, double now) {
            // The slot is cleared first, so the expiring stack no longer counts as visible and can
            // be picked again.
            Icon previous = icons[index];
            icons[index] = null;
            int total = 0;
            for (StorageCubeTile.Preview entry : preview) {
                if (!visible(entry.stack())) {
                    total += entry.weight();
                }
            }
            if (total == 0) {
                return null;
            }
            // Weighted pick: with weights 3 and 1, total is 4, rolls 0–2 choose the first entry
            // and roll 3 the second.
            int roll = random.method_43048(total);
            for (StorageCubeTile.Preview entry : preview) {
                if (visible(entry.stack())) {
                    continue;
                }
                roll -= entry.weight();
                if (roll >= 0) {
                    continue;
                }
                // On first fill, birth is pushed back 11 ticks per index, so icons start at
                // different ages and expire at different times.
                double born = previous == null
                        ? now - index * 11
                        : now;
                // Positions stay within 0.28–0.72 on x and z and 0.26–0.74 on y.
                icons[index] = new Icon(entry.stack(), born,
                        0.28 + random.method_43058() * 0.44,
                        0.26 + random.method_43058() * 0.48,
                        0.28 + random.method_43058() * 0.44,
                        random.method_43058() * Math.PI * 2);
                return icons[index];
            }
            return null;
        }

        private boolean visible(class_1799 stack) {
            for (Icon icon : icons) {
                // Matching uses class_1799.method_31577, so each distinct stack is shown at most
                // once at a time.
                if (icon != null && class_1799.method_31577(icon.stack, stack)) {
                    return true;
                }
            }
            return false;
        }
    }

    private record Icon(class_1799 stack, double born, double x, double y, double z, double phase) {
    }
}
