/*
 * Stand-in for a Firebase Remote Config value: the text of one key and where it came from. The
 * conversions throw IllegalArgumentException on a text they can't convert; a static value (no
 * default, nothing fetched) converts to false, 0 and "".
 */
package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.regex.Pattern;

public class RemoteConfigValue {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private final String value;
    private final int source;

    public RemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public String asString() {
        return value;
    }

    public boolean asBoolean() {
        String text = value.trim();
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC || FALSE.matcher(text).matches()) {
            return false;
        }
        if (TRUE.matcher(text).matches()) {
            return true;
        }
        throw new IllegalArgumentException("[" + value + "] is not a boolean");
    }

    public long asLong() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[" + value + "] is not a long", e);
        }
    }

    public double asDouble() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return 0D;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[" + value + "] is not a double", e);
        }
    }
}
