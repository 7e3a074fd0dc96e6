/*
 * Holds a parameter map built from either source: a read-only copy from ActionClickListener, or a
 * mutable map from ParamsValues.
 */
package com.bumptech.glide

import actions.ActionClickListener
import params.ParamsValues
import java.util.Collections

class BrateBex_2 {
    val params: Map<String, Any?>

    constructor(rawParams: ActionClickListener) {
        params = Collections.unmodifiableMap(HashMap(rawParams.entries))
    }

    constructor(parameters: ParamsValues) {
        params = parameters.entries.toMutableMap()
    }
}
