// Stand-in for UltraViewPager (com.tmall.ultraviewpager, not served): a RelativeLayout holding a ViewPager, called members only.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {
    public enum ScrollMode { HORIZONTAL, VERTICAL }

    private final ViewPager viewPager;
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // VERTICAL: a vertical fling turns the page (the pager's own horizontal drag is off); see setScrollMode.
        GestureDetector flings = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // In vertical mode only a fling turns a page here; the library's vertical pager
                // follows the drag, as its horizontal one does.
                if (Math.abs(vy) <= Math.abs(vx)) return false;
                ViewPager pager = UltraViewPager.this.viewPager;
                pager.setCurrentItem(pager.getCurrentItem() + (vy < 0 ? 1 : -1), true);
                return true;
            }
        });
        viewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (scrollMode == ScrollMode.HORIZONTAL) return super.onInterceptTouchEvent(ev);
                flings.onTouchEvent(ev); // the page keeps its touches
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return scrollMode == ScrollMode.HORIZONTAL ? super.onTouchEvent(ev) : flings.onTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
            }
        };
        viewPager.setId(generateViewId()); // a FragmentPagerAdapter needs its container's id
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
        // Pages stack top to bottom: each is moved from its place in the row to its place in a column.
        viewPager.setPageTransformer(false, scrollMode == ScrollMode.HORIZONTAL ? null : (page, position) -> {
            page.setTranslationX(-position * page.getWidth());
            page.setTranslationY(position * page.getHeight());
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(listener);
    }
}
