/*
 * Drives three small screens through their views: the direct-chat form, the about screen and the
 * settings screen. Each test builds an activity with Robolectric, clicks its views, and reads back
 * what the shadows recorded: started intents, toasts, log lines, dialogs, preferences and posted
 * notifications. Settings state lives in the default shared preferences, so the second
 * SettingsActivity in its test reads back what the first one wrote.
 */
package com.pelvavex.savevideos.deleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.pelvavex.savevideos.deleted.activities.Contact;
import com.pelvavex.savevideos.deleted.activities.DirectChatActivity;
import com.pelvavex.savevideos.deleted.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DirectChatAboutSettingsTest {

    /**
     * Fixes the country picker to IN, so the number comes out with the +91 prefix the expected
     * link holds. It then fills both fields and presses send, and returns the activity so callers
     * can read its started intent or the latest toast.
     */
    private static DirectChatActivity typeInDirectChat(String number, String message) {
        DirectChatActivity chat = Robolectric.buildActivity(DirectChatActivity.class).setup().get();
        ((CountryCodePicker) chat.findViewById(R.id.countryCodePicker)).setCountryForNameCode("IN");
        ((EditText) chat.findViewById(R.id.numberText)).setText(number);
        ((EditText) chat.findViewById(R.id.messageText)).setText(message);
        chat.findViewById(R.id.pressBtn).performClick();
        return chat;
    }

    @Test
    public void directChatOpensChatOrAsksForNumber() {
        DirectChatActivity chat = typeInDirectChat("9876543210", "hi there & more");
        Intent sent = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // The message is form-encoded, so spaces become "+" and "&" becomes "%26" and cannot split
        // the text parameter. The number arrives grouped in international form, with "9876543210"
        // becoming "+91 98765 43210".
        assertEquals("whatsapp://send?phone=+91 98765 43210&text=hi+there+%26+more", sent.getDataString());

        // A number of only spaces counts as empty, so the user gets a toast and nothing is
        // started.
        DirectChatActivity empty = typeInDirectChat("   ", "hi");
        assertEquals("Please enter your number first!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void directChatLeavesAnUnparsableNumberUnsent() {
        // Text that is no phone number starts nothing. The failure shows only as a log line under
        // the tag "Tag", matched by its prefix alone.
        DirectChatActivity chat = typeInDirectChat("call me", "hi");
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("Tag").stream().anyMatch(l -> l.msg.startsWith("directChat Function Error: ")));
    }

    @Test
    public void directChatClosesByArrowAndBack() {
        DirectChatActivity chat = Robolectric.buildActivity(DirectChatActivity.class).setup().get();
        chat.findViewById(R.id.imageViewBackDC).performClick();
        assertTrue(chat.isFinishing());

        DirectChatActivity other = Robolectric.buildActivity(DirectChatActivity.class).setup().get();
        // Back is sent through the dispatcher, and the looper is idled so any posted finish runs
        // before the check.
        other.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void aboutOpensDisclaimerLinksAndCloses() {
        Contact about = Robolectric.buildActivity(Contact.class).setup().get();
        about.findViewById(R.id.disclaimer).performClick();
        // The disclaimer is a plain Dialog, fetched as the latest one Robolectric saw, and its OK
        // button dismisses it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.discOk).performClick();
        assertFalse(dialog.isShowing());

        about.findViewById(R.id.privacyPolicy).performClick();
        // Each getNextStartedActivity call consumes one recorded intent, so each link is read
        // right after its own click.
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://statussaver.example/privacy-policy", privacy.getDataString());
        about.findViewById(R.id.termsOfService).performClick();
        assertEquals("https://statussaver.example/terms-and-conditions", shadowOf(about).getNextStartedActivity().getDataString());

        about.findViewById(R.id.imageViewBackAbout).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void settingsKeepBoxesAndPostNotification() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.notificationCheck).performClick();
        // Each click toggles its box from unchecked, because Robolectric gives every test empty
        // preferences.
        settings.findViewById(R.id.autoSaveCheck).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getBoolean("checkbox", false));
        // The boxes are stored under "checkbox" and "CheckBox Checked". The later uncheck shows
        // that "checkbox" follows the notification box.
        assertTrue(prefs.getBoolean("CheckBox Checked", false));
        NotificationManager manager = settings.getSystemService(NotificationManager.class);
        // Checking the notification box creates the "Status Service Channel" channel and posts
        // notification 101 on it.
        Notification posted = shadowOf(manager).getNotification(101);
        assertEquals("New Notification", shadowOf(posted).getContentTitle());
        assertEquals("Status Service Channel", posted.getChannelId());
        assertEquals("Status Service Channel", manager.getNotificationChannel("Status Service Channel").getId());

        // A new activity loads both stored values back into its boxes.
        Activity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.notificationCheck)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.autoSaveCheck)).isChecked());
        again.findViewById(R.id.notificationCheck).performClick();
        assertFalse(prefs.getBoolean("checkbox", true));
        // Unchecking clears the stored flag but does not cancel the notification already posted,
        // so the count stays at one.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
