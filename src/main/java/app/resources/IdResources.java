package app.resources;

/**
 * Holds int identifiers for views and layout options, one public static final field per name. Most
 * fields are compile-time constants, so javac copies their values into every class that reads
 * them; changing a value here takes effect elsewhere only after those classes are recompiled too.
 * The fields listed in the static block at the bottom behave differently; see the notes there.
 */
public final class IdResources {
    public static final int action_bar = 2131296263;
    public static final int action_bar_activity_content = 2131296264;
    public static final int action_bar_container = 2131296265;
    public static final int action_bar_root = 2131296266;
    public static final int action_bar_spinner = 2131296267;
    public static final int action_bar_subtitle = 2131296268;
    public static final int action_bar_title = 2131296269;
    public static final int action_container = 2131296270;
    public static final int action_context_bar = 2131296271;
    public static final int action_divider = 2131296272;
    public static final int action_image = 2131296273;
    public static final int action_menu_divider = 2131296274;
    public static final int action_menu_presenter = 2131296275;
    public static final int action_mode_bar = 2131296276;
    public static final int action_mode_bar_stub = 2131296277;
    public static final int action_mode_close_button = 2131296278;
    public static final int action_text = 2131296279;
    public static final int actions = 2131296280;
    public static final int activity_chooser_view_content = 2131296281;
    public static final int add = 2131296282;
    public static final int adjust_height = 2131296284;
    public static final int adjust_width = 2131296285;
    public static final int alertTitle = 2131296287;
    public static final int async = 2131296293;
    public static final int auto = 2131296294;
    public static final int blocking = 2131296303;
    public static final int bottom = 2131296305;
    public static final int buttonPanel = 2131296313;
    public static final int center = 2131296318;
    public static final int checkbox = 2131296324;
    public static final int chronometer = 2131296325;
    public static final int container = 2131296331;
    public static final int content = 2131296332;
    public static final int contentPanel = 2131296333;
    public static final int coordinator = 2131296335;
    public static final int custom = 2131296336;
    public static final int customPanel = 2131296337;
    public static final int dark = 2131296338;
    public static final int decor_content_parent = 2131296350;
    public static final int default_activity_button = 2131296351;
    public static final int design_bottom_sheet = 2131296354;
    public static final int design_menu_item_action_area = 2131296355;
    public static final int design_menu_item_action_area_stub = 2131296356;
    public static final int design_menu_item_text = 2131296357;
    public static final int design_navigation_view = 2131296358;
    public static final int edit_query = 2131296367;
    public static final int end = 2131296373;
    /**
     * Blank final, assigned once in the static block below rather than here. It is not a constant
     * expression, so callers read it at run time instead of having the value copied in. It also
     * cannot be used as a switch case label or an annotation element value.
     */
    public static final int error_message;
    /**
     * Blank final like error_message, assigned in the static block. Giving it an initializer here
     * as well would be a compile error, because a final field may be assigned only once.
     */
    public static final int error_slate;
    public static final int expand_activities_button = 2131296381;
    public static final int expanded_menu = 2131296382;
    public static final int fill = 2131296384;
    public static final int filled = 2131296387;
    public static final int fixed = 2131296389;
    public static final int forever = 2131296391;
    public static final int ghost_view = 2131296393;
    public static final int gone = 2131296394;
    public static final int group_divider = 2131296395;
    public static final int home = 2131296398;
    public static final int icon = 2131296402;
    public static final int icon_group = 2131296403;
    public static final int icon_only = 2131296404;
    public static final int image = 2131296406;
    public static final int info = 2131296410;
    public static final int invisible = 2131296411;
    public static final int italic = 2131296412;
    public static final int item_touch_helper_previous_elevation = 2131296413;
    public static final int labeled = 2131296415;
    public static final int largeLabel = 2131296416;
    public static final int left = 2131296418;
    public static final int light = 2131296420;
    public static final int line1 = 2131296421;
    public static final int line3 = 2131296422;
    public static final int listMode = 2131296423;
    public static final int list_item = 2131296424;
    public static final int masked = 2131296429;
    public static final int message = 2131296432;
    public static final int mini = 2131296437;
    public static final int mtrl_child_content_container = 2131296444;
    public static final int mtrl_internal_children_alpha_tag = 2131296445;
    public static final int multiply = 2131296446;
    public static final int navigation_header_container = 2131296448;
    /**
     * Blank final assigned in the static block. Reading it from another class triggers
     * initialization of IdResources first, so the value is set before any caller can see it.
     */
    public static final int news_empty_view;
    /**
     * Blank final assigned in the static block, not inlined into callers, and not usable in switch
     * case labels.
     */
    public static final int news_recycle_view_id;
    /**
     * Blank final assigned in the static block, with the same rules as news_recycle_view_id.
     */
    public static final int news_text_view;
    public static final int none = 2131296455;
    public static final int normal = 2131296456;
    public static final int notification_background = 2131296459;
    public static final int notification_main_column = 2131296460;
    public static final int notification_main_column_container = 2131296461;
    public static final int outline = 2131296476;
    public static final int packed = 2131296477;
    public static final int parallax = 2131296479;
    public static final int parent = 2131296480;
    public static final int parentPanel = 2131296481;
    public static final int parent_matrix = 2131296482;
    public static final int percent = 2131296491;
    public static final int pin = 2131296495;
    public static final int progress_circular = 2131296500;
    public static final int progress_horizontal = 2131296501;
    public static final int radio = 2131296502;
    /**
     * Blank final assigned in the static block. It keeps alphabetical place here while its value
     * is set further down.
     */
    public static final int retry_button;
    public static final int right = 2131296512;
    public static final int right_icon = 2131296513;
    public static final int right_side = 2131296514;
    public static final int save_image_matrix = 2131296517;
    public static final int save_non_transition_alpha = 2131296519;
    public static final int save_scale_type = 2131296520;
    public static final int screen = 2131296522;
    public static final int scrollIndicatorDown = 2131296524;
    public static final int scrollIndicatorUp = 2131296525;
    public static final int scrollView = 2131296526;
    public static final int scrollable = 2131296527;
    public static final int search_badge = 2131296528;
    public static final int search_bar = 2131296529;
    public static final int search_button = 2131296530;
    public static final int search_close_btn = 2131296531;
    public static final int search_edit_frame = 2131296532;
    public static final int search_go_btn = 2131296533;
    public static final int search_mag_icon = 2131296534;
    public static final int search_plate = 2131296535;
    public static final int search_src_text = 2131296536;
    public static final int search_voice_btn = 2131296537;
    public static final int select_dialog_listview = 2131296541;
    public static final int selected = 2131296542;
    public static final int shortcut = 2131296548;
    public static final int smallLabel = 2131296552;
    public static final int snackbar_action = 2131296553;
    public static final int snackbar_text = 2131296554;
    public static final int spacer = 2131296557;
    public static final int split_action_bar = 2131296558;
    public static final int spread = 2131296559;
    public static final int spread_inside = 2131296560;
    public static final int src_atop = 2131296561;
    public static final int src_in = 2131296562;
    public static final int src_over = 2131296563;
    public static final int standard = 2131296564;
    public static final int start = 2131296565;
    public static final int stretch = 2131296568;
    public static final int submenuarrow = 2131296569;
    public static final int submit_area = 2131296571;
    public static final int tabMode = 2131296574;
    public static final int tag_transition_group = 2131296576;
    public static final int tag_unhandled_key_event_manager = 2131296577;
    public static final int tag_unhandled_key_listeners = 2131296578;
    public static final int text = 2131296584;
    public static final int text2 = 2131296585;
    public static final int textSpacerNoButtons = 2131296586;
    public static final int textSpacerNoTitle = 2131296587;
    public static final int text_input_password_toggle = 2131296592;
    public static final int textinput_counter = 2131296593;
    public static final int textinput_error = 2131296594;
    public static final int textinput_helper_text = 2131296595;
    public static final int time = 2131296596;
    public static final int title = 2131296603;
    public static final int titleDividerNoCustom = 2131296604;
    public static final int title_template = 2131296605;
    public static final int top = 2131296608;
    public static final int topPanel = 2131296609;
    public static final int touch_outside = 2131296612;
    public static final int transition_current_scene = 2131296616;
    public static final int transition_layout_save = 2131296617;
    public static final int transition_position = 2131296618;
    public static final int transition_scene_layoutid_cache = 2131296619;
    public static final int transition_transform = 2131296620;
    public static final int uniform = 2131296623;
    public static final int unlabeled = 2131296624;
    public static final int up = 2131296625;
    public static final int view_offset_helper = 2131296629;
    public static final int visible = 2131296630;
    public static final int wide = 2131296632;
    public static final int wrap = 2131296634;
    public static final int wrap_content = 2131296635;

    static {
        // Fits the ascending order of the other fields: it falls between end at 2131296373 and
        // expand_activities_button at 2131296381.
        error_message = 2131296378;
        error_slate = 2131296379;
        // Keeps ascending order, between navigation_header_container at 2131296448 and none at
        // 2131296455.
        news_empty_view = 2131296452;
        news_recycle_view_id = 2131296453;
        news_text_view = 2131296454;
        // Falls between radio at 2131296502 and right at 2131296512, so the numbering still
        // follows the field order.
        retry_button = 2131296509;
    }
}
