/** Stand-in for Minecraft's SynchronizeRecipesS2CPacket (class_2788): every recipe, written with its serializer's packet codec. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_2788(List<class_8786<?>> comp_1912) {
    public static final class_9139<class_9129, class_2788> field_47888 = class_9139.method_56437(
            (buf, packet) -> {
                buf.method_10804(packet.comp_1912().size());
                packet.comp_1912().forEach(entry -> write(buf, entry));
            },
            buf -> {
                int size = buf.method_10816();
                List<class_8786<?>> entries = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    class_2960 id = buf.method_10810();
                    class_1865<?> serializer = class_7923.field_41189.method_10223(buf.method_10810());
                    entries.add(new class_8786<>(id, serializer.method_56104().decode(buf)));
                }
                return new class_2788(entries);
            });

    @SuppressWarnings("unchecked")
    private static <T extends class_1860<?>> void write(class_9129 buf, class_8786<T> entry) {
        class_1865<T> serializer = (class_1865<T>) entry.comp_1933().method_8119();
        buf.method_10812(entry.comp_1932());
        // The serializer goes by its identifier string here, unlike Minecraft's packet, which
        // sends the registry's numeric id.
        buf.method_10812(class_7923.field_41189.method_10221(serializer));
        serializer.method_56104().encode(buf, entry.comp_1933());
    }
}
