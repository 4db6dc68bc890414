/** Stand-in for Minecraft's ResourceManager (class_3300): the files under data/ or assets/ on the classpath. */
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public interface class_3300 {
    /** The pack type's root folder: "data" or "assets". */
    String root();

    /**
     * Every file of each id whose path starts with the given folder, in pack order: the first
     * folder on the classpath is the top pack, so its file comes last (a tag's "replace" there wins).
     */
    default Map<class_2960, List<class_3298>> method_41265(String startingPath, Predicate<class_2960> filter) {
        Map<class_2960, List<class_3298>> found = new TreeMap<>();
        try {
            for (URL base : Collections.list(class_3300.class.getClassLoader().getResources(root()))) {
                for (String relative : list(base)) {
                    int slash = relative.indexOf('/');
                    if (slash < 0) {
                        continue;
                    }
                    String namespace = relative.substring(0, slash);
                    String path = relative.substring(slash + 1);
                    if (!path.startsWith(startingPath + "/")) {
                        continue;
                    }
                    class_2960 id = class_2960.method_12829(namespace + ":" + path);
                    if (id != null && filter.test(id)) {
                        found.computeIfAbsent(id, k -> new ArrayList<>()).add(0, new class_3298(new URL(base + "/" + relative)));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    /** Resources whose path starts with the given folder, by namespace and path: the top pack's file of each id. */
    default Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> filter) {
        Map<class_2960, class_3298> found = new TreeMap<>();
        method_41265(startingPath, filter).forEach((id, files) -> found.put(id, files.get(files.size() - 1)));
        return found;
    }

    /** The top pack's file of an id, whose path includes its folder ("models/a.json"). */
    default Optional<class_3298> method_14486(class_2960 id) {
        URL url = class_3300.class.getClassLoader().getResource(root() + "/" + id.method_12836() + "/" + id.method_12832());
        return Optional.ofNullable(url).map(class_3298::new);
    }

    /** The file paths under a classpath folder, relative to it, from a directory or a jar. */
    private static List<String> list(URL base) throws IOException {
        if ("jar".equals(base.getProtocol())) {
            JarURLConnection connection = (JarURLConnection) base.openConnection();
            connection.setUseCaches(false);
            String prefix = connection.getEntryName() + "/";
            try (JarFile jar = connection.getJarFile()) {
                return jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(prefix) && !n.endsWith("/"))
                        .map(n -> n.substring(prefix.length())).toList();
            }
        }
        try {
            Path dir = Paths.get(base.toURI());
            try (Stream<Path> files = Files.walk(dir)) {
                return files.filter(Files::isRegularFile).map(p -> dir.relativize(p).toString().replace('\\', '/')).toList();
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    static class_3300 of(String root) {
        return () -> root;
    }
}
