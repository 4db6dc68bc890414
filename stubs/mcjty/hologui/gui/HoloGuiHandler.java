/** Stand-in for HoloGui's handler implementation. */
package mcjty.hologui.gui;

import mcjty.hologui.api.IHoloGuiHandler;

public class HoloGuiHandler implements IHoloGuiHandler {
}
