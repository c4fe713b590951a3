/*
 * Binds a list of video records to RecyclerView rows inflated from one layout, each showing a
 * title and a rounded thumbnail loaded through Glide. Tapping a thumbnail opens
 * NativeVideoGeneralActivity with that row's id, its English flag and the adapter's column name as
 * intent extras. setData replaces the list contents but makes no notify call, so the RecyclerView
 * redraws only after the caller notifies the adapter.
 */
package com.wellebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.wellebex.base.ImageViewRound;
import com.wellebex.modle.VideoModle;
import com.wellebex.utils.ConstantDialog;
import com.wellebex.winner.buss.NativeVideoGeneralActivity;
import com.wellebex.winner.buss.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频推荐适配器
 */
public class VideoRecommedAdapter extends RecyclerView.Adapter {

    /**
     * Created empty and never reassigned, so getItemCount and onBindViewHolder can use it without
     * a null check.
     */
    private List<VideoModle> mDataList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Sent as the "title_name" extra on every tap; stays "视频" unless setLmName is called.
     */
    private String lmName = "视频";

    public VideoRecommedAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext  = context;
    }

    public String getLmName() {
        return lmName;
    }

    public void setLmName(String lmName) {
        this.lmName = lmName;
    }

    /**
     * Empties the current items, then appends every element of list; a null list makes addAll
     * throw after the old items are already gone.
     */
    public void setData(List<VideoModle> list) {
        if (mDataList!=null&&mDataList.size()>0){
            mDataList.clear();
        }
        mDataList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.native_video_tuijian, parent, false));
    }

    private int itemPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Records only the position bound most recently, which follows RecyclerView's binding
        // order rather than any user selection.
        itemPosition = position;
        // Final so the click listener below captures this row's record; the listener is replaced
        // on each bind, so a recycled holder never opens the video of the row it showed before.
        final VideoModle item = mDataList.get(position);
        ViewHolder viewHolder= (ViewHolder) holder;
        viewHolder.title.setText(item.getTitle());
        // The logo shows while loading and the default video image replaces it if the load fails;
        // AUTOMATIC lets Glide choose what to cache on disk.
        Glide.with(mContext).load(item.getImagePath())
                .apply(new RequestOptions().placeholder(R.drawable.cfw_logo).
                        error(R.drawable.vedio_default).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(viewHolder.imageView);
        viewHolder.imageView.setType(1);
        viewHolder.imageView.setRoundRadius(20);
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoDetailsView(item.getId(),item.isEnglish());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageViewRound imageView;
        private LinearLayout share;
        private TextView shareText;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.vedio_title);
            imageView = (ImageViewRound) itemView.findViewById(R.id.thumb);
            share = (LinearLayout) itemView.findViewById(R.id.video_share);
            shareText = (TextView) itemView.findViewById(R.id.share_text);
        }
    }

    /**
     * Reads lmName when the tap happens, so a later setLmName call changes the title for later
     * taps even on rows already bound.
     */
    public void videoDetailsView(String id,boolean isEnglish){
        Intent intent = new Intent(mContext, NativeVideoGeneralActivity.class);
        intent.putExtra("title_name",lmName);
        intent.putExtra("is_english",isEnglish);
        intent.putExtra("video_id",id);
        mContext.startActivity(intent);
    }



    private ConstantDialog constantDialog;
    public void setConstantDialog(ConstantDialog constantDialog) {
        this.constantDialog = constantDialog;
    }

}
