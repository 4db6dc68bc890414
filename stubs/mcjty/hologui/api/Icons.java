/** Stand-in for HoloGui's Icons: the icons the mod's buttons show; each is its own image. */
package mcjty.hologui.api;

public enum Icons implements IImage {
    GRAY_ARROW_DOWN,
    WHITE_ARROW_DOWN,
    GRAY_ARROW_UP,
    WHITE_ARROW_UP,
    GRAY_ARROW_LEFT,
    WHITE_ARROW_LEFT,
    GRAY_QUESTION_MARK,
    WHITE_QUESTION_MARK,
    FADED_RED_BALL,
    RED_BALL
}
