/*
 * Binds one daily-reading item to a row that holds two alternative texts, a collapsed one and an
 * expanded one, each starting with a bold time-and-title prefix. refresh() runs on every bind and
 * resets text, colour, visibility, icons and every click handler, so nothing carries over from the
 * item the holder showed before. The expanded state is stored on the item itself and is not kept
 * in the holder. Share and star taps are not handled here: they are posted on the default EventBus
 * as OpenEventAction objects, which EverydayFragment receives. Long press copies the collapsed
 * text to the clipboard.
 */
package com.wellebex.info.home.everyday;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.config.HsConfiguration;
import com.wellebex.info.R;
import com.wellebex.info.home.HomeDetailsActivity;
import com.wellebex.info.model.EveryDayItems;
import com.wellebex.info.model.OpenEventAction;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.utils.ReqHqDataUtils;
import com.wellebex.utils.HSDateUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.StringUtils;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 今日必读
 */
@RLayout(layoutName = "item_rv_everyday")
public class EveryDayViewHolder extends RViewHolder<EveryDayItems> implements View.OnLongClickListener{

    /**
     * The views are looked up once in the constructor and then reused for each item the holder is
     * bound to.
     */
    TextView titleTv;  //标题
    TextView openTitleTv; //标题 内容
    TextView plateKeyTv; //板块信息

    LinearLayout shareImage;  //分享
    ImageView starImage; //赞

    public EveryDayViewHolder(View itemView) {
        super(itemView);
        titleTv = (TextView) itemView.findViewById(R.id.title_tv_everyday);
        openTitleTv = (TextView) itemView.findViewById(R.id.title_tv_everyday_open);
        plateKeyTv = (TextView) itemView.findViewById(R.id.block_everyday);

        shareImage = (LinearLayout) itemView.findViewById(R.id.zx_share);
        starImage = (ImageView) itemView.findViewById(R.id.zx_star);
    }

    @Override
    public void refresh() {

        StringBuilder sb = new StringBuilder();
        // The prefix is the formatted publish time plus the title in 【】. publicTime should be a
        // decimal number string; a null or non-numeric value leaves the time out.
        sb.append(HSDateUtils.convertTimeToFormat(data.getPublicTime())).append("【").append(data.getTitle()).append("】");
        // The prefix length is the end index of the bold span, so it has to be taken before any
        // body text is appended.
        int length = sb.toString().length();

        StringBuilder sbOpen = new StringBuilder();
        // The expanded body goes through StringUtils.htmlToStr. Both variants share the same
        // prefix, so one length fits either bold range.
        sbOpen.append(sb.toString()).append(StringUtils.htmlToStr(data.getContent()));


        StringBuilder sbClose = new StringBuilder();
        // The collapsed body goes through StringUtils.delHTMLTag on the same raw content.
        sbClose.append(sb.toString()).append(StringUtils.delHTMLTag(data.getContent()));

        //展开
        openTitleTv.setText(setTextViewBold(sbOpen.toString(), length));

        //不展开
        titleTv.setText(setTextViewBold(sbClose.toString(), length));

        // Visibility is set from the item's open flag on each bind because a recycled holder may
        // still show the previous item's state.
        openTitleTv.setVisibility(data.isOpen() ? View.VISIBLE : View.GONE);
        titleTv.setVisibility(data.isOpen() ? View.GONE : View.VISIBLE);


        itemView.setOnLongClickListener(this);

        //是否高亮
        if(data.getHighLight() == 1){
            // Only a highLight of exactly 1 selects the _E70012_100 colour; 0 or any other value
            // falls to _111111_100. Both branches set both views so a recycled row never keeps the
            // other colour.
            openTitleTv.setTextColor(context.getResources().getColor(R.color._E70012_100));
            titleTv.setTextColor(context.getResources().getColor(R.color._E70012_100));
        }else{
            openTitleTv.setTextColor(context.getResources().getColor(R.color._111111_100));
            titleTv.setTextColor(context.getResources().getColor(R.color._111111_100));
        }

        //分享
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brief is used as the share description when it is non-empty; otherwise the
                // "share_description" configuration value is used. The fragment's OpenOrNoEvent
                // turns this event into the actual share.
                OpenEventAction eventAction = new OpenEventAction();
                eventAction.setShareUrl(data.getSouceLink());
                eventAction.setTitle(data.getTitle());
                if(!TextUtils.isEmpty(data.getBrief())){
                    eventAction.setDes(data.getBrief());
                }else{
                    String description = HsConfiguration.getInstance().getConfig("share_description");
                    eventAction.setDes(description);
                }
                eventAction.setType(OpenEventAction.EvenType.SHARE);
                EventBus.getDefault().post(eventAction);

            }
        });

        //点赞
        if(SaveStarUtils.isSaveStar(data.getId() + "")){  //收藏过
            // The star icon is read from the saved-star store by item id on each bind, so it
            // matches the stored state and not the previous item's icon.
            starImage.setImageResource(R.drawable.select_star_imge);
        }else{
            starImage.setImageResource(R.drawable.unselect_star_imge);
        }

        // A tap toggles the stored state and the icon right away, then posts a STAR event with the
        // new state, item id and holder position. Example: an unsaved item is saved, its icon is
        // selected and setStar(true) is sent. The fragment forwards this to the server.
        starImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenEventAction eventAction = new OpenEventAction();
                if(SaveStarUtils.isSaveStar(data.getId() + "")){  //收藏过则取消
                    starImage.setImageResource(R.drawable.unselect_star_imge);
                    SaveStarUtils.deleteStar(data.getId() + "");
                    eventAction.setStar(false);
                }else{
                    starImage.setImageResource(R.drawable.select_star_imge);
                    SaveStarUtils.saveStar(data.getId() + "");

                    eventAction.setStar(true);
                }
                eventAction.setId(data.getId());
                eventAction.setPosition(position);

                eventAction.setType(OpenEventAction.EvenType.STAR);
                EventBus.getDefault().post(eventAction);

            }
        });

        //展开事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The open flag is flipped on the item data and the two views are swapped
                // directly. The next bind of this item shows the same state without any adapter
                // refresh.
                if(!data.isOpen()){

                    data.setOpen(true);
                    openTitleTv.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.GONE);

                }else{
                    data.setOpen(false);
                    openTitleTv.setVisibility(View.GONE);
                    titleTv.setVisibility(View.VISIBLE);

                }

            }
        });


        //板块
        final String jumpType = data.getJumpType(); //2、专题，4、直播
        // The tag label is chosen in this order: jumpType "2", then jumpType "4", then secName.
        // Example: jumpType "3" with secName "X" shows "X", and jumpType "3" with an empty secName
        // hides the tag.
        final String jumpLink = data.getJumpLink();
        // The tag is hidden when there is neither a jump type nor a security name.
        if(TextUtils.isEmpty(jumpType) && TextUtils.isEmpty(data.getSecName())){
            plateKeyTv.setVisibility(View.GONE);
        }else{
            plateKeyTv.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(jumpType) && jumpType.equals("2")){
                plateKeyTv.setText("专题");
            }else if(!TextUtils.isEmpty(jumpType) && jumpType.equals("4")){
                plateKeyTv.setText("直播");
            }else if(!TextUtils.isEmpty(data.getSecName())){
                plateKeyTv.setText(data.getSecName());
            }else{
                plateKeyTv.setVisibility(View.GONE);
            }
            // The click handler branches on the same jumpType as the label. A label that came from
            // secName therefore opens the quote path.
            plateKeyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Topic and live items open HomeDetailsActivity with the jump link. A link is
                    // treated as a topic when its lower-cased form contains "topicid=", so
                    // "topicId=5" also matches.
                    if(!TextUtils.isEmpty(jumpType) && (jumpType.equals("2") || jumpType.equals("4"))){ //专题、直播
                        Intent intent = new Intent(context, HomeDetailsActivity.class);
                        intent.putExtra(DetailsActivity.FLAG,"ad");
                        intent.putExtra(DetailsActivity.JUMPLINK,jumpLink);
                        if(jumpLink.toLowerCase().indexOf("topicid=") != -1){
                            intent.putExtra("topicId",true);
                            intent.putExtra(DetailsActivity.TITLE,"专题");
                        }else{
                            intent.putExtra(DetailsActivity.ISSHOWCENTERIV,true);
                            intent.putExtra(DetailsActivity.SHATR_TITLE,data.getTitle());
                        }
                        context.startActivity(intent);
                    }else{ //行情页
                        // Any other tag opens quotes: one Stock is built from the item's security
                        // code and market and sent through ReqHqDataUtils.
                        List<Stock> stocks = new ArrayList<>();
                        Stock stock = new Stock();
                        stock.setStockCode(data.getSecCode());
                        stock.setCodeType(data.getSecMarket());
                        stocks.add(stock);
                        new ReqHqDataUtils(context,stocks).send();
                    }
                }
            });
        }




    }

    /**
     * Trims trailing newlines first and then makes characters 0 to lenght bold. This only works
     * when lenght does not exceed the trimmed length.
     */
    private SpannableString setTextViewBold(String str, int lenght){
        //html.fromHtml()转换后 末尾会多出一个 \n ，所以要截去
        SpannableString sbs =  new SpannableString(decString(str));
        sbs.setSpan(new StyleSpan(Typeface.BOLD),0, lenght, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sbs;
    }
    /**
     * Makes the text bold through HTML markup rather than a span; both boldtext and content are
     * parsed as HTML.
     */
    private Spanned setTextViewBold(String boldtext, String content){
        Spanned s = Html.fromHtml("<b>" + boldtext + "</b>" + content);
        return s;
    }

    /**
     * Returns "" for null or empty input. Otherwise it strips every trailing newline, one per
     * pass.
     */
    private String decString(String str){

        String mStr = str;
        if(TextUtils.isEmpty(str)){
            return "";
        }

        //倒数第一个字符不能是换行符
        if(str.substring(str.length() -1, str.length()).equals("\n")){
            // Example: "ab\n\n" drops one newline to become "ab\n" here, and the recursive call
            // below reduces it to "ab".
            mStr = str.substring(0, str.length() -1);
        }

        //递归去除
        if(mStr.substring(mStr.length() - 1, mStr.length()).equals("\n")){
            mStr = decString(mStr);
        }

        return mStr;
    }


    @Override
    public boolean onLongClick(View v) {
        // Always copies the trimmed collapsed text, even while the expanded view is showing.
        // Returning true consumes the long press, so the expand or collapse click does not also
        // fire.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(titleTv != null && titleTv.getText() != null){
            String str = titleTv.getText().toString().trim();

            cmb.setText(str);

            HSToast.showToastShort(context, "已复制到剪切板");
        }


        return true;
    }
}
