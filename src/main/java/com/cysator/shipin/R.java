package com.cysator.shipin;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_in_up = 2130772004;
        public static final int slide_out_down = 2130772005;

        private anim() {
        }
    }

    public static final class array {
        public static final int colorPickerColors = 2130903040;

        private array() {
        }
    }

    public static final class attr {
        public static final int background_color = 2130968655;
        public static final int border_color = 2130968702;
        public static final int border_width = 2130968703;
        public static final int bounceDelay = 2130968709;
        public static final int colorViewCheckedType = 2130968837;
        public static final int colorViewHeight = 2130968838;
        public static final int colorViewMarginLeft = 2130968839;
        public static final int colorViewMarginRight = 2130968840;
        public static final int colorViewWidth = 2130968841;
        public static final int colors = 2130968842;
        public static final int corner_radius = 2130968881;
        public static final int crop_enabled = 2130968888;
        public static final int crop_mode = 2130968889;
        public static final int damping = 2130968903;
        public static final int disableBounce = 2130968921;
        public static final int frame_color = 2130969032;
        public static final int frame_stroke_weight = 2130969033;
        public static final int guide_color = 2130969038;
        public static final int guide_show_mode = 2130969039;
        public static final int guide_stroke_weight = 2130969040;
        public static final int handle_color = 2130969045;
        public static final int handle_show_mode = 2130969046;
        public static final int handle_size = 2130969047;
        public static final int handle_width = 2130969048;
        public static final int img_src = 2130969083;
        public static final int incrementalDamping = 2130969084;
        public static final int initial_frame_scale = 2130969093;
        public static final int is_circle = 2130969097;
        public static final int is_oval = 2130969098;
        public static final int is_touch_select_mode_enabled = 2130969099;
        public static final int leftThumbIndex = 2130969205;
        public static final int lineColor = 2130969209;
        public static final int lineHeight = 2130969210;
        public static final int maskColor = 2130969232;
        public static final int min_frame_size = 2130969282;
        public static final int nestedScrollingEnabled = 2130969331;
        public static final int overlay_color = 2130969345;
        public static final int rightThumbIndex = 2130969415;
        public static final int scrollOrientation = 2130969425;
        public static final int selected_border_color = 2130969432;
        public static final int selected_border_width = 2130969433;
        public static final int selected_mask_color = 2130969436;
        public static final int thumbDrawable = 2130969591;
        public static final int thumbWidth = 2130969599;
        public static final int tickCount = 2130969603;
        public static final int touch_padding = 2130969634;
        public static final int triggerOverScrollThreshold = 2130969651;

        private attr() {
        }
    }

    public static final class color {
        public static final int background = 2131099680;
        public static final int black = 2131099685;
        public static final int black_100 = 2131099686;
        public static final int black_200 = 2131099687;
        public static final int black_300 = 2131099688;
        public static final int black_400 = 2131099689;
        public static final int black_500 = 2131099690;
        public static final int black_700 = 2131099691;
        public static final int black_vip = 2131099692;
        public static final int blue_700 = 2131099693;
        public static final int color_picker = 2131099708;
        public static final int green = 2131099764;
        public static final int nav_color = 2131099853;
        public static final int purple_500 = 2131099865;
        public static final int purple_700 = 2131099866;
        public static final int sel_black = 2131099874;
        public static final int sel_gray = 2131099875;
        public static final int sel_main = 2131099876;
        public static final int sel_white = 2131099877;
        public static final int shadow_color = 2131099878;
        public static final int status_bar = 2131099879;
        public static final int white = 2131099903;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int dp_1 = 2131165331;
        public static final int dp_10 = 2131165332;
        public static final int dp_100 = 2131165333;
        public static final int dp_108 = 2131165334;
        public static final int dp_12 = 2131165335;
        public static final int dp_120 = 2131165336;
        public static final int dp_13 = 2131165337;
        public static final int dp_133 = 2131165338;
        public static final int dp_14 = 2131165339;
        public static final int dp_15 = 2131165340;
        public static final int dp_16 = 2131165341;
        public static final int dp_160 = 2131165342;
        public static final int dp_18 = 2131165343;
        public static final int dp_180 = 2131165344;
        public static final int dp_2 = 2131165345;
        public static final int dp_20 = 2131165346;
        public static final int dp_200 = 2131165347;
        public static final int dp_204 = 2131165348;
        public static final int dp_21 = 2131165349;
        public static final int dp_216 = 2131165350;
        public static final int dp_22 = 2131165351;
        public static final int dp_24 = 2131165352;
        public static final int dp_248 = 2131165353;
        public static final int dp_25 = 2131165354;
        public static final int dp_26 = 2131165355;
        public static final int dp_260 = 2131165356;
        public static final int dp_28 = 2131165357;
        public static final int dp_29 = 2131165358;
        public static final int dp_3 = 2131165359;
        public static final int dp_30 = 2131165360;
        public static final int dp_306 = 2131165361;
        public static final int dp_31 = 2131165362;
        public static final int dp_32 = 2131165363;
        public static final int dp_34 = 2131165364;
        public static final int dp_35 = 2131165365;
        public static final int dp_36 = 2131165366;
        public static final int dp_37 = 2131165367;
        public static final int dp_38 = 2131165368;
        public static final int dp_4 = 2131165369;
        public static final int dp_40 = 2131165370;
        public static final int dp_44 = 2131165371;
        public static final int dp_45 = 2131165372;
        public static final int dp_48 = 2131165373;
        public static final int dp_5 = 2131165374;
        public static final int dp_50 = 2131165375;
        public static final int dp_56 = 2131165376;
        public static final int dp_58 = 2131165377;
        public static final int dp_6 = 2131165378;
        public static final int dp_60 = 2131165379;
        public static final int dp_64 = 2131165380;
        public static final int dp_66 = 2131165381;
        public static final int dp_7 = 2131165382;
        public static final int dp_70 = 2131165383;
        public static final int dp_75 = 2131165384;
        public static final int dp_76 = 2131165385;
        public static final int dp_8 = 2131165386;
        public static final int dp_80 = 2131165387;
        public static final int dp_9 = 2131165388;
        public static final int dp_90 = 2131165389;
        public static final int dp_96 = 2131165390;
        public static final int navigation_height = 2131165634;
        public static final int sp_10 = 2131165650;
        public static final int sp_11 = 2131165651;
        public static final int sp_12 = 2131165652;
        public static final int sp_13 = 2131165653;
        public static final int sp_14 = 2131165654;
        public static final int sp_15 = 2131165655;
        public static final int sp_16 = 2131165656;
        public static final int sp_17 = 2131165657;
        public static final int sp_18 = 2131165658;
        public static final int sp_19 = 2131165659;
        public static final int sp_20 = 2131165660;
        public static final int sp_22 = 2131165661;
        public static final int sp_24 = 2131165662;
        public static final int sp_25 = 2131165663;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int horizontal_progress_drawable = 2131230831;
        public static final int ic_close_black = 2131230842;
        public static final int ic_dashboard_black_24dp = 2131230844;
        public static final int nav_home_black_24dp = 2131230890;
        public static final int nav_me_black_24dp = 2131230891;
        public static final int sel_bg_corner_vip_17 = 2131230906;
        public static final int sel_bg_corner_white_8 = 2131230907;
        public static final int sel_bg_white = 2131230908;
        public static final int sel_checkbox = 2131230909;
        public static final int shape_bg_corner_25 = 2131230910;
        public static final int shape_bg_corner_white_16 = 2131230911;
        public static final int shape_bg_corner_white_8 = 2131230912;
        public static final int shape_bg_dialog_bottom = 2131230913;
        public static final int shape_dash_primary_8 = 2131230914;
        public static final int shape_dash_white = 2131230915;
        public static final int shape_divider = 2131230916;
        public static final int shape_edittext_bg_4 = 2131230917;
        public static final int shape_mirror_nor = 2131230918;
        public static final int shape_mirror_sel = 2131230919;
        public static final int shape_ver_line = 2131230920;
        public static final int shape_vip_menu_nor = 2131230921;
        public static final int shape_vip_menu_sel = 2131230922;

        private drawable() {
        }
    }

    public static final class id {
        public static final int agree = 2131296329;
        public static final int banner = 2131296346;
        public static final int btn_30 = 2131296360;
        public static final int btn_60 = 2131296361;
        public static final int btn_80 = 2131296362;
        public static final int btn_about = 2131296363;
        public static final int btn_add_mark = 2131296364;
        public static final int btn_add_watermark = 2131296365;
        public static final int btn_all_retreat = 2131296366;
        public static final int btn_audio = 2131296367;
        public static final int btn_back = 2131296368;
        public static final int btn_back_video = 2131296369;
        public static final int btn_close = 2131296370;
        public static final int btn_compress = 2131296371;
        public static final int btn_compress_video = 2131296372;
        public static final int btn_contact = 2131296373;
        public static final int btn_crop = 2131296374;
        public static final int btn_cut = 2131296375;
        public static final int btn_del = 2131296376;
        public static final int btn_delete = 2131296377;
        public static final int btn_download_audio = 2131296378;
        public static final int btn_download_video = 2131296379;
        public static final int btn_format = 2131296380;
        public static final int btn_format_video = 2131296381;
        public static final int btn_join_vip = 2131296382;
        public static final int btn_login = 2131296383;
        public static final int btn_mirror_video = 2131296384;
        public static final int btn_ok = 2131296385;
        public static final int btn_pay = 2131296386;
        public static final int btn_pick_audio = 2131296387;
        public static final int btn_pick_watermark = 2131296388;
        public static final int btn_play = 2131296389;
        public static final int btn_praise = 2131296390;
        public static final int btn_privacy2 = 2131296391;
        public static final int btn_privacy4 = 2131296392;
        public static final int btn_rename = 2131296393;
        public static final int btn_republish_video = 2131296394;
        public static final int btn_right = 2131296395;
        public static final int btn_rm_watermark = 2131296396;
        public static final int btn_share = 2131296397;
        public static final int btn_size_video = 2131296398;
        public static final int btn_time_video = 2131296399;
        public static final int btn_video = 2131296400;
        public static final int btn_video_mirror = 2131296401;
        public static final int btn_video_retreat = 2131296402;
        public static final int cb = 2131296409;
        public static final int cb_agree = 2131296410;
        public static final int cb_ali_pay = 2131296411;
        public static final int cb_all = 2131296412;
        public static final int cb_wx_pay = 2131296413;
        public static final int checkMark = 2131296420;
        public static final int cl_menu = 2131296430;
        public static final int cl_user = 2131296431;
        public static final int cl_vip = 2131296432;
        public static final int cl_vip_feature = 2131296433;
        public static final int container = 2131296442;
        public static final int crop_view = 2131296450;
        public static final int dialog_bt_dis = 2131296469;
        public static final int dialog_bt_ok = 2131296470;
        public static final int dialog_cancel = 2131296472;
        public static final int dialog_et_text = 2131296473;
        public static final int dialog_loading_view = 2131296474;
        public static final int dialog_tv_text = 2131296475;
        public static final int dialog_tv_title = 2131296476;
        public static final int disagree = 2131296483;
        public static final int dot = 2131296485;
        public static final int et_link = 2131296507;
        public static final int et_task_name = 2131296508;
        public static final int fit_image = 2131296520;
        public static final int fl_cb = 2131296523;
        public static final int fl_container = 2131296524;
        public static final int fl_vv = 2131296526;
        public static final int free = 2131296532;
        public static final int horizontal = 2131296551;
        public static final int horizontal1 = 2131296552;
        public static final int horizontal2 = 2131296553;
        public static final int iv1 = 2131296572;
        public static final int iv_end = 2131296582;
        public static final int iv_frame = 2131296584;
        public static final int iv_head = 2131296587;
        public static final int iv_lb = 2131296588;
        public static final int iv_logo = 2131296589;
        public static final int iv_lt = 2131296591;
        public static final int iv_music = 2131296593;
        public static final int iv_new = 2131296594;
        public static final int iv_preview = 2131296599;
        public static final int iv_rb = 2131296601;
        public static final int iv_rt = 2131296605;
        public static final int iv_sxdc = 2131296609;
        public static final int iv_sxjx = 2131296610;
        public static final int iv_vip = 2131296611;
        public static final int iv_wx = 2131296613;
        public static final int iv_zydc = 2131296615;
        public static final int iv_zyjx = 2131296616;
        public static final int ll_add_image = 2131296636;
        public static final int ll_add_text = 2131296637;
        public static final int ll_ali_pay = 2131296638;
        public static final int ll_bot = 2131296639;
        public static final int ll_func1 = 2131296641;
        public static final int ll_func2 = 2131296642;
        public static final int ll_func3 = 2131296643;
        public static final int ll_menu = 2131296644;
        public static final int ll_pay = 2131296645;
        public static final int ll_sxdc = 2131296646;
        public static final int ll_sxjx = 2131296647;
        public static final int ll_wx_pay = 2131296648;
        public static final int ll_zydc = 2131296649;
        public static final int ll_zyjx = 2131296650;
        public static final int mobile_navigation = 2131296690;
        public static final int nav_host_fragment_activity_main = 2131296723;
        public static final int nav_view = 2131296725;
        public static final int navigation = 2131296726;
        public static final int navigation_home = 2131296732;
        public static final int navigation_me = 2131296733;
        public static final int not_show = 2131296742;
        public static final int progress = 2131296768;
        public static final int progressBar1 = 2131296769;
        public static final int range_seekbar = 2131296776;
        public static final int ratio_16_9 = 2131296778;
        public static final int ratio_2_3 = 2131296779;
        public static final int ratio_3_2 = 2131296780;
        public static final int ratio_3_4 = 2131296781;
        public static final int ratio_4_3 = 2131296782;
        public static final int ratio_9_16 = 2131296783;
        public static final int rl_cut = 2131296790;
        public static final int rteColorPalette = 2131296795;
        public static final int rv_frame = 2131296797;
        public static final int rv_menu = 2131296798;
        public static final int rv_work = 2131296802;
        public static final int scrollView = 2131296811;
        public static final int show_always = 2131296832;
        public static final int show_on_touch = 2131296833;
        public static final int slider = 2131296838;
        public static final int slider_bitrate = 2131296839;
        public static final int slider_resolution = 2131296840;
        public static final int square = 2131296853;
        public static final int sticker = 2131296865;
        public static final int tipTextView = 2131296907;
        public static final int tv1 = 2131296923;
        public static final int tv2 = 2131296924;
        public static final int tv3 = 2131296925;
        public static final int tv_1 = 2131296926;
        public static final int tv_2 = 2131296927;
        public static final int tv_after = 2131296928;
        public static final int tv_agreement = 2131296929;
        public static final int tv_before = 2131296934;
        public static final int tv_bitrate = 2131296935;
        public static final int tv_content = 2131296937;
        public static final int tv_duration = 2131296939;
        public static final int tv_expire_date = 2131296941;
        public static final int tv_log_out = 2131296942;
        public static final int tv_name = 2131296944;
        public static final int tv_no_data = 2131296945;
        public static final int tv_price = 2131296950;
        public static final int tv_price1 = 2131296951;
        public static final int tv_privacy = 2131296952;
        public static final int tv_privacy1 = 2131296953;
        public static final int tv_privacy3 = 2131296954;
        public static final int tv_qq = 2131296956;
        public static final int tv_resolution = 2131296957;
        public static final int tv_sign_out = 2131296960;
        public static final int tv_subtitle = 2131296961;
        public static final int tv_sxdc = 2131296962;
        public static final int tv_sxjx = 2131296963;
        public static final int tv_time = 2131296966;
        public static final int tv_time_end = 2131296967;
        public static final int tv_time_start = 2131296968;
        public static final int tv_title = 2131296969;
        public static final int tv_title1 = 2131296970;
        public static final int tv_title2 = 2131296971;
        public static final int tv_title3 = 2131296972;
        public static final int tv_title4 = 2131296973;
        public static final int tv_user_name = 2131296975;
        public static final int tv_vip = 2131296976;
        public static final int tv_yuan = 2131296977;
        public static final int tv_zydc = 2131296978;
        public static final int tv_zyjx = 2131296979;
        public static final int vertical = 2131296990;
        public static final int vertical1 = 2131296991;
        public static final int vertical2 = 2131296992;
        public static final int videoView = 2131296994;
        public static final int webView = 2131297002;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131492892;
        public static final int activity_image_preview = 2131492894;
        public static final int activity_launch = 2131492895;
        public static final int activity_login = 2131492896;
        public static final int activity_main = 2131492897;
        public static final int activity_privacy = 2131492899;
        public static final int activity_video_add_watermark = 2131492902;
        public static final int activity_video_compress = 2131492903;
        public static final int activity_video_cut = 2131492904;
        public static final int activity_video_download = 2131492905;
        public static final int activity_video_extract_sound = 2131492906;
        public static final int activity_video_format = 2131492907;
        public static final int activity_video_mirror = 2131492908;
        public static final int activity_video_play = 2131492909;
        public static final int activity_video_resize = 2131492910;
        public static final int activity_video_reverse = 2131492911;
        public static final int activity_video_rm_watermark = 2131492912;
        public static final int activity_video_water_mark = 2131492913;
        public static final int activity_vip = 2131492914;
        public static final int activity_work_list = 2131492915;
        public static final int dialog_agreement = 2131492932;
        public static final int dialog_edit_name = 2131492933;
        public static final int dialog_gif_frame = 2131492934;
        public static final int dialog_loading = 2131492935;
        public static final int dialog_show_tip = 2131492937;
        public static final int dialog_show_tip1 = 2131492938;
        public static final int dialog_text_watermark = 2131492939;
        public static final int dialog_vip = 2131492940;
        public static final int fragment_home = 2131492941;
        public static final int fragment_me = 2131492942;
        public static final int item_frames = 2131492948;
        public static final int item_vip_menu = 2131492956;
        public static final int item_work = 2131492957;
        public static final int layout_area_cut = 2131492958;
        public static final int layout_navigation = 2131492959;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int alipay = 2131623936;
        public static final int check_mark = 2131623937;
        public static final int ic_add_image_mark = 2131623938;
        public static final int ic_add_text_mark = 2131623939;
        public static final int ic_add_watermark = 2131623940;
        public static final int ic_arrow_right = 2131623941;
        public static final int ic_banner = 2131623942;
        public static final int ic_bg_vip = 2131623943;
        public static final int ic_black_arrow_down = 2131623944;
        public static final int ic_cb_nor = 2131623945;
        public static final int ic_cb_sel = 2131623946;
        public static final int ic_close_circle = 2131623947;
        public static final int ic_cut_lb = 2131623949;
        public static final int ic_delete = 2131623950;
        public static final int ic_edit = 2131623952;
        public static final int ic_format_video = 2131623954;
        public static final int ic_head = 2131623955;
        public static final int ic_jiaobiao = 2131623956;
        public static final int ic_launcher = 2131623957;
        public static final int ic_like = 2131623958;
        public static final int ic_me_about = 2131623959;
        public static final int ic_me_audio = 2131623960;
        public static final int ic_me_contact = 2131623961;
        public static final int ic_me_praise = 2131623962;
        public static final int ic_me_share = 2131623963;
        public static final int ic_me_video = 2131623964;
        public static final int ic_mirror_sxdc = 2131623966;
        public static final int ic_mirror_sxjx = 2131623967;
        public static final int ic_mirror_zydc = 2131623968;
        public static final int ic_mirror_zyjx = 2131623969;
        public static final int ic_no_data = 2131623970;
        public static final int ic_pause = 2131623971;
        public static final int ic_pay_tui = 2131623972;
        public static final int ic_pick_auio = 2131623973;
        public static final int ic_play = 2131623974;
        public static final int ic_play_music = 2131623975;
        public static final int ic_rm_watermark = 2131623976;
        public static final int ic_shrink_video = 2131623978;
        public static final int ic_video_back = 2131623979;
        public static final int ic_video_cut = 2131623980;
        public static final int ic_video_mirror = 2131623981;
        public static final int ic_video_republish = 2131623982;
        public static final int ic_video_size = 2131623983;
        public static final int ic_video_thumb_handle = 2131623984;
        public static final int ic_video_watermark = 2131623985;
        public static final int ic_vip = 2131623986;
        public static final int ic_vip_ads = 2131623987;
        public static final int ic_vip_banner = 2131623988;
        public static final int ic_vip_limit = 2131623989;
        public static final int ic_vip_req = 2131623990;
        public static final int ic_vip_tqbx = 2131623991;
        public static final int ic_vip_unlock = 2131623992;
        public static final int ic_vip_zskf = 2131623993;
        public static final int ic_wx_login = 2131623994;
        public static final int nav_icon_back = 2131623995;
        public static final int wxpay = 2131623996;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int mobile_navigation = 2131689472;

        private navigation() {
        }
    }

    public static final class raw {
        public static final int droidsans = 2131820544;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886108;
        public static final int title_home = 2131886224;
        public static final int title_me = 2131886225;
        public static final int title_sign_out = 2131886226;
        public static final int video_watermark_step = 2131886229;

        private string() {
        }
    }

    public static final class style {
        public static final int ActionSheetDialogAnimation = 2131951616;
        public static final int App_Tooltip = 2131951626;
        public static final int LaunchTheme = 2131951853;
        public static final int MyDialogStyle = 2131951864;
        public static final int MyEdiText = 2131951865;
        public static final int TextAppearance_App_Tooltip = 2131951929;
        public static final int Theme_QuShuiYin = 2131952096;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] BounceScrollView = {2130968709, 2130968903, 2130968921, 2130969084, 2130969331, 2130969425, 2130969651};
        public static final int BounceScrollView_bounceDelay = 0;
        public static final int BounceScrollView_damping = 1;
        public static final int BounceScrollView_disableBounce = 2;
        public static final int BounceScrollView_incrementalDamping = 3;
        public static final int BounceScrollView_nestedScrollingEnabled = 4;
        public static final int BounceScrollView_scrollOrientation = 5;
        public static final int BounceScrollView_triggerOverScrollThreshold = 6;
        public static final int[] ColorPickerView = {2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842};
        public static final int ColorPickerView_colorViewCheckedType = 0;
        public static final int ColorPickerView_colorViewHeight = 1;
        public static final int ColorPickerView_colorViewMarginLeft = 2;
        public static final int ColorPickerView_colorViewMarginRight = 3;
        public static final int ColorPickerView_colorViewWidth = 4;
        public static final int ColorPickerView_colors = 5;
        public static final int[] CropView = {2130968655, 2130968888, 2130968889, 2130969032, 2130969033, 2130969038, 2130969039, 2130969040, 2130969045, 2130969046, 2130969047, 2130969048, 2130969083, 2130969093, 2130969282, 2130969345, 2130969634};
        public static final int CropView_background_color = 0;
        public static final int CropView_crop_enabled = 1;
        public static final int CropView_crop_mode = 2;
        public static final int CropView_frame_color = 3;
        public static final int CropView_frame_stroke_weight = 4;
        public static final int CropView_guide_color = 5;
        public static final int CropView_guide_show_mode = 6;
        public static final int CropView_guide_stroke_weight = 7;
        public static final int CropView_handle_color = 8;
        public static final int CropView_handle_show_mode = 9;
        public static final int CropView_handle_size = 10;
        public static final int CropView_handle_width = 11;
        public static final int CropView_img_src = 12;
        public static final int CropView_initial_frame_scale = 13;
        public static final int CropView_min_frame_size = 14;
        public static final int CropView_overlay_color = 15;
        public static final int CropView_touch_padding = 16;
        public static final int[] RangeSlider = {2130969205, 2130969209, 2130969210, 2130969232, 2130969279, 2130969415, 2130969591, 2130969599, 2130969603, 2130969659};
        public static final int RangeSlider_leftThumbIndex = 0;
        public static final int RangeSlider_lineColor = 1;
        public static final int RangeSlider_lineHeight = 2;
        public static final int RangeSlider_maskColor = 3;
        public static final int RangeSlider_minSeparation = 4;
        public static final int RangeSlider_rightThumbIndex = 5;
        public static final int RangeSlider_thumbDrawable = 6;
        public static final int RangeSlider_thumbWidth = 7;
        public static final int RangeSlider_tickCount = 8;
        public static final int RangeSlider_values = 9;
        public static final int[] ShapeImageView = {2130968702, 2130968703, 2130968881, 2130969097, 2130969098, 2130969099, 2130969432, 2130969433, 2130969436};
        public static final int ShapeImageView_border_color = 0;
        public static final int ShapeImageView_border_width = 1;
        public static final int ShapeImageView_corner_radius = 2;
        public static final int ShapeImageView_is_circle = 3;
        public static final int ShapeImageView_is_oval = 4;
        public static final int ShapeImageView_is_touch_select_mode_enabled = 5;
        public static final int ShapeImageView_selected_border_color = 6;
        public static final int ShapeImageView_selected_border_width = 7;
        public static final int ShapeImageView_selected_mask_color = 8;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2132082688;

        private xml() {
        }
    }
}
