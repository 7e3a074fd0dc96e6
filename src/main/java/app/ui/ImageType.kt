/*
 * Two hex characters stand for one byte and letters are uppercase, so a header must be turned into
 * hex the same way before comparing.
 */
package app.ui

/**
 * Image file types by the hex of their first bytes ('_' matches any digit); the name is the file
 * extension.
 */
enum class ImageType(val magic: String) {
    jpg("FFD8FF"),
    png("89504E470D0A1A0A"),
    gif("47494638"),
    webp("52494646________57454250"),
    bmp("424D"),
}
