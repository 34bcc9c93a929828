/*
 * Prints instead of checking: the one test has no assertions. It mounts storage, builds
 * SplashActivity, idles 4 s of looper time, builds whatever activity the splash started from that
 * intent and idles 3 s more. It then prints the visible view tree and the action of any activity
 * started on top.
 */
package com.pelvavex.savevideos.deleted;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavex.savevideos.deleted.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app here, where Robolectric plays Android: launches SplashActivity as the launcher
 * would, follows the activity it opens and prints the screen it reaches (README: how to start).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Phone.mountStorage();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Started " + activity.getClass().getSimpleName());
        // Four seconds of looper time let a delayed hand-off run. If nothing was started, the
        // splash's own screen is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // Robolectric records starts instead of running them, so the recorded intent is
            // replayed into a new controller.
            ActivityController<?> controller = Robolectric.buildActivity(classOf(next), next).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            activity = controller.get();
            System.out.println("Landed on " + activity.getClass().getSimpleName());
        }
        print(activity.getWindow().getDecorView(), "");
        // peek leaves the intent queued. Only its action is printed, so an explicit intent prints
        // null.
        Intent asked = shadowOf(activity).peekNextStartedActivity();
        if (asked != null) {
            System.out.println("On top, it opened: " + asked.getAction());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // An intent without a component throws NullPointerException here. The cast is
            // unchecked, so a non-activity class fails only later, inside buildActivity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // An INVISIBLE or GONE view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView and its subclasses, such as Button, add their quoted text.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = "";
        try {
            // A view without an id prints none.
            id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException generated) {
            // an id made at run time has no name
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Children print depth-first, each level two spaces deeper.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
