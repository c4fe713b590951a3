package com.wellebex.mine;

import android.support.annotation.IdRes;

/**
 * Holds no state and no behaviour: every member is a static int constant reached through the
 * nested class, so reads never depend on an instance.
 */
public final class R2 {
  /**
   * Each field here is static, final and set from a literal, which makes it a compile-time
   * constant. javac copies the number into every class that reads it, so a changed value reaches
   * callers only once they are recompiled. Being constant also lets these names serve as switch
   * case labels and annotation arguments, which a non-final field could not.
   */
  public static final class id {
    @IdRes
    public static final int maxlength = 0x7f0c01a1;

    /**
     * The values rise by exactly one per entry in the order listed, with no gaps or repeats, from
     * 0x7f0c01a1 here to 0x7f0c02fe at the end. Two entries sharing a value would make any switch
     * that lists both fail to compile with a duplicate case label.
     */
    @IdRes
    public static final int media_actions = 0x7f0c01a2;

    @IdRes
    public static final int message = 0x7f0c01a3;

    @IdRes
    public static final int mine_legalright_layout = 0x7f0c01a4;

    @IdRes
    public static final int mini = 0x7f0c01a5;

    @IdRes
    public static final int modify_confirm_btn = 0x7f0c01a6;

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
     * separate constants (0x7f0c01bc, 0x7f0c01bd, 0x7f0c01be). Choosing the wrong one still
     * compiles but addresses a different id.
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

    @IdRes
    public static final int number_spinner_add = 0x7f0c01c5;

    @IdRes
    public static final int number_spinner_delete = 0x7f0c01c6;

    @IdRes
    public static final int number_spinner_text = 0x7f0c01c7;

    @IdRes
    public static final int number_spinner_value = 0x7f0c01c8;

    @IdRes
    public static final int obv = 0x7f0c01c9;

    @IdRes
    public static final int old_password_edit = 0x7f0c01ca;

    @IdRes
    public static final int old_password_layout = 0x7f0c01cb;

    @IdRes
    public static final int open_price = 0x7f0c01cc;

    @IdRes
    public static final int other_close_btn = 0x7f0c01cd;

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

    @IdRes
    public static final int progress = 0x7f0c01da;

    /**
     * progressBar, progress_bar and progressbar differ only in case and underscores, yet hold
     * three different values: 0x7f0c01db, 0x7f0c01dc and 0x7f0c01e2. A lookup with the wrong
     * spelling compiles and quietly targets another id.
     */
    @IdRes
    public static final int progressBar = 0x7f0c01db;

    @IdRes
    public static final int progress_bar = 0x7f0c01dc;

    @IdRes
    public static final int progress_bar_parent = 0x7f0c01dd;

    @IdRes
    public static final int progress_circular = 0x7f0c01de;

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

    @IdRes
    public static final int pyq_text = 0x7f0c01e6;

    @IdRes
    public static final int qianfuquan = 0x7f0c01e7;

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

    @IdRes
    public static final int quote_drop_label = 0x7f0c01f1;

    @IdRes
    public static final int quote_empty = 0x7f0c01f2;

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

    @IdRes
    public static final int quotre_Limit = 0x7f0c0201;

    @IdRes
    public static final int quotre_Limit_tr = 0x7f0c0202;

    /**
     * The five bid rows take consecutive values, 0x7f0c0203 to 0x7f0c0207, and so do the offer
     * rows from 0x7f0c0214. Nothing here enforces that, so computing level n as the level-1 id
     * plus (n - 1) holds only while this exact ordering holds.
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
     * The bid price levels run 0x7f0c0208 to 0x7f0c020c and the bid volume levels 0x7f0c020e to
     * 0x7f0c0212. quotre_bid_sell_table sits between them at 0x7f0c020d, so price and volume for
     * the same level are 6 apart, not 5. For example, level 3 is 0x7f0c020a for price and
     * 0x7f0c0210 for volume.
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

    /**
     * The offer price levels run 0x7f0c0219 to 0x7f0c021d and the offer volume levels 0x7f0c021e
     * to 0x7f0c0222. With no entry between them, price and volume for the same level are 5 apart
     * here, unlike the bid side.
     */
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

    @IdRes
    public static final int review_lright = 0x7f0c0230;

    @IdRes
    public static final int rg_nav_content = 0x7f0c0231;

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

    @IdRes
    public static final int rise_percent = 0x7f0c0238;

    @IdRes
    public static final int rise_value = 0x7f0c0239;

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

    @IdRes
    public static final int rv_fundstock_search = 0x7f0c0244;

    @IdRes
    public static final int rv_mystock_listView = 0x7f0c0245;

    @IdRes
    public static final int rv_selfstock_search = 0x7f0c0246;

    @IdRes
    public static final int s_hks_quota = 0x7f0c0247;

    @IdRes
    public static final int s_hks_surplus_quota = 0x7f0c0248;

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

    @IdRes
    public static final int scroll_tablayou = 0x7f0c0250;

    @IdRes
    public static final int scrollable = 0x7f0c0251;

    @IdRes
    public static final int search_badge = 0x7f0c0252;

    @IdRes
    public static final int search_bar = 0x7f0c0253;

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

    @IdRes
    public static final int search_stock_edit = 0x7f0c025c;

    @IdRes
    public static final int search_stock_inlayout = 0x7f0c025d;

    @IdRes
    public static final int search_voice_btn = 0x7f0c025e;

    @IdRes
    public static final int select_dialog_listview = 0x7f0c025f;

    @IdRes
    public static final int selfstock_table_title_layout = 0x7f0c0260;

    @IdRes
    public static final int sell_text = 0x7f0c0261;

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
     * shareText and share_text are distinct constants, 0x7f0c026e and 0x7f0c026f. They are not
     * aliases, so swapping one for the other changes which id is used.
     */
    @IdRes
    public static final int shareText = 0x7f0c026e;

    @IdRes
    public static final int share_text = 0x7f0c026f;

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

    @IdRes
    public static final int sse_quota = 0x7f0c0282;

    @IdRes
    public static final int sse_surplus_quota = 0x7f0c0283;

    @IdRes
    public static final int standard_font = 0x7f0c0284;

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

    @IdRes
    public static final int stock_statue_layout = 0x7f0c02a2;

    @IdRes
    public static final int stock_value_layout = 0x7f0c02a3;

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

    @IdRes
    public static final int tag_postion = 0x7f0c02b4;

    @IdRes
    public static final int tag_quote_realtime = 0x7f0c02b5;

    @IdRes
    public static final int text = 0x7f0c02b6;

    /**
     * text and text2 are unrelated values (0x7f0c02b6 and 0x7f0c02b7), as are textView1 and
     * textView2. The trailing digit does not index into a range anyone should compute over.
     */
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

    @IdRes
    public static final int text_input_password_toggle = 0x7f0c02bc;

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
     * This is the highest value in the class, 0x7f0c02fe. An entry added after it continues the
     * one-step sequence only if it takes 0x7f0c02ff.
     */
    @IdRes
    public static final int tv_swipe_change = 0x7f0c02fe;
  }
}
