package common

import api.ApiResult

/**
 * A null result (the call threw) counts as a failure too.
 */
fun ApiResult<*>?.isFailure() = this == null || isFail()
