/*
 * Shows news-flash entries in a RecyclerView, one row per HomeViewModle, with the date, an
 * expandable body text and a share button. setData swaps in the list and redraws every row. The
 * share click calls ShareTools with the entry's url, title and images, using the adapter's Context
 * as the Activity.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hs_home.R;
import com.wellebex.winner.um.ShareTools;

import java.util.ArrayList;
import java.util.List;

import modle.HomeViewModle;

import weiget.CollapsibleTextView;

/**
 * @Name: HomeNewsFlashAdapter
 * @Description: 快讯首页的适配器
 */
public class HomeNewsFlashAdapter extends RecyclerView.Adapter<HomeNewsFlashAdapter.HomeNewsFlashHolder>
{
    /**
     * Starts as an empty list so getItemCount is 0 before the first setData call.
     */
    private List<HomeViewModle> homeViewModels = new ArrayList<>();
    private Context mContext;

    public HomeNewsFlashAdapter(Context mContext)
    {
        this.mContext = mContext;
    }

    @Override
    public HomeNewsFlashHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new HomeNewsFlashHolder(LayoutInflater.from(mContext).inflate(R.layout.home_news_flash_item_layout, parent, false));
    }

    public void setData(List<HomeViewModle> modles)
    {
        // Keeps a reference to the caller's list rather than a copy, so later changes to that list
        // show up on the next bind.
        homeViewModels = modles;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HomeNewsFlashHolder holder, int position)
    {
        final HomeViewModle model = homeViewModels.get(position);
        holder.date.setText(model.getDate());
        // The collapsible view receives the title and the body together.
        holder.content.setText(model.getTitle(), model.getContent());
        holder.flashShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The cast needs the adapter to have been constructed with an Activity context;
                // any other Context fails with ClassCastException when share is tapped.
                ShareTools.shareUrl(model.getUrl(), model.getTitle(), model.getImages(), (Activity) mContext);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return homeViewModels.size();
    }

    class HomeNewsFlashHolder extends RecyclerView.ViewHolder
    {
        private TextView date;
        private CollapsibleTextView content;
        private LinearLayout flashShare;

        public HomeNewsFlashHolder(View itemView)
        {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.news_date);
            content = (CollapsibleTextView) itemView.findViewById(R.id.flash_content);
            flashShare = (LinearLayout) itemView.findViewById(R.id.flash_share);
        }
    }
}
