// Stand-in for ShapedImageView (cn.gavinliu:ShapedImageView, not served): a plain ImageView, used in layouts and by RankVH.
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Images draw unclipped; the library clips them to its shape.
 */
public class ShapedImageView extends AppCompatImageView {
    public ShapedImageView(Context context) {
        super(context);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
