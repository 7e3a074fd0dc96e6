/*
 * A plain static flag that is initialised to true each time the process starts.
 */
package app.launcher

/**
 * State of the current app launch: the privacy check is pending until the first resume of
 * MainActivity in this process.
 */
object LaunchState {
    @JvmField
    var pendingPrivacy = true
}
