/*
 * Stand-in for the attribution tracker's configuration: the settings GameApp fills in.
 */
package tracking;

public class TrackerConfig {
    public String appToken;
    public boolean debugLog;
    public boolean sandbox;
    public boolean enabled;
}
