/*
 * Shows video entries in a RecyclerView as a title and a rounded thumbnail loaded with Glide.
 * setData copies the entries into the adapter's own list but does not redraw, so callers must
 * notify the adapter themselves. Tapping a thumbnail opens NativeVideoGeneralActivity for that
 * item's id through videoDetailsView.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.hs_home.R;
import com.wellebex.base.ImageViewRound;
import com.wellebex.winner.buss.NativeVideoGeneralActivity;

import java.util.ArrayList;
import java.util.List;

import listener.RecyclerViewItemOnClickListener;

import modle.HomeViewModle;

import weiget.HSVideoPlayer;

public class HomeVideoAdapter extends RecyclerView.Adapter
{

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Adapter-owned list; setData clears it and refills it, so the caller's list object is never
     * kept.
     */
    private List<HomeViewModle> mDataList = new ArrayList<>();
    private RecyclerViewItemOnClickListener recyclerViewItemOnClickListener;
    /**
     * Overwritten on every bind, so it holds the position bound most recently, not the one on
     * screen or clicked.
     */
    private int itemPosition;


    public HomeVideoAdapter(Context context)
    {

        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setData(List<HomeViewModle> data)
    {
        // Clears and refills without notifyDataSetChanged. A null argument makes addAll throw
        // NullPointerException after the old items are gone.
        if (mDataList != null && mDataList.size() > 0)
            mDataList.clear();
        mDataList.addAll(data);
    }

    public void setOnItemClickListener(RecyclerViewItemOnClickListener listener)
    {
        recyclerViewItemOnClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mLayoutInflater.inflate(R.layout.home_native_video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        itemPosition = position;
        final HomeViewModle item = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(item.getTitle());
        // While the image loads the placeholder drawable is shown, and the error drawable if
        // loading fails. Glide's AUTOMATIC strategy decides what to cache on disk.
        Glide.with(mContext).load(item.getImagePath())
                .apply(new RequestOptions().placeholder(R.drawable.cfw_logo)
                        .error(R.drawable.vedio_default).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(viewHolder.imageView);
        viewHolder.imageView.setType(1);
        viewHolder.imageView.setRoundRadius(20);

        // The listener captures this row's item, so a recycled holder opens the item it was last
        // bound to.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                videoDetailsView(item.getId());
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mDataList.size();
    }

    /**
     * Starts the video detail screen with an empty title_name and the given id as video_id.
     */
    public void videoDetailsView(String id)
    {
        Intent intent = new Intent(mContext, NativeVideoGeneralActivity.class);
        intent.putExtra("title_name", "");
        intent.putExtra("video_id", id);
        mContext.startActivity(intent);
    }

    /**
     * Also looks up the player and share text views, which onBindViewHolder never sets.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView title, shareText;
        private ImageViewRound imageView;
        private HSVideoPlayer player;

        public ViewHolder(View itemView)
        {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.vedio_title);
            imageView = (ImageViewRound) itemView.findViewById(R.id.thumb);
            player = (HSVideoPlayer) itemView.findViewById(R.id.video_play);
            shareText = (TextView) itemView.findViewById(R.id.share_text);

        }
    }
}
