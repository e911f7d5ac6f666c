/*
 * Holds named int constants for color entries: one colorBase value and 58 mbridge_-prefixed values
 * numbered one apart from 2131100303 through 2131100360. Every field is a static final int set
 * from a literal, so the compiler copies its value into each class that reads it. A changed number
 * therefore takes effect only after those readers are recompiled. The class is abstract and keeps
 * no instance state, and callers read the fields through the class name.
 */
package app.resources;

public abstract class ColorRes {
    /**
     * colorBase lies outside the mbridge run: 2131100452 is 92 above the last mbridge value,
     * 2131100360, so it can't be reached by counting on from mbridge_black.
     */
    public static final int colorBase = 
        2131100452;

    /**
     * From here on each value is one more than the one before, and the names rise in
     * character-code order. So mbridge_black is 2131100303 and mbridge_white, the 58th, is
     * 2131100360, and no two fields in the class share a value.
     */
    public static final int mbridge_black = 
        2131100303;

    public static final int mbridge_black_66 = 
        2131100304;

    public static final int mbridge_black_alpha_50 = 
        2131100305;

    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 
        2131100306;

    public static final int mbridge_cm_feedback_rb_text_color_color_list = 
        2131100307;

    public static final int mbridge_color_999999 = 
        2131100308;

    public static final int mbridge_color_cc000000 = 
        2131100309;

    /**
     * This field differs from mbridge_color_cc000000 by the trailing 1 in its name and by one in
     * value, 2131100310 against 2131100309, so swapping the two names changes which entry a reader
     * gets.
     */
    public static final int mbridge_color_cc0000001 = 
        2131100310;

    public static final int mbridge_common_white = 
        2131100311;

    /**
     * The eight mbridge_cpb_ fields sit together from 2131100312 to 2131100319, with each _dark
     * variant directly after its base color, for example mbridge_cpb_green at 2131100314 and
     * mbridge_cpb_green_dark at 2131100315.
     */
    public static final int mbridge_cpb_blue = 
        2131100312;

    public static final int mbridge_cpb_blue_dark = 
        2131100313;

    public static final int mbridge_cpb_green = 
        2131100314;

    public static final int mbridge_cpb_green_dark = 
        2131100315;

    public static final int mbridge_cpb_grey = 
        2131100316;

    public static final int mbridge_cpb_red = 
        2131100317;

    public static final int mbridge_cpb_red_dark = 
        2131100318;

    public static final int mbridge_cpb_white = 
        2131100319;

    public static final int mbridge_dd_grey = 
        2131100320;

    public static final int mbridge_ee_grey = 
        2131100321;

    public static final int mbridge_more_offer_list_bg = 
        2131100322;

    public static final int mbridge_nativex_cta_txt_nor = 
        2131100323;

    public static final int mbridge_nativex_cta_txt_pre = 
        2131100324;

    public static final int mbridge_nativex_land_cta_bg_nor = 
        2131100325;

    public static final int mbridge_nativex_por_cta_bg_nor = 
        2131100326;

    public static final int mbridge_nativex_por_cta_bg_pre = 
        2131100327;

    public static final int mbridge_nativex_sound_bg = 
        2131100328;

    public static final int mbridge_purple_200 = 
        2131100329;

    public static final int mbridge_purple_500 = 
        2131100330;

    public static final int mbridge_purple_700 = 
        2131100331;

    /**
     * The 15 mbridge_reward_ fields run from 2131100332 to 2131100346. Names ending in 1 or 2,
     * such as mbridge_reward_six_black_transparent1, take the values right after their unsuffixed
     * name.
     */
    public static final int mbridge_reward_black = 
        2131100332;

    public static final int mbridge_reward_cta_bg = 
        2131100333;

    public static final int mbridge_reward_desc_textcolor = 
        2131100334;

    public static final int mbridge_reward_endcard_hor_bg = 
        2131100335;

    public static final int mbridge_reward_endcard_land_bg = 
        2131100336;

    public static final int mbridge_reward_endcard_line_bg = 
        2131100337;

    public static final int mbridge_reward_endcard_vast_bg = 
        2131100338;

    public static final int mbridge_reward_kiloo_background = 
        2131100339;

    public static final int mbridge_reward_layer_text_bg = 
        2131100340;

    public static final int mbridge_reward_minicard_bg = 
        2131100341;

    public static final int mbridge_reward_six_black_transparent = 
        2131100342;

    public static final int mbridge_reward_six_black_transparent1 = 
        2131100343;

    public static final int mbridge_reward_six_black_transparent2 = 
        2131100344;

    public static final int mbridge_reward_title_textcolor = 
        2131100345;

    public static final int mbridge_reward_white = 
        2131100346;

    public static final int mbridge_splash_count_time_skip_text_color = 
        2131100347;

    public static final int mbridge_teal_200 = 
        2131100348;

    public static final int mbridge_teal_700 = 
        2131100349;

    /**
     * The ten mbridge_video_common_alertview_ colors occupy 2131100350 through 2131100359, which
     * leaves mbridge_white as the final value at 2131100360.
     */
    public static final int mbridge_video_common_alertview_bg = 
        2131100350;

    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 
        2131100351;

    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 
        2131100352;

    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 
        2131100353;

    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 
        2131100354;

    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 
        2131100355;

    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 
        2131100356;

    public static final int mbridge_video_common_alertview_content_textcolor = 
        2131100357;

    public static final int mbridge_video_common_alertview_feedback_rb_bg = 
        2131100358;

    public static final int mbridge_video_common_alertview_title_textcolor = 
        2131100359;

    public static final int mbridge_white = 
        2131100360;

}
