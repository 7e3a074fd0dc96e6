/*
 * Three JSON strictness levels, whose ordinals run 0 to 2 in declared order.
 */
package app.json;

public enum JsonStrictness {
    LENIENT,
    LEGACY_STRICT,
    STRICT
}
