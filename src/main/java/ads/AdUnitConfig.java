/*
 * The ad setup the game hands its AdProvider: the ad unit id of each network and format, by name,
 * and named on/off flags.
 */
package ads;

import java.util.HashMap;
import java.util.Map;

public class AdUnitConfig {
    private final Map<String, String> adUnitIds;
    private final Map<String, Boolean> flags = new HashMap<>();

    public AdUnitConfig(Map<String, String> adUnitIds) {
        this.adUnitIds = adUnitIds;
    }

    public String getAdUnitId(String name) {
        return adUnitIds.get(name);
    }

    public void setFlag(String name, boolean value) {
        flags.put(name, value);
    }
}
