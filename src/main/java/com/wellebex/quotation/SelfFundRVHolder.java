/*
 * Binds one self-selected fund to a swipeable list row and handles its clicks. refresh copies a
 * SelfFundBean's name, code, value and rating into the main row and the swipe panel, picks text
 * color and badge background from the sign of the rating, and caches name and code for onClick.
 * The holder listens to its HorizontalSwipeView to remember which panel is open, so a touch-down
 * or a click first closes it. Clicks open the fund detail screen or post an UpdateSelfStockMessage
 * with the row position over EventBus.
 */
package com.wellebex.quotation;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.model.SelfFundBean;
import com.wellebex.model.UpdateSelfStockMessage;
import com.wellebex.mystock.R;
import com.wellebex.quote.activity.FundDetailActivity;
import com.wellebex.quote.application.H5QuoteApplication;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.view.mystock.HorizontalSwipeView;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

import org.greenrobot.eventbus.EventBus;

@RLayout(layoutName = "item_zxstock_list_layout")
public class SelfFundRVHolder extends RViewHolder<Object> implements
        HorizontalSwipeView.OnSwipeListener,
        HorizontalSwipeView.OnDownListener,
        View.OnClickListener {

    TextView stockCodeNameTv;
    TextView stockCodeTv;
    TextView codePriceTv;
    TextView textWillchangeTv;
    View llLeftcontent;
    TextView swipeNameTv;
    TextView swipeNewPriceTv;
    TextView swipeChangeTv;
    ImageView setTopIv;
    ImageView deletedIv;
    String mFundName = "";
    String mFundCode = "";

    private HorizontalSwipeView swipeView;
    /**
     * Loaded once when the class loads, from the application object, and shared by every holder
     * for getColor.
     */
    static Resources res = H5QuoteApplication.getApplication().getResources();
    public SelfFundRVHolder(View itemView) {
        super(itemView);
        stockCodeNameTv = (TextView)itemView.findViewById(R.id.stockCodeName);
        stockCodeTv = (TextView)itemView.findViewById(R.id.stockCode);
        codePriceTv = (TextView)itemView.findViewById(R.id.codePrice);
        textWillchangeTv = (TextView)itemView.findViewById(R.id.textWillchange);
        llLeftcontent = itemView.findViewById(R.id.ll_selfstock_list_item_content);
        //SwipeView
        swipeNameTv = (TextView)itemView.findViewById(R.id.tv_swipe_name);
        swipeNewPriceTv = (TextView)itemView.findViewById(R.id.tv_swipe_new_price);
        swipeChangeTv = (TextView)itemView.findViewById(R.id.tv_swipe_change);
        setTopIv = (ImageView)itemView.findViewById(R.id.iv_first_top);
        deletedIv = (ImageView)itemView.findViewById(R.id.iv_delete_my_stock);

        // Swipe and down callbacks are wired only when the row view itself is a
        // HorizontalSwipeView; otherwise swipeView stays null and the close steps in onClick and
        // OnDownListener do nothing.
        if( itemView instanceof HorizontalSwipeView){
            ((HorizontalSwipeView)itemView).setOnSwipeListener(this);
            ((HorizontalSwipeView)itemView).setOnDownListener(this);
        }
    }

    @Override
    public void refresh() {
        // Rows whose data is not a SelfFundBean keep their previous text and cached name and code,
        // but still get click listeners.
        if( data instanceof SelfFundBean){
            SelfFundBean selffund = ((SelfFundBean)data);
            mFundName = selffund.getFundName();
            mFundCode = selffund.getFundCode();
            stockCodeNameTv.setText(selffund.getFundName());
            stockCodeTv.setText(selffund.getFundCode());
            codePriceTv.setText(Tools.convertString(selffund.getFundValue()));
            textWillchangeTv.setText(Tools.convertString(selffund.getFundRating()) + "%");

            // Color and background follow the converted rating: if it reads "1.25" they are
            // _E70012 and the up background, "-0.30" gives _36B353 and the down background, and
            // "--" or empty gives _56626C and the plain background.
            int color = getColor("" + Tools.convertString(selffund.getFundRating()));
            codePriceTv.setTextColor(color);
            textWillchangeTv.setTextColor(context.getResources().getColor(R.color._FFFFFF_100));
            textWillchangeTv.setBackgroundResource(getWillchangeBgByRange("" + Tools.convertString(selffund.getFundRating())));
            //滑动TextView数据
            swipeNameTv.setText(selffund.getFundName());
            // The swipe panel shows the raw value and rating without Tools.convertString, so its
            // text can differ from the main row.
            swipeNewPriceTv.setText("" + selffund.getFundValue());
            swipeChangeTv.setText(selffund.getFundRating() + "%");
            swipeChangeTv.setTextColor(color);
        }
        llLeftcontent.setOnClickListener(this);
        setTopIv.setOnClickListener(this);
        deletedIv.setOnClickListener(this);
    }

    @Override
    public void onSwipeChanged(HorizontalSwipeView view, boolean state) {
        // Remembers the open panel on true and forgets it on false, so each holder keeps at most
        // one reference.
        if(state){
            swipeView = view;
        }else{
            swipeView = null;
        }
    }

    @Override
    public Boolean OnDownListener(HorizontalSwipeView view) {
        // Returns true only when it closed an open panel; otherwise it returns false.
        if( swipeView != null && swipeView.isOpen()){
            swipeView.close();
            swipeView = null;
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        // Closes the panel before acting, but swipeView is not cleared here; it stays set until
        // onSwipeChanged reports false.
        if(swipeView != null && swipeView.isOpen()){
            swipeView.close();
        }

        if(v.getId() == R.id.ll_selfstock_list_item_content){
            // An empty cached code, as before the first SelfFundBean binding, opens nothing; the
            // detail URL carries the fund code as its secCode query value.
            if (!TextUtils.isEmpty(mFundCode)){
                Intent intent = new Intent(context, FundDetailActivity.class);
                intent.putExtra("fundTitle",mFundName);
                String url = "http://funds.example/link/fundDetail?secCode=" + mFundCode;
                intent.putExtra("fundDetailUrl",url);
                context.startActivity(intent);
            }
        }else if(v.getId() == R.id.iv_first_top){
            //置顶
            EventBus.getDefault().post(new UpdateSelfStockMessage(position, UpdateSelfStockMessage.UpdateType.FUND_SETTOP));
        }else if(v.getId() == R.id.iv_delete_my_stock){
            //删除
            EventBus.getDefault().post(new UpdateSelfStockMessage(position, UpdateSelfStockMessage.UpdateType.FUND_REMOVE));
        }
    }

    /**
     * Returns a resolved color value from res, not a resource id: null, empty or "--" gives
     * _56626C, other text not starting with a minus gives _E70012, and text starting with a minus
     * gives _36B353.
     */
    public int getColor(String s) {
        int nDefaultResId = 0;
        if (TextUtils.isEmpty(s) || s.equals("--")) {
            nDefaultResId = res.getColor(com.wellebex.quote.R.color._56626C);
        } else {
            if (!s.startsWith("-"))
                nDefaultResId = res.getColor(com.wellebex.quote.R.color._E70012);
            else
                nDefaultResId = res.getColor(com.wellebex.quote.R.color._36B353);
        }

        return nDefaultResId;
    }

    /**
     * Same sign rule as getColor but returns a drawable resource id; null, empty or "--" keep
     * text_willchange_bg.
     */
    public int getWillchangeBgByRange(String Zhangdiefu){
        int defbgresid = R.drawable.text_willchange_bg;
        if (!TextUtils.isEmpty(Zhangdiefu) && !Zhangdiefu.equals("--")){
            if (!Zhangdiefu.startsWith("-")){
                defbgresid = R.drawable.text_willchange_upbg;
            }else {
                defbgresid = R.drawable.text_willchange_downbg;
            }
        }
        return defbgresid;
    }
}
