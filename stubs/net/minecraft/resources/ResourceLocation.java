/*
 * Stand-in for Minecraft's ResourceLocation, which no registry here serves: a namespaced id
 * such as "minecraft:overworld", with only the members RenneRix calls.
 */
package net.minecraft.resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike Minecraft's ResourceLocation, this stub overrides neither equals nor hashCode, so two
 * parses of one id are not equal.
 */
public final class ResourceLocation {
    /** An optional "namespace:" and a path; the path may also hold '/'. */
    private static final Pattern ID = Pattern.compile("(?:([a-z0-9_.-]+):)?([a-z0-9_./-]+)");

    private final String namespace;
    private final String path;

    private ResourceLocation(final String namespace, final String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** The id in the text, or null when it is not one. A bare path is in the "minecraft" namespace. */
    public static ResourceLocation tryParse(final String text) {
        final Matcher m = ID.matcher(text);
        if (!m.matches()) {
            return null;
        }
        return new ResourceLocation(m.group(1) == null ? "minecraft" : m.group(1), m.group(2));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
