/** Stand-in for Minecraft's DamageType (class_8110): a kind of damage, read from data/&lt;ns&gt;/damage_type. */
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_8110(String comp_1242) {
    /** Only the message id is kept; scaling and exhaustion do nothing on the stand-in host. */
    public static final Codec<class_8110> field_42474 = Codec.STRING.fieldOf("message_id").xmap(class_8110::new, class_8110::comp_1242).codec();
}
