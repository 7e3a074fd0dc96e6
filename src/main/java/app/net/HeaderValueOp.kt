package app.net

import app.lifecycle.LambdaDispatcher
import upload.request.RequestSigner

/**
 * Rule whose op returns a single value for the matched header name.
 */
class HeaderValueOp(
    val predicate: LambdaDispatcher,
    val op: RequestSigner
)
