package app.net

import app.lifecycle.LambdaDispatcher
import upload.request.RequestSigner

/**
 * Rule whose op returns a map of headers to set on the request.
 */
class PredicateHeaderOp(
    val predicate: LambdaDispatcher,
    val op: RequestSigner)
