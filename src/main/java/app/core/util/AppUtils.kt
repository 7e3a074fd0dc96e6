@file:JvmName("AppUtils")

package app.core.util

import http.CacheControl
import http.Headers
import http.HttpRequest
import http.Response
import httputil.HeaderParser
import java.net.HttpURLConnection.HTTP_BAD_METHOD
import java.net.HttpURLConnection.HTTP_GONE
import java.net.HttpURLConnection.HTTP_MOVED_PERM
import java.net.HttpURLConnection.HTTP_MOVED_TEMP
import java.net.HttpURLConnection.HTTP_MULT_CHOICE
import java.net.HttpURLConnection.HTTP_NOT_AUTHORITATIVE
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_NOT_IMPLEMENTED
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_REQ_TOO_LONG

fun isCacheable(response: Response, request: HttpRequest): Boolean {
  // Uncacheable response codes always go to the network; partial content is not cached.
  when (response.code) {
    HTTP_OK,
    HTTP_NOT_AUTHORITATIVE,
    HTTP_NO_CONTENT,
    HTTP_MULT_CHOICE,
    HTTP_MOVED_PERM,
    HTTP_NOT_FOUND,
    HTTP_BAD_METHOD,
    HTTP_GONE,
    HTTP_REQ_TOO_LONG,
    HTTP_NOT_IMPLEMENTED,
    308 -> {
      // These codes can be cached unless headers forbid it.
    }

    // A 302 or 307 is cacheable only if it carries Expires, a max-age, private or public; with
    // none of these the method returns false before any no-store check.
    HTTP_MOVED_TEMP, 307 -> {
      // These codes can only be cached with the right response headers.
      // s-maxage is not checked.
      if (response.header("Expires") == null &&
        response.cacheControl.maxAge == -1 && !response.cacheControl.isPrivate &&
          !response.cacheControl.isPublic) {
        return false
      }
    }
    else -> {
      // All other codes cannot be cached.
      return false
    }
  }
  // A directive on the response or the request prevents the response from being cached.
  if (!response.cacheControl.noStore) {
    // The request's cache control is parsed once and kept on the request.
    var requestCacheControl = request.lazyCacheControl
    // The request's parsed cache control is stored on the request, so later calls skip parsing its
    // headers again.
    if (requestCacheControl == null) {
      requestCacheControl = parseCacheControl(request.headers)
      request.lazyCacheControl = requestCacheControl
    }
    // This returns true only when neither the response nor the request carries no-store.
    if (!requestCacheControl.noStore) {
      return true
    }
  }
  return false
}

@Suppress("LocalVariableName")
fun parseCacheControl(headers: Headers): CacheControl {
  // Empty cache specifier.
  var noCache = false
  var noStore = false
  // For all second values, -1 means the directive is absent.
  var maxAgeSeconds = -1
  var sMaxAgeSeconds = -1
  var isPrivate = false
  var isPublic = false
  var mustRevalidate = false
  var maxStaleSeconds = -1
  var minFreshSeconds = -1
  var onlyIfCached = false
  var noTransform = false
  var immutable = false

  var canUseHeaderValue = true
  var headerValue: String? = null
  for (i in 0 until headers.size()) {
    val fieldName = headers.name(i)
    val value = headers.value(i)
    // Other headers are skipped without being split into directives.
    when {
      fieldName.equals("Cache-Control", ignoreCase = true) -> {
        if (headerValue == null) {
          headerValue = value
        } else {
          // Only a single Cache-Control header value is kept as the header text.
          canUseHeaderValue = false
        }
      }
      fieldName.equals("Pragma", ignoreCase = true) -> {
        canUseHeaderValue = false
      }
      else -> {
        continue
      }
    }
    var pos = 0
    while (pos < value.length) {
      var tokenStart = pos
      // A directive ends at '=', ',', ';' or the end. For example, "max-age=60, private" yields
      // max-age with "60", then "private" after trimming.
      while (pos < value.length && "=,;".indexOf(value[pos]) == -1) {
        pos++
      }
      val directive = value.substring(tokenStart, pos).trim()
      var parameter: String?
      when {
        pos == value.length || value[pos] == ',' || value[pos] == ';' -> {
          // At the end of the value this makes pos length + 1, which still ends the outer loop.
          pos++ // Consume ',' or ';' (if necessary).
          parameter = null
        }
        else -> {
          pos++ // Consume '='.
          while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {
            pos++
          }
          // Quoted string.
          if (pos < value.length && value[pos] == '\"') {
            pos++ // Consume '"' open quote.
            tokenStart = pos
            // A quoted parameter is taken exactly as written between the quotes, without trimming.
            pos = value.indexOf('\"', pos)
            if (pos == -1) pos = value.length
            parameter = value.substring(tokenStart, pos)
            pos++ // Consume '"' close quote.
          } else {
            // Unquoted string.
            tokenStart = pos
            while (pos < value.length && ",;".indexOf(value[pos]) == -1) {
              pos++
            }
            parameter = value.substring(tokenStart, pos).trim()
          }
        }
      }
      when {
        "no-cache".equals(directive, ignoreCase = true) -> {
          noCache = true
        }
        "no-store".equals(directive, ignoreCase = true) -> {
          noStore = true
        }
        "max-age".equals(directive, ignoreCase = true) -> {
          maxAgeSeconds = HeaderParser.parseSeconds(-1, parameter)
        }
        "s-maxage".equals(directive, ignoreCase = true) -> {
          sMaxAgeSeconds = HeaderParser.parseSeconds(-1, parameter)
        }
        "private".equals(directive, ignoreCase = true) -> {
          isPrivate = true
        }
        "public".equals(directive, ignoreCase = true) -> {
          isPublic = true
        }
        "must-revalidate".equals(directive, ignoreCase = true) -> {
          mustRevalidate = true
        }
        "max-stale".equals(directive, ignoreCase = true) -> {
          // max-stale passes Int.MAX_VALUE as the default, where the other ages pass -1.
          maxStaleSeconds = HeaderParser.parseSeconds(Int.MAX_VALUE, parameter)
        }
        "min-fresh".equals(directive, ignoreCase = true) -> {
          minFreshSeconds = HeaderParser.parseSeconds(-1, parameter)
        }
        "only-if-cached".equals(directive, ignoreCase = true) -> {
          onlyIfCached = true
        }
        "no-transform".equals(directive, ignoreCase = true) -> {
          noTransform = true
        }
        "immutable".equals(directive, ignoreCase = true) -> {
          immutable = true
        }
      }
    }
  }
  return CacheControl(
    noCache,
    noStore,
    maxAgeSeconds,
    sMaxAgeSeconds,
    isPrivate,
    isPublic,
    mustRevalidate,
    maxStaleSeconds,
    minFreshSeconds,
    onlyIfCached,
    noTransform,
    immutable,
    if (canUseHeaderValue) headerValue else null
  )
}
