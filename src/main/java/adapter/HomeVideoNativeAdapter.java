/*
 * Shows video entries in a RecyclerView as a title and a rounded Glide thumbnail, and opens
 * NativeVideoGeneralActivity when a thumbnail is tapped. Unlike the plain video adapter, it also
 * passes a channel name and an is_english flag to the detail screen. The channel name lives in the
 * shared field lmName. Each bind overwrites it, so the value sent on a click comes from whichever
 * item was bound last.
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
import com.wellebex.utils.ConstantDialog;
import com.wellebex.winner.buss.NativeVideoGeneralActivity;

import java.util.ArrayList;
import java.util.List;

import listener.RecyclerViewItemOnClickListener;

import modle.HomeViewModle;

public class HomeVideoNativeAdapter extends RecyclerView.Adapter
{

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<HomeViewModle> mDataList = new ArrayList<>();
    private RecyclerViewItemOnClickListener recyclerViewItemOnClickListener;
    /**
     * Default title for the detail screen, used only until the first bind replaces it with an
     * item's channel name.
     */
    private String lmName = "视频";
    private ConstantDialog constantDialog;
    private int itemPosition;


    public HomeVideoNativeAdapter(Context context)
    {

        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public String getLmName()
    {
        return lmName;
    }

    public void setLmName(String lmName)
    {
        this.lmName = lmName;
    }

    /**
     * Replaces the adapter's own copy of the entries without notifying the RecyclerView. A null
     * argument fails in addAll after the old items are cleared.
     */
    public void setData(List<HomeViewModle> data)
    {
        if (mDataList != null && mDataList.size() > 0)
            mDataList.clear();
        mDataList.addAll(data);
        constantDialog.loadDialogCancel();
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
        // Sets the adapter-wide name, not a per-row value. If rows for several channels are bound,
        // the last one bound decides the title every click will send.
        setLmName(item.getLmName());
        viewHolder.title.setText(item.getTitle());
        Glide.with(mContext).load(item.getImagePath())
                .apply(new RequestOptions().placeholder(R.drawable.cfw_logo)
                        .error(R.drawable.vedio_default).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(viewHolder.imageView);
        viewHolder.imageView.setType(1);
        viewHolder.imageView.setRoundRadius(20);

        // The click reads id and isEnglish from the captured item, but the title from the current
        // lmName.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                videoDetailsView(item.getId(), item.isEnglish());
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mDataList.size();
    }

    /**
     * Sends lmName as title_name, the given flag as is_english and the id as video_id.
     */
    public void videoDetailsView(String id, boolean isEnlish)
    {
        Intent intent = new Intent(mContext, NativeVideoGeneralActivity.class);
        intent.putExtra("title_name", lmName);
        intent.putExtra("is_english", isEnlish);
        intent.putExtra("video_id", id);
        mContext.startActivity(intent);
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView title, shareText;
        private ImageViewRound imageView;

        public ViewHolder(View itemView)
        {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.vedio_title);
            imageView = (ImageViewRound) itemView.findViewById(R.id.thumb);
            shareText = (TextView) itemView.findViewById(R.id.share_text);

        }
    }
}
