package app.net.wallpaper

import reflect.TypeReference

/**
 * Subclassing captures the generic type argument Any at runtime.
 */
class ObjectTypeReference : TypeReference<Any>()
