package app.net;

/**
 * Paging of a list: the page loaded last and the page asked for; both start at 0 and are not validated.
 */
public final class PagingState {
    public int page;
    public int requestedPage;
}
