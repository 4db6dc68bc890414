/**
 * Stand-in for Minecraft's JsonUnbakedModel (class_793): a model file's parent, texture map and
 * transforms; the stand-in host reads no elements, overrides or display settings, so a JSON model
 * bakes into no quads.
 */
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Either;

public class class_793 implements class_1100 {
    private static final class_2960 MISSING = class_2960.method_60654("missingno");

    /** The parent's id, and the parent itself once linked (method_45785). */
    protected final class_2960 parentId;
    protected class_793 parent;
    private final Map<String, Either<class_4730, String>> textures;
    private final class_809 transformations;

    public class_793(class_2960 parentId, List<class_785> elements, Map<String, Either<class_4730, String>> textures,
            Boolean ambientOcclusion, class_4751 guiLight, class_809 transformations, List<class_799> overrides) {
        this.parentId = parentId;
        this.textures = textures;
        this.transformations = transformations;
    }

    public static class_793 method_3430(String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        Map<String, Either<class_4730, String>> textures = new HashMap<>();
        if (object.has("textures")) {
            object.getAsJsonObject("textures").entrySet().forEach(entry -> {
                String texture = entry.getValue().getAsString();
                textures.put(entry.getKey(), texture.startsWith("#") ? Either.right(texture.substring(1))
                        : Either.left(new class_4730(class_1059.field_5275, class_2960.method_60654(texture))));
            });
        }
        class_2960 parent = object.has("parent") ? class_2960.method_60654(object.get("parent").getAsString()) : null;
        return new class_793(parent, List.of(), textures, null, null, class_809.field_4301, List.of());
    }

    /** A texture key of this model or its parents, following "#" references; missingno when none gives it. */
    public class_4730 method_24077(String name) {
        String key = name.startsWith("#") ? name.substring(1) : name;
        for (class_793 model = this; model != null; model = model.parent) {
            Either<class_4730, String> texture = model.textures.get(key);
            if (texture != null) {
                return texture.map(material -> material, this::method_24077);
            }
        }
        return new class_4730(class_1059.field_5275, MISSING);
    }

    public class_809 method_3443() {
        return transformations;
    }

    /** The parent; the game adds the override models, which the stand-in does not read. */
    @Override
    public Collection<class_2960> method_4755() {
        return parentId == null ? List.of() : List.of(parentId);
    }

    /** Links the parents up the chain; one that is missing or no JSON model stays unlinked. */
    @Override
    public void method_45785(Function<class_2960, class_1100> models) {
        for (class_793 model = this; model.parentId != null && model.parent == null && models.apply(model.parentId) instanceof class_793 json; model = json) {
            model.parent = json;
        }
    }

    @Override
    public class_1087 method_4753(class_7775 baker, Function<class_4730, class_1058> textureGetter, class_3665 settings) {
        class_1058 particle = textureGetter.apply(method_24077("particle"));
        return new class_1087() {
            @Override
            public List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random) {
                return List.of();
            }

            @Override
            public class_1058 method_4711() {
                return particle;
            }

            @Override
            public class_809 method_4709() {
                return transformations;
            }

            @Override
            public class_806 method_4710() {
                return class_806.field_4292;
            }
        };
    }

    /** Stand-in for GuiLight: how an item model is lit in a screen. */
    public enum class_4751 {
    }
}
