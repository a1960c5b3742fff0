/*
 * Stand-in for FML's @Mod, which no registry here serves: marks the class the game constructs,
 * with the mod id that META-INF/neoforge.mods.toml must list.
 */
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    /** The mod id. */
    String value();
}
