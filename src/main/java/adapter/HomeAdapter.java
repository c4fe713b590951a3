/*
 * Renders a mixed home feed in a RecyclerView, where each HomeItemData's type string picks one of
 * eleven row kinds. getItemViewType maps that string to an int constant, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills in text, loads pictures
 * through Glide via loadImage and attaches click actions. Taps on text, image and ad rows open
 * WebViewGeneralActivity through loadWebView, video thumbnails open NativeVideoGeneralActivity,
 * and topic tiles use loadWebViewSP. The adapter works directly on the list handed to its
 * constructor; setData appends to it, clearData empties it, and each then triggers a full refresh.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.hs_home.R;
import com.wellebex.base.ImageViewRound;
import com.wellebex.utils.CommonTools;
import com.wellebex.winner.buss.NativeVideoGeneralActivity;
import com.wellebex.winner.buss.WebViewGeneralActivity;

import java.util.List;

import modle.HomeItemData;
import modle.SpecialModel;

import weiget.HSVideoPlayer;

public class HomeAdapter extends RecyclerView.Adapter {
    //TYPE_LIST_ITEM_别对应 n1,n2,n3,n4,p1,a1,a2,a3,a4,t,处理item布局

    private Context mContext;

    /**
     * Device identifiers are read once when the adapter is built and appended to every URL that
     * loadWebView opens.
     */
    private String imei;
    private String uid;


    /**
     * This is the caller's own list, not a copy, so setData and clearData change the list the
     * caller still holds.
     */
    private List<HomeItemData> homeItemDatas;

    /**
     * RecyclerView pools holders by these values, so each must stay distinct and must match a case
     * in both onCreateViewHolder and onBindViewHolder.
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
    public static final int TYPE_SP = 11;


    /**
     * Takes no copy of homeData; later adds and clears through this adapter show up in the
     * caller's list and the other way round.
     */
    public HomeAdapter(Context mContext, List<HomeItemData> homeData) {
        this.mContext = mContext;
        this.homeItemDatas=homeData;
        imei = CommonTools.getImei(mContext);
        uid = CommonTools.getUuid(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        View view=null;

        // Several kinds share a layout and differ only in the holder class, which hides parts:
        // N1/A3, N2/A2, N3/A4 and P1/A1/T each share one. getItemViewType only returns these
        // eleven constants, so every case here can be reached.
        switch (viewType) {
            case TYPE_LIST_ITEM_N1:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_n1_a3, parent, false);
                viewHolder = new HomeHolderN1(view);
                break;
            case TYPE_LIST_ITEM_N2:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_a2_n2, parent, false);
                viewHolder = new HomeHolderN2(view);
                break;
            case TYPE_LIST_ITEM_N3:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_n3_a4, parent, false);
                viewHolder = new HomeHolderN3(view);
                break;
            case TYPE_LIST_ITEM_N4:
                // N4 rows get a bare View with nothing inflated, so they show no content, but
                // their holder still adds a click listener.
                view = new View(mContext);
                viewHolder = new HomeHolderN4(view);
                break;
            case TYPE_LIST_ITEM_P1:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_p1_a1_t, parent, false);
                viewHolder = new HomeHolderP1(view);
                break;
            case TYPE_LIST_ITEM_A1:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_p1_a1_t, parent, false);
                viewHolder = new HomeHolderA1(view);

                break;
            case TYPE_LIST_ITEM_A2:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_a2_n2, parent, false);
                viewHolder = new HomeHolderA2(view);

                break;
            case TYPE_LIST_ITEM_A3:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_n1_a3, parent, false);
                viewHolder = new HomeHolderA3(view);

                break;
            case TYPE_LIST_ITEM_A4:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_n3_a4, parent, false);
                viewHolder = new HomeHolderA4(view);

                break;
            case TYPE_LIST_ITEM_T:
                view = LayoutInflater.from(mContext).inflate(R.layout.home_p1_a1_t, parent, false);
                viewHolder = new HomeHolderT(view);

                break;
            case TYPE_SP:
                view = LayoutInflater.from(mContext).inflate(R.layout.special_view, parent, false);
                viewHolder = new SpecialHolder(view);

                break;
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same index that getItemViewType used, so the holder cast in each case below
        // matches the holder class onCreateViewHolder built for that type.
        final HomeItemData homeItemData = homeItemDatas.get(position);
        switch (getItemViewType(position)) {

            case TYPE_LIST_ITEM_N1:
                HomeHolderN1 homeHolderN1= (HomeHolderN1) holder;
                homeHolderN1.title.setText(homeItemData.title);
                loadImage(homeItemData.images[0],homeHolderN1.adImage);
                break;

            case TYPE_LIST_ITEM_N2:
                HomeHolderN2 homeHolderN2= (HomeHolderN2) holder;
                homeHolderN2.title.setText(homeItemData.title);
                // The picture count picks how many slots are filled: with two URLs, img1 and img2
                // are loaded and img3 is left as it is. A length of 0 or more than 3 loads
                // nothing.
                if (homeItemData.images.length==3){
                    loadImage(homeItemData.images[0],homeHolderN2.img1);
                    loadImage(homeItemData.images[1],homeHolderN2.img2);
                    loadImage(homeItemData.images[2],homeHolderN2.img3);


                }else if (homeItemData.images.length==2){
                    loadImage(homeItemData.images[0],homeHolderN2.img1);
                    loadImage(homeItemData.images[1],homeHolderN2.img2);
                }else if (homeItemData.images.length==1){
                    loadImage(homeItemData.images[0],homeHolderN2.img1);
                }

                break;

            case TYPE_LIST_ITEM_N3:
                HomeHolderN3 homeHolderN3= (HomeHolderN3) holder;
                homeHolderN3.title.setText(homeItemData.title);
                // Video rows take their thumbnail from imagePath, not from the images array that
                // the other kinds use.
                loadImage(homeItemData.imagePath,homeHolderN3.videImage);
                homeHolderN3.videImage.setType(1);
                homeHolderN3.videImage.setRoundRadius(20);
                // The listener is replaced on every bind and captures this item, so a recycled
                // holder opens the id of the item it currently shows.
                homeHolderN3.videImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoDetailsView(homeItemData.id);
                    }
                });

                break;

            case TYPE_LIST_ITEM_N4:
                // Nothing to bind, because HomeHolderN4 does all its setup in its constructor.
                HomeHolderN4 n= (HomeHolderN4) holder;
            break;


            case TYPE_LIST_ITEM_P1:
                HomeHolderP1 p= (HomeHolderP1) holder;
                p.title.setText(homeItemData.title);
                p.date.setText(homeItemData.date);
                p.sources.setText(homeItemData.source);
                // Clearing with Glide when there are no pictures stops a recycled row from keeping
                // the previous item's image or a pending load.
                if (homeItemData.images != null) {
                    loadImage(homeItemData.images[0], p.newImg);
                } else {
                    Glide.with(mContext).clear(p.newImg);
                }
                break;

            case TYPE_LIST_ITEM_A1:
                HomeHolderA1 a= (HomeHolderA1) holder;
                a.title.setText(homeItemData.title);
                a.date.setText(homeItemData.date);
                a.sources.setText(homeItemData.source);
                if (homeItemData.images != null) {
                    loadImage(homeItemData.images[0], a.newImg);
                } else {
                    Glide.with(mContext).clear(a.newImg);
                }
                break;

            case TYPE_LIST_ITEM_A2:
                HomeHolderA2 a2= (HomeHolderA2) holder;
                a2.title.setText(homeItemData.title);
                // Unlike the N2 case, a null images array is checked here, and nothing is loaded
                // when it is null.
                if (homeItemData.images != null) {
                    if (homeItemData.images.length==3){
                        loadImage(homeItemData.images[0],a2.img1);
                        loadImage(homeItemData.images[1],a2.img2);
                        loadImage(homeItemData.images[2],a2.img3);
                    }else if (homeItemData.images.length==2){
                        loadImage(homeItemData.images[0],a2.img1);
                        loadImage(homeItemData.images[1],a2.img2);
                    }else if (homeItemData.images.length==1){
                        loadImage(homeItemData.images[0],a2.img1);
                    }
                }

                break;

            case TYPE_LIST_ITEM_A3:
                HomeHolderA3 a3= (HomeHolderA3) holder;
                a3.title.setText(homeItemData.title);
                loadImage(homeItemData.images[0],a3.adImage);
                break;

            case TYPE_LIST_ITEM_A4:
                HomeHolderA4 a4= (HomeHolderA4) holder;
                a4.title.setText(homeItemData.title);
                // home_n3_a4 holds no player, so player stays null there.
                if (a4.player != null) {
                    a4.player.setUp(homeItemData.url, 1, homeItemData.title);
                    // Stores the list index on the player so it knows which row it sits in.
                    a4.player.positionInList = position;
                    a4.player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                break;

            case TYPE_LIST_ITEM_T:
                HomeHolderT t= (HomeHolderT) holder;
                t.title.setText(homeItemData.title);
                t.date.setText(homeItemData.date);
                // No image is bound here because HomeHolderT hides newImg in its constructor.
                t.sources.setText(homeItemData.source);

                break;

            case TYPE_SP:
                SpecialHolder special_item= (SpecialHolder) holder;
                final List<SpecialModel> dataList = homeItemData.specialModels;
                // Entry x fills tile special_item_{x+1}. Entries past the fifth match no case and
                // are skipped. With fewer than five entries, the remaining tiles are not touched.
                for (int x = 0; x < dataList.size(); x++) {
                    switch (x) {
                        case 0:
                            loadImage(dataList.get(x).getImages(), special_item.special_item_1);
                            special_item.special_item_1.setType(1);
                            special_item.special_item_1.setRoundRadius(20);
                            // These locals are final so the anonymous listener can capture this
                            // entry's values. The title opened is the fixed string passed below,
                            // not the entry's title.
                            final String url=dataList.get(x).getUrl();
                            final String title=dataList.get(x).getTitle();
                            final String imageUrl=dataList.get(x).getImages();
                            special_item.special_item_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadWebViewSP(url,"热点专题",imageUrl);
                                }
                            });
                            break;


                        case 1:
                            loadImage(dataList.get(x).getImages(), special_item.special_item_2);
                            special_item.special_item_2.setType(1);
                            special_item.special_item_2.setRoundRadius(20);
                            final String url1=dataList.get(x).getUrl();
                            final String title1=dataList.get(x).getTitle();
                            final String imageUrl1=dataList.get(x).getImages();
                            special_item.special_item_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadWebViewSP(url1,"热点专题",imageUrl1);
                                }
                            });
                            break;

                        case 2:
                            loadImage(dataList.get(x).getImages(), special_item.special_item_3);
                            special_item.special_item_3.setType(1);
                            special_item.special_item_3.setRoundRadius(20);
                            final String url2=dataList.get(x).getUrl();
                            final String title2=dataList.get(x).getTitle();
                            final String imageUrl2=dataList.get(x).getImages();
                            special_item.special_item_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadWebViewSP(url2,"热点专题",imageUrl2);
                                }
                            });
                            break;

                        case 3:
                            loadImage(dataList.get(x).getImages(), special_item.special_item_4);
                            special_item.special_item_4.setType(1);
                            special_item.special_item_4.setRoundRadius(20);

                            final String url3=dataList.get(x).getUrl();
                            final String title3=dataList.get(x).getTitle();
                            final String imageUrl3=dataList.get(x).getImages();
                            special_item.special_item_4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadWebViewSP(url3,"热点专题",imageUrl3);
                                }
                            });
                            break;

                        case 4:
                            loadImage(dataList.get(x).getImages(), special_item.special_item_5);
                            special_item.special_item_5.setType(1);
                            special_item.special_item_5.setRoundRadius(20);

                            final String url4=dataList.get(x).getUrl();
                            final String title4=dataList.get(x).getTitle();
                            final String imageUrl4=dataList.get(x).getImages();
                            special_item.special_item_5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadWebViewSP(url4,"热点专题",imageUrl4);
                                }
                            });
                            break;

                    }

                }
                break;

        }

    }


    public void setData(List<HomeItemData> homeData){
        // Appends rather than replaces, so repeated calls grow the feed. notifyDataSetChanged then
        // rebinds every row.
        homeItemDatas.addAll(homeData);
        notifyDataSetChanged();
    }

    public void clearData(){
        // Empties the shared list, so getItemCount falls to 0 and the view shows no rows.
        homeItemDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Same views as the large-image ad row, with the ad label hidden for the plain image news
     * kind.
     */
    class HomeHolderN1 extends HomeHolderA3{

        public HomeHolderN1(View itemView) {
            super(itemView);
            adIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up the views in the home_n1_a3 layout. The ad label is the view with id source_a1.
     */
    class HomeHolderA3 extends RecyclerView.ViewHolder {
        TextView title;
        ImageView adImage;
        TextView adIcon;

        public HomeHolderA3(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_n1);
            adImage = (ImageView) itemView.findViewById(R.id.image_n1);
            adIcon = (TextView) itemView.findViewById(R.id.source_a1);
            // The position is read when the tap happens, not when the holder was bound, so the
            // right item opens even after items before it were added or removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION while the holder is being removed or
                    // the data has just changed. Returning here avoids calling get with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    loadWebView(position);
                }
            });
        }
    }

    /**
     * The three-picture ad layout reused for news, with the source line hidden.
     */
    class HomeHolderN2  extends HomeHolderA2{


        public HomeHolderN2(View itemView) {
            super(itemView);
            source.setVisibility(View.GONE);
        }
    }

    /**
     * Fields are protected so HomeHolderN2 can hide source after super has looked the views up.
     */
    class HomeHolderA2 extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView source;
        protected ImageView img1;
        protected ImageView img2;
        protected ImageView img3;

        public HomeHolderA2(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_n2);
            source = (TextView) itemView.findViewById(R.id.source_a1);
            img1 = (ImageView) itemView.findViewById(R.id.ad_imge_1);
            img2 = (ImageView) itemView.findViewById(R.id.ad_imge_2);
            img3 = (ImageView) itemView.findViewById(R.id.ad_imge_3);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Row taps go through loadWebView, which reads the item again from the list at
                    // that position.
                    loadWebView(position);
                }
            });
        }
    }


    /**
     * Plain news row: the A1 layout with the ad label hidden.
     */
    class HomeHolderP1 extends HomeHolderA1 {


        public HomeHolderP1(View itemView) {
            super(itemView);
            adTv.setVisibility(View.GONE);
        }
    }

    /**
     * Text-only row: hides both the ad label and the picture, which is why the T bind case sets no
     * image.
     */
    class HomeHolderT extends HomeHolderA1 {

        public HomeHolderT(View itemView) {
            super(itemView);
            adTv.setVisibility(View.GONE);
            newImg.setVisibility(View.GONE);
        }
    }

    /**
     * Views come from home_p1_a1_t, which P1, A1 and T all share.
     */
    class HomeHolderA1 extends RecyclerView.ViewHolder {
        TextView title;
        TextView adTv;
        TextView sources;
        TextView date;
        ImageView newImg;

        public HomeHolderA1(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_p1);
            adTv = (TextView) itemView.findViewById(R.id.ad_tv);
            sources = (TextView) itemView.findViewById(R.id.source_p1);
            date = (TextView) itemView.findViewById(R.id.date_p1);
            newImg = (ImageView) itemView.findViewById(R.id.image_p1);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    loadWebView(position);
                }
            });
        }
    }

    /**
     * Declares its own videImage of type ImageViewRound, hiding the inherited ImageView field, so
     * the bind code can call setType and setRoundRadius. Both fields point to the same thumb view.
     */
    class HomeHolderN3 extends HomeHolderA4 {
        ImageViewRound videImage;



        public HomeHolderN3(View itemView) {
            super(itemView);
            videImage = (ImageViewRound) itemView.findViewById(R.id.thumb);
            // Removes any listener on the whole row, so only the thumbnail listener set during
            // bind opens the video.
            itemView.setOnClickListener(null);
        }
    }

    /**
     * Looks up title, date, share area and thumbnail in home_n3_a4 and adds no row click listener.
     */
    class HomeHolderA4 extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;
        LinearLayout videoShare;
        ImageView videImage;
        HSVideoPlayer player;


        public HomeHolderA4(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_n3);
            date = (TextView) itemView.findViewById(R.id.video_date);
            videoShare = (LinearLayout) itemView.findViewById(R.id.video_share);
            videImage = (ImageView) itemView.findViewById(R.id.thumb);
        }
    }


    /**
     * Holds no views. Its only job is to route taps to loadWebView for the row's item.
     */
    class HomeHolderN4 extends RecyclerView.ViewHolder {

        public HomeHolderN4(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    loadWebView(position);
                }
            });

        }

    }

    /**
     * Has exactly five fixed tiles, so the SP bind loop can show at most five topics.
     */
    class SpecialHolder extends RecyclerView.ViewHolder {
        private ImageViewRound special_item_1;
        private ImageViewRound special_item_2;
        private ImageViewRound special_item_3;
        private ImageViewRound special_item_4;
        private ImageViewRound special_item_5;

        public SpecialHolder(View itemView) {
            super(itemView);
            special_item_1= (ImageViewRound) itemView.findViewById(R.id.special_item_1);
            special_item_2= (ImageViewRound) itemView.findViewById(R.id.special_item_2);
            special_item_3= (ImageViewRound) itemView.findViewById(R.id.special_item_3);
            special_item_4= (ImageViewRound) itemView.findViewById(R.id.special_item_4);
            special_item_5= (ImageViewRound) itemView.findViewById(R.id.special_item_5);
        }
    }


    /**
     * Does nothing for an empty URL, as judged by CommonTools.isEmpty, so the view keeps whatever
     * it showed before. Otherwise it shows the placeholder while loading, the error drawable if
     * loading fails, and lets Glide choose disk caching.
     */
    public void  loadImage(String urls, ImageView srouce){
        if (!CommonTools.isEmpty(urls)) {
            Glide.with(mContext).load(urls).
                    apply(new RequestOptions()
                    .placeholder(R.drawable.cfw_logo)
                    .error(R.drawable.vedio_default)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).
                    into(srouce);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Default for items whose type string is null or matches no case, for example "x" gives
        // TYPE_LIST_ITEM_T and so the text-only row.
        int i = TYPE_LIST_ITEM_T;
        if (homeItemDatas != null && homeItemDatas.size() > 0) {
            String type = homeItemDatas.get(position).type;
            // Checked first because switching on a null String throws NullPointerException.
            if (type == null) {
                return TYPE_LIST_ITEM_T;
            }
            // Matching is exact and case-sensitive. For example "a2" gives 7, which inflates
            // home_a2_n2 with HomeHolderA2, while "sp" in lowercase falls through to the text-only
            // type.
            switch (type) {

                case "n1":
                    i = TYPE_LIST_ITEM_N1;  //纯图新闻 a3
                    break;

                case "n2":
                    i = TYPE_LIST_ITEM_N2;  //三图新闻 a2
                    break;

                case "n3":
                    i = TYPE_LIST_ITEM_N3;  //视频新闻 a4
                    break;

                case "n4":
                    i = TYPE_LIST_ITEM_N4;  //App广告
                    break;

                case "p1":
                    i = TYPE_LIST_ITEM_P1;  //普通新闻 a1
                    break;

                case "a1":
                    i = TYPE_LIST_ITEM_A1;  //广告
                    break;

                case "a2":
                    i = TYPE_LIST_ITEM_A2;  //3图广告
                    break;

                case "a3":
                    i = TYPE_LIST_ITEM_A3;  //大图广告
                    break;

                case "a4":
                    i = TYPE_LIST_ITEM_A4;  //视频广告
                    break;

                case "t":
                    i = TYPE_LIST_ITEM_T;
                    break;
                case "SP":
                    i = TYPE_SP;
                    break;
            }
        }
        return i;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so RecyclerView never asks the other methods for a position
        // in that case.
        return homeItemDatas != null && homeItemDatas.size() > 0 ? homeItemDatas.size() : 0;
    }



    /*跳转到webview上*/
    public void loadWebView(int position) {
        // Called from row click listeners with a position already checked against NO_POSITION.
        HomeItemData homeItemData=homeItemDatas.get(position);

        Intent intent = new Intent(mContext, WebViewGeneralActivity.class);
        // The device ids and item id are added with "&", so the stored URL is expected to have a
        // query string already. For example "page?a=1" becomes
        // "page?a=1&Imei=<imei>&uid=<uid>&wid=<id>".
        intent.putExtra("url", homeItemData.url + "&Imei=" + imei
                + "&uid=" + uid + "&wid=" + homeItemData.id);
        intent.putExtra("title_name", "");
        intent.putExtra("share_title", homeItemData.title);
        // The share image is added only when there is at least one picture. Otherwise the extra is
        // absent, not empty.
        if (homeItemData.images != null && homeItemData.images.length > 0) {
            intent.putExtra("share_image_url", homeItemData.images[0]);
        }
        // The flag is passed as the string "true", not as a boolean extra, so the receiving
        // activity has to read it as a String.
        intent.putExtra("is_show_share_button", "true");
        mContext.startActivity(intent);
    }

    /**
     * Opens the topic URL as given, with no device ids added. The caller supplies the page title
     * and the share image.
     */
    public void loadWebViewSP(String url,String title,String imageUrl){
        Intent intent = new Intent(mContext, WebViewGeneralActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("is_show_share_button", "true");
        intent.putExtra("title_name", title);
        intent.putExtra("share_image_url", imageUrl);
        mContext.startActivity(intent);

    }
    /**
     * Passes only the item id. The video activity has to load everything else itself.
     */
    public void videoDetailsView(String id) {
        Intent intent = new Intent(mContext, NativeVideoGeneralActivity.class);
        intent.putExtra("video_id",id);
        mContext.startActivity(intent);
    }

}
