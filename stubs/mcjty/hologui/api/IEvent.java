/** Stand-in for HoloGui's hit event: what a click on a component runs. */
package mcjty.hologui.api;

import net.minecraft.class_1657;

@FunctionalInterface
public interface IEvent {
    void hit(IGuiComponent<?> component, class_1657 player, IHoloGuiEntity entity, double x, double y);
}
