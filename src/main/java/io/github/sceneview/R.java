package io.github.sceneview;

public final class R {
    public static final class anim {
        public static final int fragment_fast_out_extra_slow_in = 2130772005;

        private anim() {
        }
    }

    public static final class animator {
        public static final int fragment_close_enter = 2130837507;
        public static final int fragment_close_exit = 2130837508;
        public static final int fragment_fade_enter = 2130837509;
        public static final int fragment_fade_exit = 2130837510;
        public static final int fragment_open_enter = 2130837511;
        public static final int fragment_open_exit = 2130837512;

        private animator() {
        }
    }

    public static final class attr {
        public static final int alpha = 2130968644;
        public static final int font = 2130969248;
        public static final int fontProviderAuthority = 2130969250;
        public static final int fontProviderCerts = 2130969251;
        public static final int fontProviderFetchStrategy = 2130969253;
        public static final int fontProviderFetchTimeout = 2130969254;
        public static final int fontProviderPackage = 2130969255;
        public static final int fontProviderQuery = 2130969256;
        public static final int fontProviderSystemFontFamily = 2130969257;
        public static final int fontStyle = 2130969258;
        public static final int fontVariationSettings = 2130969259;
        public static final int fontWeight = 2130969260;
        public static final int lStar = 2130969389;
        public static final int nestedScrollViewStyle = 2130969677;
        public static final int queryPatterns = 2130969787;
        public static final int shortcutMatchRequired = 2130969867;
        public static final int ttcIndex = 2130970192;

        private attr() {
        }
    }

    public static final class color {
        public static final int androidx_core_ripple_material_light = 2131099696;
        public static final int androidx_core_secondary_text_default_material_light = 2131099697;
        public static final int notification_action_color_filter = 2131100764;
        public static final int notification_icon_bg_color = 2131100765;
        public static final int ripple_material_light = 2131100861;
        public static final int secondary_text_default_material_light = 2131100868;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165337;
        public static final int compat_button_inset_vertical_material = 2131165338;
        public static final int compat_button_padding_horizontal_material = 2131165339;
        public static final int compat_button_padding_vertical_material = 2131165340;
        public static final int compat_control_corner_material = 2131165341;
        public static final int compat_notification_large_icon_max_height = 2131165342;
        public static final int compat_notification_large_icon_max_width = 2131165343;
        public static final int notification_action_icon_size = 2131166155;
        public static final int notification_action_text_size = 2131166156;
        public static final int notification_big_circle_margin = 2131166157;
        public static final int notification_content_margin_start = 2131166158;
        public static final int notification_large_icon_height = 2131166159;
        public static final int notification_large_icon_width = 2131166160;
        public static final int notification_main_column_padding_top = 2131166161;
        public static final int notification_media_narrow_margin = 2131166162;
        public static final int notification_right_icon_size = 2131166163;
        public static final int notification_right_side_padding_top = 2131166164;
        public static final int notification_small_icon_background_padding = 2131166165;
        public static final int notification_small_icon_size_as_large = 2131166166;
        public static final int notification_subtext_size = 2131166167;
        public static final int notification_top_pad = 2131166168;
        public static final int notification_top_pad_large_text = 2131166169;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231611;
        public static final int notification_bg = 2131231612;
        public static final int notification_bg_low = 2131231613;
        public static final int notification_bg_low_normal = 2131231614;
        public static final int notification_bg_low_pressed = 2131231615;
        public static final int notification_bg_normal = 2131231616;
        public static final int notification_bg_normal_pressed = 2131231617;
        public static final int notification_icon_background = 2131231618;
        public static final int notification_template_icon_bg = 2131231620;
        public static final int notification_template_icon_low_bg = 2131231621;
        public static final int notification_tile_bg = 2131231622;
        public static final int notify_panel_notification_icon_bg = 2131231623;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131427349;
        public static final int accessibility_custom_action_0 = 2131427350;
        public static final int accessibility_custom_action_1 = 2131427351;
        public static final int accessibility_custom_action_10 = 2131427352;
        public static final int accessibility_custom_action_11 = 2131427353;
        public static final int accessibility_custom_action_12 = 2131427354;
        public static final int accessibility_custom_action_13 = 2131427355;
        public static final int accessibility_custom_action_14 = 2131427356;
        public static final int accessibility_custom_action_15 = 2131427357;
        public static final int accessibility_custom_action_16 = 2131427358;
        public static final int accessibility_custom_action_17 = 2131427359;
        public static final int accessibility_custom_action_18 = 2131427360;
        public static final int accessibility_custom_action_19 = 2131427361;
        public static final int accessibility_custom_action_2 = 2131427362;
        public static final int accessibility_custom_action_20 = 2131427363;
        public static final int accessibility_custom_action_21 = 2131427364;
        public static final int accessibility_custom_action_22 = 2131427365;
        public static final int accessibility_custom_action_23 = 2131427366;
        public static final int accessibility_custom_action_24 = 2131427367;
        public static final int accessibility_custom_action_25 = 2131427368;
        public static final int accessibility_custom_action_26 = 2131427369;
        public static final int accessibility_custom_action_27 = 2131427370;
        public static final int accessibility_custom_action_28 = 2131427371;
        public static final int accessibility_custom_action_29 = 2131427372;
        public static final int accessibility_custom_action_3 = 2131427373;
        public static final int accessibility_custom_action_30 = 2131427374;
        public static final int accessibility_custom_action_31 = 2131427375;
        public static final int accessibility_custom_action_4 = 2131427376;
        public static final int accessibility_custom_action_5 = 2131427377;
        public static final int accessibility_custom_action_6 = 2131427378;
        public static final int accessibility_custom_action_7 = 2131427379;
        public static final int accessibility_custom_action_8 = 2131427380;
        public static final int accessibility_custom_action_9 = 2131427381;
        public static final int action_container = 2131427394;
        public static final int action_divider = 2131427397;
        public static final int action_image = 2131427399;
        public static final int action_text = 2131427413;
        public static final int actions = 2131427417;
        public static final int async = 2131427469;
        public static final int blocking = 2131427497;
        public static final int chronometer = 2131427635;
        public static final int dialog_button = 2131427833;
        public static final int forever = 2131428059;
        public static final int fragment_container_view_tag = 2131428063;
        public static final int icon = 2131428132;
        public static final int icon_group = 2131428149;
        public static final int info = 2131428189;
        public static final int italic = 2131428212;
        public static final int line1 = 2131428328;
        public static final int line3 = 2131428329;
        public static final int normal = 2131428527;
        public static final int notification_background = 2131428530;
        public static final int notification_main_column = 2131428537;
        public static final int notification_main_column_container = 2131428538;
        public static final int report_drawn = 2131428697;
        public static final int right_icon = 2131428721;
        public static final int right_side = 2131428723;
        public static final int special_effects_controller_view_tag = 2131428864;
        public static final int tag_accessibility_actions = 2131428975;
        public static final int tag_accessibility_clickable_spans = 2131428976;
        public static final int tag_accessibility_heading = 2131428977;
        public static final int tag_accessibility_pane_title = 2131428978;
        public static final int tag_on_apply_window_listener = 2131428983;
        public static final int tag_on_receive_content_listener = 2131428984;
        public static final int tag_on_receive_content_mime_types = 2131428985;
        public static final int tag_screen_reader_focusable = 2131428986;
        public static final int tag_state_description = 2131428987;
        public static final int tag_transition_group = 2131428989;
        public static final int tag_unhandled_key_event_manager = 2131428990;
        public static final int tag_unhandled_key_listeners = 2131428991;
        public static final int tag_window_insets_animation_callback = 2131428992;
        public static final int text = 2131429005;
        public static final int text2 = 2131429007;
        public static final int time = 2131429070;
        public static final int title = 2131429079;
        public static final int view_tree_lifecycle_owner = 2131429356;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 2131429358;
        public static final int view_tree_saved_state_registry_owner = 2131429359;
        public static final int view_tree_view_model_store_owner = 2131429360;
        public static final int visible_removing_fragment_view_tag = 2131429362;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131492956;

        private integer() {
        }
    }

    public static final class layout {
        public static final int custom_dialog = 2131623995;
        public static final int notification_action = 2131624412;
        public static final int notification_action_tombstone = 2131624413;
        public static final int notification_template_custom_big = 2131624421;
        public static final int notification_template_icon_group = 2131624422;
        public static final int notification_template_part_chronometer = 2131624426;
        public static final int notification_template_part_time = 2131624427;

        private layout() {
        }
    }

    private R() {
    }

    public static final class string {
        public static final int lib_name = 2132017927;
        public static final int status_bar_notification_info_overflow = 2132018850;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132083340;
        public static final int TextAppearance_Compat_Notification_Info = 2132083341;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132083343;
        public static final int TextAppearance_Compat_Notification_Time = 2132083346;
        public static final int TextAppearance_Compat_Notification_Title = 2132083348;
        public static final int Widget_Compat_NotificationActionContainer = 2132083782;
        public static final int Widget_Compat_NotificationActionText = 2132083783;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] Capability = {2130969787, 2130969867};
        public static final int Capability_queryPatterns = 0;
        public static final int Capability_shortcutMatchRequired = 1;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968644, 2130969389};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969248, 2130969258, 2130969259, 2130969260, 2130970192};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int FragmentContainerView_android_name = 0;
        public static final int FragmentContainerView_android_tag = 1;
        public static final int Fragment_android_id = 1;
        public static final int Fragment_android_name = 0;
        public static final int Fragment_android_tag = 2;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] Fragment = {16842755, 16842960, 16842961};
        public static final int[] FragmentContainerView = {16842755, 16842961};

        private styleable() {
        }
    }
}
