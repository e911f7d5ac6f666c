/*
 * Holds named int constants for layouts: nine letter-named fields, layoutA through layoutI, and 46
 * mbridge_-prefixed fields numbered one apart from 2131558584 through 2131558629. Each field is a
 * literal-initialized static final int, so readers get the number inlined at compile time.
 */
package app.resources;

public abstract class LayoutRes {
    /**
     * layoutA, at 2131558430, stands well below the rest. layoutB through layoutF then run
     * consecutively from 2131558546 to 2131558550.
     */
    public static final int layoutA = 
        2131558430;

    public static final int layoutB = 
        2131558546;

    public static final int layoutC = 
        2131558547;

    public static final int layoutD = 
        2131558548;

    public static final int layoutE = 
        2131558549;

    public static final int layoutF = 
        2131558550;

    /**
     * layoutG and layoutH are adjacent at 2131558710 and 2131558711, but layoutI skips to
     * 2131558714, so the letter sequence doesn't imply consecutive values.
     */
    public static final int layoutG = 
        2131558710;

    public static final int layoutH = 
        2131558711;

    public static final int layoutI = 
        2131558714;

    /**
     * The mbridge block starts 34 above layoutF and ends 81 below layoutG, and its values rise
     * with the names in character-code order.
     */
    public static final int mbridge_activity = 
        2131558584;

    public static final int mbridge_alertview_layout = 
        2131558585;

    /**
     * This field shares its name with IdRes.mbridge_bt_container but holds 2131558586 rather than
     * 2131362419, so only the qualifying class tells the two apart.
     */
    public static final int mbridge_bt_container = 
        2131558586;

    public static final int mbridge_cm_alertview = 
        2131558587;

    public static final int mbridge_cm_feedback_notice_layout = 
        2131558588;

    public static final int mbridge_cm_feedbackview = 
        2131558589;

    public static final int mbridge_cm_loading_layout = 
        2131558590;

    public static final int mbridge_more_offer_activity = 
        2131558591;

    public static final int mbridge_nativex_fullbasescreen = 
        2131558592;

    public static final int mbridge_nativex_fullscreen_top = 
        2131558593;

    public static final int mbridge_nativex_mbmediaview = 
        2131558594;

    public static final int mbridge_nativex_playerview = 
        2131558595;

    public static final int mbridge_order_layout_item = 
        2131558596;

    public static final int mbridge_order_layout_list_landscape = 
        2131558597;

    public static final int mbridge_order_layout_list_portrait = 
        2131558598;

    public static final int mbridge_playercommon_player_view = 
        2131558599;

    public static final int mbridge_reward_activity_video_templete = 
        2131558600;

    public static final int mbridge_reward_activity_video_templete_transparent = 
        2131558601;

    public static final int mbridge_reward_clickable_cta = 
        2131558602;

    public static final int mbridge_reward_end_card_layout_landscape = 
        2131558603;

    /**
     * Each _1302 layout takes the value right after its base name: landscape is 2131558603 and
     * landscape_1302 is 2131558604. The portrait pair follows the same pattern at 2131558605 and
     * 2131558606.
     */
    public static final int mbridge_reward_end_card_layout_landscape_1302 = 
        2131558604;

    public static final int mbridge_reward_end_card_layout_portrait = 
        2131558605;

    public static final int mbridge_reward_end_card_layout_portrait_1302 = 
        2131558606;

    public static final int mbridge_reward_end_card_more_offer_item = 
        2131558607;

    public static final int mbridge_reward_endcard_h5 = 
        2131558608;

    public static final int mbridge_reward_endcard_native_half_landscape = 
        2131558609;

    public static final int mbridge_reward_endcard_native_half_portrait = 
        2131558610;

    public static final int mbridge_reward_endcard_native_hor = 
        2131558611;

    public static final int mbridge_reward_endcard_native_land = 
        2131558612;

    public static final int mbridge_reward_endcard_vast = 
        2131558613;

    /**
     * The layer_floor variants sort as strings, not numbers: _302 is 2131558615, _5002010 is
     * 2131558616 and _802 is 2131558617. So 5002010 comes before 802 because its first digit is
     * smaller, and _bottom follows the digit suffixes at 2131558620.
     */
    public static final int mbridge_reward_layer_floor = 
        2131558614;

    public static final int mbridge_reward_layer_floor_302 = 
        2131558615;

    public static final int mbridge_reward_layer_floor_5002010 = 
        2131558616;

    public static final int mbridge_reward_layer_floor_802 = 
        2131558617;

    public static final int mbridge_reward_layer_floor_902 = 
        2131558618;

    public static final int mbridge_reward_layer_floor_904 = 
        2131558619;

    public static final int mbridge_reward_layer_floor_bottom = 
        2131558620;

    public static final int mbridge_reward_layer_floor_half_portrait = 
        2131558621;

    public static final int mbridge_reward_more_offer_view = 
        2131558622;

    public static final int mbridge_reward_videoend_cover = 
        2131558623;

    public static final int mbridge_reward_videoview_item = 
        2131558624;

    public static final int mbridge_reward_view_tag_item = 
        2131558625;

    public static final int mbridge_same_choice_one_layout_landscape = 
        2131558626;

    public static final int mbridge_same_choice_one_layout_portrait = 
        2131558627;

    public static final int mbridge_splash_landscape = 
        2131558628;

    public static final int mbridge_splash_portrait = 
        2131558629;

}
