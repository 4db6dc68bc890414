/** Stand-in for Minecraft's BlockTags (class_3481): the vanilla block tags the mod adds to and its items read. */
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_33715 = tag("mineable/pickaxe");
    public static final class_6862<class_2248> field_33719 = tag("needs_stone_tool");
    public static final class_6862<class_2248> field_44469 = tag("sword_efficient");

    private static class_6862<class_2248> tag(String path) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", path));
    }
}
