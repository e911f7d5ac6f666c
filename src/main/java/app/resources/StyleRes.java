/*
 * Holds int style constants: styleBase at 2132017535 and four consecutive mbridge_ values,
 * 2132018395 to 2132018398, sitting 860 above it.
 */
package app.resources;

public abstract class StyleRes {
    public static final int styleBase = 
        2132017535;

    public static final int mbridge_common_activity_style = 
        2132018395;

    public static final int mbridge_reward_theme = 
        2132018396;

    public static final int mbridge_transparent_common_activity_style = 
        2132018397;

    public static final int mbridge_transparent_theme = 
        2132018398;

}
