/*
 * Keeps the set of positions that are allowed to have real pages. instantiateItem returns an empty
 * LazyItem marker for other positions and a view from getItem for allowed ones. LazyViewPager
 * calls setShown and then notifyDataSetChanged. Because getItemPosition answers POSITION_NONE for
 * markers, the pager rebuilds those positions and picks up the new permission.
 */
package adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 配合 LazyViewPager 使用的适配器：页面在显示时才用 getItem 创建。
 * 尚未显示过的页面先占一个空位（不是 View 的占位对象），显示时再换成真正的页面。
 */
public abstract class LazyViewpagerAdapter extends PagerAdapter {

    /**
     * 已经显示过（允许创建）的位置
     */
    private SparseBooleanArray shownPositions = new SparseBooleanArray();

    /**
     * 创建 position 处的页面
     */
    protected abstract View getItem(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 当前页总是要显示的
        if (container instanceof ViewPager && ((ViewPager) container).getCurrentItem() == position) {
            shownPositions.put(position, true);
        }
        // SparseBooleanArray.get returns false for positions that were never put, so unseen
        // positions default to the marker.
        if (!shownPositions.get(position)) {
            return new LazyItem();
        }
        View view = getItem(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Markers are never added to the container, so only real views need removing.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 占位对象一律让 ViewPager 重新 instantiateItem，已允许创建的位置就会换成真页面
        return object instanceof LazyItem ? POSITION_NONE : super.getItemPosition(object);
    }

    boolean isShown(int position) {
        return shownPositions.get(position);
    }

    /**
     * 允许创建 position 处的页面；之后需 notifyDataSetChanged 让 ViewPager 换掉占位
     */
    void setShown(int position) {
        shownPositions.put(position, true);
    }

    private static class LazyItem {
    }
}
