/*
 * Holds named int constants for strings: five letter-named fields and 26 mbridge_-prefixed fields
 * numbered one apart from 2131952019 through 2131952044. Declaration order doesn't follow value
 * order, since stringA through stringC are declared first but are larger than every mbridge value.
 */
package app.resources;

public abstract class StringRes {
    /**
     * stringA, stringB and stringC are consecutive, 2131952187 to 2131952189, beginning 143 above
     * the last mbridge value.
     */
    public static final int stringA = 
        2131952187;

    public static final int stringB = 
        2131952188;

    public static final int stringC = 
        2131952189;

    /**
     * The twelve mbridge_cm_feedback_ strings open the block at 2131952019 through 2131952030,
     * directly before the mbridge_reward_ strings that start at 2131952031.
     */
    public static final int mbridge_cm_feedback_btn_text = 
        2131952019;

    public static final int mbridge_cm_feedback_dialog_close_close = 
        2131952020;

    public static final int mbridge_cm_feedback_dialog_close_submit = 
        2131952021;

    public static final int mbridge_cm_feedback_dialog_content_fraud = 
        2131952022;

    public static final int mbridge_cm_feedback_dialog_content_misleading = 
        2131952023;

    public static final int mbridge_cm_feedback_dialog_content_not_play = 
        2131952024;

    public static final int mbridge_cm_feedback_dialog_content_other = 
        2131952025;

    public static final int mbridge_cm_feedback_dialog_content_por_violence = 
        2131952026;

    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 
        2131952027;

    public static final int mbridge_cm_feedback_dialog_privacy_des = 
        2131952028;

    public static final int mbridge_cm_feedback_dialog_submit_notice = 
        2131952029;

    public static final int mbridge_cm_feedback_dialog_title = 
        2131952030;

    public static final int mbridge_reward_appdesc = 
        2131952031;

    public static final int mbridge_reward_apptitle = 
        2131952032;

    public static final int mbridge_reward_clickable_cta_btntext = 
        2131952033;

    public static final int mbridge_reward_endcard_ad = 
        2131952034;

    public static final int mbridge_reward_endcard_vast_notice = 
        2131952035;

    public static final int mbridge_reward_heat_count_unit = 
        2131952036;

    public static final int mbridge_reward_install = 
        2131952037;

    public static final int mbridge_reward_video_view_reward_time_complete = 
        2131952038;

    public static final int mbridge_reward_video_view_reward_time_left = 
        2131952039;

    public static final int mbridge_reward_video_view_reward_time_left_skip_time = 
        2131952040;

    public static final int mbridge_reward_viewed_text_str = 
        2131952041;

    /**
     * The three splash count-time strings take the final mbridge values: the bare name is
     * 2131952042, and the _not and _s variants are 2131952043 and 2131952044.
     */
    public static final int mbridge_splash_count_time_can_skip = 
        2131952042;

    public static final int mbridge_splash_count_time_can_skip_not = 
        2131952043;

    public static final int mbridge_splash_count_time_can_skip_s = 
        2131952044;

    /**
     * stringD and stringE, at 2131952196 and 2131952197, are declared after the mbridge block but
     * sit seven above stringC. That leaves 2131952190 through 2131952195 unused by any field here.
     */
    public static final int stringD = 
        2131952196;

    public static final int stringE = 
        2131952197;

}
