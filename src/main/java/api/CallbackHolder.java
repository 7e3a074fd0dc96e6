/*
 * Holds one global, mutable ChannelApi reference that stays null until some code assigns it.
 */
package api;

public final class CallbackHolder {
    public static ChannelApi callback;

}
