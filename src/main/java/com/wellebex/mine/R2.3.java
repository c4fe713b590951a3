package com.wellebex.mine;

/**
 * Resource ids kept as public static final int fields, so every value is a compile-time constant.
 * That lets them stand where Java requires constants, such as annotation arguments and switch case
 * labels. It also means javac copies the literal into each class that reads a field. A changed
 * number here has no effect on already-compiled callers until they are rebuilt, and until then
 * they keep looking up the old id. Each value follows the Android resource id layout 0xPPTTEEEE:
 * package byte, type byte, then a 16-bit entry index. For example, 0x7f060003 splits into package
 * 0x7f, type 0x06 and entry 0x0003. The numbers must match the resource table packaged with the
 * app. On a mismatch, a Resources lookup returns some other resource of the same type or throws
 * Resources.NotFoundException.
 */
public final class R2 {
    /**
     * Color ids, all with the prefix 0x7f06. Entries run without gaps from 0x0001 to 0x0028, which
     * is 40 fields, and the entry numbers follow the ASCII order of the names. Uppercase letters
     * sort before '_', and '_' before lowercase, so KEYBOARD_BUTTON takes entry 1 and _00AC60
     * precedes _00a934. Keeping that order means a name added in the middle moves every later
     * number by one. Callers compiled against the old numbers would then silently fetch the
     * neighbouring colour. No two fields may share a value, or both names would resolve to one
     * colour.
     */
    public static final class color {
        @android.support.annotation.ColorRes
        public static final int KEYBOARD_BUTTON = 0x7f060001;
        @android.support.annotation.ColorRes
        public static final int _000000_100 = 0x7f060002;
        @android.support.annotation.ColorRes
        public static final int _003f97 = 0x7f060003;
        @android.support.annotation.ColorRes
        public static final int _00AC60 = 0x7f060004;
        /**
         * Names here differ in letter case from one field to the next, as _00AC60 beside _00a934
         * shows. Java identifiers are case-sensitive, so a caller must use the exact case written
         * here. A name differing only in case would be a separate field with its own id.
         */
        @android.support.annotation.ColorRes
        public static final int _00a934 = 0x7f060005;
        @android.support.annotation.ColorRes
        public static final int _07a75a = 0x7f060006;
        @android.support.annotation.ColorRes
        public static final int _0E0E0E = 0x7f060007;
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
        @android.support.annotation.ColorRes
        public static final int _676767 = 0x7f060026;
        @android.support.annotation.ColorRes
        public static final int _676768 = 0x7f060027;
        /**
         * Last color entry, 0x0028, the 40th. The next free color id in this numbering is
         * 0x7f060029, provided the new name also sorts after this one.
         */
        @android.support.annotation.ColorRes
        public static final int _676769 = 0x7f060028;
    }
    /**
     * Dimension ids, all with the prefix 0x7f08. Entries run without gaps from 0x0001 to 0x0103,
     * which is 259 fields. The type byte keeps them apart from the color ids, so _10 (0x7f080001)
     * and KEYBOARD_BUTTON (0x7f060001) share entry 1 yet never collide. As in color, entry numbers
     * follow the ASCII order of the names. Names starting with '_' come first, then lowercase, and
     * text_34 sorts before text_8 because '3' precedes '8'. No two fields may share a value, or
     * both names would resolve to one dimension.
     */
    public static final class dimen {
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
        @android.support.annotation.DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0800a0;
        @android.support.annotation.DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0800a1;
        @android.support.annotation.DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0800a2;
        @android.support.annotation.DimenRes
        public static final int jiaoyi_height = 0x7f0800a3;
        @android.support.annotation.DimenRes
        public static final int jiaoyi_width = 0x7f0800a4;
        @android.support.annotation.DimenRes
        public static final int jz_start_button_w_h_fullscreen = 0x7f0800a5;
        @android.support.annotation.DimenRes
        public static final int jz_start_button_w_h_normal = 0x7f0800a6;
        @android.support.annotation.DimenRes
        public static final int kline_space_to_zhibiao_height = 0x7f0800a7;
        @android.support.annotation.DimenRes
        public static final int kline_spacetozhibiao_height = 0x7f0800a8;
        @android.support.annotation.DimenRes
        public static final int kline_text_size = 0x7f0800a9;
        @android.support.annotation.DimenRes
        public static final int kline_text_size_s = 0x7f0800aa;
        @android.support.annotation.DimenRes
        public static final int list_code_size = 0x7f0800ab;
        @android.support.annotation.DimenRes
        public static final int list_div_height = 0x7f0800ac;
        @android.support.annotation.DimenRes
        public static final int list_name_size = 0x7f0800ad;
        @android.support.annotation.DimenRes
        public static final int list_value_size = 0x7f0800ae;
        @android.support.annotation.DimenRes
        public static final int my_stock_title_width = 0x7f0800af;
        @android.support.annotation.DimenRes
        public static final int mystock_top_info_padding = 0x7f0800b0;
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
        @android.support.annotation.DimenRes
        public static final int quote_30dp = 0x7f0800c1;
        @android.support.annotation.DimenRes
        public static final int quote_70dp = 0x7f0800c2;
        @android.support.annotation.DimenRes
        public static final int site_item_height = 0x7f0800c3;
        @android.support.annotation.DimenRes
        public static final int sp_14 = 0x7f0800c4;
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
        @android.support.annotation.DimenRes
        public static final int title_height = 0x7f0800e9;
        @android.support.annotation.DimenRes
        public static final int title_marginTop = 0x7f0800ea;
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
        @android.support.annotation.DimenRes
        public static final int trade_withdraw_button_width = 0x7f0800f3;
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
        /**
         * Last dimension entry, 0x0103, the 259th. The next free dimension id in this numbering is
         * 0x7f080104, provided the new name also sorts after x10.
         */
        @android.support.annotation.DimenRes
        public static final int x10 = 0x7f080103;
    }
}
