package app.resources;

/**
 * Holds int identifiers for text entries, one public static final field per name, in ascending
 * numeric order that follows the field order. Fields with an initializer are compile-time
 * constants and get copied into every class that uses them, so a changed value reaches callers
 * only after those classes are recompiled. The four fields set in the static block at the bottom
 * are read at run time instead.
 */
public final class StringResources
{


    public static final int abc_action_bar_home_description = 2131755008;

    public static final int abc_action_bar_up_description = 2131755009;

    public static final int abc_action_menu_overflow_description = 2131755010;

    public static final int abc_action_mode_done = 2131755011;

    public static final int abc_activity_chooser_view_see_all = 2131755012;

    public static final int abc_activitychooserview_choose_application = 2131755013;

    public static final int abc_capital_off = 2131755014;

    public static final int abc_capital_on = 2131755015;

    public static final int abc_font_family_body_1_material = 2131755016;

    public static final int abc_font_family_body_2_material = 2131755017;

    public static final int abc_font_family_button_material = 2131755018;

    public static final int abc_font_family_caption_material = 2131755019;

    public static final int abc_font_family_display_1_material = 2131755020;

    public static final int abc_font_family_display_2_material = 2131755021;

    public static final int abc_font_family_display_3_material = 2131755022;

    public static final int abc_font_family_display_4_material = 2131755023;

    public static final int abc_font_family_headline_material = 2131755024;

    public static final int abc_font_family_menu_material = 2131755025;

    public static final int abc_font_family_subhead_material = 2131755026;

    public static final int abc_font_family_title_material = 2131755027;

    public static final int abc_menu_alt_shortcut_label = 2131755028;

    public static final int abc_menu_ctrl_shortcut_label = 2131755029;

    public static final int abc_menu_delete_shortcut_label = 2131755030;

    public static final int abc_menu_enter_shortcut_label = 2131755031;

    public static final int abc_menu_function_shortcut_label = 2131755032;

    public static final int abc_menu_meta_shortcut_label = 2131755033;

    public static final int abc_menu_shift_shortcut_label = 2131755034;

    public static final int abc_menu_space_shortcut_label = 2131755035;

    public static final int abc_menu_sym_shortcut_label = 2131755036;

    public static final int abc_prepend_shortcut_label = 2131755037;

    public static final int abc_search_hint = 2131755038;

    public static final int abc_searchview_description_clear = 2131755039;

    public static final int abc_searchview_description_query = 2131755040;

    public static final int abc_searchview_description_search = 2131755041;

    public static final int abc_searchview_description_submit = 2131755042;

    public static final int abc_searchview_description_voice = 2131755043;

    public static final int abc_shareactionprovider_share_with = 2131755044;

    public static final int abc_shareactionprovider_share_with_application = 2131755045;

    public static final int abc_toolbar_collapse_description = 2131755046;

    /**
     * Names are kept exactly as written, including misspellings such as this one. Renaming a field
     * breaks every reference to it at compile time.
     */
    public static final int accorunt_registering = 2131755047;

    public static final int account_recovery = 2131755048;

    public static final int add_new_phone_number = 2131755049;

    public static final int add_number_successful = 2131755050;

    public static final int add_subscription_successfully = 2131755051;

    public static final int administrator = 2131755052;

    public static final int app_disabled_error = 2131755053;

    public static final int app_name = 2131755054;

    public static final int appbar_scrolling_view_behavior = 2131755055;

    public static final int application_specific_name = 2131755056;

    public static final int are_you_sure = 2131755057;

    public static final int bottom_sheet_behavior = 2131755058;

    public static final int cache_cleared = 2131755059;

    public static final int can_add_new_numbers = 2131755060;

    public static final int cancel = 2131755061;

    /**
     * Numbers can skip, here from 2131755061 to 2131755063. Code here does not rely on the values
     * being consecutive.
     */
    public static final int change_password_rec_title = 2131755063;

    public static final int change_password_title = 2131755064;

    public static final int channel_description_offline = 2131755065;

    public static final int channel_description_online = 2131755066;

    public static final int channel_name_offline = 2131755067;

    public static final int channel_name_online = 2131755068;

    public static final int character_counter_content_description = 2131755069;

    public static final int character_counter_pattern = 2131755070;

    public static final int checking_service_status = 2131755071;

    public static final int clear_local_cache = 2131755072;

    public static final int code = 2131755073;

    public static final int common_google_play_services_enable_button = 2131755078;

    public static final int common_google_play_services_enable_text = 2131755079;

    public static final int common_google_play_services_enable_title = 2131755080;

    public static final int common_google_play_services_install_button = 2131755081;

    public static final int common_google_play_services_install_text = 2131755082;

    public static final int common_google_play_services_install_title = 2131755083;

    public static final int common_google_play_services_notification_channel_name = 2131755084;

    public static final int common_google_play_services_notification_ticker = 2131755085;

    public static final int common_google_play_services_unknown_issue = 2131755086;

    public static final int common_google_play_services_unsupported_text = 2131755087;

    public static final int common_google_play_services_update_button = 2131755088;

    public static final int common_google_play_services_update_text = 2131755089;

    public static final int common_google_play_services_update_title = 2131755090;

    public static final int common_google_play_services_updating_text = 2131755091;

    public static final int common_google_play_services_wear_update_text = 2131755092;

    public static final int common_open_on_phone = 2131755093;

    public static final int common_signin_button_text = 2131755094;

    public static final int common_signin_button_text_long = 2131755095;

    public static final int consume_error_message = 2131755096;

    public static final int contact_support = 2131755097;

    public static final int contact_support_desc = 2131755098;

    public static final int current_online = 2131755099;

    public static final int delete = 2131755101;

    public static final int delete_local_cache = 2131755102;

    public static final int delete_number = 2131755103;

    public static final int drawer_close = 2131755104;

    public static final int drawer_open = 2131755105;

    public static final int dummy_button = 2131755106;

    public static final int dummy_content = 2131755107;

    public static final int duration_string = 2131755108;

    public static final int email = 2131755109;

    public static final int email_and_pass = 2131755110;

    public static final int email_dialog_title = 2131755111;

    public static final int email_ha_been_used = 2131755112;

    public static final int email_not_valid = 2131755113;

    public static final int email_not_valid_text = 2131755114;

    public static final int email_sent_succesfully = 2131755115;

    public static final int email_subject = 2131755116;

    public static final int email_text = 2131755117;

    public static final int email_verification_code = 2131755118;

    public static final int enter_password_here = 2131755119;

    public static final int error = 2131755120;

    public static final int error_reset_password = 2131755121;

    public static final int error_set_password = 2131755122;

    public static final int example_email = 2131755123;

    public static final int extend = 2131755124;

    public static final int fab_transformation_scrim_behavior = 2131755125;

    public static final int fab_transformation_sheet_behavior = 2131755126;

    public static final int first_upper_silent_word = 2131755129;

    public static final int five_number_string = 2131755130;

    public static final int frequent_questions = 2131755131;

    /**
     * Blank final, assigned once in the static block below. It is not a constant expression, so it
     * cannot appear in a switch case label or an annotation, and each read loads it from this
     * class at run time.
     */
    public static final int get_messages;

    public static final int get_numbers_string = 2131755134;

    public static final int getting_contacts_string = 2131755135;

    public static final int have_a_code = 2131755140;

    public static final int hello_blank_fragment = 2131755141;

    public static final int hide_bottom_view_on_scroll_behavior = 2131755142;

    public static final int hide_password_example = 2131755143;

    public static final int i_agree = 2131755144;

    public static final int i_am_sure = 2131755145;

    public static final int i_do_not_agree = 2131755146;

    public static final int i_forgot_my_password = 2131755147;

    public static final int initial_config_error = 2131755148;

    public static final int invalid_email = 2131755149;

    public static final int invalid_phone_number = 2131755150;

    public static final int is_online = 2131755151;

    public static final int last_dead_check = 2131755152;

    public static final int last_dead_check_placeholder = 2131755153;

    public static final int loading = 2131755154;

    public static final int loading_error = 2131755155;

    /**
     * Blank final assigned in the static block. Reading it from another class first initializes
     * StringResources, so callers never see the default 0.
     */
    public static final int loading_text;

    public static final int log_date_timezone = 2131755157;

    public static final int login = 2131755158;

    public static final int login_successfull_message = 2131755159;

    public static final int login_title = 2131755160;

    public static final int login_toolbar_title = 2131755161;

    public static final int loging_in_string = 2131755162;

    public static final int logout = 2131755163;

    public static final int logout_succes_message = 2131755164;

    public static final int logout_successful = 2131755165;

    public static final int manage_offline = 2131755166;

    public static final int manage_online = 2131755167;

    /**
     * The numbering jumps from 2131755167 to 2131755201 here. Nothing in this class depends on the
     * values being consecutive.
     */
    public static final int monitor = 2131755201;

    public static final int move_up = 2131755202;

    public static final int mtrl_chip_close_icon_content_description = 2131755203;

    public static final int my_numbers = 2131755204;

    public static final int new_password_string = 2131755205;

    public static final int new_password_verification_string = 2131755206;

    /**
     * Blank final assigned in the static block, with the same limits as get_messages: it is not
     * inlined into callers and cannot be used as a case label.
     */
    public static final int news_error;

    public static final int no_email_entered = 2131755208;

    /**
     * Blank final assigned in the static block. Adding an initializer here as well would be a
     * compile error, because a final field may be assigned only once.
     */
    public static final int no_network;

    public static final int no_news = 2131755210;

    public static final int no_numbers_message = 2131755211;

    public static final int no_password_entered = 2131755212;

    public static final int no_password_verification_entered = 2131755213;

    public static final int no_user_logged = 2131755214;

    public static final int normal_option = 2131755215;

    public static final int not_validating = 2131755216;

    public static final int notifications_disabled = 2131755217;

    public static final int notifications_enabled = 2131755218;

    public static final int number_is_added = 2131755219;

    public static final int numbers_error = 2131755220;

    public static final int numbers_not_available = 2131755221;

    public static final int offline = 2131755222;

    public static final int offline_notifications_disabled = 2131755223;

    public static final int offline_notifications_enabled = 2131755224;

    public static final int ok = 2131755225;

    public static final int old_password_string = 2131755226;

    public static final int one_week_option = 2131755227;

    public static final int online_string = 2131755228;

    public static final int open_app = 2131755229;

    public static final int paid_until_string = 2131755230;

    public static final int password_changing_text = 2131755231;

    public static final int password_field_empty = 2131755232;

    public static final int password_not_match = 2131755233;

    public static final int password_recovery = 2131755234;

    public static final int password_recovery_title = 2131755235;

    public static final int password_string = 2131755236;

    public static final int password_toggle_content_description = 2131755237;

    public static final int password_verification_string = 2131755238;

    public static final int passwords_not_match = 2131755239;

    public static final int passwrod_changed_message = 2131755240;

    public static final int path_password_eye = 2131755241;

    public static final int path_password_eye_mask_strike_through = 2131755242;

    public static final int path_password_eye_mask_visible = 2131755243;

    public static final int path_password_strike_through = 2131755244;

    public static final int pay_now = 2131755245;

    public static final int payment_delete_explanation = 2131755246;

    public static final int payment_email_text = 2131755247;

    public static final int pending_payments = 2131755250;

    public static final int pending_payments_exist = 2131755251;

    public static final int phone_number_value = 2131755252;

    public static final int pref_color_values_default = 2131755253;

    public static final int pref_extra_ringtones_offline_values_default = 2131755254;

    public static final int pref_extra_ringtones_values_default = 2131755255;

    public static final int pref_notification_ringtone_key = 2131755256;

    public static final int pref_notification_ringtone_offline_key = 2131755257;

    public static final int pref_notifications_color_key = 2131755258;

    public static final int pref_notifications_enable_key = 2131755259;

    public static final int pref_notifications_vibrate_key = 2131755260;

    public static final int pref_title_color = 2131755261;

    public static final int pref_title_enable_notifications = 2131755262;

    public static final int pref_title_enable_notifications_summary_off = 2131755263;

    public static final int pref_title_enable_notifications_summary_on = 2131755264;

    public static final int pref_title_ringtone = 2131755265;

    public static final int pref_title_ringtone_offline = 2131755266;

    public static final int pref_title_ringtone_summary = 2131755267;

    public static final int pref_title_vibrate = 2131755268;

    public static final int pref_title_vibrate_summary_off = 2131755269;

    public static final int pref_title_vibrate_summary_on = 2131755270;

    public static final int profile = 2131755271;

    public static final int ratingapp_text = 2131755273;

    public static final int ratingapp_title = 2131755274;

    public static final int re_enter_password_here = 2131755275;

    public static final int read_faq_again = 2131755276;

    public static final int realm_error_on_get_user = 2131755277;

    public static final int recover = 2131755278;

    public static final int recovery_email = 2131755279;

    public static final int refresh = 2131755280;

    public static final int register = 2131755281;

    public static final int register_title = 2131755282;

    public static final int register_toolbar_title = 2131755283;

    public static final int registration_successfull = 2131755284;

    public static final int resending_payment_to_server = 2131755285;

    public static final int results = 2131755286;

    public static final int retry = 2131755287;

    public static final int retry_sync = 2131755288;

    public static final int retype_password_fieled_empty = 2131755289;

    public static final int save_new_password = 2131755295;

    public static final int save_new_timezone = 2131755296;

    public static final int save_number = 2131755297;

    public static final int search_menu_title = 2131755298;

    public static final int select_a_number = 2131755299;

    public static final int select_date = 2131755300;

    public static final int select_phone_number = 2131755301;

    public static final int send_to_support = 2131755302;

    public static final int sending_payment_to_server = 2131755303;

    public static final int server_error_at_addnumber = 2131755304;

    public static final int server_error_at_changePasswordFromProfile = 2131755305;

    public static final int server_error_at_deleteNumber = 2131755306;

    public static final int server_error_at_getMessages = 2131755307;

    public static final int server_error_at_getNumbers = 2131755308;

    public static final int server_error_at_getUserNumbersResult = 2131755309;

    public static final int server_error_at_login = 2131755310;

    public static final int server_error_at_tc = 2131755311;

    public static final int server_error_at_updateFireBasePushToken = 2131755312;

    public static final int server_error_at_updateTimeZone = 2131755313;

    public static final int server_error_at_updatedSortedOrder = 2131755314;

    public static final int server_error_contacts = 2131755315;

    public static final int server_error_unauthorized_access = 2131755316;

    public static final int set_my_new_password = 2131755317;

    public static final int setting_subscription_string = 2131755318;

    public static final int settings = 2131755319;

    public static final int silent = 2131755320;

    public static final int status_bar_notification_info_overflow = 2131755321;

    public static final int submit = 2131755322;

    public static final int success_changePasswordFromProfile = 2131755323;

    public static final int success_updateTimeZone = 2131755324;

    public static final int support = 2131755325;

    public static final int support_email = 2131755326;

    public static final int system_messages = 2131755327;

    public static final int tab_not_exist = 2131755328;

    public static final int terms_and_condition_checkbox = 2131755329;

    public static final int terms_and_condition_not_checked = 2131755330;

    public static final int terms_and_conditions = 2131755331;

    public static final int there_are_no_pending_payments = 2131755332;

    public static final int there_are_no_results_for_the_day_selected_try_selecting_another_day = 2131755333;

    public static final int timezone = 2131755334;

    public static final int timezone_title = 2131755335;

    public static final int title_activity_splash = 2131755336;

    public static final int total_time = 2131755337;

    public static final int tracking_status_active = 2131755338;

    public static final int tracking_status_never_monitored = 2131755339;

    public static final int tracking_status_not_active = 2131755340;

    public static final int trial_option = 2131755341;

    public static final int trial_until_string = 2131755342;

    public static final int unsupported_in_app_billing = 2131755343;

    public static final int update_app = 2131755344;

    public static final int update_app_string = 2131755345;

    public static final int update_data = 2131755346;

    public static final int updating_password = 2131755347;

    public static final int updating_timezone = 2131755348;

    public static final int validating = 2131755349;

    public static final int verify_email_text = 2131755350;

    public static final int you_choose_to_pay = 2131755351;

    public static final int your_phone_number_is = 2131755352;

    static {
        get_messages = 2131755133;
        // Fills the gap between loading_error at 2131755155 and log_date_timezone at 2131755157.
        loading_text = 2131755156;
        news_error = 2131755207;
        // Fits between no_email_entered at 2131755208 and no_news at 2131755210, with news_error
        // taking 2131755207 on the line above.
        no_network = 2131755209;
    }
}
