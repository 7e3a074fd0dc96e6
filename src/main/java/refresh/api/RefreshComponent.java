package refresh.api;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ui.TransitionMode;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

/**
 * 刷新组件
 */

public interface RefreshComponent extends OnStateChangedListener {

    /**
     * @return 显示格式
     */
    TransitionMode getSpinnerStyle();

    /**
     * 获取视图
     */
    View getView();

    /**
     * 指定主题颜色
     */
    void setPrimaryColors(int... colors);

    /**
     * 初始化
     *
     * @param layout        LayoutProvider
     * @param height        height
     * @param maxDragHeight max drag height
     */
    void onInitialized(LayoutProvider layout, int height, int maxDragHeight);

    /**
     * 拖动偏移变化时触发
     *
     * @param isDragging    是否正在拖动
     * @param offset        偏移量
     * @param height        height
     * @param maxDragHeight max drag height
     * @param percent       百分比
     */
    void onMoving(boolean isDragging, int offset, int height, int maxDragHeight, float percent);

    /**
     * 开始动画时触发
     *
     * @param layout        SmartRefreshLayout
     * @param height        height
     * @param maxDragHeight max drag height
     */
    void onStartAnimator(SmartRefreshLayout layout, int height, int maxDragHeight);

    /**
     * 结束时触发
     *
     * @param layout LayoutProvider
     * @return 动画持续的毫秒
     */
    int onFinish(LayoutProvider layout);

    /**
     * 状态改变事件
     *
     * @param layout   layout
     * @param oldState 原状态
     * @param newState 新状态
     */
    void onStateUpdate(RefreshLayout layout,
                       int oldState,
                       int newState);

    /**
     * 是否支持水平滑动
     * @return true(支持)/false(不支持)
     */
    boolean isSupportHorizontalDrag();

    /**
     * 水平滑动时触发
     *
     * @param percent   百分比
     * @param offset    偏移量
     * @param offsetMax 最大偏移量
     */
    void onHorizontalDrag(float percent, int offset, int offsetMax);

}
