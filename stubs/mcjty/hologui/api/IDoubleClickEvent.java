/** Stand-in for HoloGui's slot double-click event: what a double click on a slot runs, with the slot's stack and index. */
package mcjty.hologui.api;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

@FunctionalInterface
public interface IDoubleClickEvent {
    void hit(IGuiComponent<?> component, class_1657 player, IHoloGuiEntity entity, double x, double y, class_1799 stack, int index);
}
