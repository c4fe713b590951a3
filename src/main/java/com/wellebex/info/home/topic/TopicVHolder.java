/*
 * Row holder for the topic list, inflated from item_topic_layout; it finds its title, time and
 * image views once, in the constructor.
 */
package com.wellebex.info.home.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.info.R;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

@RLayout(layoutName = "item_topic_layout")
public class TopicVHolder extends RViewHolder<Object> {
    TextView titleTv;
    TextView publicTimeTv;
    ImageView mImage;

    public TopicVHolder(View itemView) {
        super(itemView);
        titleTv = (TextView) itemView.findViewById(R.id.title_tv_topic);
        publicTimeTv = (TextView) itemView.findViewById(R.id.time_tv_topic);
        mImage= (ImageView) itemView.findViewById(R.id.image_topic);
    }

    @Override
    public void refresh() {

    }

}
