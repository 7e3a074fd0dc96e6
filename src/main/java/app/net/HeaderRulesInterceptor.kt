/*
 * Fills in placeholder headers before a request goes out. For each header whose value is exactly
 * "<Header Stub>", every entry in rules is tried in list order. A PredicateHeaderOp can set
 * several headers, a HeaderValueOp can give the stub header a real value, and a FixedHeaders adds
 * its whole map. The request is rebuilt after each applied rule, so later ops receive a request
 * that already carries earlier results.
 */
package app.net

import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

class HeaderRulesInterceptor() : Interceptor {

    /**
     * Holds PredicateHeaderOp, HeaderValueOp or FixedHeaders; entries of any other type are passed
     * over.
     */
    val rules = arrayListOf<Any>()

    override fun intercept(chain: Chain): Response {

        var request = chain.request()
        var headers = request.headers

        // loop over existing headers looking for "<Header Stub>" values
        // then apply rules which will add/replace the header

        var builder = request.newBuilder()

        // Indexes the headers of the incoming request, so headers added by rules are never
        // themselves scanned.
        for (count in 0 until headers.size) {

            val headerName = headers.name(count)

            // A stub that no rule replaces goes out with the literal placeholder value.
            if ( headers.value(count) != "<Header Stub>") {
                continue
            }

            for (model in rules) {

                if ( model is PredicateHeaderOp ) {

                    val headerOp = model as PredicateHeaderOp

                    if ( ! (headerOp.predicate( headerName ) as Boolean) ) {
                        continue
                    }

                    // builder.header replaces every existing value with that name. For example, an
                    // op returning {"Authorization": "Bearer x"} for a stub named Authorization
                    // overwrites the placeholder.
                    val headersToAdd = headerOp.op( headerName,  request ) as Map<String,String>

                    headersToAdd.entries.forEach { th ->
                        builder.header(th.key, th.value)
                    }

                    request = builder.build()

                    builder = request.newBuilder()

                    continue
                }

                if ( model is HeaderValueOp ) {

                    val headerOp = model as HeaderValueOp

                    if ( ! (headerOp.predicate( headerName ) as Boolean) ) {
                        continue
                    }

                    val value = headerOp.op( headerName,  request ) as String

                    // An empty result leaves the stub in place and lets the next rule try.
                    if ( value.length == 0 ) {
                        continue
                    }

                    builder.header(headerName, value)

                    request = builder.build()

                    builder = request.newBuilder()
                    continue
                }

                if ( model is FixedHeaders ) {

                    // This runs once per stub header found, but it sets the same names each time.
                    model.headers.entries.forEach { th ->
                        builder.header(th.key as String, th.value as String)
                    }

                    request = builder.build()

                    builder = request.newBuilder()
                    continue
                }
            }
        }

        request = builder.build()

        return chain.proceed(request)
    }
}
