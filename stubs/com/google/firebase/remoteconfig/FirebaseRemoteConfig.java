/*
 * Stand-in for Firebase Remote Config, which is not served here. Defaults come from an XML
 * resource in Firebase's defaults format. A fetch reads the server's answer, {"entries": {key:
 * value}}, from the JSON file that the system property firebase.remoteconfig.file names (the
 * stand-in for the server), and activates it in place of the values fetched before. Without that
 * setting there is no server: the fetch fails and the active values stay.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import remoteconfig.RemoteConfigValue;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;
    public static final String SERVER_FILE_PROPERTY = "firebase.remoteconfig.file";
    private static final String TAG = "FirebaseRemoteConfig";

    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The defaults XML is parsed synchronously with the given context, and nothing is returned.
     * Firebase's setDefaultsAsync takes only the resource id and returns a Task.
     */
    public void setDefaultsAsync(Context context, int resourceId) {
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value);
                        key = null;
                        value = "";
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "Could not read the defaults", e);
        } finally {
            parser.close();
        }
    }

    /**
     * Here the fetch reads a local file and returns a plain boolean at once. Firebase's
     * fetchAndActivate fetches from its server and returns a Task<Boolean>, which fails when the
     * fetch fails.
     */
    public boolean fetchAndActivate() {
        String server = System.getProperty(SERVER_FILE_PROPERTY);
        if (server == null) {
            Log.w(TAG, "Fetch failed: no server is set");
            return false;
        }
        try {
            String body = new String(Files.readAllBytes(Paths.get(server)), StandardCharsets.UTF_8);
            JSONObject entries = new JSONObject(body).getJSONObject("entries");
            fetched.clear();
            for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, entries.getString(key));
            }
            return true;
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Fetch failed", e);
            return false;
        }
    }

    public RemoteConfigValue getValue(String key) {
        if (fetched.containsKey(key)) {
            return new RemoteConfigValue(fetched.get(key), VALUE_SOURCE_REMOTE);
        }
        if (defaults.containsKey(key)) {
            return new RemoteConfigValue(defaults.get(key), VALUE_SOURCE_DEFAULT);
        }
        return new RemoteConfigValue("", VALUE_SOURCE_STATIC);
    }
}
