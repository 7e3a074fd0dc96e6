/*
 * Stateless singleton acting as both converter and factory. Convert casts its argument to
 * ToolboxItem and boxes getIntValue as an Integer, so any other input type throws
 * ClassCastException. Create returns a new ValueHolder on every call. Two attribute-id arrays are
 * also exposed.
 */
package com.bumptech.glide.manager;

import me.velraren.awsl.R;

import i4.ToolboxMarker;
import t3.ToolboxItem;
import x.ObjectFactory;
import x.ValueHolder;

// 工具箱项
public final class ToolboxItemFactory implements Converter, ToolboxMarker, ObjectFactory {
    /**
     * Position matters to callers that index by order: editable is 0, text is 6.
     */
    public static final int[] ITEM_ATTRIBUTES =
                new int[]{
                          R.attr.editable,
                          R.attr.hint,
                          R.attr.icon,
                          R.attr.label,
                          R.attr.showArrow,
                          R.attr.showPaddingDivider,
                          R.attr.text
                };
    /**
     * One shared instance suffices, since the class keeps no per-call state.
     */
    public static final ToolboxItemFactory INSTANCE = new ToolboxItemFactory();
    /**
     * Index 0 is the item icon and index 1 is the item title.
     */
    public static final int[] TOOLBOX_ITEM_ATTRIBUTES = {R.attr.toolbox_item_icon,
                                                         R.attr.toolbox_item_title};

    // 类型转换
    @Override
    public Object convert(Object obj) {
        // 直接get
        return Integer.valueOf(((ToolboxItem) obj).getIntValue());
    }

    // 新建
    @Override
    public Object create() {
        // 直接new
        return new ValueHolder<>();
    }
}
