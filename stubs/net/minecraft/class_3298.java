/** Stand-in for Minecraft's Resource (class_3298): one file of a data or resource pack. */
package net.minecraft;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class class_3298 {
    private final URL url;

    public class_3298(URL url) {
        this.url = url;
    }

    public InputStream method_14482() throws IOException {
        return url.openStream();
    }

    public BufferedReader method_43039() throws IOException {
        return new BufferedReader(new InputStreamReader(method_14482(), StandardCharsets.UTF_8));
    }

    /** The sections of the .mcmeta file beside this file; none when there is no such file. */
    public class_7368 method_14481() throws IOException {
        try (BufferedReader reader = new class_3298(new URL(url + ".mcmeta")).method_43039()) {
            return new class_7368(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (FileNotFoundException e) {
            return new class_7368(new JsonObject());
        }
    }
}
