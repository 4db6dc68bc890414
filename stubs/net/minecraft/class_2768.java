/** Stand-in for Minecraft's RailShape (class_2768): the way a track runs through its block. */
package net.minecraft;

public enum class_2768 {
    field_12665, field_12674, field_12667, field_12666, field_12670, field_12668, field_12664, field_12671, field_12672, field_12663;

    /** ASCENDING_EAST, WEST, NORTH and SOUTH climb one block across theirs. */
    public boolean method_11897() {
        return this == field_12667 || this == field_12666 || this == field_12670 || this == field_12668;
    }
}
