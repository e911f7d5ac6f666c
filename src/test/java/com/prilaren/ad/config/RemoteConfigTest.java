/*
 * Checks the typed getters of OxRemoteConfig's default config against served values, and gives
 * other tests serve. serve writes the entries as {"entries": {...}} to fetch.json and points
 * FirebaseRemoteConfig's server file property at that file. noServer clears the property after
 * each test.
 */
package com.prilaren.ad.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welsalin.diffs.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import remoteconfig.RemoteConfigValue;

/** The getters give fetched values, else the caller's default. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Serves the given entries and starts the main screen, which fetches them. */
    public static void serve(File folder, String entries) throws IOException {
        File server = new File(folder, "fetch.json");
        // The entries are pasted in as raw JSON text, so callers pass quoted key and value pairs.
        Files.write(server.toPath(), ("{\"entries\": {" + entries + "}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY, server.getPath());
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void noServer() {
        System.clearProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY);
    }

    @Test
    public void fetchedValuesElseCallerDefault() throws IOException {
        serve(folder.getRoot(), "\"f_bool\": \"yes\", \"f_int\": \"4294967338\", \"f_double\": \"2.5\","
                + " \"f_string\": \"hello\", \"f_bad\": \"many\"");
        IRemoteConfig config = OxRemoteConfig.getInstance().defaultRemoteConfig();
        // "yes" reads as true.
        assertTrue(config.getBool("f_bool", false));
        // 4294967338 is 2^32 + 42, so the int read keeps the low 32 bits and gives 42.
        assertEquals(42, config.getInt("f_int", 0));
        assertEquals(2.5, config.getDouble("f_double", 0), 0);
        assertEquals("hello", config.getString("f_string", "default"));

        RemoteConfigValue xmlDefault = FirebaseRemoteConfig.getInstance().getValue("ad_max_retry_attempt");
        assertEquals(FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT, xmlDefault.getSource());
        assertEquals(6, xmlDefault.asLong());
        // The XML default of 6 has source DEFAULT, yet getInt gives the caller's 3 over it, so
        // only fetched values count.
        assertEquals(3, config.getInt("ad_max_retry_attempt", 3));
        assertEquals("default", config.getString("unknown", "default"));
        // A value that parses as none of the types gives the caller's default in every getter.
        assertFalse(config.getBool("f_bad", false));
        assertEquals(7, config.getInt("f_bad", 7));
        assertEquals(1.5, config.getDouble("f_bad", 1.5), 0);
    }
}
