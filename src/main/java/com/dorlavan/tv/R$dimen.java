package com.dorlavan.tv;

/**
 * Each constant holds an Android resource ID for a dimension, not the size itself. Code reads the
 * real size at run time with Resources.getDimension or getDimensionPixelSize, which scale it for
 * the device's screen. The values must match the IDs in the app's resource table. A number changed
 * here alone makes lookups return another entry's size or throw Resources.NotFoundException.
 */
public final class R$dimen {
   public static final int abc_action_bar_default_height = 2131230722;
   public static final int abc_action_bar_icon_vertical_padding = 2131230723;
   public static final int abc_action_bar_progress_bar_size = 2131230730;
   public static final int abc_action_bar_stacked_max_height = 2131230729;
   public static final int abc_action_bar_stacked_tab_max_width = 2131230721;
   public static final int abc_action_bar_subtitle_bottom_margin = 2131230727;
   public static final int abc_action_bar_subtitle_text_size = 2131230725;
   public static final int abc_action_bar_subtitle_top_margin = 2131230726;
   public static final int abc_action_bar_title_text_size = 2131230724;
   public static final int abc_action_button_min_width = 2131230728;
   /**
    * This is the lowest value in the class. The highest is scoller_item_width at 2131231026. Those
    * are 0x7F080000 and 0x7F080132, a span of 306 steps and so 307 slots, the same as the number
    * of constants here.
    */
   public static final int abc_config_prefDialogWidth = 2131230720;
   public static final int abc_dropdownitem_icon_width = 2131230736;
   public static final int abc_dropdownitem_text_padding_left = 2131230734;
   public static final int abc_dropdownitem_text_padding_right = 2131230735;
   public static final int abc_panel_menu_list_width = 2131230731;
   public static final int abc_search_view_preferred_width = 2131230733;
   public static final int abc_search_view_text_min_width = 2131230732;
   /**
    * Sizes are looked up by these IDs at run time. Two names given the same number would read the
    * same resource, so each constant keeps its own value.
    */
   public static final int bargain_progress_width = 2131230750;
   public static final int bottom_big_size = 2131230906;
   public static final int bottom_height = 2131230903;
   public static final int bottom_right_height = 2131230919;
   public static final int bottom_right_top = 2131230918;
   public static final int bottom_size = 2131230905;
   public static final int bottom_top = 2131230878;
   public static final int bottom_top2 = 2131230879;
   public static final int bt_quit_height2_2 = 2131231021;
   public static final int bt_quit_width2_2 = 2131231020;
   public static final int center_bottom = 2131230769;
   public static final int center_left = 2131230740;
   public static final int center_left2 = 2131230767;
   public static final int center_margin_bottom = 2131230773;
   public static final int center_margin_top = 2131230772;
   public static final int center_padding = 2131230746;
   public static final int center_padding2 = 2131230771;
   public static final int center_right = 2131230770;
   public static final int center_top = 2131230768;
   public static final int class_text_size = 2131230796;
   public static final int code_size = 2131230891;
   public static final int code_top = 2131230890;
   public static final int countdown_right = 2131230792;
   public static final int currentprice_right = 2131230793;
   public static final int detail_height = 2131230801;
   public static final int detail_left = 2131230791;
   public static final int detail_padding = 2131230747;
   public static final int detail_title_size = 2131230743;
   public static final int detail_top = 2131230799;
   public static final int detail_tv_name_width = 2131230869;
   public static final int detail_width = 2131230800;
   /**
    * Layouts and code look this up by its exact spelling. Renaming it means renaming the resource
    * and every reference together, or the build fails to resolve the name.
    */
   public static final int detial_text_size = 2131230794;
   public static final int detial_text_size_big = 2131230795;
   public static final int dialo_bottom = 2131230811;
   public static final int dialo_height = 2131230810;
   public static final int dialo_space = 2131230812;
   public static final int dialo_width = 2131230809;
   public static final int et_login_height2_2 = 2131231012;
   public static final int et_login_width2_2 = 2131231011;
   public static final int et_register_left2_2 = 2131231013;
   public static final int fire_height = 2131230803;
   public static final int fire_width = 2131230802;
   public static final int foot_bar_height = 2131230763;
   public static final int good_height = 2131230868;
   public static final int good_img_height2_2 = 2131230951;
   public static final int good_img_inverted_height2_2 = 2131230958;
   public static final int good_img_left2_2 = 2131230956;
   public static final int good_img_select_height2_2 = 2131230954;
   public static final int good_img_select_top2_2 = 2131230953;
   public static final int good_img_select_width2_2 = 2131230952;
   public static final int good_img_top2_2 = 2131230955;
   public static final int good_img_width2_2 = 2131230950;
   public static final int good_list_margin = 2131230945;
   public static final int good_list_select_top = 2131230949;
   public static final int good_list_top = 2131230948;
   public static final int good_name_height2_2 = 2131230957;
   public static final int good_name_select_size = 2131230963;
   public static final int good_name_size = 2131230962;
   public static final int good_play_left2_2 = 2131230960;
   public static final int good_play_right2_2 = 2131230959;
   public static final int good_play_top2_2 = 2131230961;
   public static final int good_select_width2_2 = 2131230947;
   public static final int good_type_select_poit_bottom = 2131230970;
   public static final int good_type_select_poit_left = 2131230971;
   public static final int good_width = 2131230867;
   public static final int good_width2_2 = 2131230946;
   public static final int grid_height = 2131230910;
   public static final int grid_horizontalSpacing = 2131230912;
   public static final int grid_item_height = 2131230914;
   public static final int grid_item_width = 2131230913;
   public static final int grid_spacing = 2131230911;
   public static final int grid_text_height = 2131230925;
   public static final int grid_text_size = 2131230926;
   public static final int grid_width = 2131230909;
   public static final int guide_bottom = 2131230797;
   public static final int guide_text_left = 2131230798;
   public static final int horizontal_left = 2131230786;
   public static final int hours_bottom2_2 = 2131230931;
   public static final int hours_left2_2 = 2131230930;
   public static final int hours_size2_2 = 2131230932;
   public static final int img_margin = 2131230789;
   public static final int item_img_height = 2131230788;
   public static final int item_img_top = 2131230787;
   public static final int item_img_width = 2131230790;
   public static final int iv_2code_margin2_2 = 2131230984;
   public static final int iv_2code_marginLeft2_2 = 2131230985;
   public static final int iv_arrow_down_width = 2131230864;
   public static final int left_height = 2131230886;
   public static final int left_layout_width = 2131230766;
   public static final int left_width = 2131230885;
   public static final int login_et_width2_2 = 2131231003;
   public static final int login_height2_2 = 2131230998;
   public static final int login_item_left = 2131231024;
   public static final int login_item_right = 2131231025;
   public static final int login_item_top = 2131231023;
   public static final int login_left2_2 = 2131230935;
   public static final int login_list_item_height2_2 = 2131231022;
   public static final int login_list_width2_2 = 2131231019;
   public static final int login_mleft2_2 = 2131230995;
   public static final int login_name_img_left2_2 = 2131230999;
   public static final int login_name_img_top2_2 = 2131231000;
   public static final int login_name_left2_2 = 2131231004;
   public static final int login_name_line_left2_2 = 2131231001;
   public static final int login_name_line_top2_2 = 2131231002;
   public static final int login_padding2_2 = 2131230996;
   public static final int login_page_size2_2 = 2131231005;
   public static final int login_pwd_img_left2_2 = 2131231006;
   public static final int login_pwd_img_top2_2 = 2131231007;
   public static final int login_pwd_left2_2 = 2131231010;
   public static final int login_pwd_line_left2_2 = 2131231008;
   public static final int login_pwd_line_top2_2 = 2131231009;
   public static final int login_size2_2 = 2131230936;
   public static final int login_width2_2 = 2131230997;
   public static final int logo_height = 2131230744;
   public static final int logo_left = 2131230737;
   public static final int logo_margin = 2131230901;
   public static final int logo_margin_80 = 2131230902;
   public static final int logo_margin_left2_2 = 2131230972;
   public static final int logo_margin_top2_2 = 2131230973;
   public static final int logo_size = 2131230776;
   public static final int logo_top = 2131230738;
   /**
    * The spelling is part of the resource name. References use it exactly as written, so it cannot
    * be corrected here alone.
    */
   public static final int logo_wdith = 2131230745;
   public static final int lv_goods_list_height = 2131230862;
   public static final int lv_goods_list_width = 2131230863;
   public static final int minute_size2_2 = 2131230933;
   public static final int name_height = 2131230923;
   public static final int name_size = 2131230924;
   public static final int num_btn_height = 2131230882;
   public static final int num_btn_magin_top = 2131230884;
   public static final int num_btn_padding = 2131230883;
   public static final int num_btn_size = 2131230808;
   public static final int num_btn_width = 2131230881;
   public static final int number_top = 2131230778;
   public static final int onsell_item_height = 2131230761;
   public static final int onsell_item_padding = 2131230762;
   public static final int onsell_item_width = 2131230760;
   public static final int padding_left = 2131230855;
   public static final int padding_left2_2 = 2131230929;
   public static final int padding_top = 2131230870;
   public static final int pay2code_top2_2 = 2131230991;
   public static final int payTop2_2 = 2131230987;
   public static final int pay_hight2_2 = 2131230988;
   public static final int pay_left_with = 2131230989;
   public static final int pay_right_with = 2131230990;
   public static final int payall_top2_2 = 2131230986;
   public static final int phone_bottom_height = 2131230894;
   public static final int phone_bottom_width = 2131230893;
   public static final int phone_button_big_size = 2131230896;
   public static final int phone_button_size = 2131230895;
   public static final int phone_height = 2131230805;
   public static final int phone_n_width = 2131230888;
   public static final int phone_padding = 2131230806;
   public static final int phone_padding1 = 2131230889;
   public static final int phone_right = 2131230922;
   public static final int phone_right_width = 2131230887;
   public static final int phone_size = 2131230777;
   public static final int phone_top = 2131230739;
   public static final int phone_width = 2131230804;
   public static final int phoneedit_height = 2131230807;
   public static final int phoneedit_top = 2131230892;
   public static final int play_bottom_height = 2131230904;
   /**
    * The names ending in 2_2 are distinct from their plain counterparts. For example,
    * play_bottom_height is 2131230904 and play_bottom_height2_2 is 2131230974, so the two can hold
    * different sizes.
    */
   public static final int play_bottom_height2_2 = 2131230974;
   public static final int price_bg_right = 2131230927;
   public static final int price_left = 2131230908;
   public static final int price_size = 2131230907;
   /**
    * The number in a px_ name is only part of the name. px_10 is the ID 2131230849, and the size
    * it stands for comes from the resource table and may be scaled on lookup.
    */
   public static final int px_10 = 2131230849;
   public static final int px_12 = 2131230829;
   public static final int px_120 = 2131230833;
   public static final int px_130 = 2131230851;
   public static final int px_140 = 2131230834;
   public static final int px_15 = 2131230816;
   public static final int px_150 = 2131230832;
   public static final int px_166 = 2131230826;
   public static final int px_18 = 2131230845;
   public static final int px_180 = 2131230823;
   /**
    * px_180px and px_180 are separate resources with separate IDs (2131230835 and 2131230823).
    * Swapping one for the other changes which entry is read, even if both currently hold the same
    * size.
    */
   public static final int px_180px = 2131230835;
   public static final int px_190 = 2131230827;
   public static final int px_2 = 2131230850;
   public static final int px_20 = 2131230817;
   public static final int px_200 = 2131230844;
   /**
    * px_20_ and px_20 are separate resources with different IDs (2131230824 and 2131230817), so
    * they must not be merged or swapped.
    */
   public static final int px_20_ = 2131230824;
   public static final int px_24 = 2131230846;
   public static final int px_25 = 2131230847;
   public static final int px_28 = 2131230818;
   public static final int px_30 = 2131230819;
   public static final int px_34 = 2131230848;
   public static final int px_35 = 2131230820;
   public static final int px_36 = 2131230825;
   public static final int px_360 = 2131230842;
   public static final int px_4 = 2131230813;
   public static final int px_40 = 2131230821;
   /**
    * px_4_ and px_4 likewise have different IDs (2131230828 and 2131230813).
    */
   public static final int px_4_ = 2131230828;
   public static final int px_50 = 2131230836;
   public static final int px_540 = 2131230838;
   public static final int px_56 = 2131230830;
   public static final int px_6 = 2131230814;
   public static final int px_60 = 2131230841;
   public static final int px_600 = 2131230831;
   public static final int px_65 = 2131230822;
   public static final int px_650 = 2131230837;
   public static final int px_8 = 2131230815;
   public static final int px_80 = 2131230839;
   public static final int px_890 = 2131230843;
   public static final int px_90 = 2131230840;
   public static final int qrcode2_2 = 2131230992;
   public static final int qrcode_left2_2 = 2131230994;
   public static final int qrcode_top2_2 = 2131230993;
   public static final int regist_code_btwidth2_2 = 2131231018;
   public static final int regist_code_height2_2 = 2131231017;
   public static final int regist_code_width2_2 = 2131231016;
   public static final int register_et_height2_2 = 2131231015;
   public static final int register_et_width2_2 = 2131231014;
   public static final int right_left = 2131230779;
   public static final int right_width = 2131230877;
   public static final int rl_body_height = 2131230861;
   public static final int rl_body_height2_2 = 2131230942;
   public static final int rl_body_left2_2 = 2131230944;
   public static final int rl_body_top2_2 = 2131230943;
   public static final int rl_botton_height2_2 = 2131230966;
   public static final int rl_goods_type_height = 2131230856;
   public static final int rl_goods_type_jianju = 2131230859;
   public static final int rl_goods_type_left = 2131230857;
   public static final int rl_goods_type_text_size = 2131230860;
   public static final int rl_goods_type_top = 2131230858;
   public static final int rl_surface_height = 2131230865;
   /**
    * The scoller_ names and the scroller_ names form two separate sets of entries, for example
    * scoller_height 2131230853 and scroller_height 2131230874. Renaming one spelling to the other
    * would create a name clash or point views at a different size.
    */
   public static final int scoller_height = 2131230853;
   public static final int scoller_item_height = 2131230852;
   /**
    * This has the highest ID in the class even though it sorts in the middle by name.
    */
   public static final int scoller_item_width = 2131231026;
   public static final int scoller_left = 2131230764;
   public static final int scoller_width = 2131230765;
   public static final int scroller_height = 2131230874;
   public static final int scroller_item_width = 2131230875;
   public static final int scroller_width = 2131230873;
   public static final int seek_bottom = 2131230917;
   public static final int sumarry_left = 2131230749;
   public static final int sumarry_width = 2131230748;
   public static final int summary_size = 2131230742;
   public static final int surface_height = 2131230871;
   public static final int surface_margin_bottom = 2131230775;
   public static final int surface_margin_top = 2131230774;
   public static final int surface_padding = 2131230921;
   public static final int surface_width = 2131230872;
   public static final int tel_margin_right2_2 = 2131230938;
   public static final int tel_margin_top2_2 = 2131230937;
   public static final int telname_size2_2 = 2131230939;
   public static final int telphone_margin_top2_2 = 2131230940;
   public static final int telphone_size2_2 = 2131230941;
   public static final int text_margin = 2131230780;
   public static final int textsize1 = 2131230753;
   public static final int textsize2 = 2131230754;
   public static final int top_height = 2131230854;
   public static final int top_height2_2 = 2131230928;
   public static final int tv_enter_size2_2 = 2131230981;
   public static final int tv_enter_width2_2 = 2131230980;
   public static final int tv_good_name_select_left2_2 = 2131230965;
   public static final int tv_good_name_select_top2_2 = 2131230964;
   public static final int tv_good_type_name_select_size = 2131230969;
   public static final int tv_good_type_name_size = 2131230967;
   public static final int tv_good_type_width = 2131230968;
   public static final int tv_goodno_top2_2 = 2131230979;
   public static final int tv_name_left2_2 = 2131230975;
   public static final int tv_name_maxwidth2_2 = 2131230977;
   public static final int tv_name_size2_2 = 2131230978;
   public static final int tv_name_top2_2 = 2131230976;
   public static final int tv_name_width = 2131230866;
   public static final int tv_price_marginright2_2 = 2131230982;
   public static final int tv_price_size2_2 = 2131230983;
   public static final int type_margin = 2131230915;
   public static final int type_size = 2131230916;
   public static final int up_right_item_height = 2131230898;
   public static final int up_right_item_width = 2131230897;
   public static final int up_right_margin_top = 2131230900;
   public static final int up_right_top = 2131230899;
   public static final int vertical_item_height = 2131230783;
   public static final int vertical_item_width = 2131230784;
   public static final int vertical_left = 2131230781;
   public static final int vertical_width = 2131230782;
   public static final int verticallist_height = 2131230785;
   public static final int week_size2_2 = 2131230934;
   public static final int weixin_left = 2131230755;
   public static final int weixin_scanner_left = 2131230757;
   public static final int weixin_width = 2131230756;
   public static final int yure_height = 2131230741;
   public static final int yure_item_height = 2131230759;
   public static final int yure_item_width = 2131230758;
   public static final int yures_padding = 2131230752;
   public static final int yures_width = 2131230751;
   public static final int zuoxia_2_left = 2131230920;
   public static final int zuoxia_height = 2131230876;
   public static final int zuoxia_left = 2131230880;

   /**
    * The class holds only static constants, so nothing needs an instance. The public no-argument
    * constructor has no state to set up.
    */
   public R$dimen() {
   }
}
