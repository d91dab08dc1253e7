package com.dorridor.biometric;

public final class R {
  public static final class id {
    public static int BLOCK = 2131361793;

    public static int BOTH = 2131361794;

    public static int BOTTOM = 2131361795;

    public static int BOTTOM_END = 2131361796;

    public static int BOTTOM_START = 2131361797;

    public static int BaseQuickAdapter_databinding_support = 2131361798;

    public static int BaseQuickAdapter_dragging_support = 2131361799;

    public static int BaseQuickAdapter_swiping_support = 2131361800;

    public static int BaseQuickAdapter_viewholder_support = 2131361801;

    public static int CIRCLE = 2131361802;

    public static int ChasingDots = 2131361804;

    public static int Circle = 2131361805;

    public static int CubeGrid = 2131361806;

    public static int DoubleBounce = 2131361807;

    public static int FILL = 2131361808;

    public static int FLOWER = 2131361809;

    public static int FadingCircle = 2131361811;

    public static int FoldingCube = 2131361814;

    public static int LEFT = 2131361815;

    public static int LinearLayout2 = 2131361816;

    public static int MobileRx = 2131361820;

    public static int MobileTx = 2131361821;

    public static int MultiplePulse = 2131361822;

    public static int MultiplePulseRing = 2131361823;

    public static int NONE = 2131361824;

    public static int NORMAL = 2131361825;

    public static int NO_DEBUG = 2131361826;

    public static int Pulse = 2131361827;

    public static int PulseRing = 2131361828;

    public static int RIGHT = 2131361829;

    public static int RotatingCircle = 2131361830;

    public static int RotatingPlane = 2131361831;

    public static int SELECT = 2131361832;

    public static int SHOW_ALL = 2131361834;

    public static int SHOW_PATH = 2131361835;

    public static int SHOW_PROGRESS = 2131361836;

    public static int SQUARE = 2131361839;

    public static int STROKE = 2131361840;

    public static int TOP = 2131361843;

    public static int TOP_END = 2131361844;

    public static int TOP_START = 2131361845;

    public static int TRIANGLE = 2131361846;

    public static int ThreeBounce = 2131361847;

    public static int WanderingCubes = 2131361849;

    public static int Wave = 2131361850;

    public static int WlanRx = 2131361851;

    public static int WlanTx = 2131361852;

    public static int accelerate = 2131361853;

    public static int accessibility_action_clickable_span = 2131361855;

    public static int accessibility_custom_action_0 = 2131361856;

    public static int accessibility_custom_action_1 = 2131361857;

    public static int accessibility_custom_action_10 = 2131361858;

    public static int accessibility_custom_action_11 = 2131361859;

    public static int accessibility_custom_action_12 = 2131361860;

    public static int accessibility_custom_action_13 = 2131361861;

    public static int accessibility_custom_action_14 = 2131361862;

    public static int accessibility_custom_action_15 = 2131361863;

    public static int accessibility_custom_action_16 = 2131361864;

    public static int accessibility_custom_action_17 = 2131361865;

    public static int accessibility_custom_action_18 = 2131361866;

    public static int accessibility_custom_action_19 = 2131361867;

    public static int accessibility_custom_action_2 = 2131361868;

    public static int accessibility_custom_action_20 = 2131361869;

    public static int accessibility_custom_action_21 = 2131361870;

    public static int accessibility_custom_action_22 = 2131361871;

    public static int accessibility_custom_action_23 = 2131361872;

    public static int accessibility_custom_action_24 = 2131361873;

    public static int accessibility_custom_action_25 = 2131361874;

    public static int accessibility_custom_action_26 = 2131361875;

    public static int accessibility_custom_action_27 = 2131361876;

    public static int accessibility_custom_action_28 = 2131361877;

    public static int accessibility_custom_action_29 = 2131361878;

    public static int accessibility_custom_action_3 = 2131361879;

    public static int accessibility_custom_action_30 = 2131361880;

    public static int accessibility_custom_action_31 = 2131361881;

    public static int accessibility_custom_action_4 = 2131361882;

    public static int accessibility_custom_action_5 = 2131361883;

    public static int accessibility_custom_action_6 = 2131361884;

    public static int accessibility_custom_action_7 = 2131361885;

    public static int accessibility_custom_action_8 = 2131361886;

    public static int accessibility_custom_action_9 = 2131361887;

    public static int action0 = 2131361890;

    public static int action_bar = 2131361894;

    public static int action_bar_activity_content = 2131361895;

    public static int action_bar_container = 2131361896;

    public static int action_bar_root = 2131361897;

    public static int action_bar_spinner = 2131361898;

    public static int action_bar_subtitle = 2131361899;

    public static int action_bar_title = 2131361900;

    public static int action_container = 2131361901;

    public static int action_context_bar = 2131361902;

    public static int action_divider = 2131361903;

    public static int action_image = 2131361904;

    public static int action_menu_divider = 2131361905;

    public static int action_menu_presenter = 2131361906;

    public static int action_mode_bar = 2131361907;

    public static int action_mode_bar_stub = 2131361908;

    public static int action_mode_close_button = 2131361909;

    public static int action_text = 2131361910;

    public static int actions = 2131361911;

    public static int activity_chooser_view_content = 2131361913;

    public static int activity_user = 2131361914;

    public static int activity_web_view = 2131361915;

    public static int add = 2131361916;

    public static int alertTitle = 2131361928;

    public static int aligned = 2131361929;

    public static int animateToEnd = 2131361935;

    public static int animateToStart = 2131361936;

    public static int anti_clockwise = 2131361941;

    public static int arc = 2131361947;

    public static int asConfigured = 2131361951;

    public static int async = 2131361953;

    public static int auto = 2131361956;

    public static int autoComplete = 2131361957;

    public static int autoCompleteToEnd = 2131361958;

    public static int autoCompleteToStart = 2131361959;

    public static int backgroundRubberIndicatorSolid = 2131361967;

    public static int barrier = 2131361969;

    public static int baseline = 2131361970;

    public static int blocking = 2131361976;

    public static int blur_view_top = 2131361982;

    public static int bottom = 2131361986;

    public static int bounce = 2131361994;

    public static int btnCancel = 2131362003;

    public static int btn_Pre = 2131362007;

    public static int btn_expand_unexpand_all = 2131362018;

    public static int btn_next = 2131362022;

    public static int btn_video_play = 2131362036;

    public static int buttonPanel = 2131362044;

    public static int button_container = 2131362045;

    public static int cancel_action = 2131362054;

    public static int cancel_button = 2131362055;

    public static int center = 2131362080;

    public static int centerCrop = 2131362081;

    public static int centerInside = 2131362082;

    public static int chain = 2131362093;

    public static int checkBox_day = 2131362106;

    public static int checkbox = 2131362107;

    public static int checked = 2131362108;

    public static int chip = 2131362109;

    public static int chip1 = 2131362110;

    public static int chip2 = 2131362111;

    public static int chip3 = 2131362112;

    public static int chip_group = 2131362113;

    public static int chronometer = 2131362115;

    public static int circle_center = 2131362137;

    public static int city_tip = 2131362139;

    public static int clear_text = 2131362212;

    public static int clockwise = 2131362216;

    public static int color = 2131362222;

    public static int color_indicator = 2131362223;

    public static int column = 2131362224;

    public static int column_reverse = 2131362225;

    public static int confirm_button = 2131362229;

    public static int container = 2131362232;

    public static int container_list_content = 2131362235;

    public static int content = 2131362238;

    public static int contentPanel = 2131362239;

    public static int contiguous = 2131362246;

    public static int coordinator = 2131362252;

    public static int cos = 2131362257;

    public static int counterclockwise = 2131362259;

    public static int covertCornerFlag = 2131362260;

    public static int crash_error_activity_close_button = 2131362261;

    public static int crash_error_activity_image = 2131362262;

    public static int crash_error_activity_more_info_button = 2131362263;

    public static int crash_error_activity_restart_button = 2131362264;

    public static int crash_error_locate_more_info_button = 2131362265;

    public static int custom = 2131362269;

    public static int customPanel = 2131362270;

    public static int cut = 2131362272;

    public static int dataBinding = 2131362375;

    public static int date_picker_actions = 2131362377;

    public static int de_frm_backgroud = 2131362380;

    public static int decelerate = 2131362381;

    public static int decelerateAndComplete = 2131362382;

    public static int decor_content_parent = 2131362386;

    public static int default_activity_button = 2131362388;

    public static int deltaRelative = 2131362391;

    public static int design_bottom_sheet = 2131362394;

    public static int design_menu_item_action_area = 2131362395;

    public static int design_menu_item_action_area_stub = 2131362396;

    public static int design_menu_item_text = 2131362397;

    public static int design_navigation_view = 2131362398;

    public static int dialog_button = 2131362399;

    public static int disjoint = 2131362409;

    public static int dragDown = 2131362413;

    public static int dragEnd = 2131362414;

    public static int dragLeft = 2131362415;

    public static int dragRight = 2131362416;

    public static int dragStart = 2131362417;

    public static int dragUp = 2131362418;

    public static int dropdown_menu = 2131362420;

    public static int easeIn = 2131362421;

    public static int easeInOut = 2131362422;

    public static int easeOut = 2131362423;

    public static int editText = 2131362425;

    public static int edit_query = 2131362428;

    public static int elastic = 2131362435;

    public static int end = 2131362442;

    public static int endToStart = 2131362443;

    public static int end_padder = 2131362445;

    public static int exo_ad_overlay = 2131362558;

    public static int exo_artwork = 2131362559;

    public static int exo_buffering = 2131362560;

    public static int exo_content_frame = 2131362561;

    public static int exo_controller = 2131362562;

    public static int exo_controller_barrage = 2131362563;

    public static int exo_controller_bottom = 2131362564;

    public static int exo_controller_left = 2131362565;

    public static int exo_controller_placeholder = 2131362566;

    public static int exo_controller_right = 2131362567;

    public static int exo_controller_top = 2131362568;

    public static int exo_controls_back = 2131362569;

    public static int exo_controls_title = 2131362570;

    public static int exo_default_play = 2131362571;

    public static int exo_duration = 2131362572;

    public static int exo_error_message = 2131362573;

    public static int exo_ffwd = 2131362574;

    public static int exo_loading_show_text = 2131362575;

    public static int exo_next = 2131362576;

    public static int exo_overlay = 2131362577;

    public static int exo_pause = 2131362578;

    public static int exo_play = 2131362579;

    public static int exo_player_btn_hint_btn_id = 2131362580;

    public static int exo_player_error_btn_id = 2131362581;

    public static int exo_player_lock_btn_id = 2131362582;

    public static int exo_player_lock_progress = 2131362583;

    public static int exo_player_replay_btn_id = 2131362584;

    public static int exo_player_watermark = 2131362585;

    public static int exo_position = 2131362586;

    public static int exo_prev = 2131362587;

    public static int exo_preview_image = 2131362588;

    public static int exo_preview_image_bottom = 2131362589;

    public static int exo_preview_play = 2131362590;

    public static int exo_progress = 2131362591;

    public static int exo_progress_placeholder = 2131362592;

    public static int exo_repeat_toggle = 2131362593;

    public static int exo_rew = 2131362594;

    public static int exo_shuffle = 2131362595;

    public static int exo_shutter = 2131362596;

    public static int exo_subtitles = 2131362597;

    public static int exo_track_selection_view = 2131362598;

    public static int exo_video_audio_brightness_img = 2131362599;

    public static int exo_video_audio_brightness_layout = 2131362600;

    public static int exo_video_audio_brightness_pro = 2131362601;

    public static int exo_video_dialog_pro_img = 2131362602;

    public static int exo_video_dialog_pro_layout = 2131362603;

    public static int exo_video_dialog_pro_text = 2131362604;

    public static int exo_video_fullscreen = 2131362605;

    public static int exo_video_switch = 2131362606;

    public static int exo_vr = 2131362607;

    public static int expand_activities_button = 2131362609;

    public static int expanded_menu = 2131362610;

    public static int fade = 2131362613;

    public static int fill = 2131362618;

    public static int filled = 2131362625;

    public static int fingerprint_description = 2131362626;

    public static int fingerprint_error = 2131362627;

    public static int fingerprint_icon = 2131362628;

    public static int fingerprint_subtitle = 2131362629;

    public static int fit = 2131362633;

    public static int fitCenter = 2131362634;

    public static int fitEnd = 2131362635;

    public static int fitStart = 2131362636;

    public static int fitXY = 2131362638;

    public static int fixed = 2131362639;

    public static int fixed_16_9 = 2131362640;

    public static int fixed_4_3 = 2131362641;

    public static int fixed_height = 2131362642;

    public static int fixed_width = 2131362643;

    public static int fl_draggable_info = 2131362710;

    public static int fl_edit = 2131362711;

    public static int fl_expire = 2131362716;

    public static int fl_icon = 2131362730;

    public static int fl_save = 2131362776;

    public static int flex_end = 2131362836;

    public static int flex_start = 2131362837;

    public static int flip = 2131362840;

    public static int floating = 2131362841;

    public static int forever = 2131362846;

    public static int fork = 2131362847;

    public static int fragment_container_view_tag = 2131362851;

    public static int ghost_view = 2131362863;

    public static int ghost_view_holder = 2131362864;

    public static int glide_custom_view_target_tag = 2131362868;

    public static int gone = 2131362869;

    public static int group_divider = 2131362913;

    public static int guideline = 2131363035;

    public static int header_title = 2131363041;

    public static int home = 2131363046;

    public static int honorRequest = 2131363048;

    public static int horizontal = 2131363049;

    public static int icon = 2131363055;

    public static int icon_group = 2131363056;

    public static int ignore = 2131363065;

    public static int ignoreRequest = 2131363066;

    public static int image = 2131363069;

    public static int image_preview = 2131363073;

    public static int img_backgroud = 2131363082;

    public static int indication = 2131363110;

    public static int info = 2131363112;

    public static int invisible = 2131363115;

    public static int inward = 2131363116;

    public static int italic = 2131363117;

    public static int item1_sdtrv_tv = 2131363118;

    public static int item2_sdtrv_tv = 2131363119;

    public static int item_touch_helper_previous_elevation = 2131363142;

    public static int item_view = 2131363143;

    public static int iv_avatar = 2131363234;

    public static int iv_back = 2131363235;

    public static int iv_close = 2131363282;

    public static int iv_close_right = 2131363288;

    public static int iv_del = 2131363330;

    public static int iv_edit = 2131363360;

    public static int iv_finish = 2131363417;

    public static int iv_icon = 2131363499;

    public static int iv_itpop = 2131363529;

    public static int iv_left = 2131363535;

    public static int iv_logo = 2131363550;

    public static int iv_menu = 2131363571;

    public static int iv_picture = 2131363630;

    public static int iv_plan = 2131363637;

    public static int iv_preview_menu = 2131363650;

    public static int iv_preview_more = 2131363651;

    public static int iv_progress_icon = 2131363659;

    public static int iv_right = 2131363699;

    public static int iv_tab_icon = 2131363853;

    public static int jumpToEnd = 2131363986;

    public static int jumpToStart = 2131363987;

    public static int labeled = 2131363988;

    public static int layout = 2131363993;

    public static int layout_background = 2131363999;

    public static int layout_progress = 2131364032;

    public static int layout_progress_holder = 2131364033;

    public static int layout_secondary_progress = 2131364040;

    public static int left = 2131364058;

    public static int leftToRight = 2131364059;

    public static int linLayoutSmall = 2131364064;

    public static int line1 = 2131364066;

    public static int line3 = 2131364067;

    public static int line_menu = 2131364075;

    public static int line_menu2 = 2131364076;

    public static int line_menu3 = 2131364077;

    public static int line_menu4 = 2131364078;

    public static int line_menu5 = 2131364079;

    public static int line_menu6 = 2131364080;

    public static int line_title = 2131364086;

    public static int linear = 2131364090;

    public static int linear_list_card_item = 2131364092;

    public static int listMode = 2131364094;

    public static int list_item = 2131364095;

    public static int ll_back = 2131364200;

    public static int ll_bottom_operator = 2131364228;

    public static int ll_expire_tip = 2131364372;

    public static int ll_icon = 2131364473;

    public static int ll_icon_left_bg = 2131364474;

    public static int ll_icon_right_bg = 2131364475;

    public static int ll_include_title = 2131364484;

    public static int ll_left = 2131364560;

    public static int ll_menu = 2131364602;

    public static int ll_menu1 = 2131364603;

    public static int ll_menu2 = 2131364604;

    public static int ll_menu3 = 2131364605;

    public static int ll_menu4 = 2131364606;

    public static int ll_menu5 = 2131364607;

    public static int ll_menu6 = 2131364608;

    public static int ll_month_type = 2131364617;

    public static int ll_right = 2131364747;

    public static int ll_tap = 2131364867;

    public static int ll_title = 2131364899;

    public static int loadView = 2131365000;

    public static int load_more_load_complete_view = 2131365001;

    public static int load_more_load_end_view = 2131365002;

    public static int load_more_load_fail_view = 2131365003;

    public static int load_more_loading_view = 2131365004;

    public static int loading_progress = 2131365009;

    public static int loading_progressBar = 2131365010;

    public static int loading_text = 2131365011;

    public static int loading_view = 2131365012;

    public static int mBigImage = 2131365020;

    public static int mDraggableImageViewPhotoView = 2131365021;

    public static int mImageViewerTvIndicator = 2131365022;

    public static int mImageViewerViewPage = 2131365023;

    public static int masked = 2131365035;

    public static int material_clock_display = 2131365038;

    public static int material_clock_face = 2131365039;

    public static int material_clock_hand = 2131365040;

    public static int material_clock_period_am_button = 2131365041;

    public static int material_clock_period_pm_button = 2131365042;

    public static int material_clock_period_toggle = 2131365043;

    public static int material_hour_text_input = 2131365044;

    public static int material_hour_tv = 2131365045;

    public static int material_label = 2131365046;

    public static int material_minute_text_input = 2131365047;

    public static int material_minute_tv = 2131365048;

    public static int material_textinput_timepicker = 2131365049;

    public static int material_timepicker_cancel_button = 2131365050;

    public static int material_timepicker_container = 2131365051;

    public static int material_timepicker_edit_text = 2131365052;

    public static int material_timepicker_mode_button = 2131365053;

    public static int material_timepicker_ok_button = 2131365054;

    public static int material_timepicker_view = 2131365055;

    public static int material_value_index = 2131365056;

    public static int media_actions = 2131365057;

    public static int message = 2131365066;

    public static int middle = 2131365067;

    public static int mini = 2131365069;

    public static int month_grid = 2131365078;

    public static int month_navigation_bar = 2131365079;

    public static int month_navigation_fragment_toggle = 2131365080;

    public static int month_navigation_next = 2131365081;

    public static int month_navigation_previous = 2131365082;

    public static int month_title = 2131365083;

    public static int motion_base = 2131365084;

    public static int mtrl_anchor_parent = 2131365085;

    public static int mtrl_calendar_day_selector_frame = 2131365086;

    public static int mtrl_calendar_days_of_week = 2131365087;

    public static int mtrl_calendar_frame = 2131365088;

    public static int mtrl_calendar_main_pane = 2131365089;

    public static int mtrl_calendar_months = 2131365090;

    public static int mtrl_calendar_selection_frame = 2131365091;

    public static int mtrl_calendar_text_input_frame = 2131365092;

    public static int mtrl_calendar_year_selector_frame = 2131365093;

    public static int mtrl_card_checked_layer_id = 2131365094;

    public static int mtrl_child_content_container = 2131365095;

    public static int mtrl_internal_children_alpha_tag = 2131365096;

    public static int mtrl_motion_snapshot_view = 2131365097;

    public static int mtrl_picker_fullscreen = 2131365098;

    public static int mtrl_picker_header = 2131365099;

    public static int mtrl_picker_header_selection_text = 2131365100;

    public static int mtrl_picker_header_title_and_selection = 2131365101;

    public static int mtrl_picker_header_toggle = 2131365102;

    public static int mtrl_picker_text_input_date = 2131365103;

    public static int mtrl_picker_text_input_range_end = 2131365104;

    public static int mtrl_picker_text_input_range_start = 2131365105;

    public static int mtrl_picker_title_text = 2131365106;

    public static int mtrl_view_tag_bottom_padding = 2131365107;

    public static int multiply = 2131365109;

    public static int name = 2131365111;

    public static int navigation_bar_item_icon_view = 2131365117;

    public static int navigation_bar_item_labels_group = 2131365118;

    public static int navigation_bar_item_large_label_view = 2131365119;

    public static int navigation_bar_item_small_label_view = 2131365120;

    public static int navigation_header_container = 2131365122;

    public static int none = 2131365133;

    public static int normal = 2131365134;

    public static int notification_background = 2131365142;

    public static int notification_main_column = 2131365144;

    public static int notification_main_column_container = 2131365145;

    public static int nowrap = 2131365146;

    public static int number = 2131365152;

    public static int numberPassword = 2131365153;

    public static int off = 2131365171;

    public static int on = 2131365172;

    public static int onAttachStateChangeListener = 2131365173;

    public static int onDateChanged = 2131365174;

    public static int other = 2131365189;

    public static int outline = 2131365191;

    public static int outward = 2131365196;

    public static int packed = 2131365199;

    public static int page_item = 2131365200;

    public static int parallax = 2131365202;

    public static int parent = 2131365203;

    public static int parentPanel = 2131365204;

    public static int parentRelative = 2131365205;

    public static int parent_matrix = 2131365206;

    public static int password = 2131365207;

    public static int password_toggle = 2131365208;

    public static int path = 2131365209;

    public static int pathRelative = 2131365210;

    public static int pb_web_base = 2131365218;

    public static int percent = 2131365221;

    public static int pin = 2131365237;

    public static int player_video_window = 2131365259;

    public static int position = 2131365261;

    public static int postLayout = 2131365262;

    public static int progress_circular = 2131365271;

    public static int progress_horizontal = 2131365273;

    public static int progress_view = 2131365278;

    public static int promptTV = 2131365279;

    public static int radio = 2131365292;

    public static int range = 2131365293;

    public static int rectangles = 2131365298;

    public static int representation_list = 2131365326;

    public static int reverseSawtooth = 2131365330;

    public static int right = 2131365335;

    public static int rightToLeft = 2131365336;

    public static int right_icon = 2131365338;

    public static int right_side = 2131365339;

    public static int rl = 2131365341;

    public static int rl2 = 2131365342;

    public static int rlLayoutBig = 2131365344;

    public static int rl_bottom = 2131365354;

    public static int rl_bottom_info = 2131365356;

    public static int rl_dialog = 2131365374;

    public static int root_layout = 2131365468;

    public static int rounded = 2131365471;

    public static int row = 2131365472;

    public static int row_index_key = 2131365473;

    public static int row_reverse = 2131365474;

    public static int rtv_msg_tip = 2131365475;

    public static int rv_menus = 2131365609;

    public static int rx_crash_tool = 2131365758;

    public static int rx_scale_view = 2131365759;

    public static int save_non_transition_alpha = 2131365763;

    public static int save_overlay_view = 2131365764;

    public static int sawtooth = 2131365765;

    public static int scale = 2131365771;

    public static int screen = 2131365773;

    public static int scrollIndicatorDown = 2131365775;

    public static int scrollIndicatorUp = 2131365776;

    public static int scrollView = 2131365777;

    public static int scrollable = 2131365779;

    public static int search_badge = 2131365781;

    public static int search_bar = 2131365782;

    public static int search_button = 2131365783;

    public static int search_close_btn = 2131365784;

    public static int search_edit_frame = 2131365785;

    public static int search_go_btn = 2131365786;

    public static int search_mag_icon = 2131365788;

    public static int search_plate = 2131365789;

    public static int search_src_text = 2131365791;

    public static int search_voice_btn = 2131365792;

    public static int select_dialog_listview = 2131365799;

    public static int selected = 2131365800;

    public static int selection_type = 2131365801;

    public static int sexo_video_fullscreen = 2131365828;

    public static int shapeLoadingView = 2131365832;

    public static int shortcut = 2131365838;

    public static int sin = 2131365847;

    public static int single = 2131365848;

    public static int slide = 2131365853;

    public static int snackbar_action = 2131365862;

    public static int snackbar_text = 2131365865;

    public static int space_around = 2131365879;

    public static int space_between = 2131365880;

    public static int spacer = 2131365889;

    public static int special_effects_controller_view_tag = 2131365892;

    public static int spherical_view = 2131365893;

    public static int spin_kit = 2131365894;

    public static int spline = 2131365896;

    public static int split_action_bar = 2131365897;

    public static int spread = 2131365898;

    public static int spread_inside = 2131365899;

    public static int square = 2131365901;

    public static int src_atop = 2131365902;

    public static int src_in = 2131365903;

    public static int src_over = 2131365904;

    public static int stackview_main = 2131365911;

    public static int standard = 2131365912;

    public static int start = 2131365913;

    public static int startHorizontal = 2131365914;

    public static int startToEnd = 2131365915;

    public static int startVertical = 2131365916;

    public static int staticLayout = 2131365922;

    public static int staticPostLayout = 2131365923;

    public static int status_bar_latest_event_content = 2131365924;

    public static int stop = 2131365928;

    public static int stretch = 2131365929;

    public static int stroke = 2131365930;

    public static int submenuarrow = 2131365931;

    public static int submit_area = 2131365932;

    public static int surface_view = 2131365936;

    public static int swipe_drag_tree_recyclerView = 2131365944;

    public static int tabMode = 2131366005;

    public static int tag_accessibility_actions = 2131366020;

    public static int tag_accessibility_clickable_spans = 2131366021;

    public static int tag_accessibility_heading = 2131366022;

    public static int tag_accessibility_pane_title = 2131366023;

    public static int tag_on_apply_window_listener = 2131366024;

    public static int tag_on_receive_content_listener = 2131366025;

    public static int tag_on_receive_content_mime_types = 2131366026;

    public static int tag_screen_reader_focusable = 2131366027;

    public static int tag_state_description = 2131366028;

    public static int tag_transition_group = 2131366029;

    public static int tag_unhandled_key_event_manager = 2131366030;

    public static int tag_unhandled_key_listeners = 2131366031;

    public static int tag_window_insets_animation_callback = 2131366032;

    public static int test_checkbox_android_button_tint = 2131366036;

    public static int test_checkbox_app_button_tint = 2131366037;

    public static int test_radiobutton_android_button_tint = 2131366038;

    public static int test_radiobutton_app_button_tint = 2131366039;

    public static int text = 2131366040;

    public static int text2 = 2131366041;

    public static int textCapCharacters = 2131366042;

    public static int textSpacerNoButtons = 2131366044;

    public static int textSpacerNoTitle = 2131366045;

    public static int textView10 = 2131366049;

    public static int textView12 = 2131366050;

    public static int textView2 = 2131366051;

    public static int textWatcher = 2131366052;

    public static int text_input_end_icon = 2131366053;

    public static int text_input_error_icon = 2131366054;

    public static int text_input_start_icon = 2131366055;

    public static int textinput_counter = 2131366060;

    public static int textinput_error = 2131366061;

    public static int textinput_helper_text = 2131366062;

    public static int textinput_placeholder = 2131366063;

    public static int textinput_prefix_text = 2131366064;

    public static int textinput_suffix_text = 2131366065;

    public static int texture_view = 2131366066;

    public static int time = 2131366072;

    public static int title = 2131366076;

    public static int titleDividerNoCustom = 2131366078;

    public static int title_list = 2131366083;

    public static int title_template = 2131366084;

    public static int title_tv1 = 2131366085;

    public static int title_tv2 = 2131366086;

    public static int toast_icon = 2131366092;

    public static int toast_root = 2131366093;

    public static int toast_text = 2131366094;

    public static int top = 2131366102;

    public static int topPanel = 2131366103;

    public static int touch_outside = 2131366114;

    public static int track_selection_dialog_cancel_button = 2131366115;

    public static int track_selection_dialog_ok_button = 2131366116;

    public static int track_selection_dialog_tab_layout = 2131366117;

    public static int track_selection_dialog_view_pager = 2131366118;

    public static int transition_current_scene = 2131366121;

    public static int transition_layout_save = 2131366122;

    public static int transition_position = 2131366123;

    public static int transition_scene_layoutid_cache = 2131366124;

    public static int transition_transform = 2131366125;

    public static int triangle = 2131366126;

    public static int tv1 = 2131366127;

    public static int tv2 = 2131366131;

    public static int tvContent = 2131366136;

    public static int tvMobileRx = 2131366137;

    public static int tvMobileTx = 2131366138;

    public static int tvSum = 2131366139;

    public static int tvWlanRx = 2131366141;

    public static int tvWlanTx = 2131366142;

    public static int tv_big_title = 2131366284;

    public static int tv_billed_extra = 2131366285;

    public static int tv_camera = 2131366316;

    public static int tv_cancel = 2131366318;

    public static int tv_cancle = 2131366326;

    public static int tv_collect_date = 2131366381;

    public static int tv_contact_name = 2131366410;

    public static int tv_content = 2131366414;

    public static int tv_file = 2131366588;

    public static int tv_img_from = 2131366746;

    public static int tv_img_time = 2131366748;

    public static int tv_imply = 2131366750;

    public static int tv_itpop = 2131366797;

    public static int tv_left = 2131366829;

    public static int tv_menu = 2131366894;

    public static int tv_menu1 = 2131366895;

    public static int tv_menu2 = 2131366896;

    public static int tv_menu3 = 2131366897;

    public static int tv_menu4 = 2131366898;

    public static int tv_menu5 = 2131366899;

    public static int tv_menu6 = 2131366900;

    public static int tv_name = 2131366947;

    public static int tv_number = 2131366992;

    public static int tv_original_image = 2131367014;

    public static int tv_point_la = 2131367059;

    public static int tv_point_lo = 2131367060;

    public static int tv_price = 2131367086;

    public static int tv_price_suffix = 2131367088;

    public static int tv_privacy = 2131367090;

    public static int tv_progress = 2131367095;

    public static int tv_prompt = 2131367099;

    public static int tv_reminder = 2131367153;

    public static int tv_right = 2131367197;

    public static int tv_rx_title = 2131367210;

    public static int tv_save = 2131367212;

    public static int tv_sure = 2131367351;

    public static int tv_tab_title = 2131367360;

    public static int tv_term = 2131367387;

    public static int tv_tip_menu1 = 2131367421;

    public static int tv_tip_menu2 = 2131367422;

    public static int tv_tip_menu3 = 2131367423;

    public static int tv_tip_menu4 = 2131367424;

    public static int tv_tip_menu5 = 2131367425;

    public static int tv_tip_menu6 = 2131367426;

    public static int tv_title = 2131367430;

    public static int unchecked = 2131367622;

    public static int uniform = 2131367625;

    public static int unlabeled = 2131367627;

    public static int up = 2131367629;

    public static int vertical = 2131367745;

    public static int videoPlayView = 2131367747;

    public static int view_bottom_shade = 2131367769;

    public static int view_offset_helper = 2131367855;

    public static int view_top = 2131367889;

    public static int view_tree_lifecycle_owner = 2131367894;

    public static int view_tree_saved_state_registry_owner = 2131367896;

    public static int view_tree_view_model_store_owner = 2131367897;

    public static int visible = 2131367904;

    public static int visible_removing_fragment_view_tag = 2131367905;

    public static int web_base = 2131367943;

    public static int web_rx_title = 2131367946;

    public static int wheelView_day = 2131367954;

    public static int wheelView_month = 2131367955;

    public static int wheelView_year = 2131367956;

    public static int withinBounds = 2131367961;

    public static int wrap = 2131367962;

    public static int wrap_content = 2131367963;

    public static int wrap_reverse = 2131367965;

    public static int zero_corner_chip = 2131367978;

    public static int zoom = 2131367979;

    private id() {}
  }
}
