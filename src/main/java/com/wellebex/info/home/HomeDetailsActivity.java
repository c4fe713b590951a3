/*
 * Opens a detail page from the home screen, adding a "more topics" button when the intent's
 * topicId flag is true. It also listens on the default EventBus while alive and turns each
 * stock-jump message into a one-stock quote request.
 */
package com.wellebex.info.home;

import android.content.Intent;
import android.view.View;

import com.wellebex.info.R;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.utils.ReqHqDataUtils;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.webview.JumpStockDetailMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 资讯Activity
 */

public class HomeDetailsActivity extends DetailsActivity {
    @Override
    public void onHsCreate() {
        super.onHsCreate();
        // Registered after the parent's create step and unregistered in onDestroy, so onEvent only
        // fires while this activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onHsTitleCreate() {
        super.onHsTitleCreate();
        // The "topicId" extra is read as a boolean flag, not an id; when it is missing, false
        // hides the button.
        boolean topicId = intent.getBooleanExtra("topicId",false);
        //专题id
        if (topicId){
            rightTitleTv.setVisibility(View.VISIBLE);
            rightTitleTv.setText(getResources().getString(R.string.text_more_special));
            rightTitleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeDetailsActivity.this, HomeDetailsActivity.class);
                    intent.putExtra(FLAG, "special");
                    intent.putExtra(TITLE, getResources().getString(R.string.text_more_special));
                    // The button reopens this same activity with the "special" flag and the topic
                    // list page, so it also goes through this title setup.
                    intent.putExtra(JUMPLINK,"http://news.example/h5/topic_list.html");
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEvent(JumpStockDetailMessage bean) {
        // A null message is ignored. Otherwise the code and type are copied into a new Stock, and
        // a one-element list is sent as the quote request.
        if(bean!=null){
            List<Stock> stocks = new ArrayList<>();
            Stock stock = new Stock();
            stock.setStockCode(bean.getStockCode());
            stock.setCodeType(bean.getStockType());
            stocks.add(stock);
            new ReqHqDataUtils(HomeDetailsActivity.this, stocks).send();
        }
    }
}
