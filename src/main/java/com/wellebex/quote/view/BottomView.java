/*
 * A bottom bar view that inflates buy, sell and watchlist-toggle buttons and routes their clicks
 * to onClick. setStock stores the current stock and sets the toggle's text and icon from whether
 * MystockUtils already holds that stock. A click on the toggle then deletes or saves the stock,
 * flips the text and icon to the opposite action and shows a toast. Clicks do nothing until
 * setStock has given a non-null stock, and the upload step also needs setActivity to have been
 * called.
 */
package com.wellebex.quote.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.config.Config;
import com.wellebex.quote.R;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.mystock.MystockUtils;
import com.wellebex.quote.utils.UploadOrDownUtils;

public class BottomView extends LinearLayout implements View.OnClickListener {
    private TextView tvDealMyStock;
    private ImageView ivDealMyStock;
    private Stock stock;
    private Activity mActivity;

    public BottomView(Context context) {
        super(context);
        init(context);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * All three constructors end here, so the layout, the two toggle widgets and the click
     * listeners are set up however the view is created, including from XML.
     */
    public void init(Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.bottom_view_layout, this);
        tvDealMyStock = (TextView) findViewById(R.id.tv_deal_mystock);
        ivDealMyStock = (ImageView) findViewById(R.id.iv_deal_mystock);
        findViewById(R.id.ll_buy).setOnClickListener(this);
        findViewById(R.id.ll_sell).setOnClickListener(this);
        findViewById(R.id.ll_deal_mystock).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (stock != null) {
            if (v.getId() == R.id.ll_buy) {

            } else if (v.getId() == R.id.ll_sell) {

            } else if (v.getId() == R.id.ll_deal_mystock) {
                // The label and icon are switched to the action that is now available, so after a
                // delete the button offers adding and after a save it offers deleting, matching
                // what setStock shows.
                if (MystockUtils.isExistMystock(getContext(), stock)) {
                    MystockUtils.deleteMystockFromPref(getContext(), stock);
                    tvDealMyStock.setText("添加自选");
                    ivDealMyStock.setImageResource(R.mipmap.add_my_stock_btn);
                    Toast.makeText(getContext(), stock.getStockName() + " 删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    MystockUtils.saveMystockToPref(getContext(), stock);
                    tvDealMyStock.setText("删除自选");
                    ivDealMyStock.setImageResource(R.mipmap.delete_my_stock);
                    Toast.makeText(getContext(), stock.getStockName() + " 添加成功", Toast.LENGTH_SHORT).show();
                }
                // The watchlist upload is posted through the stored activity and is skipped when
                // getProjectInt returns anything other than 0 or when no activity has been set.
                if (Config.getProjectInt() == 0 && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new UploadOrDownUtils().uploadSelfStock(mActivity);
                        }
                    });
                }
            }

        }

    }


    public void setStock(Stock stock) {
        this.stock = stock;
        if (MystockUtils.isExistMystock(getContext(), stock)) {
            tvDealMyStock.setText("删除自选");
            ivDealMyStock.setImageResource(R.mipmap.delete_my_stock);
        } else {
            tvDealMyStock.setText("添加自选");
            ivDealMyStock.setImageResource(R.mipmap.add_my_stock_btn);
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
