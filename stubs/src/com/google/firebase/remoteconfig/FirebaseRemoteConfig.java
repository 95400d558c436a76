// Stand-in for Firebase Remote Config: defaults from the app's XML; "remote" values from the local file named by -Dremoteconfig.file (.xml in the defaults format, else .properties); without it the defaults stand.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.util.Xml;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {

    /** System property naming the local file that plays the server's part. */
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(ActivityThread.currentApplication());
        }
        return instance;
    }

    /** Reads a res/xml file of the form defaultsMap / entry / key, value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        defaults.clear();
        try {
            readEntries(context.getResources().getXml(resourceId), defaults);
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("remote config defaults unreadable", e);
        }
        return Tasks.forResult(null);
    }

    /** The result is true when values from the local file were activated. */
    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return Tasks.forResult(false);
        }
        Map<String, String> fetched = new HashMap<>();
        try (Reader reader = new FileReader(new File(path))) {
            if (path.endsWith(".xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(reader);
                readEntries(parser, fetched);
            } else {
                Properties properties = new Properties();
                properties.load(reader);
                for (String key : properties.stringPropertyNames()) {
                    fetched.put(key, properties.getProperty(key));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("remote config file unreadable: " + path, e);
        }
        activated.clear();
        activated.putAll(fetched);
        return Tasks.forResult(true);
    }

    /** The activated value, else the default, else "" as Firebase gives for an unknown key. */
    public String getString(String key) {
        if (activated.containsKey(key)) {
            return activated.get(key);
        }
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }

    private static void readEntries(XmlPullParser parser, Map<String, String> into)
            throws XmlPullParserException, IOException {
        String key = null;
        String value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                key = parser.nextText().trim();
            } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                value = parser.nextText().trim();
            } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                if (key != null) {
                    into.put(key, value == null ? "" : value);
                }
                key = null;
                value = null;
            }
        }
    }
}
