/*
 * Keeps one Firebase Remote Config instance in a static field used by both methods.
 * initRemoteConfig must run first: it creates the instance, sets a minimum fetch interval, and
 * registers defaults read by hand from the ads_default_value XML as key and value strings.
 * fetchAndActivate then fetches and activates the remote values and hands completion to
 * RemoteConfigCompleteListener. Calling fetchAndActivate before initRemoteConfig fails at its
 * checkNotNull.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.pelvavex.savevideos.deleted.R;

import java.io.IOException;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigHelper {

    /**
     * Null until initRemoteConfig assigns it; both methods read it from here.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static FirebaseRemoteConfig remoteConfig;

    // Fetches the remote values, honouring the stored minimum fetch interval, then activates them.
    public static final void fetchAndActivate(Application application, Context context) {
        FirebaseRemoteConfig config = remoteConfig;
        // Throws when initRemoteConfig has not run yet and the field is still null.
        Intrinsics.checkNotNull(config);
        // The stored interval is read on every call, so a changed setting affects the next fetch.
        config.fetchAndActivate()
                .addOnCompleteListener(RemoteConfigCompleteListener.INSTANCE);
    }

    // Sets up the remote config instance and loads its defaults from R.xml.ads_default_value.
    public static final void initRemoteConfig(Application application) {
        // Assigned before any use, because every later step reads the static field.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // With a 4-second minimum interval, a fetch within 4 seconds of the previous one is
        // answered from cached values.
        settingsBuilder.setMinimumFetchIntervalInSeconds(4L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        FirebaseRemoteConfig config = remoteConfig;
        Intrinsics.checkNotNull(config);
        // The returned Task is not waited on, so the settings take effect asynchronously.
        config.setConfigSettingsAsync(settings);
        FirebaseRemoteConfig config2 = remoteConfig;
        Intrinsics.checkNotNull(config2);
        Context context = application;
        // Collects key to value pairs from the XML; each complete entry adds one pair, and a
        // repeated key keeps its last value.
        HashMap hashMap = new HashMap();
        try {
            Resources resources = context.getResources();
            if (resources != null) {
                XmlResourceParser xml = resources.getXml(R.xml.ads_default_value);
                // Event types are XmlPullParser constants: 1 ends the document, 2 starts a tag, 3
                // ends a tag, 4 is text.
                int eventType = xml.getEventType();
                // str holds the current value text, str2 the name of the tag just opened, and str3
                // the current key text.
                String str = null;
                String str2 = null;
                String str3 = null;
                while (eventType != 1) {
                    if (eventType == 2) {
                        str2 = xml.getName();
                    } else if (eventType == 3) {
                        // A closing entry tag stores the pair only when both key and value were
                        // seen; an entry with a key but no value is logged and dropped, and both
                        // are reset so nothing carries into the next entry.
                        if (xml.getName().equals("entry")) {
                            if (str3 != null && str != null) {
                                hashMap.put(str3, str);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            str = null;
                            str3 = null;
                        }
                        // Any end tag clears the current tag name, so text after a closing tag is
                        // not attributed to it.
                        str2 = null;
                    } else if (eventType == 4 && str2 != null) {
                        // 65535 marks no match; a hash comparison followed by equals picks key (0)
                        // or value (1), and a hash match with unequal text still counts as no
                        // match.
                        char tagIndex = 65535;
                        int hashCode = str2.hashCode();
                        if (hashCode != 106079) {
                            if (hashCode == 111972721 && str2.equals("value")) {
                                tagIndex = 1;
                            }
                        } else if (str2.equals("key")) {
                            tagIndex = 0;
                        }
                        if (tagIndex == 0) {
                            str3 = xml.getText();
                        } else if (tagIndex != 1) {
                            Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                        } else {
                            str = xml.getText();
                        }
                    }
                    // Advances to the next event; the loop stops at the end-of-document event.
                    eventType = xml.next();
                }
                xml.close();
            } else {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // All map values are strings, so each default reaches Remote Config as a string.
        config2.setDefaultsAsync(hashMap);
    }
}
