package me.velraren.awsl.repo

/**
 * Each constant carries a Chinese display label in desc.
 */
enum class Sort(val desc: String) {
    DEFAULT("默认"),
    RANDOM("随机")
}
