package refresh.api;

/**
 * 刷新头组件
 */
public interface RefreshHeader extends RefreshComponent {
}
