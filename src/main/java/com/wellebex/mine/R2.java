/*
 * Holds the integer resource identifiers this module uses for views, drawables, colors,
 * dimensions, booleans and theme attributes, sorted by kind into nested holder classes of R2. Each
 * entry is a static final int with a literal value, so it is a compile-time constant. Java copies
 * it into every class that reads it, and it can be used in switch labels and annotation arguments.
 * Each field carries the support annotation for its kind, so lint can warn when an id of one kind
 * is passed where another kind is expected. There are no methods, no mutable state and no call
 * order: code only reads the constants.
 */
package com.wellebex.mine;

import android.support.annotation.IdRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.ColorRes;
import android.support.annotation.BoolRes;
import android.support.annotation.AttrRes;

/**
 * Final and made only of nested classes and constants, so nothing here needs an instance. Each
 * nested class uses its own fixed high-order prefix: 0x7f0c for id, 0x7f07 for drawable, 0x7f06
 * for color, 0x7f08 for dimen, 0x7f05 for bool and 0x7f04 for attr. Because of this, two constants
 * from different classes never hold equal values, even when they share a name. Since these are
 * compile-time constants, a class that read an old value keeps that copy until it is recompiled.
 */
public final class R2 {
  /**
   * View and tag identifiers, read as R2.id.name. Values start at 0x7f0c01a1 and each field is one
   * more than the field before it, ending at 0x7f0c0313. Names run in alphabetical order up to
   * tv_swipe_change and then start again at btn_login, so neither name order nor value order can
   * be used to find an entry.
   */
  public static final class id {
    @IdRes
    public static final int maxlength = 0x7f0c01a1;

    @IdRes
    public static final int media_actions = 0x7f0c01a2;

    /**
     * Short general names such as message, text and title are one constant each. Every layout in
     * the package that declares the same name gets this same value, so a findViewById call on a
     * parent returns the first matching view it meets in the hierarchy.
     */
    @IdRes
    public static final int message = 0x7f0c01a3;

    @IdRes
    public static final int mine_legalright_layout = 0x7f0c01a4;

    @IdRes
    public static final int mini = 0x7f0c01a5;

    @IdRes
    public static final int modify_confirm_btn = 0x7f0c01a6;

    /**
     * modify_password_layout (0x7f0c01a7) and motify_password (0x7f0c01aa) are separate constants
     * whose names differ by one letter. Picking the wrong one still compiles and targets the other
     * view.
     */
    @IdRes
    public static final int modify_password_layout = 0x7f0c01a7;

    @IdRes
    public static final int more_btn = 0x7f0c01a8;

    @IdRes
    public static final int more_quote_container = 0x7f0c01a9;

    @IdRes
    public static final int motify_password = 0x7f0c01aa;

    @IdRes
    public static final int multiply = 0x7f0c01ab;

    @IdRes
    public static final int my_favorite = 0x7f0c01ac;

    @IdRes
    public static final int mystock_quote_tab = 0x7f0c01ad;

    @IdRes
    public static final int navigation_header_container = 0x7f0c01ae;

    /**
     * Names here mix camel case and underscores. newPrice_item, stock_new_price, stock_newprice
     * and tv_newprice are four separate ids (0x7f0c01af, 0x7f0c029b, 0x7f0c029c, 0x7f0c02f5), and
     * Java matches names exactly, case included.
     */
    @IdRes
    public static final int newPrice_item = 0x7f0c01af;

    @IdRes
    public static final int new_password_edit = 0x7f0c01b0;

    @IdRes
    public static final int news_center_layout = 0x7f0c01b1;

    @IdRes
    public static final int news_image_recommend = 0x7f0c01b2;

    @IdRes
    public static final int news_recyclerview = 0x7f0c01b3;

    @IdRes
    public static final int news_time = 0x7f0c01b4;

    @IdRes
    public static final int news_title = 0x7f0c01b5;

    @IdRes
    public static final int nickname = 0x7f0c01b6;

    /**
     * no_data_hint (0x7f0c01b7) and no_data_hint_tv (0x7f0c030b) are different ids, so a layout
     * built with one is not found by a lookup with the other.
     */
    @IdRes
    public static final int no_data_hint = 0x7f0c01b7;

    @IdRes
    public static final int none = 0x7f0c01b8;

    @IdRes
    public static final int normal = 0x7f0c01b9;

    @IdRes
    public static final int notification_background = 0x7f0c01ba;

    @IdRes
    public static final int notification_bar_image = 0x7f0c01bb;

    /**
     * notification_large_icon, notification_large_icon1 and notification_large_icon2 are three
     * distinct ids, 0x7f0c01bc, 0x7f0c01bd and 0x7f0c01be. The digit is part of the name and does
     * not index a group.
     */
    @IdRes
    public static final int notification_large_icon = 0x7f0c01bc;

    @IdRes
    public static final int notification_large_icon1 = 0x7f0c01bd;

    @IdRes
    public static final int notification_large_icon2 = 0x7f0c01be;

    @IdRes
    public static final int notification_main_column = 0x7f0c01bf;

    @IdRes
    public static final int notification_main_column_container = 0x7f0c01c0;

    @IdRes
    public static final int notification_small_icon = 0x7f0c01c1;

    @IdRes
    public static final int notification_text = 0x7f0c01c2;

    @IdRes
    public static final int notification_title = 0x7f0c01c3;

    @IdRes
    public static final int now_amount = 0x7f0c01c4;

    /**
     * The name number_spinner_add also exists in R2.drawable with value 0x7f070138. This id is
     * 0x7f0c01c5, so the nested class chosen in R2.id.number_spinner_add or
     * R2.drawable.number_spinner_add decides which resource is meant. The annotations let lint
     * catch a swap.
     */
    @IdRes
    public static final int number_spinner_add = 0x7f0c01c5;

    @IdRes
    public static final int number_spinner_delete = 0x7f0c01c6;

    @IdRes
    public static final int number_spinner_text = 0x7f0c01c7;

    @IdRes
    public static final int number_spinner_value = 0x7f0c01c8;

    /**
     * A name of this length is kept exactly as declared; only its value, 0x7f0c01c9, is shown
     * here.
     */
    @IdRes
    public static final int obv = 0x7f0c01c9;

    /**
     * old_password_edit and old_password_layout sit next to new_password_edit and
     * modify_password_layout. Each is its own constant, so the edit field and its layout have to
     * be looked up separately.
     */
    @IdRes
    public static final int old_password_edit = 0x7f0c01ca;

    @IdRes
    public static final int old_password_layout = 0x7f0c01cb;

    @IdRes
    public static final int open_price = 0x7f0c01cc;

    @IdRes
    public static final int other_close_btn = 0x7f0c01cd;

    /**
     * oval, rect, multiply, screen, src_atop, src_in and src_over are ordinary id constants in
     * this class. Any meaning they carry comes from the layouts or attributes that use them, not
     * from these values.
     */
    @IdRes
    public static final int oval = 0x7f0c01ce;

    @IdRes
    public static final int parallax = 0x7f0c01cf;

    @IdRes
    public static final int parentPanel = 0x7f0c01d0;

    @IdRes
    public static final int parent_matrix = 0x7f0c01d1;

    @IdRes
    public static final int phone_number = 0x7f0c01d2;

    @IdRes
    public static final int pin = 0x7f0c01d3;

    /**
     * pointViews, point_1 and point_2 follow different naming styles but share one value space.
     * point_1 is 0x7f0c01d5 and point_2 is 0x7f0c01d6.
     */
    @IdRes
    public static final int pointViews = 0x7f0c01d4;

    @IdRes
    public static final int point_1 = 0x7f0c01d5;

    @IdRes
    public static final int point_2 = 0x7f0c01d6;

    @IdRes
    public static final int postContentLayout = 0x7f0c01d7;

    @IdRes
    public static final int postSettingsLayout = 0x7f0c01d8;

    @IdRes
    public static final int poupu_top_line = 0x7f0c01d9;

    /**
     * progress, progressBar, progress_bar and progressbar are four different ids (0x7f0c01da,
     * 0x7f0c01db, 0x7f0c01dc, 0x7f0c01e2) that differ only in case and underscores. Using the
     * wrong one compiles, and findViewById then returns null or a different view.
     */
    @IdRes
    public static final int progress = 0x7f0c01da;

    @IdRes
    public static final int progressBar = 0x7f0c01db;

    @IdRes
    public static final int progress_bar = 0x7f0c01dc;

    @IdRes
    public static final int progress_bar_parent = 0x7f0c01dd;

    @IdRes
    public static final int progress_circular = 0x7f0c01de;

    /**
     * progress_horizontal is also a name in R2.drawable (0x7f070143). This id is 0x7f0c01df, so
     * the class qualifier decides which one is used.
     */
    @IdRes
    public static final int progress_horizontal = 0x7f0c01df;

    @IdRes
    public static final int progress_message = 0x7f0c01e0;

    @IdRes
    public static final int progress_view = 0x7f0c01e1;

    @IdRes
    public static final int progressbar = 0x7f0c01e2;

    @IdRes
    public static final int progressbar_webview = 0x7f0c01e3;

    @IdRes
    public static final int psy = 0x7f0c01e4;

    @IdRes
    public static final int push_togglebutton = 0x7f0c01e5;

    /**
     * pyq_text and qianfuquan are kept as declared. Their values, 0x7f0c01e6 and 0x7f0c01e7, are
     * all this class shows about them.
     */
    @IdRes
    public static final int pyq_text = 0x7f0c01e6;

    @IdRes
    public static final int qianfuquan = 0x7f0c01e7;

    /**
     * qq_login and qq_register are separate ids, 0x7f0c01e8 and 0x7f0c01e9, even though their
     * names share a prefix.
     */
    @IdRes
    public static final int qq_login = 0x7f0c01e8;

    @IdRes
    public static final int qq_register = 0x7f0c01e9;

    @IdRes
    public static final int qsv_scroll = 0x7f0c01ea;

    @IdRes
    public static final int quote_back_btn = 0x7f0c01eb;

    @IdRes
    public static final int quote_bidoffer_deal_segment = 0x7f0c01ec;

    @IdRes
    public static final int quote_bidoffer_deal_widget = 0x7f0c01ed;

    @IdRes
    public static final int quote_deal_price = 0x7f0c01ee;

    @IdRes
    public static final int quote_deal_time = 0x7f0c01ef;

    @IdRes
    public static final int quote_deal_volume = 0x7f0c01f0;

    /**
     * quote_drop_label (0x7f0c01f1) and quotre_drop (0x7f0c0213) use different prefixes. Code that
     * builds or searches names by the quote_ prefix will not match any of the quotre_ entries.
     */
    @IdRes
    public static final int quote_drop_label = 0x7f0c01f1;

    @IdRes
    public static final int quote_empty = 0x7f0c01f2;

    /**
     * quote_load_more is also a name in R2.drawable (0x7f07014a). This id is 0x7f0c01f3, and
     * quote_load_more_iv is a separate id, 0x7f0c01f4.
     */
    @IdRes
    public static final int quote_load_more = 0x7f0c01f3;

    @IdRes
    public static final int quote_load_more_iv = 0x7f0c01f4;

    @IdRes
    public static final int quote_more_item_grid = 0x7f0c01f5;

    @IdRes
    public static final int quote_more_item_title = 0x7f0c01f6;

    @IdRes
    public static final int quote_search_back = 0x7f0c01f7;

    @IdRes
    public static final int quote_single_rl = 0x7f0c01f8;

    @IdRes
    public static final int quote_tab = 0x7f0c01f9;

    @IdRes
    public static final int quote_tablayout = 0x7f0c01fa;

    @IdRes
    public static final int quote_tier = 0x7f0c01fb;

    @IdRes
    public static final int quote_title = 0x7f0c01fc;

    @IdRes
    public static final int quote_trend_view = 0x7f0c01fd;

    @IdRes
    public static final int quote_viewPager = 0x7f0c01fe;

    @IdRes
    public static final int quote_web_view = 0x7f0c01ff;

    @IdRes
    public static final int quote_widget = 0x7f0c0200;

    /**
     * quotre_Limit (0x7f0c0201) and quotre_Limit_tr (0x7f0c0202) start with an upper-case L. A
     * lower-case reference does not resolve and fails to compile.
     */
    @IdRes
    public static final int quotre_Limit = 0x7f0c0201;

    @IdRes
    public static final int quotre_Limit_tr = 0x7f0c0202;

    /**
     * The bid ladder has three parallel sets of ids for levels 1 to 5: a row (quotre_bidN_tr), a
     * price and a volume. For level 3, for example, the row is 0x7f0c0205, the price is 0x7f0c020a
     * and the volume is 0x7f0c0210. Java cannot turn a level number into a field name without
     * reflection, so code that picks a level by number needs its own table of these constants.
     */
    @IdRes
    public static final int quotre_bid1_tr = 0x7f0c0203;

    @IdRes
    public static final int quotre_bid2_tr = 0x7f0c0204;

    @IdRes
    public static final int quotre_bid3_tr = 0x7f0c0205;

    @IdRes
    public static final int quotre_bid4_tr = 0x7f0c0206;

    @IdRes
    public static final int quotre_bid5_tr = 0x7f0c0207;

    /**
     * Price ids for bid levels 1 to 5 run from 0x7f0c0208 to 0x7f0c020c. The row and volume ids
     * for the same level sit in other runs, so adding a fixed offset to a price id does not give
     * its row or volume.
     */
    @IdRes
    public static final int quotre_bid_price1 = 0x7f0c0208;

    @IdRes
    public static final int quotre_bid_price2 = 0x7f0c0209;

    @IdRes
    public static final int quotre_bid_price3 = 0x7f0c020a;

    @IdRes
    public static final int quotre_bid_price4 = 0x7f0c020b;

    @IdRes
    public static final int quotre_bid_price5 = 0x7f0c020c;

    /**
     * quotre_bid_sell_table is one id, 0x7f0c020d. It falls between the bid price run and the bid
     * volume run, which is one more reason the ladder ids cannot be reached by counting from one
     * another.
     */
    @IdRes
    public static final int quotre_bid_sell_table = 0x7f0c020d;

    @IdRes
    public static final int quotre_bid_volume1 = 0x7f0c020e;

    @IdRes
    public static final int quotre_bid_volume2 = 0x7f0c020f;

    @IdRes
    public static final int quotre_bid_volume3 = 0x7f0c0210;

    @IdRes
    public static final int quotre_bid_volume4 = 0x7f0c0211;

    @IdRes
    public static final int quotre_bid_volume5 = 0x7f0c0212;

    @IdRes
    public static final int quotre_drop = 0x7f0c0213;

    /**
     * The offer ladder mirrors the bid ladder: rows 0x7f0c0214 to 0x7f0c0218, prices 0x7f0c0219 to
     * 0x7f0c021d and volumes 0x7f0c021e to 0x7f0c0222, each for levels 1 to 5. Bid and offer sets
     * share no values, so a bid constant never finds an offer view.
     */
    @IdRes
    public static final int quotre_offer1_tr = 0x7f0c0214;

    @IdRes
    public static final int quotre_offer2_tr = 0x7f0c0215;

    @IdRes
    public static final int quotre_offer3_tr = 0x7f0c0216;

    @IdRes
    public static final int quotre_offer4_tr = 0x7f0c0217;

    @IdRes
    public static final int quotre_offer5_tr = 0x7f0c0218;

    @IdRes
    public static final int quotre_offer_price1 = 0x7f0c0219;

    @IdRes
    public static final int quotre_offer_price2 = 0x7f0c021a;

    @IdRes
    public static final int quotre_offer_price3 = 0x7f0c021b;

    @IdRes
    public static final int quotre_offer_price4 = 0x7f0c021c;

    @IdRes
    public static final int quotre_offer_price5 = 0x7f0c021d;

    @IdRes
    public static final int quotre_offer_volume1 = 0x7f0c021e;

    @IdRes
    public static final int quotre_offer_volume2 = 0x7f0c021f;

    @IdRes
    public static final int quotre_offer_volume3 = 0x7f0c0220;

    @IdRes
    public static final int quotre_offer_volume4 = 0x7f0c0221;

    @IdRes
    public static final int quotre_offer_volume5 = 0x7f0c0222;

    @IdRes
    public static final int radio = 0x7f0c0223;

    @IdRes
    public static final int re_setting = 0x7f0c0224;

    @IdRes
    public static final int read_indicate = 0x7f0c0225;

    @IdRes
    public static final int recent_price = 0x7f0c0226;

    @IdRes
    public static final int rect = 0x7f0c0227;

    /**
     * recycler_view (0x7f0c0228) and recyclerView (0x7f0c030c) are separate ids. A layout that
     * declares one is not found by a lookup with the other.
     */
    @IdRes
    public static final int recycler_view = 0x7f0c0228;

    @IdRes
    public static final int refresh_btn = 0x7f0c0229;

    @IdRes
    public static final int refresh_status_textview = 0x7f0c022a;

    @IdRes
    public static final int register_btn = 0x7f0c022b;

    @IdRes
    public static final int reload_tv = 0x7f0c022c;

    @IdRes
    public static final int replay_text = 0x7f0c022d;

    @IdRes
    public static final int retry_btn = 0x7f0c022e;

    @IdRes
    public static final int retry_layout = 0x7f0c022f;

    /**
     * review_lright keeps its name exactly as declared. Its value, 0x7f0c0230, is unrelated to
     * mine_legalright_layout, time_legalright and title_legalright, which carry their own values.
     */
    @IdRes
    public static final int review_lright = 0x7f0c0230;

    @IdRes
    public static final int rg_nav_content = 0x7f0c0231;

    /**
     * right, rightBottom, rightTop, right_container, right_icon and right_side are six separate
     * ids from 0x7f0c0232 to 0x7f0c0237, despite the shared prefix.
     */
    @IdRes
    public static final int right = 0x7f0c0232;

    @IdRes
    public static final int rightBottom = 0x7f0c0233;

    @IdRes
    public static final int rightTop = 0x7f0c0234;

    @IdRes
    public static final int right_container = 0x7f0c0235;

    @IdRes
    public static final int right_icon = 0x7f0c0236;

    @IdRes
    public static final int right_side = 0x7f0c0237;

    /**
     * rise_percent and rise_value are separate from stock_rise_radio and stock_rise_value
     * (0x7f0c02a0, 0x7f0c02a1). Similar names in different screens do not share values.
     */
    @IdRes
    public static final int rise_percent = 0x7f0c0238;

    @IdRes
    public static final int rise_value = 0x7f0c0239;

    /**
     * rl_head, rl_index, rl_my_stock_index and rl_nav are four ids that share only a name prefix,
     * with values 0x7f0c023a to 0x7f0c023d.
     */
    @IdRes
    public static final int rl_head = 0x7f0c023a;

    @IdRes
    public static final int rl_index = 0x7f0c023b;

    @IdRes
    public static final int rl_my_stock_index = 0x7f0c023c;

    @IdRes
    public static final int rl_nav = 0x7f0c023d;

    @IdRes
    public static final int root = 0x7f0c023e;

    @IdRes
    public static final int root_layout = 0x7f0c023f;

    @IdRes
    public static final int rootview_search = 0x7f0c0240;

    @IdRes
    public static final int rsi = 0x7f0c0241;

    @IdRes
    public static final int rt_tmp = 0x7f0c0242;

    @IdRes
    public static final int rtv_msg_tip = 0x7f0c0243;

    /**
     * rv_fundstock_search, rv_mystock_listView and rv_selfstock_search are separate ids. Each list
     * has to be looked up with its own constant.
     */
    @IdRes
    public static final int rv_fundstock_search = 0x7f0c0244;

    @IdRes
    public static final int rv_mystock_listView = 0x7f0c0245;

    @IdRes
    public static final int rv_selfstock_search = 0x7f0c0246;

    /**
     * s_hks_quota, s_hks_surplus_quota, sse_quota and sse_surplus_quota are four unrelated ids.
     * Their values are not paired by any offset: 0x7f0c0247 and 0x7f0c0248 against 0x7f0c0282 and
     * 0x7f0c0283.
     */
    @IdRes
    public static final int s_hks_quota = 0x7f0c0247;

    @IdRes
    public static final int s_hks_surplus_quota = 0x7f0c0248;

    /**
     * save_image_matrix, save_non_transition_alpha and save_scale_type, like the transition_ ids
     * further down, are plain id constants. Nothing in this class gives them behaviour.
     */
    @IdRes
    public static final int save_image_matrix = 0x7f0c0249;

    @IdRes
    public static final int save_non_transition_alpha = 0x7f0c024a;

    @IdRes
    public static final int save_scale_type = 0x7f0c024b;

    @IdRes
    public static final int screen = 0x7f0c024c;

    @IdRes
    public static final int scrollIndicatorDown = 0x7f0c024d;

    @IdRes
    public static final int scrollIndicatorUp = 0x7f0c024e;

    @IdRes
    public static final int scrollView = 0x7f0c024f;

    /**
     * scroll_tablayou is kept as declared. Its value, 0x7f0c0250, is separate from scrollView and
     * scrollable.
     */
    @IdRes
    public static final int scroll_tablayou = 0x7f0c0250;

    @IdRes
    public static final int scrollable = 0x7f0c0251;

    @IdRes
    public static final int search_badge = 0x7f0c0252;

    @IdRes
    public static final int search_bar = 0x7f0c0253;

    /**
     * search_btn (0x7f0c0254) and search_button (0x7f0c0255) are different ids next to each other
     * in value. Choosing the wrong one gives a different view or null.
     */
    @IdRes
    public static final int search_btn = 0x7f0c0254;

    @IdRes
    public static final int search_button = 0x7f0c0255;

    @IdRes
    public static final int search_close_btn = 0x7f0c0256;

    @IdRes
    public static final int search_edit_frame = 0x7f0c0257;

    @IdRes
    public static final int search_go_btn = 0x7f0c0258;

    @IdRes
    public static final int search_mag_icon = 0x7f0c0259;

    @IdRes
    public static final int search_plate = 0x7f0c025a;

    @IdRes
    public static final int search_src_text = 0x7f0c025b;

    /**
     * search_stock_edit and search_stock_inlayout are separate ids. A lookup of one does not
     * return the other, even if one view contains the other.
     */
    @IdRes
    public static final int search_stock_edit = 0x7f0c025c;

    @IdRes
    public static final int search_stock_inlayout = 0x7f0c025d;

    @IdRes
    public static final int search_voice_btn = 0x7f0c025e;

    @IdRes
    public static final int select_dialog_listview = 0x7f0c025f;

    /**
     * selfstock_table_title_layout is one id, 0x7f0c0260, separate from the selfstock list id
     * rv_selfstock_search.
     */
    @IdRes
    public static final int selfstock_table_title_layout = 0x7f0c0260;

    @IdRes
    public static final int sell_text = 0x7f0c0261;

    /**
     * sendButton, sendButtonLayout and sendProgress use camel case. send_identifying_code uses
     * underscores, and all four are independent values.
     */
    @IdRes
    public static final int sendButton = 0x7f0c0262;

    @IdRes
    public static final int sendButtonLayout = 0x7f0c0263;

    @IdRes
    public static final int sendProgress = 0x7f0c0264;

    @IdRes
    public static final int send_identifying_code = 0x7f0c0265;

    @IdRes
    public static final int server_agreement_text = 0x7f0c0266;

    /**
     * service_argeement_rootview and server_agreement_text keep their names exactly as declared.
     * Their values, 0x7f0c0267 and 0x7f0c0266, are not linked by anything here.
     */
    @IdRes
    public static final int service_argeement_rootview = 0x7f0c0267;

    @IdRes
    public static final int service_progressbar = 0x7f0c0268;

    @IdRes
    public static final int set_pwd = 0x7f0c0269;

    @IdRes
    public static final int setting_btn = 0x7f0c026a;

    @IdRes
    public static final int setting_font_layout = 0x7f0c026b;

    @IdRes
    public static final int setting_layout = 0x7f0c026c;

    @IdRes
    public static final int setting_sliding = 0x7f0c026d;

    /**
     * shareText (0x7f0c026e) and share_text (0x7f0c026f) are two ids that differ only in case and
     * an underscore. Java resolves them as different fields.
     */
    @IdRes
    public static final int shareText = 0x7f0c026e;

    @IdRes
    public static final int share_text = 0x7f0c026f;

    /**
     * share_weixin and share_weixin_friend are separate ids, 0x7f0c0270 and 0x7f0c0271.
     */
    @IdRes
    public static final int share_weixin = 0x7f0c0270;

    @IdRes
    public static final int share_weixin_friend = 0x7f0c0271;

    @IdRes
    public static final int shortcut = 0x7f0c0272;

    @IdRes
    public static final int size_update_dialog = 0x7f0c0273;

    @IdRes
    public static final int slowly_progress_bar = 0x7f0c0274;

    @IdRes
    public static final int smallLabel = 0x7f0c0275;

    @IdRes
    public static final int snackbar_action = 0x7f0c0276;

    @IdRes
    public static final int snackbar_text = 0x7f0c0277;

    @IdRes
    public static final int socialize_image_view = 0x7f0c0278;

    @IdRes
    public static final int socialize_text_view = 0x7f0c0279;

    @IdRes
    public static final int sort_view = 0x7f0c027a;

    @IdRes
    public static final int spacer = 0x7f0c027b;

    /**
     * special_marker_a and special_marker_b are two distinct ids. The letter suffix is part of the
     * name, not an index.
     */
    @IdRes
    public static final int special_marker_a = 0x7f0c027c;

    @IdRes
    public static final int special_marker_b = 0x7f0c027d;

    @IdRes
    public static final int split_action_bar = 0x7f0c027e;

    @IdRes
    public static final int src_atop = 0x7f0c027f;

    @IdRes
    public static final int src_in = 0x7f0c0280;

    @IdRes
    public static final int src_over = 0x7f0c0281;

    /**
     * sse_quota and sse_surplus_quota are 0x7f0c0282 and 0x7f0c0283. They match the s_hks_ pair
     * only in naming pattern, not in value.
     */
    @IdRes
    public static final int sse_quota = 0x7f0c0282;

    @IdRes
    public static final int sse_surplus_quota = 0x7f0c0283;

    @IdRes
    public static final int standard_font = 0x7f0c0284;

    /**
     * standart_image is kept as declared, with value 0x7f0c0285. It is not related to
     * standard_font, which is 0x7f0c0284.
     */
    @IdRes
    public static final int standart_image = 0x7f0c0285;

    @IdRes
    public static final int start = 0x7f0c0286;

    @IdRes
    public static final int start_layout = 0x7f0c0287;

    @IdRes
    public static final int status_bar_latest_event_content = 0x7f0c0288;

    @IdRes
    public static final int statusbarutil_fake_status_bar_view = 0x7f0c0289;

    @IdRes
    public static final int statusbarutil_translucent_view = 0x7f0c028a;

    /**
     * stockCode (0x7f0c028b) and stock_code (0x7f0c0291), like stockName (0x7f0c028d) and
     * stock_name (0x7f0c0299), are separate ids. So are tv_stock_code and tv_stock_name. A view
     * found with one of these is never the view declared under another.
     */
    @IdRes
    public static final int stockCode = 0x7f0c028b;

    @IdRes
    public static final int stockCodeNameLayout = 0x7f0c028c;

    @IdRes
    public static final int stockName = 0x7f0c028d;

    @IdRes
    public static final int stock_avg_price = 0x7f0c028e;

    @IdRes
    public static final int stock_block = 0x7f0c028f;

    @IdRes
    public static final int stock_bps = 0x7f0c0290;

    @IdRes
    public static final int stock_code = 0x7f0c0291;

    @IdRes
    public static final int stock_detail_container = 0x7f0c0292;

    @IdRes
    public static final int stock_detailview = 0x7f0c0293;

    @IdRes
    public static final int stock_eps = 0x7f0c0294;

    @IdRes
    public static final int stock_height_price = 0x7f0c0295;

    /**
     * stock_market, stock_market2 and stock_market3 are three separate ids, 0x7f0c0296 to
     * 0x7f0c0298. The trailing digit is part of the name.
     */
    @IdRes
    public static final int stock_market = 0x7f0c0296;

    @IdRes
    public static final int stock_market2 = 0x7f0c0297;

    @IdRes
    public static final int stock_market3 = 0x7f0c0298;

    @IdRes
    public static final int stock_name = 0x7f0c0299;

    @IdRes
    public static final int stock_name_code = 0x7f0c029a;

    @IdRes
    public static final int stock_new_price = 0x7f0c029b;

    @IdRes
    public static final int stock_newprice = 0x7f0c029c;

    @IdRes
    public static final int stock_pb = 0x7f0c029d;

    @IdRes
    public static final int stock_pe = 0x7f0c029e;

    @IdRes
    public static final int stock_percent = 0x7f0c029f;

    @IdRes
    public static final int stock_rise_radio = 0x7f0c02a0;

    @IdRes
    public static final int stock_rise_value = 0x7f0c02a1;

    /**
     * stock_statue_layout is kept as declared, with value 0x7f0c02a2.
     */
    @IdRes
    public static final int stock_statue_layout = 0x7f0c02a2;

    @IdRes
    public static final int stock_value_layout = 0x7f0c02a3;

    /**
     * stockseach_rv_marginbottom is kept as declared, with value 0x7f0c02a4. It is separate from
     * the search list ids rv_fundstock_search and rv_selfstock_search.
     */
    @IdRes
    public static final int stockseach_rv_marginbottom = 0x7f0c02a4;

    @IdRes
    public static final int sub_title = 0x7f0c02a5;

    @IdRes
    public static final int submenuarrow = 0x7f0c02a6;

    @IdRes
    public static final int submit_area = 0x7f0c02a7;

    @IdRes
    public static final int submit_setting = 0x7f0c02a8;

    @IdRes
    public static final int surface_container = 0x7f0c02a9;

    @IdRes
    public static final int sv = 0x7f0c02aa;

    @IdRes
    public static final int sv_main = 0x7f0c02ab;

    @IdRes
    public static final int swipelayout = 0x7f0c02ac;

    @IdRes
    public static final int tabMode = 0x7f0c02ad;

    @IdRes
    public static final int tablayout_ll = 0x7f0c02ae;

    /**
     * Any id in this class is a valid key for View.setTag(int, Object), which requires keys that
     * are resource ids declared by the app. The tag_ ids give such keys distinct values from
     * 0x7f0c02af to 0x7f0c02b5.
     */
    @IdRes
    public static final int tag_group_item = 0x7f0c02af;

    @IdRes
    public static final int tag_group_item_container = 0x7f0c02b0;

    @IdRes
    public static final int tag_group_item_intent = 0x7f0c02b1;

    @IdRes
    public static final int tag_group_item_type = 0x7f0c02b2;

    @IdRes
    public static final int tag_mystock_sortfield = 0x7f0c02b3;

    /**
     * tag_postion is kept as declared, with value 0x7f0c02b4.
     */
    @IdRes
    public static final int tag_postion = 0x7f0c02b4;

    @IdRes
    public static final int tag_quote_realtime = 0x7f0c02b5;

    /**
     * text (0x7f0c02b6) and text2 (0x7f0c02b7), like textView1 and textView2, are separate ids
     * whose digit is part of the name.
     */
    @IdRes
    public static final int text = 0x7f0c02b6;

    @IdRes
    public static final int text2 = 0x7f0c02b7;

    @IdRes
    public static final int textSpacerNoButtons = 0x7f0c02b8;

    @IdRes
    public static final int textSpacerNoTitle = 0x7f0c02b9;

    @IdRes
    public static final int textView1 = 0x7f0c02ba;

    @IdRes
    public static final int textView2 = 0x7f0c02bb;

    /**
     * text_input_password_toggle, textinput_counter and textinput_error are separate ids,
     * 0x7f0c02bc, 0x7f0c02be and 0x7f0c02bf.
     */
    @IdRes
    public static final int text_input_password_toggle = 0x7f0c02bc;

    /**
     * text_size here is a view id, 0x7f0c02bd. It holds no size; sizes come from R2.dimen entries
     * through Resources.
     */
    @IdRes
    public static final int text_size = 0x7f0c02bd;

    @IdRes
    public static final int textinput_counter = 0x7f0c02be;

    @IdRes
    public static final int textinput_error = 0x7f0c02bf;

    @IdRes
    public static final int thumb = 0x7f0c02c0;

    @IdRes
    public static final int time = 0x7f0c02c1;

    @IdRes
    public static final int time_legalright = 0x7f0c02c2;

    @IdRes
    public static final int time_tv_recommend = 0x7f0c02c3;

    /**
     * title (0x7f0c02c4), title1 (0x7f0c02c5), title_tv (0x7f0c030f) and tv_title (0x7f0c0310) are
     * four independent ids. Swapping the word order in a name gives a different constant.
     */
    @IdRes
    public static final int title = 0x7f0c02c4;

    @IdRes
    public static final int title1 = 0x7f0c02c5;

    @IdRes
    public static final int titleDividerNoCustom = 0x7f0c02c6;

    @IdRes
    public static final int title_legalright = 0x7f0c02c7;

    @IdRes
    public static final int title_main = 0x7f0c02c8;

    /**
     * title_scroll and title_scroll_layout are two ids, 0x7f0c02c9 and 0x7f0c02ca, so the scroll
     * view and its layout are looked up separately.
     */
    @IdRes
    public static final int title_scroll = 0x7f0c02c9;

    @IdRes
    public static final int title_scroll_layout = 0x7f0c02ca;

    @IdRes
    public static final int title_template = 0x7f0c02cb;

    @IdRes
    public static final int title_text = 0x7f0c02cc;

    @IdRes
    public static final int title_tv_recommend = 0x7f0c02cd;

    @IdRes
    public static final int title_update_dialog = 0x7f0c02ce;

    /**
     * to_left_iv and to_right_iv are separate ids, 0x7f0c02cf and 0x7f0c02d0.
     */
    @IdRes
    public static final int to_left_iv = 0x7f0c02cf;

    @IdRes
    public static final int to_right_iv = 0x7f0c02d0;

    @IdRes
    public static final int top = 0x7f0c02d1;

    @IdRes
    public static final int topBarLayout = 0x7f0c02d2;

    @IdRes
    public static final int topPanel = 0x7f0c02d3;

    @IdRes
    public static final int total = 0x7f0c02d4;

    @IdRes
    public static final int total_amount = 0x7f0c02d5;

    @IdRes
    public static final int touch_outside = 0x7f0c02d6;

    @IdRes
    public static final int trade_status = 0x7f0c02d7;

    @IdRes
    public static final int trade_way = 0x7f0c02d8;

    /**
     * transition_current_scene, transition_layout_save, transition_position,
     * transition_scene_layoutid_cache and transition_transform are five consecutive ids,
     * 0x7f0c02d9 to 0x7f0c02dd. They are kept in the same id space as every view id here.
     */
    @IdRes
    public static final int transition_current_scene = 0x7f0c02d9;

    @IdRes
    public static final int transition_layout_save = 0x7f0c02da;

    @IdRes
    public static final int transition_position = 0x7f0c02db;

    @IdRes
    public static final int transition_scene_layoutid_cache = 0x7f0c02dc;

    @IdRes
    public static final int transition_transform = 0x7f0c02dd;

    @IdRes
    public static final int trend_focus_layout = 0x7f0c02de;

    /**
     * A name of this length is kept exactly as declared; this class shows only its value,
     * 0x7f0c02df.
     */
    @IdRes
    public static final int tv = 0x7f0c02df;

    @IdRes
    public static final int tv_brightness = 0x7f0c02e0;

    @IdRes
    public static final int tv_buy = 0x7f0c02e1;

    @IdRes
    public static final int tv_change = 0x7f0c02e2;

    @IdRes
    public static final int tv_content = 0x7f0c02e3;

    @IdRes
    public static final int tv_current = 0x7f0c02e4;

    @IdRes
    public static final int tv_deal_mystock = 0x7f0c02e5;

    @IdRes
    public static final int tv_duration = 0x7f0c02e6;

    @IdRes
    public static final int tv_forget_password = 0x7f0c02e7;

    @IdRes
    public static final int tv_get_verify_num = 0x7f0c02e8;

    @IdRes
    public static final int tv_index_name = 0x7f0c02e9;

    @IdRes
    public static final int tv_index_price = 0x7f0c02ea;

    @IdRes
    public static final int tv_index_updown_precent = 0x7f0c02eb;

    @IdRes
    public static final int tv_index_updown_value = 0x7f0c02ec;

    @IdRes
    public static final int tv_login_type = 0x7f0c02ed;

    /**
     * The tv_my_stock_ ids run from 0x7f0c02ee to 0x7f0c02f4 and differ only after the shared
     * prefix. index_updown and index_updownprecent are two separate constants.
     */
    @IdRes
    public static final int tv_my_stock_edit = 0x7f0c02ee;

    @IdRes
    public static final int tv_my_stock_index_name = 0x7f0c02ef;

    @IdRes
    public static final int tv_my_stock_index_price = 0x7f0c02f0;

    @IdRes
    public static final int tv_my_stock_index_updown = 0x7f0c02f1;

    @IdRes
    public static final int tv_my_stock_index_updownprecent = 0x7f0c02f2;

    @IdRes
    public static final int tv_my_stock_newprice = 0x7f0c02f3;

    @IdRes
    public static final int tv_my_stock_other_field = 0x7f0c02f4;

    @IdRes
    public static final int tv_newprice = 0x7f0c02f5;

    @IdRes
    public static final int tv_popup_title = 0x7f0c02f6;

    @IdRes
    public static final int tv_register = 0x7f0c02f7;

    /**
     * tv_right_cancel (0x7f0c02f8) and right_cancel_tv (0x7f0c030d) are different ids. The same
     * goes for tv_right_edit (0x7f0c02f9) and right_edit_tv (0x7f0c030e). A reversed name gives a
     * different constant.
     */
    @IdRes
    public static final int tv_right_cancel = 0x7f0c02f8;

    @IdRes
    public static final int tv_right_edit = 0x7f0c02f9;

    @IdRes
    public static final int tv_selected_all = 0x7f0c02fa;

    @IdRes
    public static final int tv_sell = 0x7f0c02fb;

    @IdRes
    public static final int tv_stock_code = 0x7f0c02fc;

    @IdRes
    public static final int tv_stock_name = 0x7f0c02fd;

    /**
     * tv_swipe_change is the last name in the first alphabetical run, at 0x7f0c02fe. The value
     * after it, 0x7f0c02ff, belongs to btn_login.
     */
    @IdRes
    public static final int tv_swipe_change = 0x7f0c02fe;

    /**
     * A second alphabetical run starts here, from btn_login at 0x7f0c02ff to word_count at
     * 0x7f0c0313. Its values still rise by one from the first run, so the whole class is one
     * unbroken range.
     */
    @IdRes
    public static final int btn_login = 0x7f0c02ff;

    @IdRes
    public static final int deleteButton = 0x7f0c0300;

    /**
     * et_login_account, et_login_code, et_login_password and et_login_phone are four ids,
     * 0x7f0c0301 to 0x7f0c0304. layout_password and layout_phone are separate ids for the
     * surrounding layouts.
     */
    @IdRes
    public static final int et_login_account = 0x7f0c0301;

    @IdRes
    public static final int et_login_code = 0x7f0c0302;

    @IdRes
    public static final int et_login_password = 0x7f0c0303;

    @IdRes
    public static final int et_login_phone = 0x7f0c0304;

    /**
     * iv_title_left_opt (0x7f0c0305) and tv_title_right_opt (0x7f0c0311) share a naming pattern
     * but have unrelated values.
     */
    @IdRes
    public static final int iv_title_left_opt = 0x7f0c0305;

    @IdRes
    public static final int layout_password = 0x7f0c0306;

    @IdRes
    public static final int layout_phone = 0x7f0c0307;

    @IdRes
    public static final int left_back_iv = 0x7f0c0308;

    @IdRes
    public static final int left_select_tv = 0x7f0c0309;

    /**
     * legal_progressbar is its own id, 0x7f0c030a. It is separate from the four other progress-bar
     * ids in this class.
     */
    @IdRes
    public static final int legal_progressbar = 0x7f0c030a;

    @IdRes
    public static final int no_data_hint_tv = 0x7f0c030b;

    @IdRes
    public static final int recyclerView = 0x7f0c030c;

    @IdRes
    public static final int right_cancel_tv = 0x7f0c030d;

    @IdRes
    public static final int right_edit_tv = 0x7f0c030e;

    @IdRes
    public static final int title_tv = 0x7f0c030f;

    @IdRes
    public static final int tv_title = 0x7f0c0310;

    @IdRes
    public static final int tv_title_right_opt = 0x7f0c0311;

    @IdRes
    public static final int user_feedback_content = 0x7f0c0312;

    /**
     * word_count is the last id, 0x7f0c0313. A new view id must get a value that is not already
     * used in the 0x7f0c01a1 to 0x7f0c0313 range.
     */
    @IdRes
    public static final int word_count = 0x7f0c0313;
  }


	public static final class drawable {
		@DrawableRes
		public static final int jz_clarity_popwindow_bg=0x7f0700cc;
		@DrawableRes
		public static final int jz_click_back_selector=0x7f0700cd;
		@DrawableRes
		public static final int jz_click_back_tiny_selector=0x7f0700ce;
		/**
		 * The jz_click_*_selector entries and the jz_*_normal and jz_*_pressed entries are
		 * separate drawables. A selector and its state images each have their own id, so drawing a
		 * state image does not follow the selector.
		 */
		@DrawableRes
		public static final int jz_click_pause_selector=0x7f0700cf;
		@DrawableRes
		public static final int jz_click_play_selector=0x7f0700d0;
		@DrawableRes
		public static final int jz_click_replay_selector=0x7f0700d1;
		@DrawableRes
		public static final int jz_click_share_selector=0x7f0700d2;
		@DrawableRes
		public static final int jz_close_volume=0x7f0700d3;
		@DrawableRes
		public static final int jz_dialog_progress=0x7f0700d4;
		@DrawableRes
		public static final int jz_dialog_progress_bg=0x7f0700d5;
		@DrawableRes
		public static final int jz_enlarge=0x7f0700d6;
		@DrawableRes
		public static final int jz_forward_icon=0x7f0700d7;
		@DrawableRes
		public static final int jz_loading=0x7f0700d8;
		@DrawableRes
		public static final int jz_loading_bg=0x7f0700d9;
		/**
		 * _normal and _pressed come in pairs for pause, play, restart, seek_thumb and share.
		 * Within each pair the pressed id is one more than the normal id; for example,
		 * jz_play_normal is 0x7f0700dc and jz_play_pressed is 0x7f0700dd.
		 */
		@DrawableRes
		public static final int jz_pause_normal=0x7f0700da;
		@DrawableRes
		public static final int jz_pause_pressed=0x7f0700db;
		@DrawableRes
		public static final int jz_play_normal=0x7f0700dc;
		@DrawableRes
		public static final int jz_play_pressed=0x7f0700dd;
		@DrawableRes
		public static final int jz_restart_normal=0x7f0700de;
		@DrawableRes
		public static final int jz_restart_pressed=0x7f0700df;
		@DrawableRes
		public static final int jz_seek_thumb_normal=0x7f0700e0;
		@DrawableRes
		public static final int jz_seek_thumb_pressed=0x7f0700e1;
		@DrawableRes
		public static final int jz_share_normal=0x7f0700e2;
		@DrawableRes
		public static final int jz_share_pressed=0x7f0700e3;
		@DrawableRes
		public static final int jz_shrink=0x7f0700e4;
		@DrawableRes
		public static final int jz_title_bg=0x7f0700e5;
		@DrawableRes
		public static final int jz_volume_icon=0x7f0700e6;
		@DrawableRes
		public static final int jz_volume_progress_bg=0x7f0700e7;
		/**
		 * The keyboard drawables come in _nom and _press pairs, each pair two adjacent ids;
		 * keyboard_pull_nom and keyboard_pull_press are 0x7f0700f4 and 0x7f0700f5.
		 * keyboard_special_nom has no _press partner in this class.
		 */
		@DrawableRes
		public static final int keyboard_abc_special_delete_nom=0x7f0700e8;
		@DrawableRes
		public static final int keyboard_abc_special_delete_press=0x7f0700e9;
		@DrawableRes
		public static final int keyboard_abc_special_shift_nom=0x7f0700ea;
		@DrawableRes
		public static final int keyboard_abc_special_shift_press=0x7f0700eb;
		@DrawableRes
		public static final int keyboard_abc_special_space_nom=0x7f0700ec;
		@DrawableRes
		public static final int keyboard_abc_special_space_press=0x7f0700ed;
		@DrawableRes
		public static final int keyboard_general_nom=0x7f0700ee;
		@DrawableRes
		public static final int keyboard_general_press=0x7f0700ef;
		@DrawableRes
		public static final int keyboard_num_special_delete_nom=0x7f0700f0;
		@DrawableRes
		public static final int keyboard_num_special_delete_press=0x7f0700f1;
		@DrawableRes
		public static final int keyboard_num_special_sys_nom=0x7f0700f2;
		@DrawableRes
		public static final int keyboard_num_special_sys_press=0x7f0700f3;
		@DrawableRes
		public static final int keyboard_pull_nom=0x7f0700f4;
		@DrawableRes
		public static final int keyboard_pull_press=0x7f0700f5;
		@DrawableRes
		public static final int keyboard_special_nom=0x7f0700f6;
		@DrawableRes
		public static final int legal_right_image=0x7f0700f7;
		@DrawableRes
		public static final int li_arrow_right=0x7f0700f8;
		/**
		 * loading1 to loading8 and loading_01 to loading_12 are two separate numbered sets.
		 * loading3 is 0x7f0700fb while loading_03 is 0x7f070103, so a padded and an unpadded
		 * number give different drawables.
		 */
		@DrawableRes
		public static final int loading1=0x7f0700f9;
		@DrawableRes
		public static final int loading2=0x7f0700fa;
		@DrawableRes
		public static final int loading3=0x7f0700fb;
		@DrawableRes
		public static final int loading4=0x7f0700fc;
		@DrawableRes
		public static final int loading5=0x7f0700fd;
		@DrawableRes
		public static final int loading6=0x7f0700fe;
		@DrawableRes
		public static final int loading7=0x7f0700ff;
		@DrawableRes
		public static final int loading8=0x7f070100;
		@DrawableRes
		public static final int loading_01=0x7f070101;
		@DrawableRes
		public static final int loading_02=0x7f070102;
		@DrawableRes
		public static final int loading_03=0x7f070103;
		@DrawableRes
		public static final int loading_04=0x7f070104;
		@DrawableRes
		public static final int loading_05=0x7f070105;
		@DrawableRes
		public static final int loading_06=0x7f070106;
		@DrawableRes
		public static final int loading_07=0x7f070107;
		@DrawableRes
		public static final int loading_08=0x7f070108;
		@DrawableRes
		public static final int loading_09=0x7f070109;
		@DrawableRes
		public static final int loading_10=0x7f07010a;
		@DrawableRes
		public static final int loading_11=0x7f07010b;
		@DrawableRes
		public static final int loading_12=0x7f07010c;
		/**
		 * loading_anim (0x7f07010d) and loading_animation (0x7f07010e) are separate drawables
		 * whose names differ only by a suffix.
		 */
		@DrawableRes
		public static final int loading_anim=0x7f07010d;
		@DrawableRes
		public static final int loading_animation=0x7f07010e;
		@DrawableRes
		public static final int login_email=0x7f07010f;
		@DrawableRes
		public static final int login_head=0x7f070110;
		@DrawableRes
		public static final int login_head_background=0x7f070111;
		@DrawableRes
		public static final int login_password=0x7f070112;
		@DrawableRes
		public static final int login_verify_num=0x7f070113;
		@DrawableRes
		public static final int logo_blue=0x7f070114;
		@DrawableRes
		public static final int mine_notice_image=0x7f070115;
		@DrawableRes
		public static final int minute_icon=0x7f070116;
		@DrawableRes
		public static final int modify_password=0x7f070117;
		@DrawableRes
		public static final int more_ellipsis=0x7f070118;
		@DrawableRes
		public static final int my_favorites=0x7f070119;
		@DrawableRes
		public static final int my_stock_quote_title_search=0x7f07011a;
		@DrawableRes
		public static final int navigation_empty_icon=0x7f07011b;
		/**
		 * netload_01 to netload_12 run from 0x7f07011c to 0x7f070127. A frame number n maps to
		 * 0x7f07011b plus n only because these twelve names are adjacent in alphabetical order;
		 * code that depends on that must be checked whenever an entry is added.
		 */
		@DrawableRes
		public static final int netload_01=0x7f07011c;
		@DrawableRes
		public static final int netload_02=0x7f07011d;
		@DrawableRes
		public static final int netload_03=0x7f07011e;
		@DrawableRes
		public static final int netload_04=0x7f07011f;
		@DrawableRes
		public static final int netload_05=0x7f070120;
		@DrawableRes
		public static final int netload_06=0x7f070121;
		@DrawableRes
		public static final int netload_07=0x7f070122;
		@DrawableRes
		public static final int netload_08=0x7f070123;
		@DrawableRes
		public static final int netload_09=0x7f070124;
		@DrawableRes
		public static final int netload_10=0x7f070125;
		@DrawableRes
		public static final int netload_11=0x7f070126;
		@DrawableRes
		public static final int netload_12=0x7f070127;
		@DrawableRes
		public static final int network_error=0x7f070128;
		@DrawableRes
		public static final int news_image=0x7f070129;
		@DrawableRes
		public static final int no_data=0x7f07012a;
		@DrawableRes
		public static final int no_news_image=0x7f07012b;
		/**
		 * The notification_ drawables run from 0x7f07012c to 0x7f070137. Their names overlap with
		 * the notification_ view ids, but their values are in the drawable range, so the two
		 * cannot be confused at run time once the correct class is used.
		 */
		@DrawableRes
		public static final int notification_action_background=0x7f07012c;
		@DrawableRes
		public static final int notification_bg=0x7f07012d;
		@DrawableRes
		public static final int notification_bg_low=0x7f07012e;
		@DrawableRes
		public static final int notification_bg_low_normal=0x7f07012f;
		@DrawableRes
		public static final int notification_bg_low_pressed=0x7f070130;
		@DrawableRes
		public static final int notification_bg_normal=0x7f070131;
		@DrawableRes
		public static final int notification_bg_normal_pressed=0x7f070132;
		@DrawableRes
		public static final int notification_icon_background=0x7f070133;
		@DrawableRes
		public static final int notification_template_icon_bg=0x7f070134;
		@DrawableRes
		public static final int notification_template_icon_low_bg=0x7f070135;
		@DrawableRes
		public static final int notification_tile_bg=0x7f070136;
		@DrawableRes
		public static final int notify_panel_notification_icon_bg=0x7f070137;
		/**
		 * number_spinner_add here is 0x7f070138, the image. The view of the same name is
		 * R2.id.number_spinner_add. number_spinner_mul has no id of the same name.
		 */
		@DrawableRes
		public static final int number_spinner_add=0x7f070138;
		@DrawableRes
		public static final int number_spinner_mul=0x7f070139;
		/**
		 * password_icon, password_regsiter, phone_num and phone_number_regsiter are kept as
		 * declared, with values 0x7f07013a to 0x7f07013d.
		 */
		@DrawableRes
		public static final int password_icon=0x7f07013a;
		@DrawableRes
		public static final int password_regsiter=0x7f07013b;
		@DrawableRes
		public static final int phone_num=0x7f07013c;
		@DrawableRes
		public static final int phone_number_regsiter=0x7f07013d;
		@DrawableRes
		public static final int pop_white_btn_select=0x7f07013e;
		@DrawableRes
		public static final int popuitem_bg=0x7f07013f;
		@DrawableRes
		public static final int popup_border=0x7f070140;
		/**
		 * progress (0x7f070141), progress_bg, progress_horizontal, progressbar and progressloading
		 * are five drawables. progress and progress_horizontal also exist as view ids in R2.id
		 * with different values.
		 */
		@DrawableRes
		public static final int progress=0x7f070141;
		@DrawableRes
		public static final int progress_bg=0x7f070142;
		@DrawableRes
		public static final int progress_horizontal=0x7f070143;
		@DrawableRes
		public static final int progressbar=0x7f070144;
		@DrawableRes
		public static final int progressloading=0x7f070145;
		@DrawableRes
		public static final int push_icon=0x7f070146;
		@DrawableRes
		public static final int qq_image=0x7f070147;
		/**
		 * The quote_ drawables run from 0x7f070148 to 0x7f07014e. quote_close_group and
		 * quote_open_group are two images rather than one image in two states.
		 */
		@DrawableRes
		public static final int quote_arrow=0x7f070148;
		@DrawableRes
		public static final int quote_close_group=0x7f070149;
		@DrawableRes
		public static final int quote_load_more=0x7f07014a;
		@DrawableRes
		public static final int quote_more_bottom_title=0x7f07014b;
		@DrawableRes
		public static final int quote_more_drawable=0x7f07014c;
		@DrawableRes
		public static final int quote_more_top_title=0x7f07014d;
		@DrawableRes
		public static final int quote_open_group=0x7f07014e;
		/**
		 * radio_image, radio_selected_image and radiobutton_selector are three drawables. A change
		 * to the selector does not change the two image ids.
		 */
		@DrawableRes
		public static final int radio_image=0x7f07014f;
		@DrawableRes
		public static final int radio_selected_image=0x7f070150;
		@DrawableRes
		public static final int radiobutton_selector=0x7f070151;
		/**
		 * re_baner_errer_iamge and zx_errer_iamge keep their names exactly as declared. Their
		 * values are 0x7f070152 and 0x7f0701c6.
		 */
		@DrawableRes
		public static final int re_baner_errer_iamge=0x7f070152;
		@DrawableRes
		public static final int red_spot_image=0x7f070153;
		@DrawableRes
		public static final int reload_bt_selector=0x7f070154;
		@DrawableRes
		public static final int remove_selfstock_image=0x7f070155;
		@DrawableRes
		public static final int retry_bg=0x7f070156;
		@DrawableRes
		public static final int right_more=0x7f070157;
		@DrawableRes
		public static final int search_image=0x7f070158;
		@DrawableRes
		public static final int selector_refresh_btn_bg=0x7f070159;
		@DrawableRes
		public static final int setting=0x7f07015a;
		/**
		 * The shape_ drawables run from 0x7f07015b to 0x7f070178. shape_corner_border_15 and
		 * shape_corner_border_15_select are separate ids, one apart.
		 */
		@DrawableRes
		public static final int shape_base_dialog=0x7f07015b;
		@DrawableRes
		public static final int shape_btn_selected_bg=0x7f07015c;
		@DrawableRes
		public static final int shape_corner_12=0x7f07015d;
		@DrawableRes
		public static final int shape_corner_8=0x7f07015e;
		@DrawableRes
		public static final int shape_corner_blue=0x7f07015f;
		@DrawableRes
		public static final int shape_corner_border_15=0x7f070160;
		@DrawableRes
		public static final int shape_corner_border_15_select=0x7f070161;
		@DrawableRes
		public static final int shape_corner_bt=0x7f070162;
		@DrawableRes
		public static final int shape_corner_bt_8=0x7f070163;
		@DrawableRes
		public static final int shape_corner_default=0x7f070164;
		@DrawableRes
		public static final int shape_corner_dialog_default=0x7f070165;
		@DrawableRes
		public static final int shape_corner_down=0x7f070166;
		@DrawableRes
		public static final int shape_corner_gray=0x7f070167;
		@DrawableRes
		public static final int shape_corner_stop=0x7f070168;
		@DrawableRes
		public static final int shape_corner_up=0x7f070169;
		@DrawableRes
		public static final int shape_dialog_bg=0x7f07016a;
		@DrawableRes
		public static final int shape_legalright_layout_bg=0x7f07016b;
		/**
		 * shape_mystock_bond, _fund, _hk, _index, _margin and _tong are six adjacent ids,
		 * 0x7f07016c to 0x7f070171, in alphabetical order by suffix.
		 */
		@DrawableRes
		public static final int shape_mystock_bond=0x7f07016c;
		@DrawableRes
		public static final int shape_mystock_fund=0x7f07016d;
		@DrawableRes
		public static final int shape_mystock_hk=0x7f07016e;
		@DrawableRes
		public static final int shape_mystock_index=0x7f07016f;
		@DrawableRes
		public static final int shape_mystock_margin=0x7f070170;
		@DrawableRes
		public static final int shape_mystock_tong=0x7f070171;
		@DrawableRes
		public static final int shape_news_center_login_bg=0x7f070172;
		/**
		 * shape_point_seleted and shape_point_unseleted are kept as declared, with values
		 * 0x7f070173 and 0x7f070174.
		 */
		@DrawableRes
		public static final int shape_point_seleted=0x7f070173;
		@DrawableRes
		public static final int shape_point_unseleted=0x7f070174;
		/**
		 * shape_stockdown_corner and shape_stockup_corner are two drawables. They are separate
		 * from shape_corner_down and shape_corner_up (0x7f070166, 0x7f070169).
		 */
		@DrawableRes
		public static final int shape_stockdown_corner=0x7f070175;
		@DrawableRes
		public static final int shape_stockup_corner=0x7f070176;
		@DrawableRes
		public static final int shape_title_search_bg=0x7f070177;
		@DrawableRes
		public static final int shape_update_dialog_btn_bg=0x7f070178;
		@DrawableRes
		public static final int share_icon=0x7f070179;
		@DrawableRes
		public static final int sp_home_icon=0x7f07017a;
		@DrawableRes
		public static final int stock_icon=0x7f07017b;
		@DrawableRes
		public static final int t_landscape_close_normal=0x7f07017c;
		@DrawableRes
		public static final int t_landscape_close_press=0x7f07017d;
		@DrawableRes
		public static final int title_logo=0x7f07017e;
		/**
		 * togglebutton_off_image, togglebutton_on_image and togglebutton_on_or_off_selector are
		 * three ids, 0x7f07017f to 0x7f070181.
		 */
		@DrawableRes
		public static final int togglebutton_off_image=0x7f07017f;
		@DrawableRes
		public static final int togglebutton_on_image=0x7f070180;
		@DrawableRes
		public static final int togglebutton_on_or_off_selector=0x7f070181;
		@DrawableRes
		public static final int tooltip_frame_dark=0x7f070182;
		@DrawableRes
		public static final int tooltip_frame_light=0x7f070183;
		/**
		 * The umeng_ entries run from 0x7f070184 to 0x7f0701b2. They are declared here like the
		 * module's other drawables and are reached the same way, through R2.drawable.
		 */
		@DrawableRes
		public static final int umeng_push_notification_default_large_icon=0x7f070184;
		@DrawableRes
		public static final int umeng_push_notification_default_small_icon=0x7f070185;
		@DrawableRes
		public static final int umeng_socialize_alipay=0x7f070186;
		@DrawableRes
		public static final int umeng_socialize_back_icon=0x7f070187;
		@DrawableRes
		public static final int umeng_socialize_btn_bg=0x7f070188;
		@DrawableRes
		public static final int umeng_socialize_copy=0x7f070189;
		@DrawableRes
		public static final int umeng_socialize_copyurl=0x7f07018a;
		@DrawableRes
		public static final int umeng_socialize_delete=0x7f07018b;
		@DrawableRes
		public static final int umeng_socialize_ding=0x7f07018c;
		@DrawableRes
		public static final int umeng_socialize_douban=0x7f07018d;
		@DrawableRes
		public static final int umeng_socialize_dropbox=0x7f07018e;
		@DrawableRes
		public static final int umeng_socialize_edit_bg=0x7f07018f;
		@DrawableRes
		public static final int umeng_socialize_evernote=0x7f070190;
		@DrawableRes
		public static final int umeng_socialize_facebook=0x7f070191;
		@DrawableRes
		public static final int umeng_socialize_fav=0x7f070192;
		@DrawableRes
		public static final int umeng_socialize_fbmessage=0x7f070193;
		@DrawableRes
		public static final int umeng_socialize_flickr=0x7f070194;
		@DrawableRes
		public static final int umeng_socialize_foursquare=0x7f070195;
		@DrawableRes
		public static final int umeng_socialize_gmail=0x7f070196;
		@DrawableRes
		public static final int umeng_socialize_google=0x7f070197;
		@DrawableRes
		public static final int umeng_socialize_instagram=0x7f070198;
		@DrawableRes
		public static final int umeng_socialize_kakao=0x7f070199;
		@DrawableRes
		public static final int umeng_socialize_laiwang=0x7f07019a;
		@DrawableRes
		public static final int umeng_socialize_laiwang_dynamic=0x7f07019b;
		@DrawableRes
		public static final int umeng_socialize_line=0x7f07019c;
		@DrawableRes
		public static final int umeng_socialize_linkedin=0x7f07019d;
		@DrawableRes
		public static final int umeng_socialize_menu_default=0x7f07019e;
		@DrawableRes
		public static final int umeng_socialize_more=0x7f07019f;
		@DrawableRes
		public static final int umeng_socialize_pinterest=0x7f0701a0;
		@DrawableRes
		public static final int umeng_socialize_pocket=0x7f0701a1;
		@DrawableRes
		public static final int umeng_socialize_qq=0x7f0701a2;
		@DrawableRes
		public static final int umeng_socialize_qzone=0x7f0701a3;
		@DrawableRes
		public static final int umeng_socialize_renren=0x7f0701a4;
		@DrawableRes
		public static final int umeng_socialize_share_music=0x7f0701a5;
		@DrawableRes
		public static final int umeng_socialize_share_video=0x7f0701a6;
		@DrawableRes
		public static final int umeng_socialize_share_web=0x7f0701a7;
		@DrawableRes
		public static final int umeng_socialize_sina=0x7f0701a8;
		@DrawableRes
		public static final int umeng_socialize_sms=0x7f0701a9;
		@DrawableRes
		public static final int umeng_socialize_tumblr=0x7f0701aa;
		@DrawableRes
		public static final int umeng_socialize_twitter=0x7f0701ab;
		@DrawableRes
		public static final int umeng_socialize_tx=0x7f0701ac;
		@DrawableRes
		public static final int umeng_socialize_wechat=0x7f0701ad;
		@DrawableRes
		public static final int umeng_socialize_whatsapp=0x7f0701ae;
		@DrawableRes
		public static final int umeng_socialize_wxcircle=0x7f0701af;
		@DrawableRes
		public static final int umeng_socialize_yixin=0x7f0701b0;
		@DrawableRes
		public static final int umeng_socialize_yixin_circle=0x7f0701b1;
		@DrawableRes
		public static final int umeng_socialize_ynote=0x7f0701b2;
		@DrawableRes
		public static final int user_feedback=0x7f0701b3;
		/**
		 * user_head, user_head_login and user_login_bg are separate drawables, one value apart,
		 * from 0x7f0701b4 to 0x7f0701b6.
		 */
		@DrawableRes
		public static final int user_head=0x7f0701b4;
		@DrawableRes
		public static final int user_head_login=0x7f0701b5;
		@DrawableRes
		public static final int user_login_bg=0x7f0701b6;
		@DrawableRes
		public static final int vedio_default=0x7f0701b7;
		@DrawableRes
		public static final int video_share=0x7f0701b8;
		/**
		 * The vk_ drawables run from 0x7f0701b9 to 0x7f0701bc. The vk_ color and dimen entries
		 * with similar names are in other classes and have other values.
		 */
		@DrawableRes
		public static final int vk_clear_shape=0x7f0701b9;
		@DrawableRes
		public static final int vk_gray_transparent_shape=0x7f0701ba;
		@DrawableRes
		public static final int vk_icon=0x7f0701bb;
		@DrawableRes
		public static final int vk_share_send_button_background=0x7f0701bc;
		@DrawableRes
		public static final int webview_progressbar_bg=0x7f0701bd;
		/**
		 * weibo_image, weixin, weixin_image, weixin_share_icon and wx_friend are five separate
		 * drawables, 0x7f0701be to 0x7f0701c2.
		 */
		@DrawableRes
		public static final int weibo_image=0x7f0701be;
		@DrawableRes
		public static final int weixin=0x7f0701bf;
		@DrawableRes
		public static final int weixin_image=0x7f0701c0;
		@DrawableRes
		public static final int weixin_share_icon=0x7f0701c1;
		@DrawableRes
		public static final int wx_friend=0x7f0701c2;
		/**
		 * zoom_large_btns, zoom_normal_btns and zoom_small_btns are three adjacent ids, 0x7f0701c3
		 * to 0x7f0701c5, in alphabetical rather than size order.
		 */
		@DrawableRes
		public static final int zoom_large_btns=0x7f0701c3;
		@DrawableRes
		public static final int zoom_normal_btns=0x7f0701c4;
		@DrawableRes
		public static final int zoom_small_btns=0x7f0701c5;
		@DrawableRes
		public static final int zx_errer_iamge=0x7f0701c6;
		/**
		 * zx_share_image is the last drawable, 0x7f0701c7. A new drawable needs a value outside
		 * the 0x7f0700cc to 0x7f0701c7 range.
		 */
		@DrawableRes
		public static final int zx_share_image=0x7f0701c7;
	}

    /**
     * Color identifiers, read as R2.color.name. Pass one to ContextCompat.getColor or
     * Resources.getColor to get the ARGB value; the int here is only the id. Values run from
     * 0x7f060001 to 0x7f060028 and then from 0x7f060168 to 0x7f06021b, each one more than the last
     * within its run. The two runs do not join, so a color id cannot be found by counting from
     * another.
     */
    public static final class color {
        /**
         * The fully qualified android.support.annotation.ColorRes and the imported ColorRes used
         * further down are the same annotation, so both runs get the same lint checks.
         */
        @android.support.annotation.ColorRes
        public static final int KEYBOARD_BUTTON = 0x7f060001;
        /**
         * A Java identifier cannot start with a digit, so names that would otherwise begin with
         * one carry a leading underscore. _111111 (0x7f060009) and _111111_100 (0x7f06000a) are
         * two different colors.
         */
        @android.support.annotation.ColorRes
        public static final int _000000_100 = 0x7f060002;
        @android.support.annotation.ColorRes
        public static final int _003f97 = 0x7f060003;
        @android.support.annotation.ColorRes
        public static final int _00AC60 = 0x7f060004;
        @android.support.annotation.ColorRes
        public static final int _00a934 = 0x7f060005;
        @android.support.annotation.ColorRes
        public static final int _07a75a = 0x7f060006;
        @android.support.annotation.ColorRes
        public static final int _0E0E0E = 0x7f060007;
        /**
         * _10ffffff and _30444444 are ordinary identifiers. The int each holds is a resource id in
         * the 0x7f06 range, not a color value, and it has to be resolved before drawing.
         */
        @android.support.annotation.ColorRes
        public static final int _10ffffff = 0x7f060008;
        @android.support.annotation.ColorRes
        public static final int _111111 = 0x7f060009;
        @android.support.annotation.ColorRes
        public static final int _111111_100 = 0x7f06000a;
        @android.support.annotation.ColorRes
        public static final int _1882FD = 0x7f06000b;
        @android.support.annotation.ColorRes
        public static final int _1F0000 = 0x7f06000c;
        @android.support.annotation.ColorRes
        public static final int _222222 = 0x7f06000d;
        @android.support.annotation.ColorRes
        public static final int _2388F0 = 0x7f06000e;
        @android.support.annotation.ColorRes
        public static final int _29ae1b = 0x7f06000f;
        @android.support.annotation.ColorRes
        public static final int _2A2A2A = 0x7f060010;
        @android.support.annotation.ColorRes
        public static final int _30444444 = 0x7f060011;
        @android.support.annotation.ColorRes
        public static final int _328deb = 0x7f060012;
        @android.support.annotation.ColorRes
        public static final int _333333 = 0x7f060013;
        @android.support.annotation.ColorRes
        public static final int _333333_100 = 0x7f060014;
        @android.support.annotation.ColorRes
        public static final int _36B353 = 0x7f060015;
        @android.support.annotation.ColorRes
        public static final int _36B353_100 = 0x7f060016;
        @android.support.annotation.ColorRes
        public static final int _3B3B3B_100 = 0x7f060017;
        @android.support.annotation.ColorRes
        public static final int _444444 = 0x7f060018;
        @android.support.annotation.ColorRes
        public static final int _444444_100 = 0x7f060019;
        @android.support.annotation.ColorRes
        public static final int _454545 = 0x7f06001a;
        @android.support.annotation.ColorRes
        public static final int _4B86BF = 0x7f06001b;
        @android.support.annotation.ColorRes
        public static final int _4a4a4a = 0x7f06001c;
        @android.support.annotation.ColorRes
        public static final int _4a69f0 = 0x7f06001d;
        @android.support.annotation.ColorRes
        public static final int _545454 = 0x7f06001e;
        @android.support.annotation.ColorRes
        public static final int _56626C = 0x7f06001f;
        @android.support.annotation.ColorRes
        public static final int _56626C_100 = 0x7f060020;
        @android.support.annotation.ColorRes
        public static final int _5b5b5b = 0x7f060021;
        @android.support.annotation.ColorRes
        public static final int _5c5c5c = 0x7f060022;
        @android.support.annotation.ColorRes
        public static final int _5f5f5f = 0x7f060023;
        @android.support.annotation.ColorRes
        public static final int _666666 = 0x7f060024;
        @android.support.annotation.ColorRes
        public static final int _666666_100 = 0x7f060025;
        /**
         * _676767, _676768 and _676769 are three separate ids, 0x7f060026 to 0x7f060028, even
         * though their names differ only in the last digit.
         */
        @android.support.annotation.ColorRes
        public static final int _676767 = 0x7f060026;
        @android.support.annotation.ColorRes
        public static final int _676768 = 0x7f060027;
        @android.support.annotation.ColorRes
        public static final int _676769 = 0x7f060028;
    
    /**
     * These fields are indented like R2's own members but sit inside class color, whose closing
     * brace comes after yellow. They are read as R2.color.name, and the first of them is
     * 0x7f060168.
     */
    @ColorRes
    public static final int notification_action_color_filter=0x7f060168;
    @ColorRes
    public static final int notification_icon_bg_color=0x7f060169;
    @ColorRes
    public static final int notification_material_background_media_default_color=0x7f06016a;
    /**
     * orange1 and orange_color are separate ids, 0x7f06016b and 0x7f06016c.
     */
    @ColorRes
    public static final int orange1=0x7f06016b;
    @ColorRes
    public static final int orange_color=0x7f06016c;
    /**
     * otc_transction_default, otc_transction_rengou_time_process and otc_transction_risk_process
     * are kept as declared, with values 0x7f06016d to 0x7f06016f.
     */
    @ColorRes
    public static final int otc_transction_default=0x7f06016d;
    @ColorRes
    public static final int otc_transction_rengou_time_process=0x7f06016e;
    @ColorRes
    public static final int otc_transction_risk_process=0x7f06016f;
    /**
     * The pickerview_ colors run from 0x7f060170 to 0x7f060176. The three wheelview text colors
     * are separate ids for center, divider and out.
     */
    @ColorRes
    public static final int pickerview_bg_topbar=0x7f060170;
    @ColorRes
    public static final int pickerview_timebtn_nor=0x7f060171;
    @ColorRes
    public static final int pickerview_timebtn_pre=0x7f060172;
    @ColorRes
    public static final int pickerview_topbar_title=0x7f060173;
    @ColorRes
    public static final int pickerview_wheelview_textcolor_center=0x7f060174;
    @ColorRes
    public static final int pickerview_wheelview_textcolor_divider=0x7f060175;
    @ColorRes
    public static final int pickerview_wheelview_textcolor_out=0x7f060176;
    @ColorRes
    public static final int popup_bg_color=0x7f060177;
    /**
     * The primary_ colors come in _dark and _light pairs, each pair two adjacent ids.
     * primary_material_dark is 0x7f06017a and primary_material_light is 0x7f06017b.
     */
    @ColorRes
    public static final int primary_dark_material_dark=0x7f060178;
    @ColorRes
    public static final int primary_dark_material_light=0x7f060179;
    @ColorRes
    public static final int primary_material_dark=0x7f06017a;
    @ColorRes
    public static final int primary_material_light=0x7f06017b;
    @ColorRes
    public static final int primary_text_default_material_dark=0x7f06017c;
    @ColorRes
    public static final int primary_text_default_material_light=0x7f06017d;
    @ColorRes
    public static final int primary_text_disabled_material_dark=0x7f06017e;
    @ColorRes
    public static final int primary_text_disabled_material_light=0x7f06017f;
    /**
     * The product_ colors run from 0x7f060180 to 0x7f06018f. product_store_text_black and
     * product_store_text_black_1, like the two _blue entries, are separate ids.
     */
    @ColorRes
    public static final int product_divide_color=0x7f060180;
    @ColorRes
    public static final int product_list_bac=0x7f060181;
    @ColorRes
    public static final int product_page_bg=0x7f060182;
    @ColorRes
    public static final int product_store_detail_bgd_color=0x7f060183;
    @ColorRes
    public static final int product_store_detail_bgd_gray=0x7f060184;
    @ColorRes
    public static final int product_store_detail_bgd_white=0x7f060185;
    @ColorRes
    public static final int product_store_detail_line_color=0x7f060186;
    @ColorRes
    public static final int product_store_detail_text_color=0x7f060187;
    @ColorRes
    public static final int product_store_list_bgd=0x7f060188;
    @ColorRes
    public static final int product_store_text_black=0x7f060189;
    @ColorRes
    public static final int product_store_text_black_1=0x7f06018a;
    @ColorRes
    public static final int product_store_text_blue=0x7f06018b;
    @ColorRes
    public static final int product_store_text_blue_1=0x7f06018c;
    @ColorRes
    public static final int product_store_text_gray=0x7f06018d;
    @ColorRes
    public static final int product_store_text_orange=0x7f06018e;
    @ColorRes
    public static final int product_store_text_red=0x7f06018f;
    @ColorRes
    public static final int pull_header_text_color=0x7f060190;
    @ColorRes
    public static final int quote_title_line_bg_color=0x7f060191;
    @ColorRes
    public static final int quote_title_sortable_color=0x7f060192;
    @ColorRes
    public static final int quote_title_stock_name_color=0x7f060193;
    /**
     * red (0x7f060194) and rise_color (0x7f060198) are separate colors from stock_up_color and
     * stock_list_up. Changing one does not change the others.
     */
    @ColorRes
    public static final int red=0x7f060194;
    @ColorRes
    public static final int register_text_color=0x7f060195;
    @ColorRes
    public static final int ripple_material_dark=0x7f060196;
    @ColorRes
    public static final int ripple_material_light=0x7f060197;
    @ColorRes
    public static final int rise_color=0x7f060198;
    @ColorRes
    public static final int scroll_menu_background=0x7f060199;
    @ColorRes
    public static final int scroll_menu_bottom_bar=0x7f06019a;
    @ColorRes
    public static final int scroll_menu_text=0x7f06019b;
    @ColorRes
    public static final int second_textcolor=0x7f06019c;
    @ColorRes
    public static final int secondary_info=0x7f06019d;
    @ColorRes
    public static final int secondary_text_default_material_dark=0x7f06019e;
    @ColorRes
    public static final int secondary_text_default_material_light=0x7f06019f;
    @ColorRes
    public static final int secondary_text_disabled_material_dark=0x7f0601a0;
    @ColorRes
    public static final int secondary_text_disabled_material_light=0x7f0601a1;
    @ColorRes
    public static final int secondary_title=0x7f0601a2;
    @ColorRes
    public static final int shallow_background_gray=0x7f0601a3;
    @ColorRes
    public static final int shallow_background_green=0x7f0601a4;
    @ColorRes
    public static final int shallow_background_red=0x7f0601a5;
    @ColorRes
    public static final int shallow_background_yellow=0x7f0601a6;
    @ColorRes
    public static final int share_bg=0x7f0601a7;
    @ColorRes
    public static final int share_bg1=0x7f0601a8;
    @ColorRes
    public static final int show_detail=0x7f0601a9;
    @ColorRes
    public static final int show_title=0x7f0601aa;
    /**
     * The skin1_ set runs from 0x7f0601ab to 0x7f0601b4 and the skin2_ set from 0x7f0601b5 to
     * 0x7f0601be. The sets are not one-to-one: skin1 has home_new_titletext_color and skin2 has
     * home_mystock_updownpercent_color, so swapping the prefix does not always find a counterpart.
     */
    @ColorRes
    public static final int skin1_home_function_text_color=0x7f0601ab;
    @ColorRes
    public static final int skin1_home_mystock_code_color=0x7f0601ac;
    @ColorRes
    public static final int skin1_home_mystock_name_color=0x7f0601ad;
    @ColorRes
    public static final int skin1_home_mystock_price_color=0x7f0601ae;
    @ColorRes
    public static final int skin1_home_new_bg_color=0x7f0601af;
    @ColorRes
    public static final int skin1_home_new_listtext_color=0x7f0601b0;
    @ColorRes
    public static final int skin1_home_new_titletext_color=0x7f0601b1;
    @ColorRes
    public static final int skin1_home_notice_text_color=0x7f0601b2;
    @ColorRes
    public static final int skin1_home_zs_money_color=0x7f0601b3;
    @ColorRes
    public static final int skin1_home_zs_name_color=0x7f0601b4;
    @ColorRes
    public static final int skin2_home_function_text_color=0x7f0601b5;
    @ColorRes
    public static final int skin2_home_mystock_code_color=0x7f0601b6;
    @ColorRes
    public static final int skin2_home_mystock_name_color=0x7f0601b7;
    @ColorRes
    public static final int skin2_home_mystock_price_color=0x7f0601b8;
    @ColorRes
    public static final int skin2_home_mystock_updownpercent_color=0x7f0601b9;
    @ColorRes
    public static final int skin2_home_new_bg_color=0x7f0601ba;
    @ColorRes
    public static final int skin2_home_new_listtext_color=0x7f0601bb;
    @ColorRes
    public static final int skin2_home_notice_text_color=0x7f0601bc;
    @ColorRes
    public static final int skin2_home_zs_money_color=0x7f0601bd;
    @ColorRes
    public static final int skin2_home_zs_name_color=0x7f0601be;
    @ColorRes
    public static final int splash_immediate_color=0x7f0601bf;
    @ColorRes
    public static final int splash_text_color=0x7f0601c0;
    @ColorRes
    public static final int spline_color=0x7f0601c1;
    /**
     * The stock_account_ colors run from 0x7f0601c2 to 0x7f0601ca. stock_account_stock_green_color
     * and stock_account_stock_red_color are separate from stock_down_color and stock_up_color.
     */
    @ColorRes
    public static final int stock_account_bg=0x7f0601c2;
    @ColorRes
    public static final int stock_account_bt_bg=0x7f0601c3;
    @ColorRes
    public static final int stock_account_cn_color=0x7f0601c4;
    @ColorRes
    public static final int stock_account_rmb_color=0x7f0601c5;
    @ColorRes
    public static final int stock_account_stock_green_color=0x7f0601c6;
    @ColorRes
    public static final int stock_account_stock_red_color=0x7f0601c7;
    @ColorRes
    public static final int stock_account_zj_bg=0x7f0601c8;
    @ColorRes
    public static final int stock_account_zsz_color=0x7f0601c9;
    @ColorRes
    public static final int stock_account_zsz_num_color=0x7f0601ca;
    @ColorRes
    public static final int stock_amount_color=0x7f0601cb;
    /**
     * stock_boud, stock_fund, stock_future, stock_hk, stock_hkandA, stock_index, stock_margin,
     * stock_option and stock_us are individual ids spread through the stock_ run. They are not
     * adjacent, so none can be reached by an offset from another.
     */
    @ColorRes
    public static final int stock_boud=0x7f0601cc;
    @ColorRes
    public static final int stock_code_color=0x7f0601cd;
    @ColorRes
    public static final int stock_default_color=0x7f0601ce;
    @ColorRes
    public static final int stock_detail_no_data=0x7f0601cf;
    @ColorRes
    public static final int stock_down_color=0x7f0601d0;
    @ColorRes
    public static final int stock_fund=0x7f0601d1;
    @ColorRes
    public static final int stock_future=0x7f0601d2;
    @ColorRes
    public static final int stock_head_title_bg=0x7f0601d3;
    @ColorRes
    public static final int stock_hk=0x7f0601d4;
    @ColorRes
    public static final int stock_hkandA=0x7f0601d5;
    @ColorRes
    public static final int stock_index=0x7f0601d6;
    /**
     * stock_list_balance, stock_list_down and stock_list_up (0x7f0601d7 to 0x7f0601d9) are a
     * different set from stock_down_color (0x7f0601d0) and stock_up_color (0x7f0601e2).
     */
    @ColorRes
    public static final int stock_list_balance=0x7f0601d7;
    @ColorRes
    public static final int stock_list_down=0x7f0601d8;
    @ColorRes
    public static final int stock_list_up=0x7f0601d9;
    @ColorRes
    public static final int stock_margin=0x7f0601da;
    @ColorRes
    public static final int stock_name_color=0x7f0601db;
    @ColorRes
    public static final int stock_option=0x7f0601dc;
    @ColorRes
    public static final int stock_price_color=0x7f0601dd;
    @ColorRes
    public static final int stock_stop_color=0x7f0601de;
    /**
     * stock_trade_high_color, stock_trade_low_color and stock_trade_normal_color are three
     * adjacent ids, 0x7f0601df to 0x7f0601e1.
     */
    @ColorRes
    public static final int stock_trade_high_color=0x7f0601df;
    @ColorRes
    public static final int stock_trade_low_color=0x7f0601e0;
    @ColorRes
    public static final int stock_trade_normal_color=0x7f0601e1;
    @ColorRes
    public static final int stock_up_color=0x7f0601e2;
    @ColorRes
    public static final int stock_updown_amount_color=0x7f0601e3;
    @ColorRes
    public static final int stock_updown_persent_color=0x7f0601e4;
    @ColorRes
    public static final int stock_us=0x7f0601e5;
    @ColorRes
    public static final int stock_value_color=0x7f0601e6;
    @ColorRes
    public static final int sub_name_color=0x7f0601e7;
    /**
     * The switch_thumb_ colors come in _dark and _light pairs, with the _light id one more than
     * the _dark id in each pair.
     */
    @ColorRes
    public static final int switch_thumb_disabled_material_dark=0x7f0601e8;
    @ColorRes
    public static final int switch_thumb_disabled_material_light=0x7f0601e9;
    @ColorRes
    public static final int switch_thumb_material_dark=0x7f0601ea;
    @ColorRes
    public static final int switch_thumb_material_light=0x7f0601eb;
    @ColorRes
    public static final int switch_thumb_normal_material_dark=0x7f0601ec;
    @ColorRes
    public static final int switch_thumb_normal_material_light=0x7f0601ed;
    /**
     * tab, tab_level2_textcolor, tab_line_no_select and tab_line_red are four colors, 0x7f0601ee
     * to 0x7f0601f1.
     */
    @ColorRes
    public static final int tab=0x7f0601ee;
    @ColorRes
    public static final int tab_level2_textcolor=0x7f0601ef;
    @ColorRes
    public static final int tab_line_no_select=0x7f0601f0;
    @ColorRes
    public static final int tab_line_red=0x7f0601f1;
    @ColorRes
    public static final int test=0x7f0601f2;
    @ColorRes
    public static final int text_back=0x7f0601f3;
    @ColorRes
    public static final int text_self_information=0x7f0601f4;
    @ColorRes
    public static final int text_time=0x7f0601f5;
    @ColorRes
    public static final int textcolor_yellow=0x7f0601f6;
    @ColorRes
    public static final int title_bg_green=0x7f0601f7;
    @ColorRes
    public static final int title_bg_red=0x7f0601f8;
    @ColorRes
    public static final int title_button_color=0x7f0601f9;
    @ColorRes
    public static final int title_self_information=0x7f0601fa;
    @ColorRes
    public static final int title_textcolor=0x7f0601fb;
    @ColorRes
    public static final int tooltip_background_dark=0x7f0601fc;
    @ColorRes
    public static final int tooltip_background_light=0x7f0601fd;
    /**
     * The trade_ colors and tradebgcolor and tradetablecolor are independent ids from 0x7f0601fe
     * to 0x7f060204. The joined names sort after trade_ because of alphabetical order.
     */
    @ColorRes
    public static final int trade_chicang_title_color=0x7f0601fe;
    @ColorRes
    public static final int trade_detailleft=0x7f0601ff;
    @ColorRes
    public static final int trade_detailright=0x7f060200;
    @ColorRes
    public static final int trade_green=0x7f060201;
    @ColorRes
    public static final int trade_list_selected_bg_color=0x7f060202;
    @ColorRes
    public static final int tradebgcolor=0x7f060203;
    @ColorRes
    public static final int tradetablecolor=0x7f060204;
    /**
     * translucent_white (0x7f060205) and transparent (0x7f060206) are ids like any other. Neither
     * int is itself an alpha or color value.
     */
    @ColorRes
    public static final int translucent_white=0x7f060205;
    @ColorRes
    public static final int transparent=0x7f060206;
    @ColorRes
    public static final int txt_orange=0x7f060207;
    @ColorRes
    public static final int unselected=0x7f060208;
    /**
     * user_login_btn_indicator_selector is a color entry with a selector name. It is still read
     * through the color id, 0x7f060209.
     */
    @ColorRes
    public static final int user_login_btn_indicator_selector=0x7f060209;
    /**
     * The vk_ colors run from 0x7f06020a to 0x7f060215. vk_black and vk_black_pressed are adjacent
     * ids.
     */
    @ColorRes
    public static final int vk_black=0x7f06020a;
    @ColorRes
    public static final int vk_black_pressed=0x7f06020b;
    @ColorRes
    public static final int vk_clear=0x7f06020c;
    @ColorRes
    public static final int vk_color=0x7f06020d;
    @ColorRes
    public static final int vk_grey_color=0x7f06020e;
    @ColorRes
    public static final int vk_light_color=0x7f06020f;
    @ColorRes
    public static final int vk_share_blue_color=0x7f060210;
    @ColorRes
    public static final int vk_share_gray_line=0x7f060211;
    @ColorRes
    public static final int vk_share_link_color=0x7f060212;
    @ColorRes
    public static final int vk_share_link_title_color=0x7f060213;
    @ColorRes
    public static final int vk_share_top_blue_color=0x7f060214;
    @ColorRes
    public static final int vk_white=0x7f060215;
    /**
     * white (0x7f060216), white_color (0x7f060217), white_list_bg and vk_white are four separate
     * ids. Code that needs the same shade everywhere must use one name.
     */
    @ColorRes
    public static final int white=0x7f060216;
    @ColorRes
    public static final int white_color=0x7f060217;
    @ColorRes
    public static final int white_list_bg=0x7f060218;
    @ColorRes
    public static final int widget_btn_selected_color=0x7f060219;
    @ColorRes
    public static final int winner_transparent=0x7f06021a;
    /**
     * yellow is the last color, 0x7f06021b, and it is separate from textcolor_yellow (0x7f0601f6)
     * and shallow_background_yellow.
     */
    @ColorRes
    public static final int yellow=0x7f06021b;
    }
    /**
     * Dimension identifiers, read as R2.dimen.name and resolved with Resources.getDimension or
     * getDimensionPixelSize. DimenRes is not imported, so each annotation spells out its package;
     * dropping the qualifier without adding an import stops the file from compiling. Values run
     * from 0x7f080001 to 0x7f080103, each one more than the last.
     */
    public static final class dimen {
        /**
         * The int is an id, not a size. R2.dimen._10 is 0x7f080001, not 10, and the size it names
         * is only available through Resources.
         */
        @android.support.annotation.DimenRes
        public static final int _10 = 0x7f080001;
        @android.support.annotation.DimenRes
        public static final int _12 = 0x7f080002;
        @android.support.annotation.DimenRes
        public static final int _14 = 0x7f080003;
        @android.support.annotation.DimenRes
        public static final int _15 = 0x7f080004;
        @android.support.annotation.DimenRes
        public static final int _16 = 0x7f080005;
        @android.support.annotation.DimenRes
        public static final int _18 = 0x7f080006;
        @android.support.annotation.DimenRes
        public static final int _20 = 0x7f080007;
        @android.support.annotation.DimenRes
        public static final int _30 = 0x7f080008;
        /**
         * The abc_ dimensions run from 0x7f080009 to 0x7f080052 in alphabetical order.
         * abc_action_bar_overflow_padding_end_material and _start_material are adjacent ids,
         * 0x7f080010 and 0x7f080011.
         */
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f080009;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f08000a;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f08000b;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f08000c;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f08000d;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_elevation_material = 0x7f08000e;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f08000f;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f080010;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f080011;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f080012;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f080013;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f080014;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080015;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080016;
        @android.support.annotation.DimenRes
        public static final int abc_action_button_min_height_material = 0x7f080017;
        @android.support.annotation.DimenRes
        public static final int abc_action_button_min_width_material = 0x7f080018;
        @android.support.annotation.DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f080019;
        @android.support.annotation.DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f08001a;
        @android.support.annotation.DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f08001b;
        @android.support.annotation.DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f08001c;
        @android.support.annotation.DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f08001d;
        @android.support.annotation.DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f08001e;
        @android.support.annotation.DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 0x7f08001f;
        @android.support.annotation.DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f080020;
        @android.support.annotation.DimenRes
        public static final int abc_control_corner_material = 0x7f080021;
        @android.support.annotation.DimenRes
        public static final int abc_control_inset_material = 0x7f080022;
        @android.support.annotation.DimenRes
        public static final int abc_control_padding_material = 0x7f080023;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f080024;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f080025;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f080026;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f080027;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f080028;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 0x7f080029;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_min_width_major = 0x7f08002a;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f08002b;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_padding_material = 0x7f08002c;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f08002d;
        @android.support.annotation.DimenRes
        public static final int abc_dialog_title_divider_material = 0x7f08002e;
        /**
         * abc_disabled_alpha_material_dark and _light are dimen ids like the rest. How their
         * values are read is up to the Resources call that uses them, not these constants.
         */
        @android.support.annotation.DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f08002f;
        @android.support.annotation.DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f080030;
        @android.support.annotation.DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f080031;
        @android.support.annotation.DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f080032;
        @android.support.annotation.DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f080033;
        @android.support.annotation.DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f080034;
        @android.support.annotation.DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f080035;
        @android.support.annotation.DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f080036;
        @android.support.annotation.DimenRes
        public static final int abc_floating_window_z = 0x7f080037;
        @android.support.annotation.DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f080038;
        @android.support.annotation.DimenRes
        public static final int abc_panel_menu_list_width = 0x7f080039;
        @android.support.annotation.DimenRes
        public static final int abc_progress_bar_height_material = 0x7f08003a;
        @android.support.annotation.DimenRes
        public static final int abc_search_view_preferred_height = 0x7f08003b;
        @android.support.annotation.DimenRes
        public static final int abc_search_view_preferred_width = 0x7f08003c;
        @android.support.annotation.DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f08003d;
        @android.support.annotation.DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f08003e;
        @android.support.annotation.DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f08003f;
        @android.support.annotation.DimenRes
        public static final int abc_switch_padding = 0x7f080040;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_body_1_material = 0x7f080041;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_body_2_material = 0x7f080042;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_button_material = 0x7f080043;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_caption_material = 0x7f080044;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_display_1_material = 0x7f080045;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_display_2_material = 0x7f080046;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_display_3_material = 0x7f080047;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_display_4_material = 0x7f080048;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_headline_material = 0x7f080049;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_large_material = 0x7f08004a;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_medium_material = 0x7f08004b;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_menu_header_material = 0x7f08004c;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_menu_material = 0x7f08004d;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_small_material = 0x7f08004e;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_subhead_material = 0x7f08004f;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f080050;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_title_material = 0x7f080051;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f080052;
        /**
         * affix_textSize mixes underscores and camel case. It is 0x7f080053 and sits between the
         * abc_ run and cardview_ run only because of alphabetical order.
         */
        @android.support.annotation.DimenRes
        public static final int affix_textSize = 0x7f080053;
        @android.support.annotation.DimenRes
        public static final int cardview_compat_inset_shadow = 0x7f080054;
        @android.support.annotation.DimenRes
        public static final int cardview_default_elevation = 0x7f080055;
        @android.support.annotation.DimenRes
        public static final int cardview_default_radius = 0x7f080056;
        @android.support.annotation.DimenRes
        public static final int compat_button_inset_horizontal_material = 0x7f080057;
        @android.support.annotation.DimenRes
        public static final int compat_button_inset_vertical_material = 0x7f080058;
        @android.support.annotation.DimenRes
        public static final int compat_button_padding_horizontal_material = 0x7f080059;
        @android.support.annotation.DimenRes
        public static final int compat_button_padding_vertical_material = 0x7f08005a;
        @android.support.annotation.DimenRes
        public static final int compat_control_corner_material = 0x7f08005b;
        /**
         * The design_ dimensions run from 0x7f08005c to 0x7f080081. design_tab_text_size and
         * design_tab_text_size_2line are separate ids.
         */
        @android.support.annotation.DimenRes
        public static final int design_appbar_elevation = 0x7f08005c;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 0x7f08005d;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_active_text_size = 0x7f08005e;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_elevation = 0x7f08005f;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_height = 0x7f080060;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_item_max_width = 0x7f080061;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_item_min_width = 0x7f080062;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_margin = 0x7f080063;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_shadow_height = 0x7f080064;
        @android.support.annotation.DimenRes
        public static final int design_bottom_navigation_text_size = 0x7f080065;
        @android.support.annotation.DimenRes
        public static final int design_bottom_sheet_modal_elevation = 0x7f080066;
        @android.support.annotation.DimenRes
        public static final int design_bottom_sheet_peek_height_min = 0x7f080067;
        @android.support.annotation.DimenRes
        public static final int design_fab_border_width = 0x7f080068;
        @android.support.annotation.DimenRes
        public static final int design_fab_elevation = 0x7f080069;
        @android.support.annotation.DimenRes
        public static final int design_fab_image_size = 0x7f08006a;
        @android.support.annotation.DimenRes
        public static final int design_fab_size_mini = 0x7f08006b;
        @android.support.annotation.DimenRes
        public static final int design_fab_size_normal = 0x7f08006c;
        @android.support.annotation.DimenRes
        public static final int design_fab_translation_z_pressed = 0x7f08006d;
        @android.support.annotation.DimenRes
        public static final int design_navigation_elevation = 0x7f08006e;
        @android.support.annotation.DimenRes
        public static final int design_navigation_icon_padding = 0x7f08006f;
        @android.support.annotation.DimenRes
        public static final int design_navigation_icon_size = 0x7f080070;
        @android.support.annotation.DimenRes
        public static final int design_navigation_max_width = 0x7f080071;
        @android.support.annotation.DimenRes
        public static final int design_navigation_padding_bottom = 0x7f080072;
        @android.support.annotation.DimenRes
        public static final int design_navigation_separator_vertical_padding = 0x7f080073;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_action_inline_max_width = 0x7f080074;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_background_corner_radius = 0x7f080075;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_elevation = 0x7f080076;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f080077;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_max_width = 0x7f080078;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_min_width = 0x7f080079;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_padding_horizontal = 0x7f08007a;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_padding_vertical = 0x7f08007b;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 0x7f08007c;
        @android.support.annotation.DimenRes
        public static final int design_snackbar_text_size = 0x7f08007d;
        @android.support.annotation.DimenRes
        public static final int design_tab_max_width = 0x7f08007e;
        @android.support.annotation.DimenRes
        public static final int design_tab_scrollable_min_width = 0x7f08007f;
        @android.support.annotation.DimenRes
        public static final int design_tab_text_size = 0x7f080080;
        @android.support.annotation.DimenRes
        public static final int design_tab_text_size_2line = 0x7f080081;
        @android.support.annotation.DimenRes
        public static final int disabled_alpha_material_dark = 0x7f080082;
        @android.support.annotation.DimenRes
        public static final int disabled_alpha_material_light = 0x7f080083;
        @android.support.annotation.DimenRes
        public static final int drawable_padding = 0x7f080084;
        /**
         * edit_mystock_title_height and edit_mystock_title_left_padding are two ids, 0x7f080085
         * and 0x7f080086.
         */
        @android.support.annotation.DimenRes
        public static final int edit_mystock_title_height = 0x7f080085;
        @android.support.annotation.DimenRes
        public static final int edit_mystock_title_left_padding = 0x7f080086;
        @android.support.annotation.DimenRes
        public static final int fab_margin = 0x7f080087;
        @android.support.annotation.DimenRes
        public static final int fastscroll_default_thickness = 0x7f080088;
        @android.support.annotation.DimenRes
        public static final int fastscroll_margin = 0x7f080089;
        @android.support.annotation.DimenRes
        public static final int fastscroll_minimum_range = 0x7f08008a;
        /**
         * The font_ dimensions run from 0x7f08008b to 0x7f080098 in alphabetical, not size, order.
         * font_large is 0x7f08008c and font_medium is 0x7f08008f, so comparing ids says nothing
         * about which font is bigger.
         */
        @android.support.annotation.DimenRes
        public static final int font_extreme_largest = 0x7f08008b;
        @android.support.annotation.DimenRes
        public static final int font_large = 0x7f08008c;
        @android.support.annotation.DimenRes
        public static final int font_larger = 0x7f08008d;
        @android.support.annotation.DimenRes
        public static final int font_largest = 0x7f08008e;
        @android.support.annotation.DimenRes
        public static final int font_medium = 0x7f08008f;
        @android.support.annotation.DimenRes
        public static final int font_small = 0x7f080090;
        @android.support.annotation.DimenRes
        public static final int font_smaller = 0x7f080091;
        @android.support.annotation.DimenRes
        public static final int font_smallest = 0x7f080092;
        @android.support.annotation.DimenRes
        public static final int font_super_largest = 0x7f080093;
        @android.support.annotation.DimenRes
        public static final int font_super_smallest = 0x7f080094;
        @android.support.annotation.DimenRes
        public static final int font_super_super_largest = 0x7f080095;
        @android.support.annotation.DimenRes
        public static final int font_super_super_smallest = 0x7f080096;
        /**
         * font_super_super_smallest and font_super_super_smallest2 are separate ids, 0x7f080096
         * and 0x7f080097.
         */
        @android.support.annotation.DimenRes
        public static final int font_super_super_smallest2 = 0x7f080097;
        @android.support.annotation.DimenRes
        public static final int font_super_super_super_largest = 0x7f080098;
        @android.support.annotation.DimenRes
        public static final int highlight_alpha_material_colored = 0x7f080099;
        @android.support.annotation.DimenRes
        public static final int highlight_alpha_material_dark = 0x7f08009a;
        @android.support.annotation.DimenRes
        public static final int highlight_alpha_material_light = 0x7f08009b;
        @android.support.annotation.DimenRes
        public static final int hint_alpha_material_dark = 0x7f08009c;
        @android.support.annotation.DimenRes
        public static final int hint_alpha_material_light = 0x7f08009d;
        @android.support.annotation.DimenRes
        public static final int hint_pressed_alpha_material_dark = 0x7f08009e;
        @android.support.annotation.DimenRes
        public static final int hint_pressed_alpha_material_light = 0x7f08009f;
        /**
         * item_touch_helper_max_drag_scroll_per_frame and the two swipe escape velocity entries
         * are dimen ids, 0x7f0800a0 to 0x7f0800a2. Their values have to be read through Resources
         * like any size.
         */
        @android.support.annotation.DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0800a0;
        @android.support.annotation.DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0800a1;
        @android.support.annotation.DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0800a2;
        /**
         * jiaoyi_height and jiaoyi_width are kept as declared, with values 0x7f0800a3 and
         * 0x7f0800a4.
         */
        @android.support.annotation.DimenRes
        public static final int jiaoyi_height = 0x7f0800a3;
        @android.support.annotation.DimenRes
        public static final int jiaoyi_width = 0x7f0800a4;
        /**
         * jz_start_button_w_h_fullscreen and jz_start_button_w_h_normal are two ids, 0x7f0800a5
         * and 0x7f0800a6.
         */
        @android.support.annotation.DimenRes
        public static final int jz_start_button_w_h_fullscreen = 0x7f0800a5;
        @android.support.annotation.DimenRes
        public static final int jz_start_button_w_h_normal = 0x7f0800a6;
        /**
         * kline_space_to_zhibiao_height (0x7f0800a7) and kline_spacetozhibiao_height (0x7f0800a8)
         * are separate ids that differ only in underscores.
         */
        @android.support.annotation.DimenRes
        public static final int kline_space_to_zhibiao_height = 0x7f0800a7;
        @android.support.annotation.DimenRes
        public static final int kline_spacetozhibiao_height = 0x7f0800a8;
        @android.support.annotation.DimenRes
        public static final int kline_text_size = 0x7f0800a9;
        @android.support.annotation.DimenRes
        public static final int kline_text_size_s = 0x7f0800aa;
        /**
         * list_code_size, list_div_height, list_name_size and list_value_size are four ids,
         * 0x7f0800ab to 0x7f0800ae.
         */
        @android.support.annotation.DimenRes
        public static final int list_code_size = 0x7f0800ab;
        @android.support.annotation.DimenRes
        public static final int list_div_height = 0x7f0800ac;
        @android.support.annotation.DimenRes
        public static final int list_name_size = 0x7f0800ad;
        @android.support.annotation.DimenRes
        public static final int list_value_size = 0x7f0800ae;
        /**
         * my_stock_title_width (0x7f0800af) and mystock_top_info_padding (0x7f0800b0) use
         * different spellings of the prefix. Searching by one prefix misses the other.
         */
        @android.support.annotation.DimenRes
        public static final int my_stock_title_width = 0x7f0800af;
        @android.support.annotation.DimenRes
        public static final int mystock_top_info_padding = 0x7f0800b0;
        /**
         * The notification_ dimensions run from 0x7f0800b1 to 0x7f0800bf and do not share values
         * with the notification_ ids, drawables or colors.
         */
        @android.support.annotation.DimenRes
        public static final int notification_action_icon_size = 0x7f0800b1;
        @android.support.annotation.DimenRes
        public static final int notification_action_text_size = 0x7f0800b2;
        @android.support.annotation.DimenRes
        public static final int notification_big_circle_margin = 0x7f0800b3;
        @android.support.annotation.DimenRes
        public static final int notification_content_margin_start = 0x7f0800b4;
        @android.support.annotation.DimenRes
        public static final int notification_large_icon_height = 0x7f0800b5;
        @android.support.annotation.DimenRes
        public static final int notification_large_icon_width = 0x7f0800b6;
        @android.support.annotation.DimenRes
        public static final int notification_main_column_padding_top = 0x7f0800b7;
        @android.support.annotation.DimenRes
        public static final int notification_media_narrow_margin = 0x7f0800b8;
        @android.support.annotation.DimenRes
        public static final int notification_right_icon_size = 0x7f0800b9;
        @android.support.annotation.DimenRes
        public static final int notification_right_side_padding_top = 0x7f0800ba;
        @android.support.annotation.DimenRes
        public static final int notification_small_icon_background_padding = 0x7f0800bb;
        @android.support.annotation.DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f0800bc;
        @android.support.annotation.DimenRes
        public static final int notification_subtext_size = 0x7f0800bd;
        @android.support.annotation.DimenRes
        public static final int notification_top_pad = 0x7f0800be;
        @android.support.annotation.DimenRes
        public static final int notification_top_pad_large_text = 0x7f0800bf;
        @android.support.annotation.DimenRes
        public static final int qii_trend_line_width = 0x7f0800c0;
        /**
         * quote_30dp and quote_70dp are ids 0x7f0800c1 and 0x7f0800c2. The number in each name is
         * not the int they hold.
         */
        @android.support.annotation.DimenRes
        public static final int quote_30dp = 0x7f0800c1;
        @android.support.annotation.DimenRes
        public static final int quote_70dp = 0x7f0800c2;
        @android.support.annotation.DimenRes
        public static final int site_item_height = 0x7f0800c3;
        /**
         * sp_14 (0x7f0800c4), text_14 (0x7f0800da) and _14 (0x7f080003) are three separate dimen
         * ids. Whether they resolve to the same size depends only on the resource values, not on
         * these constants.
         */
        @android.support.annotation.DimenRes
        public static final int sp_14 = 0x7f0800c4;
        /**
         * sub_name_size and sub_value_size are two ids, 0x7f0800c5 and 0x7f0800c6.
         */
        @android.support.annotation.DimenRes
        public static final int sub_name_size = 0x7f0800c5;
        @android.support.annotation.DimenRes
        public static final int sub_value_size = 0x7f0800c6;
        @android.support.annotation.DimenRes
        public static final int t1 = 0x7f0800c7;
        @android.support.annotation.DimenRes
        public static final int t1_dp = 0x7f0800c8;
        @android.support.annotation.DimenRes
        public static final int t2 = 0x7f0800c9;
        @android.support.annotation.DimenRes
        public static final int t2_dp = 0x7f0800ca;
        @android.support.annotation.DimenRes
        public static final int t3 = 0x7f0800cb;
        @android.support.annotation.DimenRes
        public static final int t3_dp = 0x7f0800cc;
        @android.support.annotation.DimenRes
        public static final int t4 = 0x7f0800cd;
        @android.support.annotation.DimenRes
        public static final int t4_dp = 0x7f0800ce;
        @android.support.annotation.DimenRes
        public static final int t5 = 0x7f0800cf;
        @android.support.annotation.DimenRes
        public static final int t5_dp = 0x7f0800d0;
        @android.support.annotation.DimenRes
        public static final int t6 = 0x7f0800d1;
        @android.support.annotation.DimenRes
        public static final int t6_dp = 0x7f0800d2;
        @android.support.annotation.DimenRes
        public static final int t7 = 0x7f0800d3;
        @android.support.annotation.DimenRes
        public static final int t7_dp = 0x7f0800d4;
        @android.support.annotation.DimenRes
        public static final int t8 = 0x7f0800d5;
        @android.support.annotation.DimenRes
        public static final int t9 = 0x7f0800d6;
        /**
         * The text_ entries sort as strings, so text_8 comes last at 0x7f0800e2, after text_34 at
         * 0x7f0800e1. A larger id does not mean a larger size.
         */
        @android.support.annotation.DimenRes
        public static final int text_10 = 0x7f0800d7;
        @android.support.annotation.DimenRes
        public static final int text_12 = 0x7f0800d8;
        @android.support.annotation.DimenRes
        public static final int text_13 = 0x7f0800d9;
        @android.support.annotation.DimenRes
        public static final int text_14 = 0x7f0800da;
        @android.support.annotation.DimenRes
        public static final int text_15 = 0x7f0800db;
        @android.support.annotation.DimenRes
        public static final int text_16 = 0x7f0800dc;
        @android.support.annotation.DimenRes
        public static final int text_17 = 0x7f0800dd;
        @android.support.annotation.DimenRes
        public static final int text_18 = 0x7f0800de;
        @android.support.annotation.DimenRes
        public static final int text_20 = 0x7f0800df;
        @android.support.annotation.DimenRes
        public static final int text_32 = 0x7f0800e0;
        @android.support.annotation.DimenRes
        public static final int text_34 = 0x7f0800e1;
        @android.support.annotation.DimenRes
        public static final int text_8 = 0x7f0800e2;
        /**
         * textandiconmargin is one id, 0x7f0800e3. The textsize_ entries after it, 0x7f0800e4 to
         * 0x7f0800e8, are a set apart from text_ with some matching numbers.
         */
        @android.support.annotation.DimenRes
        public static final int textandiconmargin = 0x7f0800e3;
        @android.support.annotation.DimenRes
        public static final int textsize_13 = 0x7f0800e4;
        @android.support.annotation.DimenRes
        public static final int textsize_15 = 0x7f0800e5;
        @android.support.annotation.DimenRes
        public static final int textsize_16 = 0x7f0800e6;
        @android.support.annotation.DimenRes
        public static final int textsize_17 = 0x7f0800e7;
        @android.support.annotation.DimenRes
        public static final int textsize_19 = 0x7f0800e8;
        /**
         * title_height and title_marginTop are two ids, 0x7f0800e9 and 0x7f0800ea.
         */
        @android.support.annotation.DimenRes
        public static final int title_height = 0x7f0800e9;
        @android.support.annotation.DimenRes
        public static final int title_marginTop = 0x7f0800ea;
        /**
         * The tooltip_ dimensions run from 0x7f0800eb to 0x7f0800f2. tooltip_y_offset_non_touch
         * and tooltip_y_offset_touch are adjacent.
         */
        @android.support.annotation.DimenRes
        public static final int tooltip_corner_radius = 0x7f0800eb;
        @android.support.annotation.DimenRes
        public static final int tooltip_horizontal_padding = 0x7f0800ec;
        @android.support.annotation.DimenRes
        public static final int tooltip_margin = 0x7f0800ed;
        @android.support.annotation.DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 0x7f0800ee;
        @android.support.annotation.DimenRes
        public static final int tooltip_precise_anchor_threshold = 0x7f0800ef;
        @android.support.annotation.DimenRes
        public static final int tooltip_vertical_padding = 0x7f0800f0;
        @android.support.annotation.DimenRes
        public static final int tooltip_y_offset_non_touch = 0x7f0800f1;
        @android.support.annotation.DimenRes
        public static final int tooltip_y_offset_touch = 0x7f0800f2;
        /**
         * trade_withdraw_button_width is a dimen id, 0x7f0800f3. It is unrelated to the trade_
         * colors.
         */
        @android.support.annotation.DimenRes
        public static final int trade_withdraw_button_width = 0x7f0800f3;
        /**
         * The vk_share_ dimensions run from 0x7f0800f4 to 0x7f080102.
         * vk_share_top_button_padding_left and _right are adjacent ids.
         */
        @android.support.annotation.DimenRes
        public static final int vk_share_dialog_padding = 0x7f0800f4;
        @android.support.annotation.DimenRes
        public static final int vk_share_dialog_padding_top = 0x7f0800f5;
        @android.support.annotation.DimenRes
        public static final int vk_share_dialog_view_padding = 0x7f0800f6;
        @android.support.annotation.DimenRes
        public static final int vk_share_link_top_margin = 0x7f0800f7;
        @android.support.annotation.DimenRes
        public static final int vk_share_send_text_size = 0x7f0800f8;
        @android.support.annotation.DimenRes
        public static final int vk_share_settings_button_min_height = 0x7f0800f9;
        @android.support.annotation.DimenRes
        public static final int vk_share_title_link_host_size = 0x7f0800fa;
        @android.support.annotation.DimenRes
        public static final int vk_share_title_link_title_size = 0x7f0800fb;
        @android.support.annotation.DimenRes
        public static final int vk_share_title_text_size = 0x7f0800fc;
        @android.support.annotation.DimenRes
        public static final int vk_share_top_button_padding_left = 0x7f0800fd;
        @android.support.annotation.DimenRes
        public static final int vk_share_top_button_padding_right = 0x7f0800fe;
        @android.support.annotation.DimenRes
        public static final int vk_share_top_image_margin = 0x7f0800ff;
        @android.support.annotation.DimenRes
        public static final int vk_share_top_line_margin = 0x7f080100;
        @android.support.annotation.DimenRes
        public static final int vk_share_top_panel_height = 0x7f080101;
        @android.support.annotation.DimenRes
        public static final int vk_share_top_title_margin = 0x7f080102;
        @android.support.annotation.DimenRes
        public static final int x10 = 0x7f080103;
    }


  /**
   * Boolean resource identifiers, read with Resources.getBoolean. Each int is an id, not the
   * boolean: abc_action_bar_embed_tabs is 0x7f050001, which is nonzero, so testing the constant
   * itself would always look true. The five values run from 0x7f050001 to 0x7f050005.
   */
  public static final class bool {
    @BoolRes
    public static final int abc_action_bar_embed_tabs=0x7f050001;
    @BoolRes
    public static final int abc_allow_stacked_button_bar=0x7f050002;
    @BoolRes
    public static final int abc_config_actionMenuItemAllCaps=0x7f050003;
    @BoolRes
    public static final int abc_config_closeDialogWhenTouchOutside=0x7f050004;
    @BoolRes
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f050005;
  }
  /**
   * Theme attribute identifiers, read as R2.attr.name. An attribute id names a slot that a theme
   * or style fills. It is resolved with Theme.resolveAttribute or obtainStyledAttributes rather
   * than read directly. Values run from 0x7f040001 to 0x7f04007c, each one more than the last, in
   * alphabetical order.
   */
  public static final class attr {
    @AttrRes
    public static final int actionBarDivider=0x7f040001;
    @AttrRes
    public static final int actionBarItemBackground=0x7f040002;
    @AttrRes
    public static final int actionBarPopupTheme=0x7f040003;
    @AttrRes
    public static final int actionBarSize=0x7f040004;
    @AttrRes
    public static final int actionBarSplitStyle=0x7f040005;
    @AttrRes
    public static final int actionBarStyle=0x7f040006;
    @AttrRes
    public static final int actionBarTabBarStyle=0x7f040007;
    @AttrRes
    public static final int actionBarTabStyle=0x7f040008;
    @AttrRes
    public static final int actionBarTabTextStyle=0x7f040009;
    @AttrRes
    public static final int actionBarTheme=0x7f04000a;
    @AttrRes
    public static final int actionBarWidgetTheme=0x7f04000b;
    @AttrRes
    public static final int actionButtonStyle=0x7f04000c;
    @AttrRes
    public static final int actionDropDownStyle=0x7f04000d;
    /**
     * actionLayout, actionProviderClass and actionViewClass name attributes whose values a theme
     * or menu item supplies. The ints here are only ids for those attributes.
     */
    @AttrRes
    public static final int actionLayout=0x7f04000e;
    @AttrRes
    public static final int actionMenuTextAppearance=0x7f04000f;
    @AttrRes
    public static final int actionMenuTextColor=0x7f040010;
    /**
     * The actionMode entries run from 0x7f040011 to 0x7f04001d. The drawable-named ones, such as
     * actionModeCopyDrawable, are attribute ids, not drawable ids, so they cannot be passed
     * straight to a drawable loader.
     */
    @AttrRes
    public static final int actionModeBackground=0x7f040011;
    @AttrRes
    public static final int actionModeCloseButtonStyle=0x7f040012;
    @AttrRes
    public static final int actionModeCloseDrawable=0x7f040013;
    @AttrRes
    public static final int actionModeCopyDrawable=0x7f040014;
    @AttrRes
    public static final int actionModeCutDrawable=0x7f040015;
    @AttrRes
    public static final int actionModeFindDrawable=0x7f040016;
    @AttrRes
    public static final int actionModePasteDrawable=0x7f040017;
    @AttrRes
    public static final int actionModePopupWindowStyle=0x7f040018;
    @AttrRes
    public static final int actionModeSelectAllDrawable=0x7f040019;
    @AttrRes
    public static final int actionModeShareDrawable=0x7f04001a;
    @AttrRes
    public static final int actionModeSplitBackground=0x7f04001b;
    @AttrRes
    public static final int actionModeStyle=0x7f04001c;
    @AttrRes
    public static final int actionModeWebSearchDrawable=0x7f04001d;
    @AttrRes
    public static final int actionOverflowButtonStyle=0x7f04001e;
    @AttrRes
    public static final int actionOverflowMenuStyle=0x7f04001f;
    @AttrRes
    public static final int actionProviderClass=0x7f040020;
    @AttrRes
    public static final int actionViewClass=0x7f040021;
    @AttrRes
    public static final int activityChooserViewStyle=0x7f040022;
    @AttrRes
    public static final int alertDialogButtonGroupStyle=0x7f040023;
    @AttrRes
    public static final int alertDialogCenterButtons=0x7f040024;
    @AttrRes
    public static final int alertDialogStyle=0x7f040025;
    @AttrRes
    public static final int alertDialogTheme=0x7f040026;
    @AttrRes
    public static final int allowStacking=0x7f040027;
    /**
     * alpha, background and color are attributes declared for this package, with values
     * 0x7f040028, 0x7f040034 and 0x7f04005d. They are read as R2.attr.name like the rest.
     */
    @AttrRes
    public static final int alpha=0x7f040028;
    @AttrRes
    public static final int alphabeticModifiers=0x7f040029;
    @AttrRes
    public static final int arrowHeadLength=0x7f04002a;
    @AttrRes
    public static final int arrowShaftLength=0x7f04002b;
    @AttrRes
    public static final int autoCompleteTextViewStyle=0x7f04002c;
    @AttrRes
    public static final int autoPlayDuration=0x7f04002d;
    @AttrRes
    public static final int autoPlaying=0x7f04002e;
    /**
     * The autoSize attributes run from 0x7f04002f to 0x7f040033 and are five separate ids.
     */
    @AttrRes
    public static final int autoSizeMaxTextSize=0x7f04002f;
    @AttrRes
    public static final int autoSizeMinTextSize=0x7f040030;
    @AttrRes
    public static final int autoSizePresetSizes=0x7f040031;
    @AttrRes
    public static final int autoSizeStepGranularity=0x7f040032;
    @AttrRes
    public static final int autoSizeTextType=0x7f040033;
    @AttrRes
    public static final int background=0x7f040034;
    @AttrRes
    public static final int backgroundSplit=0x7f040035;
    @AttrRes
    public static final int backgroundStacked=0x7f040036;
    @AttrRes
    public static final int backgroundTint=0x7f040037;
    @AttrRes
    public static final int backgroundTintMode=0x7f040038;
    @AttrRes
    public static final int barLength=0x7f040039;
    /**
     * The behavior_ attributes run from 0x7f04003a to 0x7f04003e. The underscore is part of each
     * name.
     */
    @AttrRes
    public static final int behavior_autoHide=0x7f04003a;
    @AttrRes
    public static final int behavior_hideable=0x7f04003b;
    @AttrRes
    public static final int behavior_overlapTop=0x7f04003c;
    @AttrRes
    public static final int behavior_peekHeight=0x7f04003d;
    @AttrRes
    public static final int behavior_skipCollapsed=0x7f04003e;
    @AttrRes
    public static final int borderWidth=0x7f04003f;
    @AttrRes
    public static final int borderlessButtonStyle=0x7f040040;
    @AttrRes
    public static final int bottomSheetDialogTheme=0x7f040041;
    @AttrRes
    public static final int bottomSheetStyle=0x7f040042;
    @AttrRes
    public static final int buttonBarButtonStyle=0x7f040043;
    @AttrRes
    public static final int buttonBarNegativeButtonStyle=0x7f040044;
    @AttrRes
    public static final int buttonBarNeutralButtonStyle=0x7f040045;
    @AttrRes
    public static final int buttonBarPositiveButtonStyle=0x7f040046;
    @AttrRes
    public static final int buttonBarStyle=0x7f040047;
    @AttrRes
    public static final int buttonGravity=0x7f040048;
    @AttrRes
    public static final int buttonPanelSideLayout=0x7f040049;
    @AttrRes
    public static final int buttonStyle=0x7f04004a;
    @AttrRes
    public static final int buttonStyleSmall=0x7f04004b;
    @AttrRes
    public static final int buttonTint=0x7f04004c;
    @AttrRes
    public static final int buttonTintMode=0x7f04004d;
    /**
     * The card attributes run from 0x7f04004e to 0x7f040053. cardElevation and cardMaxElevation
     * are separate ids.
     */
    @AttrRes
    public static final int cardBackgroundColor=0x7f04004e;
    @AttrRes
    public static final int cardCornerRadius=0x7f04004f;
    @AttrRes
    public static final int cardElevation=0x7f040050;
    @AttrRes
    public static final int cardMaxElevation=0x7f040051;
    @AttrRes
    public static final int cardPreventCornerOverlap=0x7f040052;
    @AttrRes
    public static final int cardUseCompatPadding=0x7f040053;
    @AttrRes
    public static final int checkboxStyle=0x7f040054;
    @AttrRes
    public static final int checkedTextViewStyle=0x7f040055;
    /**
     * clip_background uses underscores, unlike its neighbours. It is one attribute id, 0x7f040056.
     */
    @AttrRes
    public static final int clip_background=0x7f040056;
    @AttrRes
    public static final int closeIcon=0x7f040057;
    @AttrRes
    public static final int closeItemLayout=0x7f040058;
    @AttrRes
    public static final int collapseContentDescription=0x7f040059;
    @AttrRes
    public static final int collapseIcon=0x7f04005a;
    @AttrRes
    public static final int collapsedTitleGravity=0x7f04005b;
    @AttrRes
    public static final int collapsedTitleTextAppearance=0x7f04005c;
    @AttrRes
    public static final int color=0x7f04005d;
    /**
     * The color attributes from colorAccent to colorSwitchThumbNormal are attribute ids from
     * 0x7f04005e to 0x7f040067. They resolve to colors only through a theme.
     */
    @AttrRes
    public static final int colorAccent=0x7f04005e;
    @AttrRes
    public static final int colorBackgroundFloating=0x7f04005f;
    @AttrRes
    public static final int colorButtonNormal=0x7f040060;
    @AttrRes
    public static final int colorControlActivated=0x7f040061;
    @AttrRes
    public static final int colorControlHighlight=0x7f040062;
    @AttrRes
    public static final int colorControlNormal=0x7f040063;
    @AttrRes
    public static final int colorError=0x7f040064;
    @AttrRes
    public static final int colorPrimary=0x7f040065;
    @AttrRes
    public static final int colorPrimaryDark=0x7f040066;
    @AttrRes
    public static final int colorSwitchThumbNormal=0x7f040067;
    @AttrRes
    public static final int commitIcon=0x7f040068;
    @AttrRes
    public static final int contentDescription=0x7f040069;
    /**
     * The contentInset attributes run from 0x7f04006a to 0x7f04006f, and the contentPadding
     * attributes from 0x7f040070 to 0x7f040074.
     */
    @AttrRes
    public static final int contentInsetEnd=0x7f04006a;
    @AttrRes
    public static final int contentInsetEndWithActions=0x7f04006b;
    @AttrRes
    public static final int contentInsetLeft=0x7f04006c;
    @AttrRes
    public static final int contentInsetRight=0x7f04006d;
    @AttrRes
    public static final int contentInsetStart=0x7f04006e;
    @AttrRes
    public static final int contentInsetStartWithNavigation=0x7f04006f;
    @AttrRes
    public static final int contentPadding=0x7f040070;
    @AttrRes
    public static final int contentPaddingBottom=0x7f040071;
    @AttrRes
    public static final int contentPaddingLeft=0x7f040072;
    @AttrRes
    public static final int contentPaddingRight=0x7f040073;
    @AttrRes
    public static final int contentPaddingTop=0x7f040074;
    @AttrRes
    public static final int contentScrim=0x7f040075;
    @AttrRes
    public static final int controlBackground=0x7f040076;
    /**
     * counterEnabled, counterMaxLength, counterOverflowTextAppearance and counterTextAppearance
     * are four ids, 0x7f040077 to 0x7f04007a.
     */
    @AttrRes
    public static final int counterEnabled=0x7f040077;
    @AttrRes
    public static final int counterMaxLength=0x7f040078;
    @AttrRes
    public static final int counterOverflowTextAppearance=0x7f040079;
    @AttrRes
    public static final int counterTextAppearance=0x7f04007a;
    @AttrRes
    public static final int customNavigationLayout=0x7f04007b;
    /**
     * defaultQueryHint is the last attribute, 0x7f04007c. A new attribute needs a value not
     * already used in the 0x7f040001 to 0x7f04007c range.
     */
    @AttrRes
    public static final int defaultQueryHint=0x7f04007c;
  }
}
