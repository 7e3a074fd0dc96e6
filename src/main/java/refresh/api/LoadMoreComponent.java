package refresh.api;

/**
 * 加载更多组件
 */
public interface LoadMoreComponent extends RefreshComponent {
    /**
     * 设置是否已无更多数据
     */
    boolean setNoMoreData(boolean noMoreData);
}
