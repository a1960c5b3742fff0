/*
 * Stand-in for NeoForge's ModConfigSpec, which no registry here serves: commented, checked
 * values in a TOML file, read and written with NightConfig. Only the members RenneRix calls.
 */
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

public final class ModConfigSpec {
    /** A table (value null) or a value, in the order the builder defined them. */
    private record Entry(List<String> path, String comment, String translation, ConfigValue<?> value) {
    }

    private final List<Entry> entries;
    private Path file;
    private CommentedConfig config;

    private ModConfigSpec(final List<Entry> entries) {
        this.entries = entries;
    }

    /** False until the game hands the spec its file through load. */
    public boolean isLoaded() {
        return config != null;
    }

    /** The translation key of every table and value that has one, in the order defined. */
    public List<String> translationKeys() {
        return entries.stream().map(Entry::translation).filter(Objects::nonNull).toList();
    }

    /**
     * Reads the file (nothing when it is missing), puts the default in place of each value that is
     * missing or invalid, and saves every table and value with its comment, in the order defined.
     */
    public void load(final Path file) {
        final CommentedConfig read = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING);
        final CommentedConfig checked = TomlFormat.newConfig(LinkedHashMap::new);
        for (final Entry entry : entries) {
            if (entry.value() == null) {
                checked.set(entry.path(), checked.createSubConfig());
            } else {
                final Object value = read.get(entry.path());
                checked.set(entry.path(), entry.value().valid.test(value) ? value : entry.value().defaultRaw());
            }
            checked.setComment(entry.path(), entry.comment());
        }
        this.file = file;
        this.config = checked;
        save();
    }

    private void save() {
        TomlFormat.instance().createWriter().write(config, file, WritingMode.REPLACE);
    }

    /** Defines the tables and values; comment and translation apply to the next push or define. */
    public static final class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<Entry> entries = new ArrayList<>();
        private String comment;
        private String translation;

        public Builder comment(final String... lines) {
            // A space after each '#' the writer puts in front of a line.
            comment = Arrays.stream(lines).map(line -> " " + line).collect(Collectors.joining("\n"));
            return this;
        }

        public Builder translation(final String key) {
            translation = key;
            return this;
        }

        /** Opens a table under the current one; the same key in two tables is two values. */
        public Builder push(final String name) {
            path.add(name);
            add(null);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(final String name, final boolean defaultValue) {
            return define(name, new BooleanValue(defaultValue));
        }

        public IntValue defineInRange(final String name, final int defaultValue, final int min, final int max) {
            return define(name, new IntValue(defaultValue, min, max));
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(final String name, final E defaultValue) {
            return define(name, new EnumValue<>(defaultValue));
        }

        /**
         * A list that may be empty; every element must pass the validator. The new element supplier
         * is for the game's config screen, which this stand-in does not have.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(final String name, final List<? extends T> defaultValue,
                final Supplier<T> newElement, final Predicate<Object> elementValidator) {
            return define(name, new ConfigValue<List<? extends T>>(defaultValue,
                    value -> value instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        public ModConfigSpec build() {
            final ModConfigSpec spec = new ModConfigSpec(List.copyOf(entries));
            entries.stream().filter(entry -> entry.value() != null).forEach(entry -> entry.value().spec = spec);
            return spec;
        }

        private <V extends ConfigValue<?>> V define(final String name, final V value) {
            path.add(name);
            value.path = add(value);
            path.remove(path.size() - 1);
            return value;
        }

        private List<String> add(final ConfigValue<?> value) {
            final List<String> at = List.copyOf(path);
            entries.add(new Entry(at, comment, translation, value));
            comment = null;
            translation = null;
            return at;
        }
    }

    /** One value; get and set work on the loaded file, save writes all of it. */
    public static class ConfigValue<T> {
        private final T defaultValue;
        private final Predicate<Object> valid;
        List<String> path;
        ModConfigSpec spec;

        ConfigValue(final T defaultValue, final Predicate<Object> valid) {
            this.defaultValue = defaultValue;
            this.valid = valid;
        }

        public T get() {
            // Before load, spec.config is null and this throws NullPointerException, where
            // NeoForge's ConfigValue.get throws IllegalStateException for a config that is not
            // loaded.
            return fromRaw(spec.config.get(path));
        }

        public void set(final T value) {
            spec.config.set(path, toRaw(value));
        }

        public void save() {
            spec.save();
        }

        /** The value as the file holds it. */
        Object toRaw(final T value) {
            return value;
        }

        @SuppressWarnings("unchecked")
        T fromRaw(final Object raw) {
            return (T) raw;
        }

        private Object defaultRaw() {
            return toRaw(defaultValue);
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(final boolean defaultValue) {
            super(defaultValue, value -> value instanceof Boolean);
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(final int defaultValue, final int min, final int max) {
            // An int outside min..max fails this check and load puts the default in its place,
            // whereas NeoForge's range check clamps such a number to the nearer bound.
            super(defaultValue, value -> value instanceof Integer i && i >= min && i <= max);
        }
    }

    /** Held in the file as the constant's name. */
    public static final class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        private final Class<E> type;

        EnumValue(final E defaultValue) {
            // Only an exact constant name passes here, while NeoForge's defineEnum without an
            // explicit get method matches names ignoring case.
            super(defaultValue, value -> Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                    .anyMatch(constant -> constant.name().equals(value)));
            this.type = defaultValue.getDeclaringClass();
        }

        @Override
        Object toRaw(final E value) {
            return value.name();
        }

        @Override
        E fromRaw(final Object raw) {
            return Enum.valueOf(type, (String) raw);
        }
    }
}
