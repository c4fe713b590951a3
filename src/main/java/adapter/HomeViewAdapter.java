/*
 * Serves one page per channel to a lazy ViewPager. Pages are cached by channel id in viewMap, so
 * each id's HomeBaseView is built and gets onCreate and onResume once, then is reused. Channels
 * "1", "25" and "2" are built by reflection from the model's own view class; all others become a
 * HomeView over the channel's lmbs. setPrimaryItem records the page in front for
 * getCurrentHomeBaseView.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.utils.ConstantDialog;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import modle.HomeLmbsModel;

import view.HomeBaseView;
import view.HomeView;

/**
 * @Name: HomeViewAdapter
 * @Description: 商值首页窗操作页面适配器
 */
public class HomeViewAdapter extends LazyViewpagerAdapter
{
    /**
     * Cache from channel id to page view. It is kept across setDatas, so a channel still in the
     * new list gets its old view back, and two positions with the same id share one view.
     */
    private Map<String, HomeBaseView> viewMap = new HashMap<>();
    private List<HomeLmbsModel> homeViewModles;
    private Context mContext;
    private HomeBaseView mCurrentHomeBaseView;
    private ConstantDialog constantDialog;

    public HomeViewAdapter(Context context, List<HomeLmbsModel> homeViewModles)
    {
        this.mContext = context;
        this.homeViewModles = homeViewModles;
    }

    /**
     * Swaps in the caller's list by reference and keeps every cached view.
     */
    public void setDatas(List<HomeLmbsModel> homeViewModles)
    {
        this.homeViewModles = homeViewModles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return homeViewModles.size();
    }

    /**
     * Calls the class's public constructor that takes a Context. If that constructor is missing or
     * throws, the exception is printed and null is returned.
     */
    private HomeBaseView getTargetView(Class<? extends HomeBaseView> clazz)
    {
        HomeBaseView targetView = null;
        try
        {
            Constructor<? extends HomeBaseView> constructor = clazz.getConstructor(Context.class);
            targetView = constructor.newInstance(mContext);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return targetView;
    }

    @Override
    protected View getItem(ViewGroup container, int position)
    {
        HomeBaseView view;
        HomeLmbsModel homeViewModle = homeViewModles.get(position);
        // A cache hit skips construction and the onCreate/onResume calls, so those lifecycle calls
        // happen once per id.
        if (viewMap.containsKey(homeViewModle.id))
            view = viewMap.get(homeViewModle.id);
        else
        {
            if (homeViewModle.id.equals("1") || homeViewModle.id.equals("25") || homeViewModle.id.equals("2"))
                view = getTargetView(homeViewModle.homeBaseView);
            else
                view = new HomeView(mContext, homeViewModle.lmbs);
            viewMap.put(homeViewModle.id, view);
            view.onCreate();
            view.onResume();
        }
        // A View can have only one parent, so a cached view is detached from its previous
        // container before it is returned.
        try
        {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        // Remembers the page ViewPager reports as current, as the object getItem returned for that
        // position.
        mCurrentHomeBaseView = (HomeBaseView) object;
        super.setPrimaryItem(container, position, object);
    }

    public HomeBaseView getCurrentHomeBaseView()
    {
        return mCurrentHomeBaseView;
    }

    public void setConstantDialog(ConstantDialog constantDialog)
    {
        this.constantDialog = constantDialog;
    }
}
