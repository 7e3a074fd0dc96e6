package app.net;

/**
 * Plain mutable pair; both fields start at 0 and are not validated.
 */
public final class PagingState {
    public int first;
    public int second;
}
