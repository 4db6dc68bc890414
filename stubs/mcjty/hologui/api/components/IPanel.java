/** Stand-in for HoloGui's IPanel: a component that holds other components. */
package mcjty.hologui.api.components;

import java.util.function.BooleanSupplier;

import mcjty.hologui.api.IGuiComponent;

public interface IPanel extends IGuiComponent<IPanel> {
    IPanel add(IGuiComponent<?>... components);

    /** A hidden panel shows none of its components and takes no clicks. */
    IPanel visible(BooleanSupplier visible);
}
