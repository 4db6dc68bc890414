/** Stand-in for HoloGui's HoloGuiEntityRender: draws a hologram's page for the local player, with its cursor. */
package mcjty.hologui.gui;

import mcjty.hologui.api.IGuiComponent;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class HoloGuiEntityRender {

    public static void doActualRender(HoloGuiEntity entity, class_4587 pose, class_4597 buffers) {
        class_1657 player = class_310.method_1551().field_1724;
        IGuiComponent<?> gui = entity.getGui(player);
        if (gui != null) {
            gui.render(pose, buffers, player, entity, entity.getCursorX(), entity.getCursorY());
        }
    }
}
