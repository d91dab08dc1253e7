/*
 * Holds one int per attribute name, each written once when the class is initialized, so callers
 * can pass these ids wherever Android expects an attribute resource id, such as
 * Theme.resolveAttribute or an attrs array for obtainStyledAttributes. The values start at
 * 0x7f040000 and rise by exactly one from each field to the next, ending at 0x7f0407ca, which
 * gives 1995 distinct ids with no gaps and no repeats. There are no methods and no lookup by name;
 * the only shared state is the fields themselves, which are public and not final.
 */
package com.dorridor.npc;

/**
 * Every member is static, so the class serves only as a namespace for the ids. Because the fields
 * are not final, none of them is a compile-time constant. Javac will not inline them into callers,
 * and they cannot appear as case labels in a switch or as annotation element values, so code that
 * branches on one of these ids has to compare with if/else instead.
 */
public final class R$attr {
    /**
     * The constructor is private, so no code outside the class can create an instance. The class
     * is also final, so a subclass cannot add a way to create one.
     */
    private R$attr() {
    }

    /**
     * This is entry index 0x0000, the first in the block. Each id follows the usual Android
     * resource layout: the top byte 0x7f is the package id, the next byte 0x04 is the type id this
     * block uses for attributes, and the low 16 bits are the entry index. So ImageSrc is entry 0,
     * and each later field is entry n, where n counts the fields from here.
     */
    public static int ImageSrc = 0x7f040000;
    /**
     * RxTextColor through RxWaveShapeType take entries 1 to 5 in a row. Nothing but their adjacent
     * values links them, so an offset such as RxWaveColor minus RxWaveBorder being 1 holds only
     * for the numbering written here.
     */
    public static int RxTextColor = 0x7f040001;
    public static int RxTextSize = 0x7f040002;
    public static int RxWaveBorder = 0x7f040003;
    public static int RxWaveColor = 0x7f040004;
    public static int RxWaveShapeType = 0x7f040005;
    /**
     * SharedValue and SharedValueId differ by one even though one name contains the other. Each
     * name owns a separate entry, and comparing ids never matches a name by its prefix.
     */
    public static int SharedValue = 0x7f040006;
    public static int SharedValueId = 0x7f040007;
    /**
     * SpinKitViewStyle comes before SpinKit_Color because 'V' (0x56) has a lower character code
     * than '_' (0x5f). That puts the style name at entry 8 and the two underscore names at entries
     * 9 and 10.
     */
    public static int SpinKitViewStyle = 0x7f040008;
    public static int SpinKit_Color = 0x7f040009;
    public static int SpinKit_Style = 0x7f04000a;
    /**
     * TLoadingColor, entry 11, is the last name that starts with an uppercase letter. All the
     * capitalized names sit ahead of the lowercase ones, as uppercase letters have lower character
     * codes.
     */
    public static int TLoadingColor = 0x7f04000b;
    /**
     * This is entry 12 (0x0c), the first lowercase name. As a signed decimal int it is 2130968588,
     * since 0x7f040000 equals 2130968576. Every id here is positive because the top byte 0x7f is
     * below 0x80, so plain signed comparisons order them the same way as their hex values.
     */
    public static int abstractWheelViewStyle = 0x7f04000c;
    /**
     * The act_ names fill entries 0x0d to 0x1d, 17 ids in all. They come before the action names
     * that follow because '_' (0x5f) has a lower character code than 'i' (0x69).
     */
    public static int act_back_padding_mode = 0x7f04000d;
    public static int act_back_show_mode = 0x7f04000e;
    public static int act_back_text = 0x7f04000f;
    public static int act_is_show_back = 0x7f040010;
    public static int act_is_show_back_text = 0x7f040011;
    public static int act_is_show_bottom_line = 0x7f040012;
    public static int act_is_show_right = 0x7f040013;
    public static int act_is_show_sheet_bar = 0x7f040014;
    public static int act_is_show_title = 0x7f040015;
    public static int act_is_show_title_sub = 0x7f040016;
    /**
     * This is entry 0x17, the only act_ name that is not an act_is_show_ name, wedged between
     * act_is_show_title_sub at 0x16 and act_right_img at 0x18.
     */
    public static int act_is_transparent2 = 0x7f040017;
    public static int act_right_img = 0x7f040018;
    public static int act_right_show_mode = 0x7f040019;
    public static int act_right_text = 0x7f04001a;
    public static int act_right_text_color = 0x7f04001b;
    public static int act_title_sub_text = 0x7f04001c;
    public static int act_title_text = 0x7f04001d;
    /**
     * The names beginning with action run from 0x1e (actionBarDivider) to 0x41 (actionViewClass),
     * which is 36 consecutive ids. The eleven actionBar names are entries 0x1e to 0x28.
     */
    public static int actionBarDivider = 0x7f04001e;
    public static int actionBarItemBackground = 0x7f04001f;
    public static int actionBarPopupTheme = 0x7f040020;
    public static int actionBarSize = 0x7f040021;
    public static int actionBarSplitStyle = 0x7f040022;
    public static int actionBarStyle = 0x7f040023;
    public static int actionBarTabBarStyle = 0x7f040024;
    public static int actionBarTabStyle = 0x7f040025;
    public static int actionBarTabTextStyle = 0x7f040026;
    public static int actionBarTheme = 0x7f040027;
    public static int actionBarWidgetTheme = 0x7f040028;
    public static int actionButtonStyle = 0x7f040029;
    public static int actionDropDownStyle = 0x7f04002a;
    public static int actionLayout = 0x7f04002b;
    public static int actionMenuTextAppearance = 0x7f04002c;
    public static int actionMenuTextColor = 0x7f04002d;
    /**
     * The actionMode names fill 0x2e to 0x3c, 15 ids. The action names after them resume at 0x3d,
     * so the actionMode ids lie strictly inside the wider action span.
     */
    public static int actionModeBackground = 0x7f04002e;
    public static int actionModeCloseButtonStyle = 0x7f04002f;
    public static int actionModeCloseContentDescription = 0x7f040030;
    public static int actionModeCloseDrawable = 0x7f040031;
    public static int actionModeCopyDrawable = 0x7f040032;
    public static int actionModeCutDrawable = 0x7f040033;
    public static int actionModeFindDrawable = 0x7f040034;
    public static int actionModePasteDrawable = 0x7f040035;
    public static int actionModePopupWindowStyle = 0x7f040036;
    public static int actionModeSelectAllDrawable = 0x7f040037;
    public static int actionModeShareDrawable = 0x7f040038;
    public static int actionModeSplitBackground = 0x7f040039;
    public static int actionModeStyle = 0x7f04003a;
    public static int actionModeTheme = 0x7f04003b;
    public static int actionModeWebSearchDrawable = 0x7f04003c;
    public static int actionOverflowButtonStyle = 0x7f04003d;
    public static int actionOverflowMenuStyle = 0x7f04003e;
    public static int actionProviderClass = 0x7f04003f;
    public static int actionTextColorAlpha = 0x7f040040;
    public static int actionViewClass = 0x7f040041;
    public static int activityChooserViewStyle = 0x7f040042;
    /**
     * ad_marker_color (0x43) and ad_marker_width (0x44) are adjacent here. played_ad_marker_color
     * much further down has a separate id, 0x7f0404b6; a shared word in two names never means a
     * shared id.
     */
    public static int ad_marker_color = 0x7f040043;
    public static int ad_marker_width = 0x7f040044;
    /**
     * The four alertDialog names are 0x45 to 0x48. This short run sits between
     * activityChooserViewStyle (0x42 with ad_marker entries after it) and alignContent (0x49).
     */
    public static int alertDialogButtonGroupStyle = 0x7f040045;
    public static int alertDialogCenterButtons = 0x7f040046;
    public static int alertDialogStyle = 0x7f040047;
    public static int alertDialogTheme = 0x7f040048;
    public static int alignContent = 0x7f040049;
    public static int alignItems = 0x7f04004a;
    public static int allowSingleTap = 0x7f04004b;
    public static int allowStacking = 0x7f04004c;
    public static int allow_random_color = 0x7f04004d;
    /**
     * alpha (0x4e) and alphaSlider (0x4f) are separate entries. An id here records only which
     * attribute is meant, not whether the attribute holds a float, a color or a reference.
     */
    public static int alpha = 0x7f04004e;
    public static int alphaSlider = 0x7f04004f;
    public static int alphaSliderView = 0x7f040050;
    public static int alphabeticModifiers = 0x7f040051;
    public static int altSrc = 0x7f040052;
    public static int ambientEnabled = 0x7f040053;
    public static int animEnable = 0x7f040054;
    public static int animLength = 0x7f040055;
    public static int animLengthRand = 0x7f040056;
    /**
     * anim_duration (0x57) comes after animLengthRand (0x56), because 'L' (0x4c) has a lower code
     * than '_' (0x5f). It comes before animateCircleAngleTo (0x58), because '_' is lower than 'a'
     * (0x61).
     */
    public static int anim_duration = 0x7f040057;
    public static int animateCircleAngleTo = 0x7f040058;
    public static int animateOnClick = 0x7f040059;
    public static int animateRelativeTo = 0x7f04005a;
    public static int animationMode = 0x7f04005b;
    public static int appBarLayoutStyle = 0x7f04005c;
    public static int applyMotionScene = 0x7f04005d;
    public static int arcMode = 0x7f04005e;
    public static int arcWidth = 0x7f04005f;
    public static int arrowHeadLength = 0x7f040060;
    public static int arrowShaftLength = 0x7f040061;
    public static int aspectRatio = 0x7f040062;
    public static int aspectRatioSize = 0x7f040063;
    public static int assetName = 0x7f040064;
    public static int attributeName = 0x7f040065;
    public static int autoCompleteMode = 0x7f040066;
    public static int autoCompleteTextViewStyle = 0x7f040067;
    public static int autoFocus = 0x7f040068;
    /**
     * The autoSize names take 0x69 to 0x6d, five ids in a row from autoSizeMaxTextSize to
     * autoSizeTextType.
     */
    public static int autoSizeMaxTextSize = 0x7f040069;
    public static int autoSizeMinTextSize = 0x7f04006a;
    public static int autoSizePresetSizes = 0x7f04006b;
    public static int autoSizeStepGranularity = 0x7f04006c;
    public static int autoSizeTextType = 0x7f04006d;
    public static int autoTransition = 0x7f04006e;
    public static int auto_show = 0x7f04006f;
    public static int back_show_mode = 0x7f040070;
    public static int back_text = 0x7f040071;
    /**
     * background through backgroundTintMode fill 0x72 to 0x7c, 11 ids. The bare name background is
     * one entry lower than backgroundColor.
     */
    public static int background = 0x7f040072;
    public static int backgroundColor = 0x7f040073;
    public static int backgroundInsetBottom = 0x7f040074;
    public static int backgroundInsetEnd = 0x7f040075;
    public static int backgroundInsetStart = 0x7f040076;
    public static int backgroundInsetTop = 0x7f040077;
    public static int backgroundOverlayColorAlpha = 0x7f040078;
    public static int backgroundSplit = 0x7f040079;
    public static int backgroundStacked = 0x7f04007a;
    public static int backgroundTint = 0x7f04007b;
    public static int backgroundTintMode = 0x7f04007c;
    public static int badgeGravity = 0x7f04007d;
    public static int badgeStyle = 0x7f04007e;
    public static int badgeTextColor = 0x7f04007f;
    public static int barLength = 0x7f040080;
    /**
     * The bar_ names fill 0x81 to 0x8a, 10 ids. barLength (0x80) comes just before them because
     * 'L' is lower than '_'. The barrier names (0x8b to 0x8d) come after them because 'r' (0x72)
     * is higher than '_'.
     */
    public static int bar_bg_color = 0x7f040081;
    public static int bar_checked_bg_color = 0x7f040082;
    public static int bar_color = 0x7f040083;
    public static int bar_height = 0x7f040084;
    public static int bar_max_num = 0x7f040085;
    public static int bar_radius = 0x7f040086;
    public static int bar_space = 0x7f040087;
    public static int bar_stroke_color = 0x7f040088;
    public static int bar_stroke_width = 0x7f040089;
    public static int bar_width = 0x7f04008a;
    public static int barrierAllowsGoneWidgets = 0x7f04008b;
    public static int barrierDirection = 0x7f04008c;
    public static int barrierMargin = 0x7f04008d;
    /**
     * The behavior_ names take 0x8e to 0x98, 11 consecutive ids from behavior_autoHide to
     * behavior_skipCollapsed.
     */
    public static int behavior_autoHide = 0x7f04008e;
    public static int behavior_autoShrink = 0x7f04008f;
    public static int behavior_draggable = 0x7f040090;
    public static int behavior_expandedOffset = 0x7f040091;
    public static int behavior_fitToContents = 0x7f040092;
    public static int behavior_halfExpandedRatio = 0x7f040093;
    public static int behavior_hideable = 0x7f040094;
    public static int behavior_overlapTop = 0x7f040095;
    public static int behavior_peekHeight = 0x7f040096;
    public static int behavior_saveFlags = 0x7f040097;
    public static int behavior_skipCollapsed = 0x7f040098;
    public static int bezierFactor = 0x7f040099;
    public static int bgColor = 0x7f04009a;
    public static int bgMode = 0x7f04009b;
    public static int big_shine_color = 0x7f04009c;
    public static int blendSrc = 0x7f04009d;
    /**
     * The block names use 0x9e to 0xa4, seven ids, and the blur names continue straight on at 0xa5
     * to 0xa8.
     */
    public static int blockCorner = 0x7f04009e;
    public static int blockErrorColor = 0x7f04009f;
    public static int blockFocusColor = 0x7f0400a0;
    public static int blockLineWidth = 0x7f0400a1;
    public static int blockNormalColor = 0x7f0400a2;
    public static int blockShape = 0x7f0400a3;
    public static int blockSpace = 0x7f0400a4;
    public static int blurDelayTime = 0x7f0400a5;
    public static int blurOverlayColor = 0x7f0400a6;
    public static int blurRadius = 0x7f0400a7;
    public static int blurSrc = 0x7f0400a8;
    /**
     * borderRound (0xa9), borderRoundPercent (0xaa) and borderWidth (0xab) are consecutive, and
     * borderlessButtonStyle follows at 0xac.
     */
    public static int borderRound = 0x7f0400a9;
    public static int borderRoundPercent = 0x7f0400aa;
    public static int borderWidth = 0x7f0400ab;
    public static int borderlessButtonStyle = 0x7f0400ac;
    public static int bottomAppBarStyle = 0x7f0400ad;
    public static int bottomEdgeSwipeOffset = 0x7f0400ae;
    public static int bottomNavigationStyle = 0x7f0400af;
    public static int bottomOffset = 0x7f0400b0;
    public static int bottomSheetDialogTheme = 0x7f0400b1;
    public static int bottomSheetStyle = 0x7f0400b2;
    /**
     * The box names fill 0xb3 to 0xbd, 11 ids. The four boxCornerRadius names sit in the middle at
     * 0xb6 to 0xb9.
     */
    public static int boxBackgroundColor = 0x7f0400b3;
    public static int boxBackgroundMode = 0x7f0400b4;
    public static int boxCollapsedPaddingTop = 0x7f0400b5;
    public static int boxCornerRadiusBottomEnd = 0x7f0400b6;
    public static int boxCornerRadiusBottomStart = 0x7f0400b7;
    public static int boxCornerRadiusTopEnd = 0x7f0400b8;
    public static int boxCornerRadiusTopStart = 0x7f0400b9;
    public static int boxStrokeColor = 0x7f0400ba;
    public static int boxStrokeErrorColor = 0x7f0400bb;
    public static int boxStrokeWidth = 0x7f0400bc;
    public static int boxStrokeWidthFocused = 0x7f0400bd;
    public static int brightness = 0x7f0400be;
    public static int btn_color = 0x7f0400bf;
    public static int btn_fill_color = 0x7f0400c0;
    public static int buffered_color = 0x7f0400c1;
    /**
     * The button names run from 0xc2 to 0xcf, 14 ids. The five buttonBar names lead them at 0xc2
     * to 0xc6.
     */
    public static int buttonBarButtonStyle = 0x7f0400c2;
    public static int buttonBarNegativeButtonStyle = 0x7f0400c3;
    public static int buttonBarNeutralButtonStyle = 0x7f0400c4;
    public static int buttonBarPositiveButtonStyle = 0x7f0400c5;
    public static int buttonBarStyle = 0x7f0400c6;
    public static int buttonCompat = 0x7f0400c7;
    public static int buttonGravity = 0x7f0400c8;
    public static int buttonIconDimen = 0x7f0400c9;
    public static int buttonPanelSideLayout = 0x7f0400ca;
    public static int buttonSize = 0x7f0400cb;
    public static int buttonStyle = 0x7f0400cc;
    public static int buttonStyleSmall = 0x7f0400cd;
    public static int buttonTint = 0x7f0400ce;
    public static int buttonTintMode = 0x7f0400cf;
    /**
     * The calendar_ names take 0xd0 to 0xd6, seven ids, and the camera names follow directly at
     * 0xd7 to 0xdd, also seven.
     */
    public static int calendar_content_view_id = 0x7f0400d0;
    public static int calendar_height = 0x7f0400d1;
    public static int calendar_match_parent = 0x7f0400d2;
    public static int calendar_padding = 0x7f0400d3;
    public static int calendar_padding_left = 0x7f0400d4;
    public static int calendar_padding_right = 0x7f0400d5;
    public static int calendar_show_mode = 0x7f0400d6;
    public static int cameraBearing = 0x7f0400d7;
    public static int cameraMaxZoomPreference = 0x7f0400d8;
    public static int cameraMinZoomPreference = 0x7f0400d9;
    public static int cameraTargetLat = 0x7f0400da;
    public static int cameraTargetLng = 0x7f0400db;
    public static int cameraTilt = 0x7f0400dc;
    public static int cameraZoom = 0x7f0400dd;
    /**
     * captchaHeight (0xde) and captchaWidth (0xdf) close the ca run before the card names.
     */
    public static int captchaHeight = 0x7f0400de;
    public static int captchaWidth = 0x7f0400df;
    /**
     * The card names fill 0xe0 to 0xec, 13 ids from cardBackgroundColor to cardViewStyle.
     */
    public static int cardBackgroundColor = 0x7f0400e0;
    public static int cardCornerRadius = 0x7f0400e1;
    public static int cardElevation = 0x7f0400e2;
    public static int cardForegroundColor = 0x7f0400e3;
    public static int cardMaxElevation = 0x7f0400e4;
    public static int cardPreventCornerOverlap = 0x7f0400e5;
    public static int cardShadowAlpha = 0x7f0400e6;
    public static int cardShadowBackgroundColor = 0x7f0400e7;
    public static int cardShadowBlurRadius = 0x7f0400e8;
    public static int cardShadowColor = 0x7f0400e9;
    public static int cardShadowCornerRadius = 0x7f0400ea;
    public static int cardUseCompatPadding = 0x7f0400eb;
    public static int cardViewStyle = 0x7f0400ec;
    /**
     * The carousel_ names use 0xed to 0xf6, 10 ids. carousel_touchUpMode (0xf4) comes before the
     * two carousel_touchUp_ names because 'M' is lower than '_'.
     */
    public static int carousel_backwardTransition = 0x7f0400ed;
    public static int carousel_emptyViewsBehavior = 0x7f0400ee;
    public static int carousel_firstView = 0x7f0400ef;
    public static int carousel_forwardTransition = 0x7f0400f0;
    public static int carousel_infinite = 0x7f0400f1;
    public static int carousel_nextState = 0x7f0400f2;
    public static int carousel_previousState = 0x7f0400f3;
    public static int carousel_touchUpMode = 0x7f0400f4;
    public static int carousel_touchUp_dampeningFactor = 0x7f0400f5;
    public static int carousel_touchUp_velocityThreshold = 0x7f0400f6;
    /**
     * The cbg_ names are 0xf7 to 0xfa and the ccv_ names are 0xfb to 0xff. ccv_topRightRadiu
     * closes the last entry index that fits in a single byte.
     */
    public static int cbg_borderColor = 0x7f0400f7;
    public static int cbg_borderWidth = 0x7f0400f8;
    public static int cbg_cornerRadius = 0x7f0400f9;
    public static int cbg_fillColor = 0x7f0400fa;
    public static int ccv_bottomLeftRadiu = 0x7f0400fb;
    public static int ccv_bottomRightRadiu = 0x7f0400fc;
    public static int ccv_radius = 0x7f0400fd;
    public static int ccv_topLeftRadiu = 0x7f0400fe;
    public static int ccv_topRightRadiu = 0x7f0400ff;
    /**
     * This is entry 0x0100, which is 256, the 257th field. From here on the entry index needs more
     * than one byte. The carry goes into the third hex byte (0x7f040100), not into the type byte,
     * which stays 0x04.
     */
    public static int cellMode = 0x7f040100;
    public static int cells = 0x7f040101;
    public static int centerTitleSize = 0x7f040102;
    public static int chainUseRtl = 0x7f040103;
    public static int checkMarkCompat = 0x7f040104;
    public static int checkMarkTint = 0x7f040105;
    public static int checkMarkTintMode = 0x7f040106;
    public static int checkboxStyle = 0x7f040107;
    public static int checkedButton = 0x7f040108;
    public static int checkedChip = 0x7f040109;
    public static int checkedIcon = 0x7f04010a;
    public static int checkedIconEnabled = 0x7f04010b;
    public static int checkedIconMargin = 0x7f04010c;
    public static int checkedIconSize = 0x7f04010d;
    public static int checkedIconTint = 0x7f04010e;
    public static int checkedIconVisible = 0x7f04010f;
    public static int checkedTextViewStyle = 0x7f040110;
    /**
     * The chip names fill 0x111 to 0x124, 20 ids from chipBackgroundColor to chipSurfaceColor.
     */
    public static int chipBackgroundColor = 0x7f040111;
    public static int chipCornerRadius = 0x7f040112;
    public static int chipEndPadding = 0x7f040113;
    public static int chipGroupStyle = 0x7f040114;
    public static int chipIcon = 0x7f040115;
    public static int chipIconEnabled = 0x7f040116;
    public static int chipIconSize = 0x7f040117;
    public static int chipIconTint = 0x7f040118;
    public static int chipIconVisible = 0x7f040119;
    public static int chipMinHeight = 0x7f04011a;
    public static int chipMinTouchTargetSize = 0x7f04011b;
    public static int chipSpacing = 0x7f04011c;
    public static int chipSpacingHorizontal = 0x7f04011d;
    public static int chipSpacingVertical = 0x7f04011e;
    public static int chipStandaloneStyle = 0x7f04011f;
    public static int chipStartPadding = 0x7f040120;
    public static int chipStrokeColor = 0x7f040121;
    public static int chipStrokeWidth = 0x7f040122;
    public static int chipStyle = 0x7f040123;
    public static int chipSurfaceColor = 0x7f040124;
    /**
     * ciGapWidth through ciTextSize use 0x125 to 0x12c, 8 ids. The ci_ names follow at 0x12d to
     * 0x135, 9 ids, because every capital letter that follows ci here has a lower code than '_'.
     */
    public static int ciGapWidth = 0x7f040125;
    public static int ciInputType = 0x7f040126;
    public static int ciItemBackground = 0x7f040127;
    public static int ciItemCount = 0x7f040128;
    public static int ciItemWidth = 0x7f040129;
    public static int ciSoftInputEnable = 0x7f04012a;
    public static int ciTextColor = 0x7f04012b;
    public static int ciTextSize = 0x7f04012c;
    public static int ci_animator = 0x7f04012d;
    public static int ci_animator_reverse = 0x7f04012e;
    public static int ci_drawable = 0x7f04012f;
    public static int ci_drawable_unselected = 0x7f040130;
    public static int ci_gravity = 0x7f040131;
    public static int ci_height = 0x7f040132;
    public static int ci_margin = 0x7f040133;
    public static int ci_orientation = 0x7f040134;
    public static int ci_width = 0x7f040135;
    /**
     * circle (0x136) is one below circleColor (0x137). The circle names end at circleSpacing,
     * 0x13a.
     */
    public static int circle = 0x7f040136;
    public static int circleColor = 0x7f040137;
    public static int circleCrop = 0x7f040138;
    public static int circleRadius = 0x7f040139;
    public static int circleSpacing = 0x7f04013a;
    public static int circularProgressIndicatorStyle = 0x7f04013b;
    /**
     * circularProgressIndicatorStyle (0x13b) comes before the circularflow_ names (0x13c to 0x140)
     * because 'P' is lower than 'f'.
     */
    public static int circularflow_angles = 0x7f04013c;
    public static int circularflow_defaultAngle = 0x7f04013d;
    public static int circularflow_defaultRadius = 0x7f04013e;
    public static int circularflow_radiusInDP = 0x7f04013f;
    public static int circularflow_viewCenter = 0x7f040140;
    /**
     * The civ_ names take 0x141 to 0x144, four ids.
     */
    public static int civ_border_color = 0x7f040141;
    public static int civ_border_overlay = 0x7f040142;
    public static int civ_border_width = 0x7f040143;
    public static int civ_circle_background_color = 0x7f040144;
    public static int clear_icon = 0x7f040145;
    public static int clearsTag = 0x7f040146;
    public static int clickAction = 0x7f040147;
    public static int clickToClose = 0x7f040148;
    public static int click_animation_duration = 0x7f040149;
    /**
     * The clock names are 0x14a to 0x14d, and the closeIcon names follow at 0x14e to 0x154, seven
     * ids.
     */
    public static int clockFaceBackgroundColor = 0x7f04014a;
    public static int clockHandColor = 0x7f04014b;
    public static int clockIcon = 0x7f04014c;
    public static int clockNumberTextColor = 0x7f04014d;
    public static int closeIcon = 0x7f04014e;
    public static int closeIconEnabled = 0x7f04014f;
    public static int closeIconEndPadding = 0x7f040150;
    public static int closeIconSize = 0x7f040151;
    public static int closeIconStartPadding = 0x7f040152;
    public static int closeIconTint = 0x7f040153;
    public static int closeIconVisible = 0x7f040154;
    public static int closeItemLayout = 0x7f040155;
    public static int closeShapeType = 0x7f040156;
    public static int codeInputType = 0x7f040157;
    public static int codeTextColor = 0x7f040158;
    public static int codeTextSize = 0x7f040159;
    public static int collapseContentDescription = 0x7f04015a;
    public static int collapseIcon = 0x7f04015b;
    public static int collapsedSize = 0x7f04015c;
    public static int collapsedTitleGravity = 0x7f04015d;
    public static int collapsedTitleTextAppearance = 0x7f04015e;
    public static int collapsingToolbarLayoutStyle = 0x7f04015f;
    /**
     * color is 0x160. colorAccent through colorSwitchThumbNormal fill 0x161 to 0x176, 22 ids. The
     * four color_ names come after them at 0x177 to 0x17a because '_' is higher than every capital
     * letter used.
     */
    public static int color = 0x7f040160;
    public static int colorAccent = 0x7f040161;
    public static int colorBackgroundFloating = 0x7f040162;
    public static int colorButtonNormal = 0x7f040163;
    public static int colorControlActivated = 0x7f040164;
    public static int colorControlHighlight = 0x7f040165;
    public static int colorControlNormal = 0x7f040166;
    public static int colorError = 0x7f040167;
    public static int colorOnBackground = 0x7f040168;
    public static int colorOnError = 0x7f040169;
    public static int colorOnPrimary = 0x7f04016a;
    public static int colorOnPrimarySurface = 0x7f04016b;
    public static int colorOnSecondary = 0x7f04016c;
    public static int colorOnSurface = 0x7f04016d;
    public static int colorPrimary = 0x7f04016e;
    public static int colorPrimaryDark = 0x7f04016f;
    public static int colorPrimarySurface = 0x7f040170;
    public static int colorPrimaryVariant = 0x7f040171;
    public static int colorScheme = 0x7f040172;
    public static int colorSecondary = 0x7f040173;
    public static int colorSecondaryVariant = 0x7f040174;
    public static int colorSurface = 0x7f040175;
    public static int colorSwitchThumbNormal = 0x7f040176;
    public static int color_checked = 0x7f040177;
    public static int color_tick = 0x7f040178;
    public static int color_unchecked = 0x7f040179;
    public static int color_unchecked_stroke = 0x7f04017a;
    public static int commitIcon = 0x7f04017b;
    /**
     * The constraint names run from 0x17c to 0x182. constraint_referenced_ids (0x180) comes after
     * constraintSetStart (0x17f) because 'S' is lower than '_'.
     */
    public static int constraintRotate = 0x7f04017c;
    public static int constraintSet = 0x7f04017d;
    public static int constraintSetEnd = 0x7f04017e;
    public static int constraintSetStart = 0x7f04017f;
    public static int constraint_referenced_ids = 0x7f040180;
    public static int constraint_referenced_tags = 0x7f040181;
    public static int constraints = 0x7f040182;
    /**
     * content through contentScrim take 0x183 to 0x192, 16 ids. The seven contentPadding names sit
     * at 0x18b to 0x191.
     */
    public static int content = 0x7f040183;
    public static int contentDescription = 0x7f040184;
    public static int contentInsetEnd = 0x7f040185;
    public static int contentInsetEndWithActions = 0x7f040186;
    public static int contentInsetLeft = 0x7f040187;
    public static int contentInsetRight = 0x7f040188;
    public static int contentInsetStart = 0x7f040189;
    public static int contentInsetStartWithNavigation = 0x7f04018a;
    public static int contentPadding = 0x7f04018b;
    public static int contentPaddingBottom = 0x7f04018c;
    public static int contentPaddingEnd = 0x7f04018d;
    public static int contentPaddingLeft = 0x7f04018e;
    public static int contentPaddingRight = 0x7f04018f;
    public static int contentPaddingStart = 0x7f040190;
    public static int contentPaddingTop = 0x7f040191;
    public static int contentScrim = 0x7f040192;
    public static int contrast = 0x7f040193;
    public static int controlBackground = 0x7f040194;
    public static int controller_layout_id = 0x7f040195;
    public static int coordinatorLayoutStyle = 0x7f040196;
    /**
     * The corner names use 0x197 to 0x1a2. cornerFamily (0x197) and cornerSize (0x19d) each lead a
     * group of four corner-specific entries.
     */
    public static int cornerFamily = 0x7f040197;
    public static int cornerFamilyBottomLeft = 0x7f040198;
    public static int cornerFamilyBottomRight = 0x7f040199;
    public static int cornerFamilyTopLeft = 0x7f04019a;
    public static int cornerFamilyTopRight = 0x7f04019b;
    public static int cornerRadius = 0x7f04019c;
    public static int cornerSize = 0x7f04019d;
    public static int cornerSizeBottomLeft = 0x7f04019e;
    public static int cornerSizeBottomRight = 0x7f04019f;
    public static int cornerSizeTopLeft = 0x7f0401a0;
    public static int cornerSizeTopRight = 0x7f0401a1;
    public static int corners = 0x7f0401a2;
    /**
     * The counter names fill 0x1a3 to 0x1a8, six ids.
     */
    public static int counterEnabled = 0x7f0401a3;
    public static int counterMaxLength = 0x7f0401a4;
    public static int counterOverflowTextAppearance = 0x7f0401a5;
    public static int counterOverflowTextColor = 0x7f0401a6;
    public static int counterTextAppearance = 0x7f0401a7;
    public static int counterTextColor = 0x7f0401a8;
    public static int crossfade = 0x7f0401a9;
    public static int currentState = 0x7f0401aa;
    /**
     * The current_ names are 0x1ab to 0x1ae, and the cursor names follow at 0x1af to 0x1b2.
     */
    public static int current_day_lunar_text_color = 0x7f0401ab;
    public static int current_day_text_color = 0x7f0401ac;
    public static int current_month_lunar_text_color = 0x7f0401ad;
    public static int current_month_text_color = 0x7f0401ae;
    public static int cursorColor = 0x7f0401af;
    public static int cursorDuration = 0x7f0401b0;
    public static int cursorHeight = 0x7f0401b1;
    public static int cursorWidth = 0x7f0401b2;
    public static int curveFit = 0x7f0401b3;
    /**
     * customBoolean through customStringValue take 0x1b4 to 0x1bd, ten ids. The custom_ names
     * follow at 0x1be to 0x1c1.
     */
    public static int customBoolean = 0x7f0401b4;
    public static int customColorDrawableValue = 0x7f0401b5;
    public static int customColorValue = 0x7f0401b6;
    public static int customDimension = 0x7f0401b7;
    public static int customFloatValue = 0x7f0401b8;
    public static int customIntegerValue = 0x7f0401b9;
    public static int customNavigationLayout = 0x7f0401ba;
    public static int customPixelDimension = 0x7f0401bb;
    public static int customReference = 0x7f0401bc;
    public static int customStringValue = 0x7f0401bd;
    public static int custom_radius = 0x7f0401be;
    public static int custom_solidColor = 0x7f0401bf;
    public static int custom_stokeColor = 0x7f0401c0;
    public static int custom_stokeWidth = 0x7f0401c1;
    public static int cycle = 0x7f0401c2;
    /**
     * The day names fill 0x1c3 to 0x1c7, with day_text_size last because '_' is higher than 'S'
     * and 'T'.
     */
    public static int dayInvalidStyle = 0x7f0401c3;
    public static int daySelectedStyle = 0x7f0401c4;
    public static int dayStyle = 0x7f0401c5;
    public static int dayTodayStyle = 0x7f0401c6;
    public static int day_text_size = 0x7f0401c7;
    /**
     * The default names use 0x1c8 to 0x1cc. default_artwork and default_status come after
     * defaultState because '_' is higher than 'S'.
     */
    public static int defaultDuration = 0x7f0401c8;
    public static int defaultQueryHint = 0x7f0401c9;
    public static int defaultState = 0x7f0401ca;
    public static int default_artwork = 0x7f0401cb;
    public static int default_status = 0x7f0401cc;
    public static int deltaPolarAngle = 0x7f0401cd;
    public static int deltaPolarRadius = 0x7f0401ce;
    public static int density = 0x7f0401cf;
    public static int deriveConstraintsFrom = 0x7f0401d0;
    /**
     * dhDrawable1, dhDrawable2 and dhDrawable3 have consecutive ids, 0x1d1 to 0x1d3, in the same
     * order as their digit suffixes.
     */
    public static int dhDrawable1 = 0x7f0401d1;
    public static int dhDrawable2 = 0x7f0401d2;
    public static int dhDrawable3 = 0x7f0401d3;
    public static int dialogCornerRadius = 0x7f0401d4;
    public static int dialogPreferredPadding = 0x7f0401d5;
    public static int dialogTheme = 0x7f0401d6;
    public static int direction = 0x7f0401d7;
    public static int displayOptions = 0x7f0401d8;
    /**
     * divider through divider_width span 0x1d9 to 0x1e2, ten ids. The three divider_ names are
     * last.
     */
    public static int divider = 0x7f0401d9;
    public static int dividerDrawable = 0x7f0401da;
    public static int dividerDrawableHorizontal = 0x7f0401db;
    public static int dividerDrawableVertical = 0x7f0401dc;
    public static int dividerHorizontal = 0x7f0401dd;
    public static int dividerPadding = 0x7f0401de;
    public static int dividerVertical = 0x7f0401df;
    public static int divider_color = 0x7f0401e0;
    public static int divider_padding = 0x7f0401e1;
    public static int divider_width = 0x7f0401e2;
    /**
     * The dot names fill 0x1e3 to 0x1e8, six ids.
     */
    public static int dotAngle = 0x7f0401e3;
    public static int dotColor = 0x7f0401e4;
    public static int dotCount = 0x7f0401e5;
    public static int dotRadius = 0x7f0401e6;
    public static int dotSeparation = 0x7f0401e7;
    public static int dotSize = 0x7f0401e8;
    /**
     * The drag names use 0x1e9 to 0x1ec. drag_edge is last because '_' is higher than 'D', 'S' and
     * 'T'.
     */
    public static int dragDirection = 0x7f0401e9;
    public static int dragScale = 0x7f0401ea;
    public static int dragThreshold = 0x7f0401eb;
    public static int drag_edge = 0x7f0401ec;
    public static int drawPath = 0x7f0401ed;
    /**
     * The drawable names run from 0x1ee to 0x1fe, 17 ids. drawerArrowStyle follows at 0x1ff.
     */
    public static int drawableBottomCompat = 0x7f0401ee;
    public static int drawableBottomHeight = 0x7f0401ef;
    public static int drawableBottomWidth = 0x7f0401f0;
    public static int drawableEndCompat = 0x7f0401f1;
    public static int drawableEndHeight = 0x7f0401f2;
    public static int drawableEndWidth = 0x7f0401f3;
    public static int drawableLeftCompat = 0x7f0401f4;
    public static int drawableRightCompat = 0x7f0401f5;
    public static int drawableSize = 0x7f0401f6;
    public static int drawableStartCompat = 0x7f0401f7;
    public static int drawableStartHeight = 0x7f0401f8;
    public static int drawableStartWidth = 0x7f0401f9;
    public static int drawableTint = 0x7f0401fa;
    public static int drawableTintMode = 0x7f0401fb;
    public static int drawableTopCompat = 0x7f0401fc;
    public static int drawableTopHeight = 0x7f0401fd;
    public static int drawableTopWidth = 0x7f0401fe;
    public static int drawerArrowStyle = 0x7f0401ff;
    public static int dropDownListViewStyle = 0x7f040200;
    public static int dropdownListPreferredItemHeight = 0x7f040201;
    /**
     * duration (0x202) and durationTime (0x203) are separate adjacent entries.
     */
    public static int duration = 0x7f040202;
    public static int durationTime = 0x7f040203;
    /**
     * The editText names take 0x204 to 0x206, and the elevation names follow at 0x207 to 0x209.
     */
    public static int editTextBackground = 0x7f040204;
    public static int editTextColor = 0x7f040205;
    public static int editTextStyle = 0x7f040206;
    public static int elevation = 0x7f040207;
    public static int elevationOverlayColor = 0x7f040208;
    public static int elevationOverlayEnabled = 0x7f040209;
    /**
     * The emoji names are 0x20a and 0x20b, and the empty names follow at 0x20c to 0x20e.
     */
    public static int emojiCompatEnabled = 0x7f04020a;
    public static int emojiReplaceStrategy = 0x7f04020b;
    public static int emptyContent = 0x7f04020c;
    public static int emptyTitle = 0x7f04020d;
    public static int empty_layout = 0x7f04020e;
    public static int enableEdgeToEdge = 0x7f04020f;
    public static int enableOverscroll = 0x7f040210;
    public static int enable_flashing = 0x7f040211;
    /**
     * The endIcon names fill 0x212 to 0x217, six ids.
     */
    public static int endIconCheckable = 0x7f040212;
    public static int endIconContentDescription = 0x7f040213;
    public static int endIconDrawable = 0x7f040214;
    public static int endIconMode = 0x7f040215;
    public static int endIconTint = 0x7f040216;
    public static int endIconTintMode = 0x7f040217;
    public static int enforceMaterialTheme = 0x7f040218;
    public static int enforceTextAppearance = 0x7f040219;
    public static int ensureMinTouchTargetSize = 0x7f04021a;
    /**
     * The error names use 0x21b to 0x222. error_layout is last because '_' is higher than the
     * capital letters before it.
     */
    public static int errorContentDescription = 0x7f04021b;
    public static int errorEnabled = 0x7f04021c;
    public static int errorIconDrawable = 0x7f04021d;
    public static int errorIconTint = 0x7f04021e;
    public static int errorIconTintMode = 0x7f04021f;
    public static int errorTextAppearance = 0x7f040220;
    public static int errorTextColor = 0x7f040221;
    public static int error_layout = 0x7f040222;
    public static int expandActivityOverflowButtonDrawable = 0x7f040223;
    public static int expanded = 0x7f040224;
    public static int expandedHintEnabled = 0x7f040225;
    /**
     * The expandedTitle names take 0x226 to 0x22c, seven ids inside the expand run that ends at
     * 0x22f.
     */
    public static int expandedTitleGravity = 0x7f040226;
    public static int expandedTitleMargin = 0x7f040227;
    public static int expandedTitleMarginBottom = 0x7f040228;
    public static int expandedTitleMarginEnd = 0x7f040229;
    public static int expandedTitleMarginStart = 0x7f04022a;
    public static int expandedTitleMarginTop = 0x7f04022b;
    public static int expandedTitleTextAppearance = 0x7f04022c;
    public static int extendMotionSpec = 0x7f04022d;
    public static int extendedFloatingActionButtonStyle = 0x7f04022e;
    public static int extraMultilineHeightEnabled = 0x7f04022f;
    /**
     * The fab names fill 0x230 to 0x236, seven ids.
     */
    public static int fabAlignmentMode = 0x7f040230;
    public static int fabAnimationMode = 0x7f040231;
    public static int fabCradleMargin = 0x7f040232;
    public static int fabCradleRoundedCornerRadius = 0x7f040233;
    public static int fabCradleVerticalOffset = 0x7f040234;
    public static int fabCustomSize = 0x7f040235;
    public static int fabSize = 0x7f040236;
    public static int facing = 0x7f040237;
    public static int fadingDotCount = 0x7f040238;
    public static int failureImage = 0x7f040239;
    public static int failureImageInitScaleType = 0x7f04023a;
    /**
     * The fastScroll names are 0x23b to 0x23f, five ids, and fastforward_increment follows at
     * 0x240 because lowercase 'f' is higher than 'S'.
     */
    public static int fastScrollEnabled = 0x7f04023b;
    public static int fastScrollHorizontalThumbDrawable = 0x7f04023c;
    public static int fastScrollHorizontalTrackDrawable = 0x7f04023d;
    public static int fastScrollVerticalThumbDrawable = 0x7f04023e;
    public static int fastScrollVerticalTrackDrawable = 0x7f04023f;
    public static int fastforward_increment = 0x7f040240;
    /**
     * The fgh names use 0x241 to 0x250, 16 ids. Within them, fghMaskText and fghText names
     * interleave with fghLeftColor and the color names purely by spelling.
     */
    public static int fghBackColor = 0x7f040241;
    public static int fghBallSpeed = 0x7f040242;
    public static int fghBlockHorizontalNum = 0x7f040243;
    public static int fghLeftColor = 0x7f040244;
    public static int fghMaskTextBottom = 0x7f040245;
    public static int fghMaskTextSizeBottom = 0x7f040246;
    public static int fghMaskTextSizeTop = 0x7f040247;
    public static int fghMaskTextTop = 0x7f040248;
    public static int fghMaskTextTopPull = 0x7f040249;
    public static int fghMaskTextTopRelease = 0x7f04024a;
    public static int fghMiddleColor = 0x7f04024b;
    public static int fghRightColor = 0x7f04024c;
    public static int fghTextGameOver = 0x7f04024d;
    public static int fghTextLoading = 0x7f04024e;
    public static int fghTextLoadingFailed = 0x7f04024f;
    public static int fghTextLoadingFinished = 0x7f040250;
    /**
     * fileInfoMaxWidth (0x251) and finishColor (0x252) sit between the fgh run and
     * firstBaselineToTopHeight (0x253).
     */
    public static int fileInfoMaxWidth = 0x7f040251;
    public static int finishColor = 0x7f040252;
    public static int firstBaselineToTopHeight = 0x7f040253;
    public static int flashSwitch = 0x7f040254;
    public static int flexDirection = 0x7f040255;
    public static int flexWrap = 0x7f040256;
    public static int floatingActionButtonStyle = 0x7f040257;
    /**
     * The flow_ names fill 0x258 to 0x26a, 19 ids. Each first, last and plain variant of a bias or
     * style has its own id.
     */
    public static int flow_firstHorizontalBias = 0x7f040258;
    public static int flow_firstHorizontalStyle = 0x7f040259;
    public static int flow_firstVerticalBias = 0x7f04025a;
    public static int flow_firstVerticalStyle = 0x7f04025b;
    public static int flow_horizontalAlign = 0x7f04025c;
    public static int flow_horizontalBias = 0x7f04025d;
    public static int flow_horizontalGap = 0x7f04025e;
    public static int flow_horizontalStyle = 0x7f04025f;
    public static int flow_lastHorizontalBias = 0x7f040260;
    public static int flow_lastHorizontalStyle = 0x7f040261;
    public static int flow_lastVerticalBias = 0x7f040262;
    public static int flow_lastVerticalStyle = 0x7f040263;
    public static int flow_maxElementsWrap = 0x7f040264;
    public static int flow_padding = 0x7f040265;
    public static int flow_verticalAlign = 0x7f040266;
    public static int flow_verticalBias = 0x7f040267;
    public static int flow_verticalGap = 0x7f040268;
    public static int flow_verticalStyle = 0x7f040269;
    public static int flow_wrapMode = 0x7f04026a;
    /**
     * font through fontWeight take 0x26b to 0x276, 12 ids. The seven fontProvider names sit at
     * 0x26d to 0x273.
     */
    public static int font = 0x7f04026b;
    public static int fontFamily = 0x7f04026c;
    public static int fontProviderAuthority = 0x7f04026d;
    public static int fontProviderCerts = 0x7f04026e;
    public static int fontProviderFetchStrategy = 0x7f04026f;
    public static int fontProviderFetchTimeout = 0x7f040270;
    public static int fontProviderPackage = 0x7f040271;
    public static int fontProviderQuery = 0x7f040272;
    public static int fontProviderSystemFontFamily = 0x7f040273;
    public static int fontStyle = 0x7f040274;
    public static int fontVariationSettings = 0x7f040275;
    public static int fontWeight = 0x7f040276;
    public static int forceApplySystemWindowInsetTop = 0x7f040277;
    public static int foregroundInsidePadding = 0x7f040278;
    public static int framePosition = 0x7f040279;
    public static int freezesAnimation = 0x7f04027a;
    /**
     * The ga to gu names take 0x27b to 0x281, one id each, with no two sharing a value.
     */
    public static int gapBetweenBars = 0x7f04027b;
    public static int gestureInsetBottomIgnored = 0x7f04027c;
    public static int gesture_mode = 0x7f04027d;
    public static int gifSource = 0x7f04027e;
    public static int goIcon = 0x7f04027f;
    public static int gradient = 0x7f040280;
    public static int guidelineUseRtl = 0x7f040281;
    /**
     * haloColor and haloRadius are 0x282 and 0x283. The head_ names follow at 0x285 to 0x287 after
     * handle at 0x284.
     */
    public static int haloColor = 0x7f040282;
    public static int haloRadius = 0x7f040283;
    public static int handle = 0x7f040284;
    public static int head_group = 0x7f040285;
    public static int head_padding = 0x7f040286;
    public static int head_radius = 0x7f040287;
    public static int headerLayout = 0x7f040288;
    public static int heart_height = 0x7f040289;
    public static int heart_width = 0x7f04028a;
    /**
     * height (0x28b) and height_weight (0x28c) are adjacent, separate entries.
     */
    public static int height = 0x7f04028b;
    public static int height_weight = 0x7f04028c;
    /**
     * The helperText names fill 0x28d to 0x290, four ids.
     */
    public static int helperText = 0x7f04028d;
    public static int helperTextEnabled = 0x7f04028e;
    public static int helperTextTextAppearance = 0x7f04028f;
    public static int helperTextTextColor = 0x7f040290;
    /**
     * The hide names run from 0x291 to 0x297. hide_during_ads and hide_on_touch are last because
     * '_' is higher than 'A', 'M', 'O' and 'P'.
     */
    public static int hideAnimationBehavior = 0x7f040291;
    public static int hideMotionSpec = 0x7f040292;
    public static int hideOnContentScroll = 0x7f040293;
    public static int hideOnScroll = 0x7f040294;
    public static int hideProgressHint = 0x7f040295;
    public static int hide_during_ads = 0x7f040296;
    public static int hide_on_touch = 0x7f040297;
    /**
     * The hint names take 0x298 to 0x29e. hintBGHeight, hintBGPadding and hintBGWith come first
     * because 'B' is lower than 'A'-following letters such as 'E' and 'T'.
     */
    public static int hintAnimationEnabled = 0x7f040298;
    public static int hintBGHeight = 0x7f040299;
    public static int hintBGPadding = 0x7f04029a;
    public static int hintBGWith = 0x7f04029b;
    public static int hintEnabled = 0x7f04029c;
    public static int hintTextAppearance = 0x7f04029d;
    public static int hintTextColor = 0x7f04029e;
    public static int homeAsUpIndicator = 0x7f04029f;
    public static int homeLayout = 0x7f0402a0;
    public static int horizontalOffset = 0x7f0402a1;
    public static int hoveredFocusedTranslationZ = 0x7f0402a2;
    /**
     * icon through iconWidth use 0x2a3 to 0x2ae. The icon_ names follow at 0x2af to 0x2b2.
     */
    public static int icon = 0x7f0402a3;
    public static int iconEndPadding = 0x7f0402a4;
    public static int iconGravity = 0x7f0402a5;
    public static int iconHeight = 0x7f0402a6;
    public static int iconMargin = 0x7f0402a7;
    public static int iconPadding = 0x7f0402a8;
    public static int iconSize = 0x7f0402a9;
    public static int iconStartPadding = 0x7f0402aa;
    public static int iconTint = 0x7f0402ab;
    public static int iconTintMode = 0x7f0402ac;
    public static int iconVisible = 0x7f0402ad;
    public static int iconWidth = 0x7f0402ae;
    public static int icon_gravity = 0x7f0402af;
    public static int icon_h = 0x7f0402b0;
    public static int icon_padding_end = 0x7f0402b1;
    public static int icon_w = 0x7f0402b2;
    public static int iconifiedByDefault = 0x7f0402b3;
    public static int ifTagNotSet = 0x7f0402b4;
    public static int ifTagSet = 0x7f0402b5;
    /**
     * The image names fill 0x2b6 to 0x2bc, seven ids.
     */
    public static int imageAspectRatio = 0x7f0402b6;
    public static int imageAspectRatioAdjust = 0x7f0402b7;
    public static int imageButtonStyle = 0x7f0402b8;
    public static int imagePanX = 0x7f0402b9;
    public static int imagePanY = 0x7f0402ba;
    public static int imageRotate = 0x7f0402bb;
    public static int imageZoom = 0x7f0402bc;
    public static int implementationMode = 0x7f0402bd;
    public static int inRangeColor = 0x7f0402be;
    public static int indeterminateAnimationType = 0x7f0402bf;
    public static int indeterminateProgressStyle = 0x7f0402c0;
    /**
     * indicatorColor through indicatorSize take 0x2c1 to 0x2c7. The 14 indicator_ names follow at
     * 0x2c8 to 0x2d5. tl_indicator_ further down carries the same 14 suffixes at 0x702 to 0x70f,
     * an offset of 0x43a (1082) between matching pairs such as indicator_anim_duration and
     * tl_indicator_anim_duration.
     */
    public static int indicatorColor = 0x7f0402c1;
    public static int indicatorDirectionCircular = 0x7f0402c2;
    public static int indicatorDirectionLinear = 0x7f0402c3;
    public static int indicatorEnable = 0x7f0402c4;
    public static int indicatorInitialPos = 0x7f0402c5;
    public static int indicatorInset = 0x7f0402c6;
    public static int indicatorSize = 0x7f0402c7;
    public static int indicator_anim_duration = 0x7f0402c8;
    public static int indicator_anim_enable = 0x7f0402c9;
    public static int indicator_bounce_enable = 0x7f0402ca;
    public static int indicator_color = 0x7f0402cb;
    public static int indicator_corner_radius = 0x7f0402cc;
    public static int indicator_gravity = 0x7f0402cd;
    public static int indicator_height = 0x7f0402ce;
    public static int indicator_margin_bottom = 0x7f0402cf;
    public static int indicator_margin_left = 0x7f0402d0;
    public static int indicator_margin_right = 0x7f0402d1;
    public static int indicator_margin_top = 0x7f0402d2;
    public static int indicator_style = 0x7f0402d3;
    public static int indicator_width = 0x7f0402d4;
    public static int indicator_width_equal_title = 0x7f0402d5;
    /**
     * The init names use 0x2d6 to 0x2da. initScaleType comes before initX because 'S' is lower
     * than 'X'.
     */
    public static int initScaleType = 0x7f0402d6;
    public static int initX = 0x7f0402d7;
    public static int initY = 0x7f0402d8;
    public static int initialActivityCount = 0x7f0402d9;
    public static int initialColor = 0x7f0402da;
    public static int insetForeground = 0x7f0402db;
    public static int internal_spacing = 0x7f0402dc;
    public static int ios = 0x7f0402dd;
    /**
     * The is names that are not is_show_ fill 0x2de to 0x2e7, ten ids. The eleven is_show_ names
     * follow at 0x2e8 to 0x2f2. act_is_show_back (0x10) and is_show_back (0x2ea) are unrelated
     * ids.
     */
    public static int isAllVisible = 0x7f0402de;
    public static int isCyclic = 0x7f0402df;
    public static int isHintHolder = 0x7f0402e0;
    public static int isIndicator = 0x7f0402e1;
    public static int isLightTheme = 0x7f0402e2;
    public static int isLongClick = 0x7f0402e3;
    public static int isMatchW = 0x7f0402e4;
    public static int isMaterialTheme = 0x7f0402e5;
    public static int isMulti = 0x7f0402e6;
    public static int isOpaque = 0x7f0402e7;
    public static int is_show_add = 0x7f0402e8;
    public static int is_show_all = 0x7f0402e9;
    public static int is_show_back = 0x7f0402ea;
    public static int is_show_back_text = 0x7f0402eb;
    public static int is_show_bottom_line = 0x7f0402ec;
    public static int is_show_empty_contact = 0x7f0402ed;
    public static int is_show_refresh = 0x7f0402ee;
    public static int is_show_right = 0x7f0402ef;
    public static int is_show_sheet_bar = 0x7f0402f0;
    public static int is_show_title = 0x7f0402f1;
    public static int is_show_title_sub = 0x7f0402f2;
    /**
     * item through itemTextColor span 0x2f3 to 0x30b, 25 ids. The item_ names come next at 0x30c
     * to 0x311. itemsDimmedAlpha and itemsPadding are last because 's' is higher than '_'.
     */
    public static int itemBackground = 0x7f0402f3;
    public static int itemFillColor = 0x7f0402f4;
    public static int itemHorizontalPadding = 0x7f0402f5;
    public static int itemHorizontalTranslationEnabled = 0x7f0402f6;
    public static int itemIconPadding = 0x7f0402f7;
    public static int itemIconSize = 0x7f0402f8;
    public static int itemIconTint = 0x7f0402f9;
    public static int itemMaxLines = 0x7f0402fa;
    public static int itemOffsetPercent = 0x7f0402fb;
    public static int itemPadding = 0x7f0402fc;
    public static int itemRippleColor = 0x7f0402fd;
    public static int itemShapeAppearance = 0x7f0402fe;
    public static int itemShapeAppearanceOverlay = 0x7f0402ff;
    public static int itemShapeFillColor = 0x7f040300;
    public static int itemShapeInsetBottom = 0x7f040301;
    public static int itemShapeInsetEnd = 0x7f040302;
    public static int itemShapeInsetStart = 0x7f040303;
    public static int itemShapeInsetTop = 0x7f040304;
    public static int itemSpacing = 0x7f040305;
    public static int itemStrokeColor = 0x7f040306;
    public static int itemStrokeWidth = 0x7f040307;
    public static int itemTextAppearance = 0x7f040308;
    public static int itemTextAppearanceActive = 0x7f040309;
    public static int itemTextAppearanceInactive = 0x7f04030a;
    public static int itemTextColor = 0x7f04030b;
    public static int item_count = 0x7f04030c;
    public static int item_isEnable = 0x7f04030d;
    public static int item_layout = 0x7f04030e;
    public static int item_text_color = 0x7f04030f;
    public static int item_text_padding_top = 0x7f040310;
    public static int item_text_size = 0x7f040311;
    public static int itemsDimmedAlpha = 0x7f040312;
    public static int itemsPadding = 0x7f040313;
    /**
     * The jlmv_ names take 0x314 to 0x319, six ids.
     */
    public static int jlmv_alignHorizontal = 0x7f040314;
    public static int jlmv_alignVertical = 0x7f040315;
    public static int jlmv_background = 0x7f040316;
    public static int jlmv_latex = 0x7f040317;
    public static int jlmv_textColor = 0x7f040318;
    public static int jlmv_textSize = 0x7f040319;
    /**
     * The j and k names fill 0x31a to 0x31e: justifyContent, keep_content_on_player_reset,
     * keyPositionType, keyboardIcon and keylines. keyPositionType precedes keyboardIcon because
     * 'P' is lower than 'b'.
     */
    public static int justifyContent = 0x7f04031a;
    public static int keep_content_on_player_reset = 0x7f04031b;
    public static int keyPositionType = 0x7f04031c;
    public static int keyboardIcon = 0x7f04031d;
    public static int keylines = 0x7f04031e;
    public static int lStar = 0x7f04031f;
    /**
     * The label names use 0x320 to 0x32d, 14 ids. The six labelTextPadding names sit at 0x326 to
     * 0x32a.
     */
    public static int labelBackground = 0x7f040320;
    public static int labelBehavior = 0x7f040321;
    public static int labelGravity = 0x7f040322;
    public static int labelStyle = 0x7f040323;
    public static int labelTextColor = 0x7f040324;
    public static int labelTextHeight = 0x7f040325;
    public static int labelTextPadding = 0x7f040326;
    public static int labelTextPaddingBottom = 0x7f040327;
    public static int labelTextPaddingLeft = 0x7f040328;
    public static int labelTextPaddingRight = 0x7f040329;
    public static int labelTextPaddingTop = 0x7f04032a;
    public static int labelTextSize = 0x7f04032b;
    public static int labelTextWidth = 0x7f04032c;
    public static int labelVisibilityMode = 0x7f04032d;
    public static int lastBaselineToBottomHeight = 0x7f04032e;
    /**
     * The latLngBounds names are 0x32f to 0x332, one id per corner coordinate.
     */
    public static int latLngBoundsNorthEastLatitude = 0x7f04032f;
    public static int latLngBoundsNorthEastLongitude = 0x7f040330;
    public static int latLngBoundsSouthWestLatitude = 0x7f040331;
    public static int latLngBoundsSouthWestLongitude = 0x7f040332;
    /**
     * layout is 0x333. The layout_ names then run from 0x337 to 0x386, 80 ids, the longest
     * single-prefix run in the class.
     */
    public static int layout = 0x7f040333;
    public static int layoutDescription = 0x7f040334;
    public static int layoutDuringTransition = 0x7f040335;
    public static int layoutManager = 0x7f040336;
    public static int layout_alignSelf = 0x7f040337;
    public static int layout_anchor = 0x7f040338;
    public static int layout_anchorGravity = 0x7f040339;
    public static int layout_behavior = 0x7f04033a;
    public static int layout_collapseMode = 0x7f04033b;
    public static int layout_collapseParallaxMultiplier = 0x7f04033c;
    public static int layout_constrainedHeight = 0x7f04033d;
    public static int layout_constrainedWidth = 0x7f04033e;
    /**
     * The layout_constraint names fill 0x33f to 0x36a, 44 ids. Each side's creator and toXOf
     * variants get separate consecutive entries.
     */
    public static int layout_constraintBaseline_creator = 0x7f04033f;
    public static int layout_constraintBaseline_toBaselineOf = 0x7f040340;
    public static int layout_constraintBaseline_toBottomOf = 0x7f040341;
    public static int layout_constraintBaseline_toTopOf = 0x7f040342;
    public static int layout_constraintBottom_creator = 0x7f040343;
    public static int layout_constraintBottom_toBottomOf = 0x7f040344;
    public static int layout_constraintBottom_toTopOf = 0x7f040345;
    public static int layout_constraintCircle = 0x7f040346;
    public static int layout_constraintCircleAngle = 0x7f040347;
    public static int layout_constraintCircleRadius = 0x7f040348;
    public static int layout_constraintDimensionRatio = 0x7f040349;
    public static int layout_constraintEnd_toEndOf = 0x7f04034a;
    public static int layout_constraintEnd_toStartOf = 0x7f04034b;
    public static int layout_constraintGuide_begin = 0x7f04034c;
    public static int layout_constraintGuide_end = 0x7f04034d;
    public static int layout_constraintGuide_percent = 0x7f04034e;
    public static int layout_constraintHeight = 0x7f04034f;
    public static int layout_constraintHeight_default = 0x7f040350;
    public static int layout_constraintHeight_max = 0x7f040351;
    public static int layout_constraintHeight_min = 0x7f040352;
    public static int layout_constraintHeight_percent = 0x7f040353;
    public static int layout_constraintHorizontal_bias = 0x7f040354;
    public static int layout_constraintHorizontal_chainStyle = 0x7f040355;
    public static int layout_constraintHorizontal_weight = 0x7f040356;
    public static int layout_constraintLeft_creator = 0x7f040357;
    public static int layout_constraintLeft_toLeftOf = 0x7f040358;
    public static int layout_constraintLeft_toRightOf = 0x7f040359;
    public static int layout_constraintRight_creator = 0x7f04035a;
    public static int layout_constraintRight_toLeftOf = 0x7f04035b;
    public static int layout_constraintRight_toRightOf = 0x7f04035c;
    public static int layout_constraintStart_toEndOf = 0x7f04035d;
    public static int layout_constraintStart_toStartOf = 0x7f04035e;
    public static int layout_constraintTag = 0x7f04035f;
    public static int layout_constraintTop_creator = 0x7f040360;
    public static int layout_constraintTop_toBottomOf = 0x7f040361;
    public static int layout_constraintTop_toTopOf = 0x7f040362;
    public static int layout_constraintVertical_bias = 0x7f040363;
    public static int layout_constraintVertical_chainStyle = 0x7f040364;
    public static int layout_constraintVertical_weight = 0x7f040365;
    public static int layout_constraintWidth = 0x7f040366;
    public static int layout_constraintWidth_default = 0x7f040367;
    public static int layout_constraintWidth_max = 0x7f040368;
    public static int layout_constraintWidth_min = 0x7f040369;
    public static int layout_constraintWidth_percent = 0x7f04036a;
    /**
     * layout_dodgeInsetEdges (0x36b) resumes the layout_ run right after the last
     * layout_constraint entry, 0x36a.
     */
    public static int layout_dodgeInsetEdges = 0x7f04036b;
    public static int layout_editor_absoluteX = 0x7f04036c;
    public static int layout_editor_absoluteY = 0x7f04036d;
    public static int layout_flexBasisPercent = 0x7f04036e;
    public static int layout_flexGrow = 0x7f04036f;
    public static int layout_flexShrink = 0x7f040370;
    public static int layout_goneMarginBaseline = 0x7f040371;
    public static int layout_goneMarginBottom = 0x7f040372;
    public static int layout_goneMarginEnd = 0x7f040373;
    public static int layout_goneMarginLeft = 0x7f040374;
    public static int layout_goneMarginRight = 0x7f040375;
    public static int layout_goneMarginStart = 0x7f040376;
    public static int layout_goneMarginTop = 0x7f040377;
    public static int layout_insetEdge = 0x7f040378;
    public static int layout_keyline = 0x7f040379;
    public static int layout_marginBaseline = 0x7f04037a;
    public static int layout_maxHeight = 0x7f04037b;
    public static int layout_maxWidth = 0x7f04037c;
    public static int layout_minHeight = 0x7f04037d;
    public static int layout_minWidth = 0x7f04037e;
    public static int layout_optimizationLevel = 0x7f04037f;
    public static int layout_order = 0x7f040380;
    public static int layout_scrollFlags = 0x7f040381;
    public static int layout_scrollInterpolator = 0x7f040382;
    public static int layout_srlBackgroundColor = 0x7f040383;
    public static int layout_srlSpinnerStyle = 0x7f040384;
    public static int layout_wrapBefore = 0x7f040385;
    public static int layout_wrapBehaviorInParent = 0x7f040386;
    /**
     * The left names take 0x387 to 0x38e. leftEdgeSwipeOffset matches the other EdgeSwipeOffset
     * names only by spelling; its value is unrelated to rightEdgeSwipeOffset at 0x525.
     */
    public static int leftEdgeSwipeOffset = 0x7f040387;
    public static int leftIcon = 0x7f040388;
    public static int leftIconVisibility = 0x7f040389;
    public static int leftSwipe = 0x7f04038a;
    public static int leftText = 0x7f04038b;
    public static int leftTextColor = 0x7f04038c;
    public static int leftTextSize = 0x7f04038d;
    public static int leftTextVisibility = 0x7f04038e;
    public static int liftOnScroll = 0x7f04038f;
    public static int liftOnScrollTargetViewId = 0x7f040390;
    public static int lightnessSlider = 0x7f040391;
    public static int lightnessSliderView = 0x7f040392;
    public static int limitBoundsTo = 0x7f040393;
    /**
     * line through line_width use 0x394 to 0x39e. The five line_ names come after lineColor... and
     * lineSpacing because '_' is higher than the capitals.
     */
    public static int lineColor = 0x7f040394;
    public static int lineColorEdge = 0x7f040395;
    public static int lineColorSelected = 0x7f040396;
    public static int lineHeight = 0x7f040397;
    public static int lineMargin = 0x7f040398;
    public static int lineSpacing = 0x7f040399;
    public static int line_bg_color = 0x7f04039a;
    public static int line_height = 0x7f04039b;
    public static int line_radius = 0x7f04039c;
    public static int line_space = 0x7f04039d;
    public static int line_width = 0x7f04039e;
    public static int linearProgressIndicatorStyle = 0x7f04039f;
    public static int linesColor = 0x7f0403a0;
    public static int link_view_radius = 0x7f0403a1;
    /**
     * The list names fill 0x3a2 to 0x3b0, 15 ids.
     */
    public static int listChoiceBackgroundIndicator = 0x7f0403a2;
    public static int listChoiceIndicatorMultipleAnimated = 0x7f0403a3;
    public static int listChoiceIndicatorSingleAnimated = 0x7f0403a4;
    public static int listDividerAlertDialog = 0x7f0403a5;
    public static int listItemLayout = 0x7f0403a6;
    public static int listLayout = 0x7f0403a7;
    public static int listMenuViewStyle = 0x7f0403a8;
    public static int listPopupWindowStyle = 0x7f0403a9;
    public static int listPreferredItemHeight = 0x7f0403aa;
    public static int listPreferredItemHeightLarge = 0x7f0403ab;
    public static int listPreferredItemHeightSmall = 0x7f0403ac;
    public static int listPreferredItemPaddingEnd = 0x7f0403ad;
    public static int listPreferredItemPaddingLeft = 0x7f0403ae;
    public static int listPreferredItemPaddingRight = 0x7f0403af;
    public static int listPreferredItemPaddingStart = 0x7f0403b0;
    public static int liteMode = 0x7f0403b1;
    /**
     * The loading names run from 0x3b2 to 0x3b6. load_view_style (0x3b2) comes first because '_'
     * is lower than 'i'.
     */
    public static int load_view_style = 0x7f0403b2;
    public static int loadingColor = 0x7f0403b3;
    public static int loadingText = 0x7f0403b4;
    public static int loadingTextAppearance = 0x7f0403b5;
    public static int loading_layout = 0x7f0403b6;
    public static int logo = 0x7f0403b7;
    public static int logoDescription = 0x7f0403b8;
    public static int loopCount = 0x7f0403b9;
    /**
     * lottieAnimationViewStyle (0x3ba) precedes the lottie_ names (0x3bb to 0x3cb, 17 ids) because
     * 'A' is lower than '_'.
     */
    public static int lottieAnimationViewStyle = 0x7f0403ba;
    public static int lottie_autoPlay = 0x7f0403bb;
    public static int lottie_cacheComposition = 0x7f0403bc;
    public static int lottie_clipToCompositionBounds = 0x7f0403bd;
    public static int lottie_colorFilter = 0x7f0403be;
    public static int lottie_enableMergePathsForKitKatAndAbove = 0x7f0403bf;
    public static int lottie_fallbackRes = 0x7f0403c0;
    public static int lottie_fileName = 0x7f0403c1;
    public static int lottie_ignoreDisabledSystemAnimations = 0x7f0403c2;
    public static int lottie_imageAssetsFolder = 0x7f0403c3;
    public static int lottie_loop = 0x7f0403c4;
    public static int lottie_progress = 0x7f0403c5;
    public static int lottie_rawRes = 0x7f0403c6;
    public static int lottie_renderMode = 0x7f0403c7;
    public static int lottie_repeatCount = 0x7f0403c8;
    public static int lottie_repeatMode = 0x7f0403c9;
    public static int lottie_speed = 0x7f0403ca;
    public static int lottie_url = 0x7f0403cb;
    public static int lunar_text_size = 0x7f0403cc;
    /**
     * The lwv names use 0x3cd to 0x3d5, nine ids.
     */
    public static int lwvAdditionalCenterMark = 0x7f0403cd;
    public static int lwvCenterMarkTextSize = 0x7f0403ce;
    public static int lwvCursorSize = 0x7f0403cf;
    public static int lwvHighlightColor = 0x7f0403d0;
    public static int lwvIntervalFactor = 0x7f0403d1;
    public static int lwvMarkColor = 0x7f0403d2;
    public static int lwvMarkRatio = 0x7f0403d3;
    public static int lwvMarkTextColor = 0x7f0403d4;
    public static int lwvMarkTextSize = 0x7f0403d5;
    public static int mapId = 0x7f0403d6;
    public static int mapType = 0x7f0403d7;
    public static int markTextArray = 0x7f0403d8;
    public static int matchDeviation = 0x7f0403d9;
    /**
     * The material names fill 0x3da to 0x3f5, 28 ids. The materialCalendar group within them runs
     * from 0x3e2 to 0x3ef.
     */
    public static int materialAlertDialogBodyTextStyle = 0x7f0403da;
    public static int materialAlertDialogTheme = 0x7f0403db;
    public static int materialAlertDialogTitleIconStyle = 0x7f0403dc;
    public static int materialAlertDialogTitlePanelStyle = 0x7f0403dd;
    public static int materialAlertDialogTitleTextStyle = 0x7f0403de;
    public static int materialButtonOutlinedStyle = 0x7f0403df;
    public static int materialButtonStyle = 0x7f0403e0;
    public static int materialButtonToggleGroupStyle = 0x7f0403e1;
    public static int materialCalendarDay = 0x7f0403e2;
    public static int materialCalendarFullscreenTheme = 0x7f0403e3;
    public static int materialCalendarHeaderCancelButton = 0x7f0403e4;
    public static int materialCalendarHeaderConfirmButton = 0x7f0403e5;
    public static int materialCalendarHeaderDivider = 0x7f0403e6;
    public static int materialCalendarHeaderLayout = 0x7f0403e7;
    public static int materialCalendarHeaderSelection = 0x7f0403e8;
    public static int materialCalendarHeaderTitle = 0x7f0403e9;
    public static int materialCalendarHeaderToggleButton = 0x7f0403ea;
    public static int materialCalendarMonth = 0x7f0403eb;
    public static int materialCalendarMonthNavigationButton = 0x7f0403ec;
    public static int materialCalendarStyle = 0x7f0403ed;
    public static int materialCalendarTheme = 0x7f0403ee;
    public static int materialCalendarYearNavigationButton = 0x7f0403ef;
    public static int materialCardViewStyle = 0x7f0403f0;
    public static int materialCircleRadius = 0x7f0403f1;
    public static int materialClockStyle = 0x7f0403f2;
    public static int materialThemeOverlay = 0x7f0403f3;
    public static int materialTimePickerStyle = 0x7f0403f4;
    public static int materialTimePickerTheme = 0x7f0403f5;
    /**
     * max through maxWidth take 0x3f6 to 0x404. The five max_ names follow at 0x405 to 0x409.
     */
    public static int max = 0x7f0403f6;
    public static int maxAcceleration = 0x7f0403f7;
    public static int maxActionInlineWidth = 0x7f0403f8;
    public static int maxButtonHeight = 0x7f0403f9;
    public static int maxCharacterCount = 0x7f0403fa;
    public static int maxCodeLength = 0x7f0403fb;
    public static int maxEmojiCount = 0x7f0403fc;
    public static int maxHeight = 0x7f0403fd;
    public static int maxImageSize = 0x7f0403fe;
    public static int maxLine = 0x7f0403ff;
    public static int maxLines = 0x7f040400;
    public static int maxProgress = 0x7f040401;
    public static int maxSelect = 0x7f040402;
    public static int maxVelocity = 0x7f040403;
    public static int maxWidth = 0x7f040404;
    public static int max_multi_select_size = 0x7f040405;
    public static int max_select_range = 0x7f040406;
    public static int max_year = 0x7f040407;
    public static int max_year_day = 0x7f040408;
    public static int max_year_month = 0x7f040409;
    public static int measureWithLargestChild = 0x7f04040a;
    public static int menu = 0x7f04040b;
    public static int menuGravity = 0x7f04040c;
    public static int methodName = 0x7f04040d;
    /**
     * The mh names are 0x40e to 0x412, five ids.
     */
    public static int mhPrimaryColor = 0x7f04040e;
    public static int mhScrollableWhenRefreshing = 0x7f04040f;
    public static int mhShadowColor = 0x7f040410;
    public static int mhShadowRadius = 0x7f040411;
    public static int mhShowBezierWave = 0x7f040412;
    public static int middleCursorColor = 0x7f040413;
    /**
     * The min names use 0x414 to 0x41f. min_select_range and the min_year names come after
     * minWidth because '_' is higher than 'W'.
     */
    public static int minHeight = 0x7f040414;
    public static int minHideDelay = 0x7f040415;
    public static int minProgress = 0x7f040416;
    public static int minSelect = 0x7f040417;
    public static int minSeparation = 0x7f040418;
    public static int minTextSize = 0x7f040419;
    public static int minTouchTargetSize = 0x7f04041a;
    public static int minWidth = 0x7f04041b;
    public static int min_select_range = 0x7f04041c;
    public static int min_year = 0x7f04041d;
    public static int min_year_day = 0x7f04041e;
    public static int min_year_month = 0x7f04041f;
    /**
     * The mock_ names fill 0x420 to 0x425, six ids.
     */
    public static int mock_diagonalsColor = 0x7f040420;
    public static int mock_label = 0x7f040421;
    public static int mock_labelBackgroundColor = 0x7f040422;
    public static int mock_labelColor = 0x7f040423;
    public static int mock_showDiagonals = 0x7f040424;
    public static int mock_showLabel = 0x7f040425;
    /**
     * The month_view names take 0x426 to 0x429, four ids.
     */
    public static int month_view = 0x7f040426;
    public static int month_view_auto_select_day = 0x7f040427;
    public static int month_view_scrollable = 0x7f040428;
    public static int month_view_show_mode = 0x7f040429;
    /**
     * The motion names run from 0x42a to 0x445. The eight motionEffect_ names sit at 0x436 to
     * 0x43d, and the two motion_ names come last.
     */
    public static int motionDebug = 0x7f04042a;
    public static int motionDurationLong1 = 0x7f04042b;
    public static int motionDurationLong2 = 0x7f04042c;
    public static int motionDurationMedium1 = 0x7f04042d;
    public static int motionDurationMedium2 = 0x7f04042e;
    public static int motionDurationShort1 = 0x7f04042f;
    public static int motionDurationShort2 = 0x7f040430;
    public static int motionEasingAccelerated = 0x7f040431;
    public static int motionEasingDecelerated = 0x7f040432;
    public static int motionEasingEmphasized = 0x7f040433;
    public static int motionEasingLinear = 0x7f040434;
    public static int motionEasingStandard = 0x7f040435;
    public static int motionEffect_alpha = 0x7f040436;
    public static int motionEffect_end = 0x7f040437;
    public static int motionEffect_move = 0x7f040438;
    public static int motionEffect_start = 0x7f040439;
    public static int motionEffect_strict = 0x7f04043a;
    public static int motionEffect_translationX = 0x7f04043b;
    public static int motionEffect_translationY = 0x7f04043c;
    public static int motionEffect_viewTransition = 0x7f04043d;
    public static int motionInterpolator = 0x7f04043e;
    public static int motionPath = 0x7f04043f;
    public static int motionPathRotate = 0x7f040440;
    public static int motionProgress = 0x7f040441;
    public static int motionStagger = 0x7f040442;
    public static int motionTarget = 0x7f040443;
    public static int motion_postLayoutCollision = 0x7f040444;
    public static int motion_triggerOnCollision = 0x7f040445;
    public static int moveWhenScrollAtTop = 0x7f040446;
    /**
     * msvPrimaryColor (0x447) and msvViewportHeight (0x448) sit just before multiChoiceItemLayout
     * (0x449).
     */
    public static int msvPrimaryColor = 0x7f040447;
    public static int msvViewportHeight = 0x7f040448;
    public static int multiChoiceItemLayout = 0x7f040449;
    /**
     * The mv_ names use 0x44a to 0x44f, six ids.
     */
    public static int mv_backgroundColor = 0x7f04044a;
    public static int mv_cornerRadius = 0x7f04044b;
    public static int mv_isRadiusHalfHeight = 0x7f04044c;
    public static int mv_isWidthHeightEqual = 0x7f04044d;
    public static int mv_strokeColor = 0x7f04044e;
    public static int mv_strokeWidth = 0x7f04044f;
    /**
     * The name entries are 0x450 to 0x452.
     */
    public static int name = 0x7f040450;
    public static int nameMaxLine = 0x7f040451;
    public static int nameTextSize = 0x7f040452;
    /**
     * The navigation names fill 0x453 to 0x458, six ids.
     */
    public static int navigationContentDescription = 0x7f040453;
    public static int navigationIcon = 0x7f040454;
    public static int navigationIconTint = 0x7f040455;
    public static int navigationMode = 0x7f040456;
    public static int navigationRailStyle = 0x7f040457;
    public static int navigationViewStyle = 0x7f040458;
    public static int nestedScrollFlags = 0x7f040459;
    public static int nestedScrollViewStyle = 0x7f04045a;
    public static int nestedScrollable = 0x7f04045b;
    public static int normalColor = 0x7f04045c;
    public static int numStars = 0x7f04045d;
    public static int number = 0x7f04045e;
    public static int numericModifiers = 0x7f04045f;
    /**
     * The on names take 0x460 to 0x466, seven ids from onCross to onTouchUp.
     */
    public static int onCross = 0x7f040460;
    public static int onHide = 0x7f040461;
    public static int onNegativeCross = 0x7f040462;
    public static int onPositiveCross = 0x7f040463;
    public static int onShow = 0x7f040464;
    public static int onStateTransition = 0x7f040465;
    public static int onTouchUp = 0x7f040466;
    public static int optimizeDisplay = 0x7f040467;
    public static int orientation = 0x7f040468;
    /**
     * other_month_lunar_text_color (0x469) and other_month_text_color (0x46a) are adjacent.
     */
    public static int other_month_lunar_text_color = 0x7f040469;
    public static int other_month_text_color = 0x7f04046a;
    public static int overlapAnchor = 0x7f04046b;
    public static int overlay = 0x7f04046c;
    /**
     * overview_checked (0x46d) and overview_sold (0x46e) pair with seat_checked (0x554) and
     * seat_sold (0x555) only by spelling; the ids are unrelated.
     */
    public static int overview_checked = 0x7f04046d;
    public static int overview_sold = 0x7f04046e;
    /**
     * The padding names use 0x46f to 0x476, eight ids.
     */
    public static int paddingBottomNoButtons = 0x7f04046f;
    public static int paddingBottomSystemWindowInsets = 0x7f040470;
    public static int paddingEnd = 0x7f040471;
    public static int paddingLeftSystemWindowInsets = 0x7f040472;
    public static int paddingRightSystemWindowInsets = 0x7f040473;
    public static int paddingStart = 0x7f040474;
    public static int paddingTopNoTitle = 0x7f040475;
    public static int paddingTopSystemWindowInsets = 0x7f040476;
    /**
     * The page_ names fill 0x477 to 0x47c, six ids.
     */
    public static int page_img_height = 0x7f040477;
    public static int page_img_padding = 0x7f040478;
    public static int page_rv = 0x7f040479;
    public static int page_size = 0x7f04047a;
    public static int page_span_count = 0x7f04047b;
    public static int page_state = 0x7f04047c;
    public static int panEnabled = 0x7f04047d;
    public static int panelBackground = 0x7f04047e;
    public static int panelMenuListTheme = 0x7f04047f;
    public static int panelMenuListWidth = 0x7f040480;
    /**
     * The passwordToggle names take 0x481 to 0x485, five ids.
     */
    public static int passwordToggleContentDescription = 0x7f040481;
    public static int passwordToggleDrawable = 0x7f040482;
    public static int passwordToggleEnabled = 0x7f040483;
    public static int passwordToggleTint = 0x7f040484;
    public static int passwordToggleTintMode = 0x7f040485;
    public static int pathMotionArc = 0x7f040486;
    public static int path_percent = 0x7f040487;
    /**
     * The percent names are 0x488 to 0x48b.
     */
    public static int percentHeight = 0x7f040488;
    public static int percentWidth = 0x7f040489;
    public static int percentX = 0x7f04048a;
    public static int percentY = 0x7f04048b;
    public static int perpendicularPath_percent = 0x7f04048c;
    public static int phAccentColor = 0x7f04048d;
    public static int phPrimaryColor = 0x7f04048e;
    /**
     * The picker names use 0x48f to 0x492, and the picture_ names follow at 0x493 to 0x4b0, 30
     * ids.
     */
    public static int pickerButtonCancel = 0x7f04048f;
    public static int pickerButtonOk = 0x7f040490;
    public static int pickerColorEditTextColor = 0x7f040491;
    public static int pickerTitle = 0x7f040492;
    public static int picture_ac_preview_bottom_bg = 0x7f040493;
    public static int picture_ac_preview_complete_textColor = 0x7f040494;
    public static int picture_ac_preview_title_bg = 0x7f040495;
    public static int picture_ac_preview_title_textColor = 0x7f040496;
    public static int picture_arrow_down_icon = 0x7f040497;
    public static int picture_arrow_up_icon = 0x7f040498;
    public static int picture_bottom_bg = 0x7f040499;
    public static int picture_checked_style = 0x7f04049a;
    public static int picture_complete_textColor = 0x7f04049b;
    public static int picture_container_backgroundColor = 0x7f04049c;
    public static int picture_crop_status_color = 0x7f04049d;
    public static int picture_crop_title_color = 0x7f04049e;
    public static int picture_crop_toolbar_bg = 0x7f04049f;
    public static int picture_folder_textColor = 0x7f0404a0;
    public static int picture_folder_textSize = 0x7f0404a1;
    /**
     * This is 0x4a2, one above picture_folder_textSize. Its name would sort before
     * picture_folder_textColor by character code, so the listing here does not follow strict name
     * order. Locate entries by name search, not by assuming an alphabetical position.
     */
    public static int picture_folder_checked_dot = 0x7f0404a2;
    public static int picture_leftBack_icon = 0x7f0404a3;
    public static int picture_num_style = 0x7f0404a4;
    public static int picture_original_check_style = 0x7f0404a5;
    public static int picture_original_text_color = 0x7f0404a6;
    public static int picture_preview_leftBack_icon = 0x7f0404a7;
    public static int picture_preview_textColor = 0x7f0404a8;
    public static int picture_right_textColor = 0x7f0404a9;
    public static int picture_status_color = 0x7f0404aa;
    /**
     * This is 0x4ab, directly after picture_status_color at 0x4aa. As with picture_titleBar_height
     * (0x4af) after picture_title_textColor (0x4ae), the id order here is not the strict
     * character-code order of the names.
     */
    public static int picture_statusFontColor = 0x7f0404ab;
    public static int picture_style_checkNumMode = 0x7f0404ac;
    public static int picture_style_numComplete = 0x7f0404ad;
    public static int picture_title_textColor = 0x7f0404ae;
    public static int picture_titleBar_height = 0x7f0404af;
    public static int picture_titleRightArrow_LeftPadding = 0x7f0404b0;
    public static int pivotAnchor = 0x7f0404b1;
    public static int placeholderText = 0x7f0404b2;
    public static int placeholderTextAppearance = 0x7f0404b3;
    public static int placeholderTextColor = 0x7f0404b4;
    public static int placeholder_emptyVisibility = 0x7f0404b5;
    /**
     * played_ad_marker_color (0x4b6) and played_color (0x4b7) come right before the player_ names.
     */
    public static int played_ad_marker_color = 0x7f0404b6;
    public static int played_color = 0x7f0404b7;
    /**
     * The player_ names fill 0x4b8 to 0x4c4, 13 ids.
     */
    public static int player_back_image = 0x7f0404b8;
    public static int player_custom_layout_id = 0x7f0404b9;
    public static int player_error_layout_id = 0x7f0404ba;
    public static int player_fullscreen_image_selector = 0x7f0404bb;
    public static int player_gesture_audio_layout_id = 0x7f0404bc;
    public static int player_gesture_bright_layout_id = 0x7f0404bd;
    public static int player_gesture_progress_layout_id = 0x7f0404be;
    public static int player_hint_layout_id = 0x7f0404bf;
    public static int player_layout_id = 0x7f0404c0;
    public static int player_list = 0x7f0404c1;
    public static int player_load_layout_id = 0x7f0404c2;
    public static int player_preview_layout_id = 0x7f0404c3;
    public static int player_replay_layout_id = 0x7f0404c4;
    public static int point_padding_top = 0x7f0404c5;
    public static int polarRelativeTo = 0x7f0404c6;
    /**
     * The popup names take 0x4c7 to 0x4ca, four ids.
     */
    public static int popupMenuBackground = 0x7f0404c7;
    public static int popupMenuStyle = 0x7f0404c8;
    public static int popupTheme = 0x7f0404c9;
    public static int popupWindowStyle = 0x7f0404ca;
    public static int postSplashScreenTheme = 0x7f0404cb;
    public static int precision = 0x7f0404cc;
    /**
     * The prefix names use 0x4cd to 0x4cf, three ids.
     */
    public static int prefixText = 0x7f0404cd;
    public static int prefixTextAppearance = 0x7f0404ce;
    public static int prefixTextColor = 0x7f0404cf;
    public static int preserveIconSpacing = 0x7f0404d0;
    public static int pressedTranslationZ = 0x7f0404d1;
    /**
     * progress through progressWidth span 0x4d2 to 0x4db, ten ids.
     */
    public static int progress = 0x7f0404d2;
    public static int progressBarPadding = 0x7f0404d3;
    public static int progressBarStyle = 0x7f0404d4;
    public static int progressBgColor = 0x7f0404d5;
    public static int progressColor = 0x7f0404d6;
    public static int progressHintResId = 0x7f0404d7;
    public static int progressText = 0x7f0404d8;
    public static int progressTextColor = 0x7f0404d9;
    public static int progressTextSize = 0x7f0404da;
    public static int progressWidth = 0x7f0404db;
    /**
     * The pv_ names fill 0x4dc to 0x4e0, five ids.
     */
    public static int pv_bg_color = 0x7f0404dc;
    public static int pv_draw_type = 0x7f0404dd;
    public static int pv_start_angle = 0x7f0404de;
    public static int pv_stroke_color = 0x7f0404df;
    public static int pv_stroke_width = 0x7f0404e0;
    /**
     * The quantizeMotion names are 0x4e1 to 0x4e3, and the query names follow at 0x4e4 to 0x4e6.
     */
    public static int quantizeMotionInterpolator = 0x7f0404e1;
    public static int quantizeMotionPhase = 0x7f0404e2;
    public static int quantizeMotionSteps = 0x7f0404e3;
    public static int queryBackground = 0x7f0404e4;
    public static int queryHint = 0x7f0404e5;
    public static int queryPatterns = 0x7f0404e6;
    public static int quickScaleEnabled = 0x7f0404e7;
    public static int radioButtonStyle = 0x7f0404e8;
    public static int radius = 0x7f0404e9;
    public static int rangeFillColor = 0x7f0404ea;
    /**
     * rating is 0x4eb. The rating names end at ratingViewClass, 0x4f8, which is 14 ids.
     */
    public static int rating = 0x7f0404eb;
    public static int ratingBarStyle = 0x7f0404ec;
    public static int ratingBarStyleIndicator = 0x7f0404ed;
    public static int ratingBarStyleSmall = 0x7f0404ee;
    public static int ratingCenterColor = 0x7f0404ef;
    public static int ratingCenterTitle = 0x7f0404f0;
    public static int ratingDefaultColor = 0x7f0404f1;
    public static int ratingMax = 0x7f0404f2;
    public static int ratingOutlineColor = 0x7f0404f3;
    public static int ratingRatedColor = 0x7f0404f4;
    public static int ratingTitleColor = 0x7f0404f5;
    public static int ratingTitleVisible = 0x7f0404f6;
    public static int ratingUnratedColor = 0x7f0404f7;
    public static int ratingViewClass = 0x7f0404f8;
    /**
     * The rc names use 0x4f9 to 0x50f, 23 ids. The rcIcon names run from 0x4fb to 0x504.
     */
    public static int rcBackgroundColor = 0x7f0404f9;
    public static int rcBackgroundPadding = 0x7f0404fa;
    public static int rcIconBackgroundColor = 0x7f0404fb;
    public static int rcIconHeight = 0x7f0404fc;
    public static int rcIconPadding = 0x7f0404fd;
    public static int rcIconPaddingBottom = 0x7f0404fe;
    public static int rcIconPaddingLeft = 0x7f0404ff;
    public static int rcIconPaddingRight = 0x7f040500;
    public static int rcIconPaddingTop = 0x7f040501;
    public static int rcIconSize = 0x7f040502;
    public static int rcIconSrc = 0x7f040503;
    public static int rcIconWidth = 0x7f040504;
    public static int rcMax = 0x7f040505;
    public static int rcProgress = 0x7f040506;
    public static int rcProgressColor = 0x7f040507;
    public static int rcRadius = 0x7f040508;
    public static int rcReverse = 0x7f040509;
    public static int rcSecondaryProgress = 0x7f04050a;
    public static int rcSecondaryProgressColor = 0x7f04050b;
    public static int rcTextProgress = 0x7f04050c;
    public static int rcTextProgressColor = 0x7f04050d;
    public static int rcTextProgressMargin = 0x7f04050e;
    public static int rcTextProgressSize = 0x7f04050f;
    /**
     * The reactiveGuide_ names take 0x510 to 0x513, and the realtime names follow at 0x514 to
     * 0x517.
     */
    public static int reactiveGuide_animateChange = 0x7f040510;
    public static int reactiveGuide_applyToAllConstraintSets = 0x7f040511;
    public static int reactiveGuide_applyToConstraintSet = 0x7f040512;
    public static int reactiveGuide_valueId = 0x7f040513;
    public static int realtimeBlurRadius = 0x7f040514;
    public static int realtimeDownsampleFactor = 0x7f040515;
    public static int realtimeIsCircle = 0x7f040516;
    public static int realtimeOverlayColor = 0x7f040517;
    public static int recordBackgroundColor = 0x7f040518;
    public static int recordTextColor = 0x7f040519;
    public static int recyclerViewStyle = 0x7f04051a;
    public static int refreshBtn = 0x7f04051b;
    /**
     * The region_ names fill 0x51c to 0x51f, four ids.
     */
    public static int region_heightLessThan = 0x7f04051c;
    public static int region_heightMoreThan = 0x7f04051d;
    public static int region_widthLessThan = 0x7f04051e;
    public static int region_widthMoreThan = 0x7f04051f;
    public static int repeat_toggle_modes = 0x7f040520;
    public static int reserve = 0x7f040521;
    public static int resize_mode = 0x7f040522;
    public static int reverseLayout = 0x7f040523;
    public static int rewind_increment = 0x7f040524;
    /**
     * The right names use 0x525 to 0x52f. right_img through right_text_color come after
     * rightTextVisibility because '_' is higher than 'T'.
     */
    public static int rightEdgeSwipeOffset = 0x7f040525;
    public static int rightIcon = 0x7f040526;
    public static int rightIconVisibility = 0x7f040527;
    public static int rightText = 0x7f040528;
    public static int rightTextColor = 0x7f040529;
    public static int rightTextSize = 0x7f04052a;
    public static int rightTextVisibility = 0x7f04052b;
    public static int right_img = 0x7f04052c;
    public static int right_show_mode = 0x7f04052d;
    public static int right_text = 0x7f04052e;
    public static int right_text_color = 0x7f04052f;
    public static int rippleColor = 0x7f040530;
    public static int rotationCenterId = 0x7f040531;
    /**
     * The round names take 0x532 to 0x536, five ids.
     */
    public static int round = 0x7f040532;
    public static int roundColor = 0x7f040533;
    public static int roundPercent = 0x7f040534;
    public static int roundProgressColor = 0x7f040535;
    public static int roundWidth = 0x7f040536;
    public static int rv_bg_color = 0x7f040537;
    public static int rv_corners = 0x7f040538;
    public static int saturation = 0x7f040539;
    /**
     * The sb_ names fill 0x53a to 0x53d, four ids.
     */
    public static int sb_handlerColor = 0x7f04053a;
    public static int sb_horizontal = 0x7f04053b;
    public static int sb_indicatorColor = 0x7f04053c;
    public static int sb_indicatorTextColor = 0x7f04053d;
    /**
     * The scale names are 0x53e to 0x541.
     */
    public static int scaleFromTextSize = 0x7f04053e;
    public static int scaleInEnable = 0x7f04053f;
    public static int scaleOutEnable = 0x7f040540;
    public static int scaleType = 0x7f040541;
    /**
     * The scheme_ names use 0x542 to 0x546, five ids.
     */
    public static int scheme_lunar_text_color = 0x7f040542;
    public static int scheme_month_text_color = 0x7f040543;
    public static int scheme_text = 0x7f040544;
    public static int scheme_text_color = 0x7f040545;
    public static int scheme_theme_color = 0x7f040546;
    public static int scopeUris = 0x7f040547;
    /**
     * The scrim names are 0x548 to 0x54a.
     */
    public static int scrimAnimationDuration = 0x7f040548;
    public static int scrimBackground = 0x7f040549;
    public static int scrimVisibleHeightTrigger = 0x7f04054a;
    /**
     * The scrubber_ names fill 0x54b to 0x54f.
     */
    public static int scrubber_color = 0x7f04054b;
    public static int scrubber_disabled_size = 0x7f04054c;
    public static int scrubber_dragged_size = 0x7f04054d;
    public static int scrubber_drawable = 0x7f04054e;
    public static int scrubber_enabled_size = 0x7f04054f;
    public static int searchHintIcon = 0x7f040550;
    public static int searchIcon = 0x7f040551;
    public static int searchViewStyle = 0x7f040552;
    /**
     * The seat_ names take 0x553 to 0x555.
     */
    public static int seat_available = 0x7f040553;
    public static int seat_checked = 0x7f040554;
    public static int seat_sold = 0x7f040555;
    /**
     * The seekBar names are 0x556 to 0x559.
     */
    public static int seekBarHeight = 0x7f040556;
    public static int seekBarMode = 0x7f040557;
    public static int seekBarResId = 0x7f040558;
    public static int seekBarStyle = 0x7f040559;
    public static int selectType = 0x7f04055a;
    public static int select_mode = 0x7f04055b;
    public static int selectableItemBackground = 0x7f04055c;
    public static int selectableItemBackgroundBorderless = 0x7f04055d;
    /**
     * The selected names use 0x55e to 0x564. selectedRaduis keeps its spelling here, and
     * unSelectedRaduis at 0x759 does too.
     */
    public static int selectedColor = 0x7f04055e;
    public static int selectedDotColor = 0x7f04055f;
    public static int selectedDotRadius = 0x7f040560;
    public static int selectedRaduis = 0x7f040561;
    public static int selected_lunar_text_color = 0x7f040562;
    public static int selected_text_color = 0x7f040563;
    public static int selected_theme_color = 0x7f040564;
    /**
     * The selectionDivider names fill 0x565 to 0x569, five ids.
     */
    public static int selectionDivider = 0x7f040565;
    public static int selectionDividerActiveAlpha = 0x7f040566;
    public static int selectionDividerDimmedAlpha = 0x7f040567;
    public static int selectionDividerHeight = 0x7f040568;
    public static int selectionDividerWidth = 0x7f040569;
    public static int selectionRequired = 0x7f04056a;
    public static int selectorSize = 0x7f04056b;
    public static int setsTag = 0x7f04056c;
    /**
     * The shapeAppearance names take 0x56d to 0x571, five ids.
     */
    public static int shapeAppearance = 0x7f04056d;
    public static int shapeAppearanceLargeComponent = 0x7f04056e;
    public static int shapeAppearanceMediumComponent = 0x7f04056f;
    public static int shapeAppearanceOverlay = 0x7f040570;
    public static int shapeAppearanceSmallComponent = 0x7f040571;
    /**
     * The shh names are 0x572 to 0x575.
     */
    public static int shhDropHeight = 0x7f040572;
    public static int shhEnableFadeAnimation = 0x7f040573;
    public static int shhLineWidth = 0x7f040574;
    public static int shhText = 0x7f040575;
    /**
     * The shimmer_ names use 0x576 to 0x589, 20 ids.
     */
    public static int shimmer_auto_start = 0x7f040576;
    public static int shimmer_base_alpha = 0x7f040577;
    public static int shimmer_base_color = 0x7f040578;
    public static int shimmer_clip_to_children = 0x7f040579;
    public static int shimmer_colored = 0x7f04057a;
    public static int shimmer_direction = 0x7f04057b;
    public static int shimmer_dropoff = 0x7f04057c;
    public static int shimmer_duration = 0x7f04057d;
    public static int shimmer_fixed_height = 0x7f04057e;
    public static int shimmer_fixed_width = 0x7f04057f;
    public static int shimmer_height_ratio = 0x7f040580;
    public static int shimmer_highlight_alpha = 0x7f040581;
    public static int shimmer_highlight_color = 0x7f040582;
    public static int shimmer_intensity = 0x7f040583;
    public static int shimmer_repeat_count = 0x7f040584;
    public static int shimmer_repeat_delay = 0x7f040585;
    public static int shimmer_repeat_mode = 0x7f040586;
    public static int shimmer_shape = 0x7f040587;
    public static int shimmer_tilt = 0x7f040588;
    public static int shimmer_width_ratio = 0x7f040589;
    /**
     * The shine_ names fill 0x58a to 0x58e, five ids.
     */
    public static int shine_animation_duration = 0x7f04058a;
    public static int shine_count = 0x7f04058b;
    public static int shine_distance_multiple = 0x7f04058c;
    public static int shine_size = 0x7f04058d;
    public static int shine_turn_angle = 0x7f04058e;
    public static int shortcutMatchRequired = 0x7f04058f;
    /**
     * The show names run from 0x590 to 0x5a0, with the show_ names after the camel-case ones from
     * 0x59d.
     */
    public static int showAddBtn = 0x7f040590;
    public static int showAnimationBehavior = 0x7f040591;
    public static int showAsAction = 0x7f040592;
    public static int showCursor = 0x7f040593;
    public static int showDelay = 0x7f040594;
    public static int showDivider = 0x7f040595;
    public static int showDividerHorizontal = 0x7f040596;
    public static int showDividerVertical = 0x7f040597;
    public static int showDividers = 0x7f040598;
    public static int showMotionSpec = 0x7f040599;
    public static int showPaths = 0x7f04059a;
    public static int showText = 0x7f04059b;
    public static int showTitle = 0x7f04059c;
    public static int show_buffering = 0x7f04059d;
    public static int show_mode = 0x7f04059e;
    public static int show_shuffle_button = 0x7f04059f;
    public static int show_timeout = 0x7f0405a0;
    public static int shrinkMotionSpec = 0x7f0405a1;
    public static int shutter_background_color = 0x7f0405a2;
    public static int siShape = 0x7f0405a3;
    public static int sideLeftEnable = 0x7f0405a4;
    public static int sideRightEnable = 0x7f0405a5;
    /**
     * The sidebar names take 0x5a6 to 0x5b2, 13 ids. The sidebar_ names follow the camel-case ones
     * from 0x5ad.
     */
    public static int sidebarBackgroundColor = 0x7f0405a6;
    public static int sidebarBallRadius = 0x7f0405a7;
    public static int sidebarChooseTextColor = 0x7f0405a8;
    public static int sidebarLargeTextSize = 0x7f0405a9;
    public static int sidebarRadius = 0x7f0405aa;
    public static int sidebarTextColor = 0x7f0405ab;
    public static int sidebarTextSize = 0x7f0405ac;
    public static int sidebar_lazy_respond = 0x7f0405ad;
    public static int sidebar_max_offset = 0x7f0405ae;
    public static int sidebar_position = 0x7f0405af;
    public static int sidebar_text_alignment = 0x7f0405b0;
    public static int sidebar_text_color = 0x7f0405b1;
    public static int sidebar_text_size = 0x7f0405b2;
    public static int sign_in_with_apple_button_cornerRadius = 0x7f0405b3;
    public static int sign_in_with_apple_button_iconSize = 0x7f0405b4;
    public static int sign_in_with_apple_button_textType = 0x7f0405b5;
    /**
     * The single names are 0x5b6 to 0x5b8, and the size names follow at 0x5b9 to 0x5bc.
     */
    public static int singleChoiceItemLayout = 0x7f0405b6;
    public static int singleLine = 0x7f0405b7;
    public static int singleSelection = 0x7f0405b8;
    public static int sizeMarginTop = 0x7f0405b9;
    public static int sizePercent = 0x7f0405ba;
    public static int sizeTextSize = 0x7f0405bb;
    public static int sizeToFit = 0x7f0405bc;
    /**
     * The sl_ names use 0x5bd to 0x5c1, five ids.
     */
    public static int sl_cornerRadius = 0x7f0405bd;
    public static int sl_dx = 0x7f0405be;
    public static int sl_dy = 0x7f0405bf;
    public static int sl_shadowColor = 0x7f0405c0;
    public static int sl_shadowRadius = 0x7f0405c1;
    public static int sliderStyle = 0x7f0405c2;
    public static int sm_dragoffset = 0x7f0405c3;
    public static int sm_draw_width = 0x7f0405c4;
    public static int small_shine_color = 0x7f0405c5;
    public static int small_shine_offset_angle = 0x7f0405c6;
    /**
     * The snackbar names fill 0x5c7 to 0x5c9.
     */
    public static int snackbarButtonStyle = 0x7f0405c7;
    public static int snackbarStyle = 0x7f0405c8;
    public static int snackbarTextViewStyle = 0x7f0405c9;
    public static int spacing = 0x7f0405ca;
    public static int spanCount = 0x7f0405cb;
    /**
     * The spider names take 0x5cc to 0x5d3, eight ids.
     */
    public static int spiderColor = 0x7f0405cc;
    public static int spiderLevelColor = 0x7f0405cd;
    public static int spiderLevelStroke = 0x7f0405ce;
    public static int spiderLevelStrokeWidth = 0x7f0405cf;
    public static int spiderMaxLevel = 0x7f0405d0;
    public static int spiderNameSize = 0x7f0405d1;
    public static int spiderRadiusColor = 0x7f0405d2;
    public static int spiderRotate = 0x7f0405d3;
    public static int spinBars = 0x7f0405d4;
    public static int spinnerDropDownItemStyle = 0x7f0405d5;
    public static int spinnerStyle = 0x7f0405d6;
    public static int splashScreenIconSize = 0x7f0405d7;
    public static int splitTrack = 0x7f0405d8;
    /**
     * The spring names are 0x5d9 to 0x5dd, five ids.
     */
    public static int springBoundary = 0x7f0405d9;
    public static int springDamping = 0x7f0405da;
    public static int springMass = 0x7f0405db;
    public static int springStiffness = 0x7f0405dc;
    public static int springStopThreshold = 0x7f0405dd;
    public static int src = 0x7f0405de;
    public static int srcCompat = 0x7f0405df;
    /**
     * The srl names fill 0x5e0 to 0x629, 74 ids. srlFloorRage and srlFloorRate, srlMaxRage and
     * srlMaxRate, and srlRefreshRage and srlRefreshRate are three pairs of distinct, adjacent
     * entries.
     */
    public static int srlAccentColor = 0x7f0405e0;
    public static int srlAnimatingColor = 0x7f0405e1;
    public static int srlBottomPullUpToCloseRate = 0x7f0405e2;
    public static int srlClassicsSpinnerStyle = 0x7f0405e3;
    public static int srlDisableContentWhenLoading = 0x7f0405e4;
    public static int srlDisableContentWhenRefresh = 0x7f0405e5;
    public static int srlDragRate = 0x7f0405e6;
    public static int srlDrawableArrow = 0x7f0405e7;
    public static int srlDrawableArrowSize = 0x7f0405e8;
    public static int srlDrawableMarginRight = 0x7f0405e9;
    public static int srlDrawableProgress = 0x7f0405ea;
    public static int srlDrawableProgressSize = 0x7f0405eb;
    public static int srlDrawableSize = 0x7f0405ec;
    public static int srlEnableAutoLoadMore = 0x7f0405ed;
    public static int srlEnableClipFooterWhenFixedBehind = 0x7f0405ee;
    public static int srlEnableClipHeaderWhenFixedBehind = 0x7f0405ef;
    public static int srlEnableFooterFollowWhenLoadFinished = 0x7f0405f0;
    public static int srlEnableFooterFollowWhenNoMoreData = 0x7f0405f1;
    public static int srlEnableFooterTranslationContent = 0x7f0405f2;
    public static int srlEnableHeaderTranslationContent = 0x7f0405f3;
    public static int srlEnableHorizontalDrag = 0x7f0405f4;
    public static int srlEnableLastTime = 0x7f0405f5;
    public static int srlEnableLoadMore = 0x7f0405f6;
    public static int srlEnableLoadMoreWhenContentNotFull = 0x7f0405f7;
    public static int srlEnableNestedScrolling = 0x7f0405f8;
    public static int srlEnableOverScrollBounce = 0x7f0405f9;
    public static int srlEnableOverScrollDrag = 0x7f0405fa;
    public static int srlEnablePreviewInEditMode = 0x7f0405fb;
    public static int srlEnablePullToCloseTwoLevel = 0x7f0405fc;
    public static int srlEnablePureScrollMode = 0x7f0405fd;
    public static int srlEnableRefresh = 0x7f0405fe;
    public static int srlEnableScrollContentWhenLoaded = 0x7f0405ff;
    public static int srlEnableScrollContentWhenRefreshed = 0x7f040600;
    public static int srlEnableTwoLevel = 0x7f040601;
    public static int srlFinishDuration = 0x7f040602;
    public static int srlFixedFooterViewId = 0x7f040603;
    public static int srlFixedHeaderViewId = 0x7f040604;
    public static int srlFloorDuration = 0x7f040605;
    /**
     * srlFloorRage (0x606) and srlFloorRate (0x607) differ by one letter and one id. Swapping them
     * would make callers read the other attribute.
     */
    public static int srlFloorRage = 0x7f040606;
    public static int srlFloorRate = 0x7f040607;
    public static int srlFooterHeight = 0x7f040608;
    public static int srlFooterInsetStart = 0x7f040609;
    public static int srlFooterMaxDragRate = 0x7f04060a;
    public static int srlFooterTranslationViewId = 0x7f04060b;
    public static int srlFooterTriggerRate = 0x7f04060c;
    public static int srlHeaderHeight = 0x7f04060d;
    public static int srlHeaderInsetStart = 0x7f04060e;
    public static int srlHeaderMaxDragRate = 0x7f04060f;
    public static int srlHeaderTranslationViewId = 0x7f040610;
    public static int srlHeaderTriggerRate = 0x7f040611;
    public static int srlMaxRage = 0x7f040612;
    public static int srlMaxRate = 0x7f040613;
    public static int srlNormalColor = 0x7f040614;
    public static int srlPrimaryColor = 0x7f040615;
    public static int srlReboundDuration = 0x7f040616;
    public static int srlRefreshRage = 0x7f040617;
    public static int srlRefreshRate = 0x7f040618;
    public static int srlScrollableWhenRefreshing = 0x7f040619;
    public static int srlShadowColor = 0x7f04061a;
    public static int srlShadowRadius = 0x7f04061b;
    public static int srlShowBezierWave = 0x7f04061c;
    public static int srlStyle = 0x7f04061d;
    public static int srlTextFailed = 0x7f04061e;
    public static int srlTextFinish = 0x7f04061f;
    public static int srlTextLoading = 0x7f040620;
    public static int srlTextNothing = 0x7f040621;
    public static int srlTextPulling = 0x7f040622;
    public static int srlTextRefreshing = 0x7f040623;
    public static int srlTextRelease = 0x7f040624;
    public static int srlTextSecondary = 0x7f040625;
    public static int srlTextSizeTime = 0x7f040626;
    public static int srlTextSizeTitle = 0x7f040627;
    public static int srlTextTimeMarginTop = 0x7f040628;
    public static int srlTextUpdate = 0x7f040629;
    /**
     * The stack names use 0x62a to 0x630, seven ids.
     */
    public static int stackAnimationType = 0x7f04062a;
    public static int stackDuration = 0x7f04062b;
    public static int stackFromEnd = 0x7f04062c;
    public static int stackHeaderHeight = 0x7f04062d;
    public static int stackNumBottomShow = 0x7f04062e;
    public static int stackOverlapGaps = 0x7f04062f;
    public static int stackOverlapGapsCollapse = 0x7f040630;
    public static int staggered = 0x7f040631;
    /**
     * The startIcon names fill 0x632 to 0x636, five ids.
     */
    public static int startIconCheckable = 0x7f040632;
    public static int startIconContentDescription = 0x7f040633;
    public static int startIconDrawable = 0x7f040634;
    public static int startIconTint = 0x7f040635;
    public static int startIconTintMode = 0x7f040636;
    public static int stateEnabled = 0x7f040637;
    /**
     * The state_ names take 0x638 to 0x63d, six ids.
     */
    public static int state_above_anchor = 0x7f040638;
    public static int state_collapsed = 0x7f040639;
    public static int state_collapsible = 0x7f04063a;
    public static int state_dragged = 0x7f04063b;
    public static int state_liftable = 0x7f04063c;
    public static int state_lifted = 0x7f04063d;
    /**
     * The statusBar names are 0x63e to 0x640.
     */
    public static int statusBarBackground = 0x7f04063e;
    public static int statusBarForeground = 0x7f04063f;
    public static int statusBarScrim = 0x7f040640;
    public static int stopColor = 0x7f040641;
    /**
     * The stpi_ names use 0x642 to 0x65b, 26 ids.
     */
    public static int stpi_animDuration = 0x7f040642;
    public static int stpi_bottomIndicatorHeight = 0x7f040643;
    public static int stpi_bottomIndicatorMarginTop = 0x7f040644;
    public static int stpi_bottomIndicatorWidth = 0x7f040645;
    public static int stpi_circleColor = 0x7f040646;
    public static int stpi_circleRadius = 0x7f040647;
    public static int stpi_circleStrokeWidth = 0x7f040648;
    public static int stpi_doneIconDrawable = 0x7f040649;
    public static int stpi_indicatorColor = 0x7f04064a;
    public static int stpi_indicatorRadius = 0x7f04064b;
    public static int stpi_labelColor = 0x7f04064c;
    public static int stpi_labelMarginTop = 0x7f04064d;
    public static int stpi_labelSize = 0x7f04064e;
    public static int stpi_labels = 0x7f04064f;
    public static int stpi_lineColor = 0x7f040650;
    public static int stpi_lineDoneColor = 0x7f040651;
    public static int stpi_lineMargin = 0x7f040652;
    public static int stpi_lineStrokeWidth = 0x7f040653;
    public static int stpi_showDoneIcon = 0x7f040654;
    public static int stpi_showLabels = 0x7f040655;
    public static int stpi_showStepNumberInstead = 0x7f040656;
    public static int stpi_stepCount = 0x7f040657;
    public static int stpi_stepsCircleColors = 0x7f040658;
    public static int stpi_stepsIndicatorColors = 0x7f040659;
    public static int stpi_useBottomIndicator = 0x7f04065a;
    public static int stpi_useBottomIndicatorWithStepColors = 0x7f04065b;
    /**
     * strokeColor (0x65c), strokeWidth (0x65d) and stroke_width (0x65e) are three distinct ids.
     * The camel-case and underscore forms of the same words do not share a value.
     */
    public static int strokeColor = 0x7f04065c;
    public static int strokeWidth = 0x7f04065d;
    public static int stroke_width = 0x7f04065e;
    public static int style_ui = 0x7f04065f;
    public static int subMenuArrow = 0x7f040660;
    public static int submitBackground = 0x7f040661;
    public static int subtitle = 0x7f040662;
    public static int subtitleCentered = 0x7f040663;
    public static int subtitleTextAppearance = 0x7f040664;

    /**
     * Continues at 0x665, one above subtitleTextAppearance. The blank line before it does not
     * interrupt the numbering.
     */
    public static int subtitleTextColor = 0x7f040665;
    public static int subtitleTextStyle = 0x7f040666;
    public static int suffixText = 0x7f040667;
    public static int suffixTextAppearance = 0x7f040668;
    public static int suffixTextColor = 0x7f040669;
    public static int suggestionRowLayout = 0x7f04066a;
    public static int supportRTL = 0x7f04066b;
    public static int surface_type = 0x7f04066c;
    /**
     * The sv_ names fill 0x66d to 0x670, four ids.
     */
    public static int sv_bg_color = 0x7f04066d;
    public static int sv_duration = 0x7f04066e;
    public static int sv_text = 0x7f04066f;
    public static int sv_text_size = 0x7f040670;
    public static int swipeEnable = 0x7f040671;
    /**
     * The switch names are 0x672 to 0x675.
     */
    public static int switchMinWidth = 0x7f040672;
    public static int switchPadding = 0x7f040673;
    public static int switchStyle = 0x7f040674;
    public static int switchTextAppearance = 0x7f040675;
    /**
     * The tab names run from 0x676 to 0x693, 30 ids. tab_padding, tab_space_equal and tab_width
     * are last because '_' is higher than 'U'.
     */
    public static int tabBackground = 0x7f040676;
    public static int tabContentStart = 0x7f040677;
    public static int tabGravity = 0x7f040678;
    public static int tabIconTint = 0x7f040679;
    public static int tabIconTintMode = 0x7f04067a;
    public static int tabIndicator = 0x7f04067b;
    public static int tabIndicatorAnimationDuration = 0x7f04067c;
    public static int tabIndicatorAnimationMode = 0x7f04067d;
    public static int tabIndicatorColor = 0x7f04067e;
    public static int tabIndicatorFullWidth = 0x7f04067f;
    public static int tabIndicatorGravity = 0x7f040680;
    public static int tabIndicatorHeight = 0x7f040681;
    public static int tabInlineLabel = 0x7f040682;
    public static int tabMaxWidth = 0x7f040683;
    public static int tabMinWidth = 0x7f040684;
    public static int tabMode = 0x7f040685;
    public static int tabPadding = 0x7f040686;
    public static int tabPaddingBottom = 0x7f040687;
    public static int tabPaddingEnd = 0x7f040688;
    public static int tabPaddingStart = 0x7f040689;
    public static int tabPaddingTop = 0x7f04068a;
    public static int tabRippleColor = 0x7f04068b;
    public static int tabSelectedTextColor = 0x7f04068c;
    public static int tabStyle = 0x7f04068d;
    public static int tabTextAppearance = 0x7f04068e;
    public static int tabTextColor = 0x7f04068f;
    public static int tabUnboundedRipple = 0x7f040690;
    public static int tab_padding = 0x7f040691;
    public static int tab_space_equal = 0x7f040692;
    public static int tab_width = 0x7f040693;
    public static int tapToRetry = 0x7f040694;
    public static int targetId = 0x7f040695;
    /**
     * The telltales_ names take 0x696 to 0x698.
     */
    public static int telltales_tailColor = 0x7f040696;
    public static int telltales_tailScale = 0x7f040697;
    public static int telltales_velocityMode = 0x7f040698;
    /**
     * The text names span 0x699 to 0x6c9. The 22 textAppearance names fill 0x69a to 0x6af.
     */
    public static int textAllCaps = 0x7f040699;
    public static int textAppearanceBody1 = 0x7f04069a;
    public static int textAppearanceBody2 = 0x7f04069b;
    public static int textAppearanceButton = 0x7f04069c;
    public static int textAppearanceCaption = 0x7f04069d;
    public static int textAppearanceHeadline1 = 0x7f04069e;
    public static int textAppearanceHeadline2 = 0x7f04069f;
    public static int textAppearanceHeadline3 = 0x7f0406a0;
    public static int textAppearanceHeadline4 = 0x7f0406a1;
    public static int textAppearanceHeadline5 = 0x7f0406a2;
    public static int textAppearanceHeadline6 = 0x7f0406a3;
    public static int textAppearanceLargePopupMenu = 0x7f0406a4;
    public static int textAppearanceLineHeightEnabled = 0x7f0406a5;
    public static int textAppearanceListItem = 0x7f0406a6;
    public static int textAppearanceListItemSecondary = 0x7f0406a7;
    public static int textAppearanceListItemSmall = 0x7f0406a8;
    public static int textAppearanceOverline = 0x7f0406a9;
    public static int textAppearancePopupMenuHeader = 0x7f0406aa;
    public static int textAppearanceSearchResultSubtitle = 0x7f0406ab;
    public static int textAppearanceSearchResultTitle = 0x7f0406ac;
    public static int textAppearanceSmallPopupMenu = 0x7f0406ad;
    public static int textAppearanceSubtitle1 = 0x7f0406ae;
    public static int textAppearanceSubtitle2 = 0x7f0406af;
    public static int textBackground = 0x7f0406b0;
    public static int textBackgroundPanX = 0x7f0406b1;
    public static int textBackgroundPanY = 0x7f0406b2;
    public static int textBackgroundRotate = 0x7f0406b3;
    public static int textBackgroundZoom = 0x7f0406b4;
    public static int textBold = 0x7f0406b5;
    public static int textColor = 0x7f0406b6;
    public static int textColorAlertDialogListItem = 0x7f0406b7;
    public static int textColorSearchUrl = 0x7f0406b8;
    public static int textEndPadding = 0x7f0406b9;
    public static int textFillColor = 0x7f0406ba;
    public static int textInputLayoutFocusedRectEnabled = 0x7f0406bb;
    public static int textInputStyle = 0x7f0406bc;
    public static int textIsDisplayable = 0x7f0406bd;
    public static int textLocale = 0x7f0406be;
    public static int textOutlineColor = 0x7f0406bf;
    public static int textOutlineThickness = 0x7f0406c0;
    public static int textPadding = 0x7f0406c1;
    public static int textPanX = 0x7f0406c2;
    public static int textPanY = 0x7f0406c3;
    public static int textSelectColor = 0x7f0406c4;
    public static int textSize = 0x7f0406c5;
    public static int textSize1 = 0x7f0406c6;
    public static int textSize2 = 0x7f0406c7;
    public static int textStartPadding = 0x7f0406c8;
    public static int textUnSelectColor = 0x7f0406c9;
    /**
     * The texture names use 0x6ca to 0x6cd, four ids.
     */
    public static int textureBlurFactor = 0x7f0406ca;
    public static int textureEffect = 0x7f0406cb;
    public static int textureHeight = 0x7f0406cc;
    public static int textureWidth = 0x7f0406cd;
    public static int thPrimaryColor = 0x7f0406ce;
    public static int theme = 0x7f0406cf;
    public static int themeLineHeight = 0x7f0406d0;
    public static int thickness = 0x7f0406d1;
    /**
     * The thumb names fill 0x6d2 to 0x6dd, 12 ids.
     */
    public static int thumbColor = 0x7f0406d2;
    public static int thumbElevation = 0x7f0406d3;
    public static int thumbPrimaryColor = 0x7f0406d4;
    public static int thumbRadius = 0x7f0406d5;
    public static int thumbSecondaryColor = 0x7f0406d6;
    public static int thumbSize = 0x7f0406d7;
    public static int thumbStrokeColor = 0x7f0406d8;
    public static int thumbStrokeWidth = 0x7f0406d9;
    public static int thumbTextPadding = 0x7f0406da;
    public static int thumbTint = 0x7f0406db;
    public static int thumbTintMode = 0x7f0406dc;
    public static int thumbnailScaleType = 0x7f0406dd;
    /**
     * The tick names take 0x6de to 0x6e4, seven ids.
     */
    public static int tickColor = 0x7f0406de;
    public static int tickColorActive = 0x7f0406df;
    public static int tickColorInactive = 0x7f0406e0;
    public static int tickMark = 0x7f0406e1;
    public static int tickMarkTint = 0x7f0406e2;
    public static int tickMarkTintMode = 0x7f0406e3;
    public static int tickVisible = 0x7f0406e4;
    /**
     * ticker_animateMeasurementChange (0x6e5) and ticker_animationDuration (0x6e6) come after
     * tickVisible because 'e' is higher than 'V'.
     */
    public static int ticker_animateMeasurementChange = 0x7f0406e5;
    public static int ticker_animationDuration = 0x7f0406e6;
    public static int tileBackgroundColor = 0x7f0406e7;
    public static int time_bar_min_update_interval = 0x7f0406e8;
    public static int timebarColor = 0x7f0406e9;
    public static int tint = 0x7f0406ea;
    public static int tintMode = 0x7f0406eb;
    /**
     * The title names use 0x6ec to 0x6fe, 19 ids.
     */
    public static int title = 0x7f0406ec;
    public static int titleCentered = 0x7f0406ed;
    public static int titleCollapseMode = 0x7f0406ee;
    public static int titleColor = 0x7f0406ef;
    public static int titleEnabled = 0x7f0406f0;
    public static int titleMargin = 0x7f0406f1;
    public static int titleMarginBottom = 0x7f0406f2;
    public static int titleMarginEnd = 0x7f0406f3;
    public static int titleMarginStart = 0x7f0406f4;
    public static int titleMarginTop = 0x7f0406f5;
    public static int titleMargins = 0x7f0406f6;
    public static int titleSize = 0x7f0406f7;
    public static int titleTextAppearance = 0x7f0406f8;
    public static int titleTextColor = 0x7f0406f9;
    public static int titleTextStyle = 0x7f0406fa;
    public static int titleVisibility = 0x7f0406fb;
    public static int title_sub_text = 0x7f0406fc;
    public static int title_text = 0x7f0406fd;
    public static int titlesize = 0x7f0406fe;
    /**
     * The tl_ names fill 0x6ff to 0x71b, 29 ids. tl_indicator_ (0x702 to 0x70f) mirrors indicator_
     * (0x2c8 to 0x2d5) in suffixes but not in values.
     */
    public static int tl_divider_color = 0x7f0406ff;
    public static int tl_divider_padding = 0x7f040700;
    public static int tl_divider_width = 0x7f040701;
    public static int tl_indicator_anim_duration = 0x7f040702;
    public static int tl_indicator_anim_enable = 0x7f040703;
    public static int tl_indicator_bounce_enable = 0x7f040704;
    public static int tl_indicator_color = 0x7f040705;
    public static int tl_indicator_corner_radius = 0x7f040706;
    public static int tl_indicator_gravity = 0x7f040707;
    public static int tl_indicator_height = 0x7f040708;
    public static int tl_indicator_margin_bottom = 0x7f040709;
    public static int tl_indicator_margin_left = 0x7f04070a;
    public static int tl_indicator_margin_right = 0x7f04070b;
    public static int tl_indicator_margin_top = 0x7f04070c;
    public static int tl_indicator_style = 0x7f04070d;
    public static int tl_indicator_width = 0x7f04070e;
    public static int tl_indicator_width_equal_title = 0x7f04070f;
    public static int tl_tab_padding = 0x7f040710;
    public static int tl_tab_space_equal = 0x7f040711;
    public static int tl_tab_width = 0x7f040712;
    public static int tl_textAllCaps = 0x7f040713;
    public static int tl_textBold = 0x7f040714;
    public static int tl_textSelectColor = 0x7f040715;
    public static int tl_textSelectSize = 0x7f040716;
    public static int tl_textUnselectColor = 0x7f040717;
    public static int tl_textsize = 0x7f040718;
    public static int tl_underline_color = 0x7f040719;
    public static int tl_underline_gravity = 0x7f04071a;
    public static int tl_underline_height = 0x7f04071b;
    /**
     * toolbarId and the other toolbar names are 0x71c to 0x71e.
     */
    public static int toolbarId = 0x7f04071c;
    public static int toolbarNavigationButtonStyle = 0x7f04071d;
    public static int toolbarStyle = 0x7f04071e;
    /**
     * The tooltip names take 0x71f to 0x722, four ids.
     */
    public static int tooltipForegroundColor = 0x7f04071f;
    public static int tooltipFrameBackground = 0x7f040720;
    public static int tooltipStyle = 0x7f040721;
    public static int tooltipText = 0x7f040722;
    public static int topEdgeSwipeOffset = 0x7f040723;
    public static int topOffset = 0x7f040724;
    public static int top_background = 0x7f040725;
    /**
     * The touch names use 0x726 to 0x729, four ids.
     */
    public static int touchAnchorId = 0x7f040726;
    public static int touchAnchorSide = 0x7f040727;
    public static int touchRegionId = 0x7f040728;
    public static int touch_target_height = 0x7f040729;
    /**
     * The track names fill 0x72a to 0x732, nine ids.
     */
    public static int track = 0x7f04072a;
    public static int trackColor = 0x7f04072b;
    public static int trackColorActive = 0x7f04072c;
    public static int trackColorInactive = 0x7f04072d;
    public static int trackCornerRadius = 0x7f04072e;
    public static int trackHeight = 0x7f04072f;
    public static int trackThickness = 0x7f040730;
    public static int trackTint = 0x7f040731;
    public static int trackTintMode = 0x7f040732;
    /**
     * The transition names are 0x733 to 0x738, six ids.
     */
    public static int transformPivotTarget = 0x7f040733;
    public static int transitionDisable = 0x7f040734;
    public static int transitionEasing = 0x7f040735;
    public static int transitionFlags = 0x7f040736;
    public static int transitionPathRotate = 0x7f040737;
    public static int transitionShapeAppearance = 0x7f040738;
    /**
     * The trigger names use 0x739 to 0x73b.
     */
    public static int triggerId = 0x7f040739;
    public static int triggerReceiver = 0x7f04073a;
    public static int triggerSlack = 0x7f04073b;
    public static int trv_line_bg_color = 0x7f04073c;
    public static int ttcIndex = 0x7f04073d;
    public static int txt_color = 0x7f04073e;
    /**
     * The ucrop_ names fill 0x73f to 0x74e, 16 ids.
     */
    public static int ucrop_artv_ratio_title = 0x7f04073f;
    public static int ucrop_artv_ratio_x = 0x7f040740;
    public static int ucrop_artv_ratio_y = 0x7f040741;
    public static int ucrop_aspect_ratio_x = 0x7f040742;
    public static int ucrop_aspect_ratio_y = 0x7f040743;
    public static int ucrop_circle_dimmed_layer = 0x7f040744;
    public static int ucrop_dimmed_color = 0x7f040745;
    public static int ucrop_frame_color = 0x7f040746;
    public static int ucrop_frame_stroke_size = 0x7f040747;
    public static int ucrop_grid_color = 0x7f040748;
    public static int ucrop_grid_column_count = 0x7f040749;
    public static int ucrop_grid_row_count = 0x7f04074a;
    public static int ucrop_grid_stroke_size = 0x7f04074b;
    public static int ucrop_show_frame = 0x7f04074c;
    public static int ucrop_show_grid = 0x7f04074d;
    public static int ucrop_show_oval_crop_frame = 0x7f04074e;
    /**
     * The ui names take 0x74f to 0x757, nine ids, with ui_version last because '_' is higher than
     * 'Z'.
     */
    public static int uiCompass = 0x7f04074f;
    public static int uiMapToolbar = 0x7f040750;
    public static int uiRotateGestures = 0x7f040751;
    public static int uiScrollGestures = 0x7f040752;
    public static int uiScrollGesturesDuringRotateOrZoom = 0x7f040753;
    public static int uiTiltGestures = 0x7f040754;
    public static int uiZoomControls = 0x7f040755;
    public static int uiZoomGestures = 0x7f040756;
    public static int ui_version = 0x7f040757;
    public static int unSelectedColor = 0x7f040758;
    public static int unSelectedRaduis = 0x7f040759;
    /**
     * The underline_ names are 0x75a to 0x75c.
     */
    public static int underline_color = 0x7f04075a;
    public static int underline_gravity = 0x7f04075b;
    public static int underline_height = 0x7f04075c;
    public static int unplayed_color = 0x7f04075d;
    public static int upDuration = 0x7f04075e;
    /**
     * The upv_ names use 0x75f to 0x769, 11 ids.
     */
    public static int upv_bg_color = 0x7f04075f;
    public static int upv_center_color = 0x7f040760;
    public static int upv_center_height = 0x7f040761;
    public static int upv_center_line_width = 0x7f040762;
    public static int upv_center_radius = 0x7f040763;
    public static int upv_center_type = 0x7f040764;
    public static int upv_center_width = 0x7f040765;
    public static int upv_stroke_bg_color = 0x7f040766;
    public static int upv_stroke_bg_width = 0x7f040767;
    public static int upv_stroke_color = 0x7f040768;
    public static int upv_stroke_width = 0x7f040769;
    /**
     * The use names fill 0x76a to 0x76e, five ids.
     */
    public static int useCompatPadding = 0x7f04076a;
    public static int useMaterialThemeColors = 0x7f04076b;
    public static int useViewLifecycle = 0x7f04076c;
    public static int use_artwork = 0x7f04076d;
    public static int use_controller = 0x7f04076e;
    public static int user_watermark = 0x7f04076f;
    public static int values = 0x7f040770;
    public static int verification_text_color = 0x7f040771;
    /**
     * verticalOffset (0x772) and verticalSupport (0x773) are adjacent.
     */
    public static int verticalOffset = 0x7f040772;
    public static int verticalSupport = 0x7f040773;
    public static int viewInflaterClass = 0x7f040774;
    /**
     * The viewTransition names take 0x775 to 0x778, four ids.
     */
    public static int viewTransitionMode = 0x7f040775;
    public static int viewTransitionOnCross = 0x7f040776;
    public static int viewTransitionOnNegativeCross = 0x7f040777;
    public static int viewTransitionOnPositiveCross = 0x7f040778;
    public static int visibilityMode = 0x7f040779;
    public static int visibleItems = 0x7f04077a;
    public static int voiceIcon = 0x7f04077b;
    public static int warmth = 0x7f04077c;
    /**
     * The wave names use 0x77d to 0x782, six ids.
     */
    public static int waveDecay = 0x7f04077d;
    public static int waveOffset = 0x7f04077e;
    public static int wavePeriod = 0x7f04077f;
    public static int wavePhase = 0x7f040780;
    public static int waveShape = 0x7f040781;
    public static int waveVariesBy = 0x7f040782;
    /**
     * web_link_click_enable (0x783) and web_link_enable (0x784) are distinct adjacent ids.
     */
    public static int web_link_click_enable = 0x7f040783;
    public static int web_link_enable = 0x7f040784;
    /**
     * The week_ names fill 0x785 to 0x78e, ten ids.
     */
    public static int week_background = 0x7f040785;
    public static int week_bar_height = 0x7f040786;
    public static int week_bar_view = 0x7f040787;
    public static int week_line_background = 0x7f040788;
    public static int week_line_margin = 0x7f040789;
    public static int week_start_with = 0x7f04078a;
    public static int week_text_color = 0x7f04078b;
    public static int week_text_size = 0x7f04078c;
    public static int week_view = 0x7f04078d;
    public static int week_view_scrollable = 0x7f04078e;
    public static int wheelType = 0x7f04078f;
    /**
     * The wheelview_ names take 0x790 to 0x796, seven ids.
     */
    public static int wheelview_dividerColor = 0x7f040790;
    public static int wheelview_dividerWidth = 0x7f040791;
    public static int wheelview_gravity = 0x7f040792;
    public static int wheelview_lineSpacingMultiplier = 0x7f040793;
    public static int wheelview_textColorCenter = 0x7f040794;
    public static int wheelview_textColorOut = 0x7f040795;
    public static int wheelview_textSize = 0x7f040796;
    public static int width = 0x7f040797;
    public static int width_weight = 0x7f040798;
    /**
     * The window names use 0x799 to 0x7a6, 14 ids. The four windowSplashScreen names sit at 0x7a3
     * to 0x7a6.
     */
    public static int windowActionBar = 0x7f040799;
    public static int windowActionBarOverlay = 0x7f04079a;
    public static int windowActionModeOverlay = 0x7f04079b;
    public static int windowFixedHeightMajor = 0x7f04079c;
    public static int windowFixedHeightMinor = 0x7f04079d;
    public static int windowFixedWidthMajor = 0x7f04079e;
    public static int windowFixedWidthMinor = 0x7f04079f;
    public static int windowMinWidthMajor = 0x7f0407a0;
    public static int windowMinWidthMinor = 0x7f0407a1;
    public static int windowNoTitle = 0x7f0407a2;
    public static int windowSplashScreenAnimatedIcon = 0x7f0407a3;
    public static int windowSplashScreenAnimationDuration = 0x7f0407a4;
    public static int windowSplashScreenBackground = 0x7f0407a5;
    public static int windowSplashScreenIconBackgroundColor = 0x7f0407a6;
    public static int wordMargin = 0x7f0407a7;
    /**
     * The wsh names fill 0x7a8 to 0x7ab, four ids.
     */
    public static int wshAccentColor = 0x7f0407a8;
    public static int wshPrimaryColor = 0x7f0407a9;
    public static int wshShadowColor = 0x7f0407aa;
    public static int wshShadowRadius = 0x7f0407ab;
    public static int xPointFactor = 0x7f0407ac;
    public static int xRand = 0x7f0407ad;
    /**
     * The year names run from 0x7ae to 0x7c7. The 23 year_view names sit at 0x7b1 to 0x7c7.
     */
    public static int yearSelectedStyle = 0x7f0407ae;
    public static int yearStyle = 0x7f0407af;
    public static int yearTodayStyle = 0x7f0407b0;
    public static int year_view = 0x7f0407b1;
    public static int year_view_background = 0x7f0407b2;
    public static int year_view_current_day_text_color = 0x7f0407b3;
    public static int year_view_day_text_color = 0x7f0407b4;
    public static int year_view_day_text_size = 0x7f0407b5;
    public static int year_view_month_height = 0x7f0407b6;
    public static int year_view_month_margin_bottom = 0x7f0407b7;
    public static int year_view_month_margin_top = 0x7f0407b8;
    public static int year_view_month_padding_bottom = 0x7f0407b9;
    public static int year_view_month_padding_left = 0x7f0407ba;
    public static int year_view_month_padding_right = 0x7f0407bb;
    public static int year_view_month_padding_top = 0x7f0407bc;
    public static int year_view_month_text_color = 0x7f0407bd;
    public static int year_view_month_text_size = 0x7f0407be;
    public static int year_view_padding = 0x7f0407bf;
    public static int year_view_padding_left = 0x7f0407c0;
    public static int year_view_padding_right = 0x7f0407c1;
    public static int year_view_scheme_color = 0x7f0407c2;
    public static int year_view_scrollable = 0x7f0407c3;
    public static int year_view_select_text_color = 0x7f0407c4;
    public static int year_view_week_height = 0x7f0407c5;
    public static int year_view_week_text_color = 0x7f0407c6;
    public static int year_view_week_text_size = 0x7f0407c7;
    /**
     * zOrderOnTop (0x7c8) and zoomEnabled (0x7c9) come before the final field. 'O' is lower than
     * 'o', which puts zOrderOnTop first.
     */
    public static int zOrderOnTop = 0x7f0407c8;
    public static int zoomEnabled = 0x7f0407c9;
    /**
     * This is the last id, entry 0x07ca, which is 1994, so the class defines 1995 ids. As a
     * decimal int it is 2130968576 + 1994 = 2130970570. The 16-bit entry index could reach 0xffff,
     * so this block uses well under its capacity.
     */
    public static int zoomSize = 0x7f0407ca;
}
