package refresh.api;

import android.view.ViewGroup;

/**
 * 提供布局的接口
 */
public interface LayoutProvider {

    /**
     * @return 布局
     */
    ViewGroup getLayout();
}
