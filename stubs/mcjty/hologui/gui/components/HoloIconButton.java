/** Stand-in for HoloGui's icon button: runs its event when clicked; its icons are only drawn. */
package mcjty.hologui.gui.components;

import mcjty.hologui.api.IEvent;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.IImage;
import mcjty.hologui.api.components.IIconButton;

import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class HoloIconButton extends AbstractHoloComponent<IIconButton> implements IIconButton {
    public HoloIconButton(double x, double y, double w, double h) {
        super(x, y, w, h);
    }

    @Override
    public IIconButton icon(IImage icon) {
        return this;
    }

    @Override
    public IIconButton hover(IImage hover) {
        return this;
    }

    @Override
    public IIconButton hitEvent(IEvent event) {
        this.hitEvent = event;
        return this;
    }

    /** Icons are textures, which the stand-in does not draw. */
    @Override
    public void render(class_4587 matrixStack, class_4597 buffer, class_1657 player, IHoloGuiEntity holo, double cursorX, double cursorY) {
    }
}
