/*
 * Feeds a RecyclerView from a list of feed items, each tagged with a short type string that picks
 * one of several row layouts: large image, image strip, video, image with text, dated text, or
 * advertisement. getItemViewType maps that string to an int code, onCreateViewHolder inflates the
 * matching layout, and MyViewHolder looks up only the views that layout holds. onBindViewHolder
 * fills those views from the item. A click on a row's container goes back through the holder to
 * loadWebView, which opens the item's page with device identifiers appended. The adapter holds
 * shared fields (row containers, last date, last clicked url, title and image) that each bind,
 * holder creation or click overwrites.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import modle.EliteDataBean;

import weiget.HSVideoPlayer;

public class HomeLmAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final long SPACE_TIME = 100;
    private long startTime;
    private String url;
    private String imageUrl;

    /**
     * Row container views live on the adapter, not the holder, so each newly created holder of
     * that type overwrites them; clicks are told apart by view id, not by these references.
     */
    private RelativeLayout rl_n1;
    private LinearLayout ll_n2;
    //n3
    private RelativeLayout rl_n3;


    private RelativeLayout rl_n4;

    //p1
    private RelativeLayout rl_p1;

    //A1,广告
    private RelativeLayout rl_A1;
    private RelativeLayout rl_t1;


    /**
     * Int codes returned by getItemViewType and used by the create, bind and holder switches; 0 is
     * left for unknown types and maps to the empty layout.
     */
    public static final int TYPE_LIST_ITEM_N1 = 1;
    public static final int TYPE_LIST_ITEM_N2 = 2;
    public static final int TYPE_LIST_ITEM_N3 = 3;
    public static final int TYPE_LIST_ITEM_N4 = 4;
    public static final int TYPE_LIST_ITEM_P1 = 5;
    public static final int TYPE_LIST_ITEM_A1 = 6;
    public static final int TYPE_LIST_ITEM_A2 = 7;
    public static final int TYPE_LIST_ITEM_A3 = 8;
    public static final int TYPE_LIST_ITEM_A4 = 9;
    public static final int TYPE_LIST_ITEM_T = 10;


    /**
     * Starts empty; setData may replace it with null, which the count, type and bind methods treat
     * the same as an empty list.
     */
    List<EliteDataBean.ListBean> list = new ArrayList<>();
    private Context context;
    private String lmTittle;
    private String title;
    private String dateValue;
    private String id_2;

    /**
     * Read once in the constructor and appended to every URL that loadWebView opens.
     */
    private final String imei;
    private final String uid;

    public HomeLmAdapter(Context context, String lmTittle) {
        this.context = context;
        this.lmTittle = lmTittle;

        imei = CommonTools.getImei(context);
        uid = CommonTools.getUuid(context);
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports 0 rows, so the RecyclerView asks for no types or bindings.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (list != null && list.size() > 0) {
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
            }
        }
        // Reached for an empty list or any type string not listed above; code 0 falls to the
        // default null_type layout, and bind then matches no case, so the row shows nothing.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_LIST_ITEM_N1:
            case TYPE_LIST_ITEM_A3:
                view = LayoutInflater.from(context).inflate(R.layout.first_type, parent, false);
                break;
            case TYPE_LIST_ITEM_N2:
            case TYPE_LIST_ITEM_A2:
                view = LayoutInflater.from(context).inflate(R.layout.second_type, parent, false);
                break;
            case TYPE_LIST_ITEM_N3:
            case TYPE_LIST_ITEM_A4:
                view = LayoutInflater.from(context).inflate(R.layout.three_type, parent, false);
                break;
            case TYPE_LIST_ITEM_N4:
                view = LayoutInflater.from(context).inflate(R.layout.four_type, parent, false);
                break;
            case TYPE_LIST_ITEM_P1:
                view = LayoutInflater.from(context).inflate(R.layout.five_type, parent, false);
                break;

            case TYPE_LIST_ITEM_T:
                view = LayoutInflater.from(context).inflate(R.layout.six_type, parent, false);
                break;
            //广告
            case TYPE_LIST_ITEM_A1:
                view = LayoutInflater.from(context).inflate(R.layout.seven_type, parent, false);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.null_type, parent, false);
                break;
        }


        // The view type is passed on so the holder only looks up ids present in that layout;
        // fields for other layouts stay null.
        return new MyViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast to MyViewHolder always holds.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        if (list == null || list.size() == 0) {
            return;
        }
        EliteDataBean.ListBean bean = list.get(position);
        if (bean != null) {

            // dateValue is an adapter field. It is cleared first, so when the date is empty or
            // does not parse, P1 and T rows show no date.
            String date = bean.getDate();
            dateValue = null;
            if (!TextUtils.isEmpty(date)) {
                // The stored date must match this full pattern; parsing reads it and the second
                // format keeps only the year-month-day part, so the time of day is dropped from
                // what P1 and T rows show.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Long longTime = null;
                try {
                    // An unparseable value throws ParseException, which is caught, leaving
                    // longTime null and dateValue cleared.
                    longTime = sdf.parse(date).getTime();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                if (longTime != null) {
                    // DateFormat.format accepts a Number as epoch milliseconds, so the boxed Long
                    // can be passed directly.
                    dateValue = sf.format(longTime);
                }
            }

            // The code is recomputed from the item's type string, so it matches the layout this
            // holder was created for.
            switch (getItemViewType(position)) {
                case TYPE_LIST_ITEM_A3:
                case TYPE_LIST_ITEM_N1:
                    //大图模式
                    myViewHolder.titleN1.setText(bean.getTitle());
                    myViewHolder.imageN1.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (bean.getImages() != null && bean.getImages().size() > 0) {
                        // Only the first image is shown; the logo drawable stands in while loading
                        // and on failure.
                        Glide.with(context).load(bean.getImages().get(0)).apply(new RequestOptions().placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(myViewHolder.imageN1);
                    } else {
                        // Clearing a reused view cancels any pending load, so a recycled row does
                        // not keep showing the previous item's image.
                        Glide.with(context).clear(myViewHolder.imageN1);
                    }

                    break;
                case TYPE_LIST_ITEM_A2:
                case TYPE_LIST_ITEM_N2:
                    //三小图模式
                    myViewHolder.titleN2.setText(bean.getTitle());
                    // Holders are reused, so the previous item's thumbnails must be removed or
                    // they would pile up in the strip.
                    myViewHolder.llImageviewN2.removeAllViews();
                    if (bean.getImages() != null && bean.getImages().size() > 0) {
                        // One thumbnail per image with no upper limit; the strip shows however
                        // many images the item carries.
                        for (int i = 0; i < bean.getImages().size(); i++) {
                            myViewHolder.llImageviewN2.addView(createThreeViews(bean.getImages().get(i)));
                        }
                    }
                    break;
                case TYPE_LIST_ITEM_N4:
                    myViewHolder.titleN4.setText(bean.getTitle());
                    myViewHolder.imageN4.setScaleType(ImageView.ScaleType.FIT_XY);
                    // This layout takes its picture from getImagePath rather than the images list
                    // used by the other image rows.
                    Glide.with(context).load(bean.getImagePath()).apply(new RequestOptions().placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(myViewHolder.imageN4);
                    break;
                case TYPE_LIST_ITEM_A4:
                    myViewHolder.titleN3.setText(bean.getTitle());
                    break;
                case TYPE_LIST_ITEM_N3:
                    myViewHolder.titleN3.setText(bean.getTitle());
                    //网络视频播放
                    if (bean.getUrls() != null && bean.getUrls().size() > 0) {
                        // The stream address is the item's host joined directly with its first URL
                        // path; the title is passed along for the player.
                        myViewHolder.playerN3.setUp(bean.getHost() + bean.getUrls().get(0), 1, bean.getTitle());
                    }
                    myViewHolder.playerN3.thumbImageView.setImageResource(R.drawable.vedio_default);

                    myViewHolder.playerN3.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    // Loads the item's cover into the player's thumbnail, replacing the default
                    // video drawable set just above.
                    Glide.with(context)
                            .load(bean.getImagePath())
                            .apply(new RequestOptions().placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .into(myViewHolder.playerN3.thumbImageView);

                    break;
                case TYPE_LIST_ITEM_P1:
                    myViewHolder.titleP1.setText(bean.getTitle());
                    myViewHolder.sourceP1.setText(bean.getSource());
                    // dateValue is the day-only string worked out at the top of this method for
                    // this same item, or null.
                    myViewHolder.dateP1.setText(dateValue);
                    myViewHolder.imageP1.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (bean.getImages() != null && bean.getImages().size() > 0) {
                        Glide.with(context).load(bean.getImages().get(0)).apply(new RequestOptions().placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(myViewHolder.imageP1);
                    } else {
                        Glide.with(context).clear(myViewHolder.imageP1);
                    }
                    break;
                case TYPE_LIST_ITEM_A1:
                    myViewHolder.titleA1.setText(bean.getTitle());
                    // The source line is fixed text for ad rows; the item's own source field is
                    // not used here.
                    myViewHolder.sourceA1.setText("广告");
                    if (bean.getImages() != null && bean.getImages().size() > 0) {
                        Glide.with(context).load(bean.getImages().get(0)).apply(new RequestOptions().placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(myViewHolder.imageA1);
                    } else {
                        Glide.with(context).clear(myViewHolder.imageA1);
                    }
                    break;
                case TYPE_LIST_ITEM_T:
                    // Text-only row: title, source and the formatted day, with no image.
                    myViewHolder.titleT1.setText(bean.getTitle());
                    myViewHolder.sourceT1.setText(bean.getSource());
                    myViewHolder.dateT1.setText(dateValue);
                    break;
            }
        }
    }

    /**
     * Also the click listener for its row container, so clicks reach getAdapterPosition and read
     * the item currently bound to this holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleT1,sourceT1,dateT1;
        private TextView titleN1;
        private ImageView imageN1;
        private TextView typeN1;
        private int viewType;
        private TextView titleN2;
        private TextView typeN2;
        private LinearLayout llImageviewN2;
        private TextView titleN3;
        private HSVideoPlayer playerN3;
        private TextView typeN3;
        private TextView titleN4;
        private TextView sourceN4;
        private TextView dateN4;
        private ImageView imageN4;
        private TextView typeN4;
        //P1
        private TextView titleP1;
        private ImageView imageP1;
        private TextView sourceP1;
        private TextView dateP1;
        //A1
        private TextView titleA1;
        private ImageView imageA1;
        private TextView sourceA1;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            // No case for the default code 0, so a null_type holder looks up no views.
            switch (viewType) {
                case TYPE_LIST_ITEM_A3:
                case TYPE_LIST_ITEM_N1://大图
                    initItemN1(itemView);
                    break;
                case TYPE_LIST_ITEM_N2:
                case TYPE_LIST_ITEM_A2://三小图
                    initItemN2(itemView);
                    break;
                case TYPE_LIST_ITEM_N3:
                case TYPE_LIST_ITEM_A4://网络视频
                    initItemN3(itemView);
                    break;
                case TYPE_LIST_ITEM_N4://图文
                    initItemN4(itemView);
                    break;
                case TYPE_LIST_ITEM_P1:
                    initItemP1(itemView);
                    break;
                case TYPE_LIST_ITEM_A1://广告

                    initItemA1(itemView);
                    break;

                case TYPE_LIST_ITEM_T:
                    initItemT(itemView);
                    break;
            }
        }
        /**
         * Each init method registers this holder as the click listener on its layout's container
         * and caches the child views that bind will fill.
         */
        private void initItemT(View itemView) {
            rl_t1 = (RelativeLayout) itemView.findViewById(R.id.rl_t1);
            rl_t1.setOnClickListener(this);
            titleT1 = (TextView) itemView.findViewById(R.id.title_t1);
            sourceT1 = (TextView) itemView.findViewById(R.id.source_t1);
            dateT1 = (TextView) itemView.findViewById(R.id.date_t1);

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

        /**
         * No click listener is set here, so taps on video rows are left to the player and never
         * open the web page.
         */
        private void initItemN3(View itemView) {
            rl_n3 = (RelativeLayout) itemView.findViewById(R.id.rl_n3);
            titleN3 = (TextView) itemView.findViewById(R.id.title_n3);
            playerN3 = (HSVideoPlayer) itemView.findViewById(R.id.player_n3);
            // Called each time a video holder is created, on the player class rather than this
            // instance.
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


        private void initItemA1(View itemView) {
            rl_A1 = (RelativeLayout) itemView.findViewById(R.id.rl_a1);
            rl_A1.setOnClickListener(this);
            titleA1 = (TextView) itemView.findViewById(R.id.title_a1);
            sourceA1 = (TextView) itemView.findViewById(R.id.source_a1);
            imageA1 = (ImageView) itemView.findViewById(R.id.image_a1);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the item is being removed or the layout is pending;
            // returning early avoids indexing the list with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The item's fields are copied into adapter fields before being handed to loadWebView,
            // so they hold the most recently clicked item.
            url = list.get(position).getUrl();
            title = list.get(position).getTitle();
            id_2 = list.get(position).getId();
            List<String> imageUrlList = list.get(position).getImages();
            // imageUrl is an adapter field. It is reset on each click, so an item without images
            // passes no share image.
            imageUrl = null;
            if (imageUrlList != null && imageUrlList.size() > 0) {
                imageUrl = imageUrlList.get(0);
            }
            // Each listed container leads to the same call; a click from any other view id does
            // nothing.
            int viewId = v.getId();
            if (viewId == R.id.rl_n1) {
                loadWebView(url, title, imageUrl, id_2);
            } else if (viewId == R.id.ll_n2) {
                loadWebView(url, title, imageUrl, id_2);
            } else if (viewId == R.id.rl_p1) {
                loadWebView(url, title, imageUrl, id_2);
            } else if (viewId == R.id.rl_n4) {
                loadWebView(url, title, imageUrl, id_2);
            } else if (viewId == R.id.rl_t1) {
                loadWebView(url, title, imageUrl, id_2);
            } else if (viewId == R.id.rl_a1) {
                loadWebView(url, title, imageUrl, id_2);
            }


        }
    }

    /**
     * Builds one strip thumbnail, 116 by 73 dp with a 3 dp left gap. For example, three images
     * need 3 × (116 + 3) = 357 dp of width in the strip.
     */
    private View createThreeViews(String image) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonTools.dpToPx(116f), CommonTools.dpToPx(73f));
        int middleSpace = CommonTools.dpToPx(3f);
        layoutParams.setMargins(middleSpace, 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(image).apply(new RequestOptions().placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView);
        return imageView;
    }

    /**
     * The adapter's own listener is left empty; row clicks are handled by MyViewHolder.onClick.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Only swaps the list reference; nothing here notifies the RecyclerView, so the caller must
     * trigger a refresh after calling it.
     */
    public void setData(List<EliteDataBean.ListBean> list) {
        this.list = list;
    }

    /**
     * Opens the item page in WebViewGeneralActivity with sharing turned on.
     */
    public void loadWebView(String url, String title, String imageUrl, String id) {
        Intent intent = new Intent(context, WebViewGeneralActivity.class);
        // Parameters are added with "&" only, so url must already carry a query string. For
        // example, "page?k=v" becomes "page?k=v&Imei=<imei>&uid=<uid>&wid=<id>"; a null id is
        // appended as the text "null".
        intent.putExtra("url", url + "&Imei=" + imei + "&uid=" + uid+"&wid" +
                "="+id);
        // The screen title is left empty while the item title is passed as the share title.
        intent.putExtra("title_name", "");
        intent.putExtra("share_title", title);
        intent.putExtra("share_image_url", imageUrl);
        // The flag is sent as the string "true", not a boolean extra, so the receiving screen must
        // read it as a string.
        intent.putExtra("is_show_share_button", "true");
        // No FLAG_ACTIVITY_NEW_TASK is added, so this relies on context being an Activity.
        context.startActivity(intent);
    }
}
