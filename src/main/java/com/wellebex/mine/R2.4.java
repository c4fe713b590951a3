package com.wellebex.mine;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Holds resource IDs as public static final int fields with literal values, so each one is a
 * compile-time constant. Callers that read a field get the number copied into their own compiled
 * code. Changing a value here has no effect on a caller until that caller is recompiled. Because
 * they are constants, the fields can also be used as annotation arguments and switch case labels.
 */
public final class R2 {
  /**
   * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then
   * entry index. Every color here uses type byte 0x06, so no value in this class can collide with
   * the bool (0x05) or attr (0x04) values below. At run time an ID is looked up by number, not by
   * field name. A wrong number therefore resolves to whatever other color holds that index, with
   * no error.
   */
  public static final class color {
    /**
     * Worked example: 0x7f060168 splits into package 0x7f, type 0x06 and entry 0x0168. This class
     * starts at entry 0x168 rather than 0. The entries then rise by exactly one per field, in name
     * order.
     */
    @ColorRes
    public static final int notification_action_color_filter=0x7f060168;
    @ColorRes
    public static final int notification_icon_bg_color=0x7f060169;
    @ColorRes
    public static final int notification_material_background_media_default_color=0x7f06016a;
    @ColorRes
    public static final int orange1=0x7f06016b;
    @ColorRes
    public static final int orange_color=0x7f06016c;
    @ColorRes
    public static final int otc_transction_default=0x7f06016d;
    @ColorRes
    public static final int otc_transction_rengou_time_process=0x7f06016e;
    @ColorRes
    public static final int otc_transction_risk_process=0x7f06016f;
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
    /**
     * Names are ordered character by character, so stock_hkandA sorts directly after stock_hk and
     * takes the next entry, 0x1d5. Inserting a name by hand without renumbering every later field
     * would give two names one ID or shift the rest.
     */
    @ColorRes
    public static final int stock_hkandA=0x7f0601d5;
    @ColorRes
    public static final int stock_index=0x7f0601d6;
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
    @ColorRes
    public static final int tab=0x7f0601ee;
    @ColorRes
    public static final int tab_level2_textcolor=0x7f0601ef;
    @ColorRes
    public static final int tab_line_no_select=0x7f0601f0;
    @ColorRes
    public static final int tab_line_red=0x7f0601f1;
    /**
     * The name test is an ordinary color entry like its neighbours and sits at entry 0x1f2 in the
     * same sequence.
     */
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
    @ColorRes
    public static final int translucent_white=0x7f060205;
    @ColorRes
    public static final int transparent=0x7f060206;
    @ColorRes
    public static final int txt_orange=0x7f060207;
    @ColorRes
    public static final int unselected=0x7f060208;
    @ColorRes
    public static final int user_login_btn_indicator_selector=0x7f060209;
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
     * Last color entry. 0x21b - 0x168 = 0xb3 = 179, so this class spans 180 consecutive IDs from
     * orange-adjacent notification_action_color_filter through yellow. Any gap or repeat in that
     * run means the values no longer follow one continuous numbering.
     */
    @ColorRes
    public static final int yellow=0x7f06021b;
  }
  /**
   * Bool resource IDs use type byte 0x05. Here numbering starts at entry 1 and runs to 5 for the
   * five fields. The int is only the ID; the true or false value is read from the resource table
   * through Resources.getBoolean.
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
   * Attribute IDs use type byte 0x04, numbered from entry 1 in name order. An attr ID names a
   * themeable attribute, not a value. Reading what it points to needs a theme lookup, such as
   * obtainStyledAttributes or resolveAttribute, rather than a direct call like getColor.
   */
  public static final class attr {
    /**
     * Worked example: actionBarDivider is 0x7f040001, meaning package 0x7f, type 0x04, entry 1.
     * Each following field adds one, so defaultQueryHint at 0x7c is the 124th attribute.
     */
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
    @AttrRes
    public static final int actionLayout=0x7f04000e;
    @AttrRes
    public static final int actionMenuTextAppearance=0x7f04000f;
    @AttrRes
    public static final int actionMenuTextColor=0x7f040010;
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
     * The field alpha is an attribute ID, 0x7f040028. It is not an alpha amount and must not be
     * used as a number in drawing code.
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
    /**
     * Capitals sort before lower case in this order: background comes before backgroundSplit,
     * backgroundStacked, backgroundTint and backgroundTintMode, each one entry apart.
     */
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
    /**
     * This attr field named color is separate from the nested class R2.color. It is reached as
     * R2.attr.color and its value, 0x7f04005d, carries the attr type byte, not the color type byte
     * 0x06.
     */
    @AttrRes
    public static final int color=0x7f04005d;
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
    /**
     * contentDescription here is an attribute ID in this package's 0x7f space. It is a different
     * number from any platform attribute of the same name. Code that expects one cannot take the
     * other.
     */
    @AttrRes
    public static final int contentDescription=0x7f040069;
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
     * Last attr entry at index 0x7c. Adding an attribute whose name sorts earlier would move every
     * later index by one, so each later field would then need its new number.
     */
    @AttrRes
    public static final int defaultQueryHint=0x7f04007c;
  }
}
