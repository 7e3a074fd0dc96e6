/*
 * Sort choices in declaration order, so ordinal 0 is DEFAULT and 1 is RANDOM.
 */
package app.wallpaper3

/**
 * Each constant carries a Chinese display label in desc.
 */
enum class SortOrder(val desc: String) {
    DEFAULT("默认"),
    RANDOM("随机")
}
