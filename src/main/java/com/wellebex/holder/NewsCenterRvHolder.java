package com.wellebex.holder;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.constant.URIs;
import com.wellebex.mine.R;
import com.wellebex.modle.NewsBean;
import com.wellebex.modle.NewsUpdateMessage;
import com.wellebex.utils.HSDateUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.SwipeMenuLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Layout is resolved by the name item_news_center_layout.
 */
@RLayout(layoutName = "item_news_center_layout")
public class NewsCenterRvHolder extends RViewHolder<Object> {

    private SwipeMenuLayout swipeLayout;
    private LinearLayout contentLayout,deteleLl;
    private ImageView readIndicate;
    private TextView title, publicTime;

    public NewsCenterRvHolder(View itemView) {
        super(itemView);
        swipeLayout = itemView.findViewById(R.id.swipelayout);
        contentLayout = itemView.findViewById(R.id.content_news_layout);
        readIndicate = itemView.findViewById(R.id.read_indicate);
        title = itemView.findViewById(R.id.news_title);
        publicTime = itemView.findViewById(R.id.news_time);
        deteleLl = itemView.findViewById(R.id.delete_news_layout);
    }

    @Override
    public void refresh() {
        // Other data types set no listeners, so any listeners from a previous bind stay in place.
        if (data instanceof NewsBean.NewsItems) {
            final NewsBean.NewsItems newsItems=(NewsBean.NewsItems)data;
            // getIsNew must be non-null. Only exactly "1" shows the unread indicator.
            if (newsItems.getIsNew().equals("1")) {
                readIndicate.setVisibility(View.VISIBLE);
            } else {
                readIndicate.setVisibility(View.GONE);
            }
            title.setText(newsItems.getTitle());
            // When time is empty, the time view is cleared.
            if (!TextUtils.isEmpty(newsItems.getTime())) {
                String timetrs = HSDateUtils.timestampToDate(newsItems.getTime());
                String time = HSDateUtils.getTimetasmp(timetrs);
                // Throws NumberFormatException if getTimetasmp returns a non-numeric string.
                publicTime.setText(HSDateUtils.convertTimeToFormat(Long.parseLong(time)));
            } else {
                publicTime.setText("");
            }

            deteleLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is read when the click happens, not when refresh ran.
                    EventBus.getDefault().post(new NewsUpdateMessage(position, newsItems, NewsUpdateMessage.UpdateNews.DELETE));
                }
            });


            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This holder never hides the indicator itself, so READ is posted on every
                    // click until a rebind hides it.
                    if (readIndicate.getVisibility() == View.VISIBLE) {
                        EventBus.getDefault().post(new NewsUpdateMessage(position, newsItems, NewsUpdateMessage.UpdateNews.READ));
                    }
                    // An empty link shows a toast, but READ has already been posted above.
                    if (TextUtils.isEmpty(newsItems.getTextLink())) {
                        HSToast.showToastShort(context, "跳转链接不能为空!");
                    } else {
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName(context.getPackageName(), URIs.INFO_DETAIL_URI);
                        intent.setComponent(cn);
                        intent.putExtra(DetailsActivity.FLAG, "news_details");
                        intent.putExtra(DetailsActivity.JUMPLINK, newsItems.getTextLink());
                        intent.putExtra(DetailsActivity.SHATR_TITLE, newsItems.getTitle());
                        intent.putExtra(DetailsActivity.ISSHOWCENTERIV, true);
                        context.startActivity(intent);
                    }
                }
            });

        }
    }
}
