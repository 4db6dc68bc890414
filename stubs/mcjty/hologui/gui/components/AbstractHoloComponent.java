/** Stand-in for HoloGui's AbstractHoloComponent: a component's place on the panel and its name. */
package mcjty.hologui.gui.components;

import mcjty.hologui.api.IEvent;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IHoloGuiEntity;

import net.minecraft.class_1657;

public abstract class AbstractHoloComponent<P> implements IGuiComponent<P> {
    protected final double x;
    protected final double y;
    protected final double w;
    protected final double h;
    private String name;
    /** The event a click runs, for the components that take one. */
    protected IEvent hitEvent;

    protected AbstractHoloComponent(double x, double y, double w, double h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    @Override
    @SuppressWarnings("unchecked")
    public P name(String name) {
        this.name = name;
        return (P) this;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isInside(double x, double y) {
        return x >= this.x && x < this.x + w && y >= this.y && y < this.y + h;
    }

    /** A component with a hit event runs it and takes the click; without one the click passes to what lies below. */
    @Override
    public boolean hit(class_1657 player, IHoloGuiEntity entity, double x, double y) {
        if (hitEvent != null) {
            hitEvent.hit(this, player, entity, x, y);
        }
        return hitEvent != null;
    }
}
