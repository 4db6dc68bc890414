/** Stand-in for HoloGui's image handle: what an icon button shows. */
package mcjty.hologui.api;

public interface IImage {
}
