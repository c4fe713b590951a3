package com.wellebex.mine;
import android.support.annotation.DrawableRes;

/**
 * Holds drawable resource ids as int constants for the com.wellebex.mine package. Every field is
 * static final and set from a literal, so Java treats each one as a compile-time constant. That
 * lets it appear in switch case labels and annotation arguments. It also means its value is copied
 * into every class that reads it when that class is compiled, so changing a value here has no
 * effect on callers until they are rebuilt too.
 */
public final class R2 {

	/**
	 * Nested holder so ids read as R2.drawable.name. It declares only int fields, with no methods
	 * and no state that changes at run time.
	 */
	public static final class drawable {
		@DrawableRes
		public static final int jz_clarity_popwindow_bg=0x7f0700cc;
		/**
		 * Every value in this class is distinct, and they rise by one in the order the fields are
		 * listed. The first, jz_clarity_popwindow_bg, is 0x7f0700cc and the last, zx_share_image,
		 * is 0x7f0701c7, so 0x7f0701c7 - 0x7f0700cc + 1 = 0xfc = 252 fields. If two fields shared
		 * a value, a switch using both as case labels would fail to compile with a duplicate label
		 * error.
		 */
		@DrawableRes
		public static final int jz_click_back_selector=0x7f0700cd;
		@DrawableRes
		public static final int jz_click_back_tiny_selector=0x7f0700ce;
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
		 * loading1 through loading8 are eight separate constants, 0x7f0700f9 through 0x7f070100.
		 * Code that steps through them as frames has to name each one, because this class offers
		 * no array or lookup by index.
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
		/**
		 * loading_01 through loading_12 are twelve ids, 0x7f070101 through 0x7f07010c. They are a
		 * different set from loading1 through loading8 above, even though the names differ only by
		 * the underscore and zero padding.
		 */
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
		 * loading_anim (0x7f07010d) and loading_animation (0x7f07010e) are two different ids, and
		 * one cannot stand in for the other.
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
		 * netload_01 through netload_12 are twelve ids, 0x7f07011c through 0x7f070127; 0x127 -
		 * 0x11c + 1 = 12.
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
		@DrawableRes
		public static final int number_spinner_add=0x7f070138;
		@DrawableRes
		public static final int number_spinner_mul=0x7f070139;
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
		@DrawableRes
		public static final int radio_image=0x7f07014f;
		@DrawableRes
		public static final int radio_selected_image=0x7f070150;
		@DrawableRes
		public static final int radiobutton_selector=0x7f070151;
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
		@DrawableRes
		public static final int shape_point_seleted=0x7f070173;
		@DrawableRes
		public static final int shape_point_unseleted=0x7f070174;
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
		@DrawableRes
		public static final int zoom_large_btns=0x7f0701c3;
		@DrawableRes
		public static final int zoom_normal_btns=0x7f0701c4;
		@DrawableRes
		public static final int zoom_small_btns=0x7f0701c5;
		@DrawableRes
		public static final int zx_errer_iamge=0x7f0701c6;
		@DrawableRes
		public static final int zx_share_image=0x7f0701c7;
	}

}
