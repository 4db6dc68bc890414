/** Stand-in for McJtyLib's PartPos: a block position and a part slot in it. */
package mcjty.lib.multipart;

import net.minecraft.class_2338;

public record PartPos(class_2338 pos, PartSlot slot) {
}
