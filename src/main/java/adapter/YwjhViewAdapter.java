/*
 * Feeds a RecyclerView with EliteDataBean.ListBean rows, where each row's type string picks one of
 * several card layouts. getItemViewType turns the string into a constant, onCreateViewHolder
 * inflates the matching layout, and MyViewHolder looks up only that layout's views.
 * onBindViewHolder then fills them with title, source, date, Glide-loaded images or a video
 * player. A tap on a card's container reaches MyViewHolder.onClick, which copies the row's url,
 * title, id and first image into adapter fields and hands them to loadWebView. loadWebView opens
 * WebViewGeneralActivity with the url extended by the imei and uid read once in the constructor.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.hs_home.R;
import com.wellebex.utils.CommonTools;
import com.wellebex.winner.buss.WebViewGeneralActivity;

import java.util.ArrayList;
import java.util.List;

import modle.EliteDataBean;

import weiget.HSVideoPlayer;

public class YwjhViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final long SPACE_TIME = 100;
    /**
     * Both values are read from CommonTools once, when the adapter is built, and are appended to
     * every url that loadWebView opens.
     */
    private final String imei;
    private final String uid;

    private long startTime;
    /**
     * These constants are the view types returned by getItemViewType and switched on by
     * onCreateViewHolder, MyViewHolder and onBindViewHolder; each must stay distinct so that it
     * maps to exactly one layout.
     */
    public static final int TYPE_LIST_ITEM_N1 = 1;
    public static final int TYPE_LIST_ITEM_N2 = 2;
    // 视频
    public static final int TYPE_LIST_ITEM_N3 = 3;
    // 单图
    public static final int TYPE_LIST_ITEM_N4 = 4;
    public static final int TYPE_LIST_ITEM_P1 = 5;
    // 单图
    public static final int TYPE_LIST_ITEM_A1 = 6;

    public static final int TYPE_LIST_ITEM_A2 = 7;
    public static final int TYPE_LIST_ITEM_A3 = 8;
    public static final int TYPE_LIST_ITEM_A4 = 9;
    public static final int TYPE_LIST_ITEM_T = 10;
    /**
     * The adapter holds the caller's list itself; the constructor replaces this starting ArrayList
     * with its argument, which may be null.
     */
    List<EliteDataBean.ListBean> list = new ArrayList<>();
    private Context context;

    public YwjhViewAdapter(Context context, List<EliteDataBean.ListBean> list) {
        this.context = context;
        this.list = list;
        imei = CommonTools.getImei(context);
        uid = CommonTools.getUuid(context);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so the bind and type methods are not called with
        // an index into it.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (list != null && list.size() > 0) {
            // Several type strings share a layout: "a3" is treated as "n1", "a2" as "n2" and "a4"
            // as "n3". Any unrecognised string, and an empty list, falls through to
            // TYPE_LIST_ITEM_T, the title, source and date card.
            String type = list.get(position).getType();
            switch (type) {
                case "n1":
                case "a3":
                    return TYPE_LIST_ITEM_N1;
                case "n2":
                case "a2":
                    return TYPE_LIST_ITEM_N2;
                case "n3":
                case "a4":
                    return TYPE_LIST_ITEM_N3;
                case "n4":
                    return TYPE_LIST_ITEM_N4;
                case "p1":
                    return TYPE_LIST_ITEM_P1;
                case "a1":
                    return TYPE_LIST_ITEM_A1;
                case "t":
                    return TYPE_LIST_ITEM_T;
                default:
            }
        }
        return TYPE_LIST_ITEM_T;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout with the parent given but not attached, so the
        // RecyclerView supplies layout params and attaches the row itself. The viewType is passed
        // on so the holder knows which views to look up.
        View view = null;
        switch (viewType) {
            case TYPE_LIST_ITEM_N1:
            case TYPE_LIST_ITEM_A3:
                view = LayoutInflater.from(context).inflate(R.layout.first_type, parent, false);
                break;
            case TYPE_LIST_ITEM_N2:
            case TYPE_LIST_ITEM_A2:
                view = LayoutInflater.from(context).inflate(R.layout.second_type, parent, false);
                break;
            // n3视频
            case TYPE_LIST_ITEM_N3:
            case TYPE_LIST_ITEM_A4:
                view = LayoutInflater.from(context).inflate(R.layout.three_type, parent, false);
                break;
            case TYPE_LIST_ITEM_N4: // n4单张
                view = LayoutInflater.from(context).inflate(R.layout.four_type, parent, false);
                break;
            case TYPE_LIST_ITEM_P1:
                view = LayoutInflater.from(context).inflate(R.layout.five_type, parent, false);
                break;
            // 单图
            case TYPE_LIST_ITEM_A1:
                view = LayoutInflater.from(context).inflate(R.layout.seven_type, parent, false);
                break;
            case TYPE_LIST_ITEM_T:
                view = LayoutInflater.from(context).inflate(R.layout.six_type, parent, false);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.null_type, parent, false);
                break;
        }
        return new MyViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder creates only MyViewHolder instances.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        if (list == null || list.size() == 0)
            return;
        EliteDataBean.ListBean bean = list.get(position);
        if (bean != null) {
            // Switching on the recomputed type matches the type this holder was created for, so
            // only the fields that holder initialised are touched.
            switch (getItemViewType(position)) {
                case TYPE_LIST_ITEM_N1:
                    myViewHolder.titleN1.setText(bean.getTitle());
                    myViewHolder.imageN1.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Only the first image is shown. With no images, any pending Glide request on
                    // this recycled ImageView is cleared, so an image from an earlier row cannot
                    // arrive late, and then the logo is set directly.
                    if (bean.getImages() != null && bean.getImages().size() > 0) {
                        Glide.with(context).load(bean.getImages().get(0)).apply(new RequestOptions()
                                .placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(myViewHolder.imageN1);
                    } else {
                        Glide.with(context).clear(myViewHolder.imageN1);
                        myViewHolder.imageN1.setImageResource(R.drawable.cfw_logo);
                    }
                    break;
                case TYPE_LIST_ITEM_A3:
                    myViewHolder.titleN1.setText(bean.getTitle());
                    myViewHolder.imageN1.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (bean.getImages() != null && bean.getImages().size() > 0) {
                        Glide.with(context).load(bean.getImages().get(0)).apply(new RequestOptions()
                                .placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(myViewHolder.imageN1);
                    }
                    break;
                // 多图
                case TYPE_LIST_ITEM_N2:
                    myViewHolder.titleN2.setText(bean.getTitle());
                    // The image strip is rebuilt on every bind. Without removeAllViews, a recycled
                    // holder would keep the images of its previous row and append the new ones;
                    // for example, a holder that showed 3 images and is rebound to a row with 2
                    // shows exactly 2.
                    myViewHolder.llImageviewN2.removeAllViews();
                    if (bean.getImages() != null && bean.getImages().size() > 0) {
                        for (int i = 0; i < bean.getImages().size(); i++) {
                            myViewHolder.llImageviewN2.addView(createThreeViews(bean.getImages().get(i)));
                        }
                    }
                    break;
                case TYPE_LIST_ITEM_N3:
                    myViewHolder.titleN3.setText(bean.getTitle());
                    if (bean.getUrls() != null && bean.getUrls().size() > 0) {
                        // The stream address joins host and the first entry of urls with no
                        // separator added, so one of the two must carry the slash.
                        myViewHolder.playerN3.setUp(bean.getHost() + bean.getUrls().get(0), 1, bean.getTitle());
                    }
                    // The default thumbnail is set first, and then Glide replaces it with
                    // imagePath, showing cfw_logo while loading or on failure.
                    myViewHolder.playerN3.thumbImageView.setImageResource(R.drawable.vedio_default);
                    myViewHolder.playerN3.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(context).load(bean.getImagePath()).apply(new RequestOptions()
                            .placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(myViewHolder.playerN3.thumbImageView);
                    break;
                case TYPE_LIST_ITEM_A4:
                    myViewHolder.titleN3.setText(bean.getTitle());
                    break;
                case TYPE_LIST_ITEM_N4: // 单图
                    myViewHolder.titleN4.setText(bean.getTitle());
                    myViewHolder.imageN4.setScaleType(ImageView.ScaleType.FIT_XY);
                    // This card loads imagePath, not the images list, so a row that fills only
                    // images shows the logo here.
                    Glide.with(context).load(bean.getImagePath()).apply(new RequestOptions()
                            .placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(myViewHolder.imageN4);
                    break;
                case TYPE_LIST_ITEM_P1:
                    myViewHolder.titleP1.setText(bean.getTitle());
                    myViewHolder.sourceP1.setText(bean.getSource());
                    // The date string is shown exactly as delivered, unlike the search list, which
                    // cuts it down to the day.
                    myViewHolder.dateP1.setText(bean.getDate());
                    myViewHolder.imageP1.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (bean.getImages() != null && bean.getImages().size() > 0) {
                        Glide.with(context).load(bean.getImages().get(0)).apply(new RequestOptions()
                                .placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(myViewHolder.imageP1);
                    } else {
                        Glide.with(context).clear(myViewHolder.imageP1);
                        myViewHolder.imageP1.setImageResource(R.drawable.cfw_logo);
                    }
                    break;
                case TYPE_LIST_ITEM_T:
                    myViewHolder.titleT1.setText(bean.getTitle());
                    myViewHolder.sourceT1.setText(bean.getSource());
                    myViewHolder.dateT1.setText(bean.getDate());
                    break;
                // 单图
                case TYPE_LIST_ITEM_A1:
                    myViewHolder.titleA1.setText(bean.getTitle());
                    // The a1 card ignores the bean's source and always shows this fixed label.
                    myViewHolder.sourceA1.setText("广告");
                    if (bean.getImages() != null && bean.getImages().size() > 0) {
                        Glide.with(context).load(bean.getImages().get(0)).apply(new RequestOptions()
                                .placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(myViewHolder.imageA1);
                    } else {
                        Glide.with(context).clear(myViewHolder.imageA1);
                        myViewHolder.imageA1.setImageResource(R.drawable.cfw_logo);
                    }
                    break;
            }
        }
    }

    /**
     * 生成多图行中的一张图片
     */
    private View createThreeViews(String imageUrl) {
        ImageView imageView = new ImageView(context);
        // Each image is 116 by 73 dp with a 3 dp left margin, and the first image gets the margin
        // too, so three images take 3 × 119 = 357 dp of width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonTools.dpToPx(116), CommonTools.dpToPx(73));
        int middleSpace = CommonTools.dpToPx(3);
        layoutParams.setMargins(middleSpace,0,0,0);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(imageUrl).apply(new RequestOptions()
                .placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView);

        return imageView;
    }

    /**
     * Only the reference is replaced and the RecyclerView is not notified, so the caller must
     * issue a notify call before rows reflect the new list.
     */
    public void setData(List<EliteDataBean.ListBean> list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {

    }

    // 处理点击数据
    private String url;
    /**
     * These fields, together with url above, hold the data of the most recent tap;
     * MyViewHolder.onClick overwrites them just before calling loadWebView.
     */
    private String title;
    private String imageUrl;
    private String id_2;

    /**
     * These container references live on the adapter, not the holder, so each holder's init method
     * overwrites them and they point only at the card built most recently.
     */
    private RelativeLayout rl_n1;
    private LinearLayout ll_n2;
    private RelativeLayout rl_n3;
    private RelativeLayout rl_n4;
    private RelativeLayout rl_p1;
    private RelativeLayout rl_A1;
    private RelativeLayout rl_t1;

    /**
     * Holds the views of one layout. Only the group matching viewType is looked up and the other
     * fields stay null, so binding must use the same view type the holder was created with. The
     * holder is also the click listener for its card's container.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // n1
        private TextView titleN1;
        private ImageView imageN1;
        private TextView typeN1;
        // n2
        private TextView titleN2;
        private TextView typeN2;
        private LinearLayout llImageviewN2;
        // n3
        private TextView titleN3;
        private TextView typeN3;
        private HSVideoPlayer playerN3;
        // n4
        private TextView titleN4;
        private TextView sourceN4;
        private TextView dateN4;
        private ImageView imageN4;
        private TextView typeN4;
        // p1
        private TextView titleP1;
        private ImageView imageP1;
        private TextView dateP1;
        private TextView sourceP1;
        // a1
        private TextView titleA1;
        private ImageView imageA1;
        private TextView sourceA1;
        // t
        private TextView titleT1;
        private TextView sourceT1;
        private TextView dateT1;

        private int viewType;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            // A viewType outside these cases initialises nothing, leaving every view field null.
            switch (viewType) {
                case TYPE_LIST_ITEM_N1:
                case TYPE_LIST_ITEM_A3:
                    initItemN1(itemView);
                    break;
                case TYPE_LIST_ITEM_N2:
                case TYPE_LIST_ITEM_A2:
                    initItemN2(itemView);
                    break;
                case TYPE_LIST_ITEM_N3:
                case TYPE_LIST_ITEM_A4:
                    initItemN3(itemView);
                    break;
                case TYPE_LIST_ITEM_N4:
                    initItemN4(itemView);
                    break;
                case TYPE_LIST_ITEM_P1:
                    initItemP1(itemView);
                    break;
                case TYPE_LIST_ITEM_A1:
                    initItemA1(itemView);
                    break;
                case TYPE_LIST_ITEM_T:
                    initItemT(itemView);
                    break;
            }
        }

        /**
         * Each init method finds the card's container, makes this holder its click listener and
         * looks up that card's text and image views.
         */
        private void initItemT(View itemView) {
            rl_t1 = (RelativeLayout) itemView.findViewById(R.id.rl_t1);
            rl_t1.setOnClickListener(this);
            titleT1 = (TextView) itemView.findViewById(R.id.title_t1);
            sourceT1 = (TextView) itemView.findViewById(R.id.source_t1);
            dateT1 = (TextView) itemView.findViewById(R.id.date_t1);
        }

        private void initItemA1(View itemView) {
            rl_A1 = (RelativeLayout) itemView.findViewById(R.id.rl_a1);
            rl_A1.setOnClickListener(this);
            titleA1 = (TextView) itemView.findViewById(R.id.title_a1);
            sourceA1 = (TextView) itemView.findViewById(R.id.source_a1);
            imageA1 = (ImageView) itemView.findViewById(R.id.image_a1);

        }

        private void initItemP1(View itemView) {
            rl_p1 = (RelativeLayout) itemView.findViewById(R.id.rl_p1);
            rl_p1.setOnClickListener(this);
            titleP1 = (TextView) itemView.findViewById(R.id.title_p1);
            imageP1 = (ImageView) itemView.findViewById(R.id.image_p1);
            sourceP1 = (TextView) itemView.findViewById(R.id.source_p1);
            dateP1 = (TextView) itemView.findViewById(R.id.date_p1);

        }

        private void initItemN4(View itemView) {
            rl_n4 = (RelativeLayout) itemView.findViewById(R.id.rl_n4);
            rl_n4.setOnClickListener(this);
            titleN4 = (TextView) itemView.findViewById(R.id.title_n4);
            sourceN4 = (TextView) itemView.findViewById(R.id.source_n4);
            dateN4 = (TextView) itemView.findViewById(R.id.date_n4);
            imageN4 = (ImageView) itemView.findViewById(R.id.image_n4);
            typeN4 = (TextView) itemView.findViewById(R.id.type_n4);

        }

        private void initItemN3(View itemView) {
            rl_n3 = (RelativeLayout) itemView.findViewById(R.id.rl_n3);
            titleN3 = (TextView) itemView.findViewById(R.id.title_n3);
            playerN3 = (HSVideoPlayer) itemView.findViewById(R.id.player_n3);
            // This static call is repeated each time an n3 holder is built. rl_n3 is looked up but
            // gets no click listener, so taps on video cards never reach onClick.
            HSVideoPlayer.setVideoImageDisplayType(1);
            typeN3 = (TextView) itemView.findViewById(R.id.type_n3);
        }

        private void initItemN2(View itemView) {
            ll_n2 = (LinearLayout) itemView.findViewById(R.id.ll_n2);
            ll_n2.setOnClickListener(this);
            titleN2 = (TextView) itemView.findViewById(R.id.title_n2);
            llImageviewN2 = (LinearLayout) itemView.findViewById(R.id.ll_imageview_n2);
        }

        private void initItemN1(View itemView) {
            rl_n1 = (RelativeLayout) itemView.findViewById(R.id.rl_n1);
            rl_n1.setOnClickListener(this);
            titleN1 = (TextView) itemView.findViewById(R.id.title_n1);
            imageN1 = (ImageView) itemView.findViewById(R.id.image_n1);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the item is being removed or adapter
            // changes are not yet laid out; such taps are ignored rather than indexing the list
            // with -1.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                url = list.get(position).getUrl();
                title = list.get(position).getTitle();
                id_2 = list.get(position).getId();
                // Only the first image url is passed on as the share image; a row with no images
                // passes null.
                List<String> imageUrlList = list.get(position).getImages();
                imageUrl = null;
                if (imageUrlList != null && imageUrlList.size() > 0) {
                    imageUrl = imageUrlList.get(0);
                }
                // Each recognised container opens the same page with the tapped row's data; a tap
                // on any other view id does nothing.
                int id = v.getId();
                if (id == R.id.rl_n1) {
                    loadWebView(url, title, imageUrl,id_2);
                } else if (id == R.id.ll_n2) {
                    loadWebView(url, title, imageUrl,id_2);
                } else if (id == R.id.rl_p1) {
                    loadWebView(url, title, imageUrl,id_2);
                } else if (id == R.id.rl_n4) {
                    loadWebView(url, title, imageUrl,id_2);
                } else if (id == R.id.rl_t1) {
                    loadWebView(url, title, imageUrl,id_2);
                } else if (id == R.id.rl_a1) {
                    url = list.get(position).getUrl();
                    loadWebView(url, title, imageUrl,id_2);
                }
            }
        }
    }

    public void loadWebView(String url, String title, String imageUrl,String id) {
        Intent intent = new Intent(context, WebViewGeneralActivity.class);
        // The extra parts are joined with "&", so url is expected to already carry a query string.
        // For example, page?a=1 with id 7 becomes page?a=1&Imei=<imei>&uid=<uid>&wid=7. The title
        // shown by the page is left empty, while the row title and first image go to the share
        // extras.
        intent.putExtra("url", url+ "&Imei=" + imei + "&uid=" + uid+ "&wid=" + id);
        intent.putExtra("title_name", "");
        intent.putExtra("share_title", title);
        intent.putExtra("share_image_url", imageUrl);
        intent.putExtra("is_show_share_button", "true");
        // The activity is started from the constructor's context without FLAG_ACTIVITY_NEW_TASK,
        // so that context needs to be an Activity.
        context.startActivity(intent);
    }
}
