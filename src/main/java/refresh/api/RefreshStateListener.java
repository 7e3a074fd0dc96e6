package refresh.api;

/**
 * 标识接口，无成员
 */
public interface RefreshStateListener {
}
