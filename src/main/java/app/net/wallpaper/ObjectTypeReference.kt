/*
 * A Gson TypeToken whose captured type is Any, that is, Object.
 */
package app.net.wallpaper

import com.google.gson.reflect.TypeToken

class ObjectTypeReference : TypeToken<Any>()
