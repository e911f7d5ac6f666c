/*
 * The remote config services that OxRemoteConfig can read from.
 */
package adconfig;

public enum RemoteConfigProvider {
    Firebase
}
