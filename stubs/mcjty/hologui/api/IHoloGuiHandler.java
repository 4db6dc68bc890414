/** Stand-in for HoloGui's IHoloGuiHandler: what a mod asks of HoloGui. */
package mcjty.hologui.api;

public interface IHoloGuiHandler {
}
