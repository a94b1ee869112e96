/*
 * Drives the app's launch flow screen by screen. Each screen is built from the intent that the
 * previous one started, fully set up, then its visible texts are printed. The consent screen's
 * result is handed back to the splash through receiveResult. The main looper's clock is then
 * advanced so the splash's delayed work can start the main screen.
 */
package com.ralnolor.mmsc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnolor.mmsc.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start on its host here (README): Robolectric launches the manifest's launcher activity
 * with the server stand-in on 127.0.0.1, agrees to the first-start consent as a user would, and
 * prints each screen it reaches until the main screen shows its tabs. Run alone: -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("server stand-in: " + AppTestSupport.install().baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(launch);
        // getNextStartedActivity removes and returns the oldest intent the splash started during
        // setup, and it is expected to be the consent screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity consent = show(next);
        // Clicking the agree button sets the result code that is read two lines below.
        consent.findViewById(R.id.dialog_use).performClick();
        System.out.println("> tap 同意");
        // Delivers the consent screen's result code to the splash as if that screen had finished,
        // so the splash goes on past the consent.
        shadowOf(splash).receiveResult(next, shadowOf(consent).getResultCode(), null);
        // Runs the work the result has already posted, without moving the clock.
        idle(Duration.ZERO);
        print(splash);
        // Moves the main looper's clock two seconds ahead, so posts the splash delayed by up to
        // that much run and start the next screen.
        idle(Duration.ofSeconds(2));
        next = shadowOf(splash).getNextStartedActivity();
        show(next);
    }

    private static Activity show(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its window and
        // views exist before they are printed.
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        idle(Duration.ZERO);
        print(activity);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            // The intent must name a component; an intent with only an action has no component and
            // fails here.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wrapped unchecked so that show needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static void idle(Duration duration) {
        // idleFor(ZERO) runs only the tasks already due; a longer duration also runs the delayed
        // posts that fall inside it.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Only non-empty getText values are kept. Hints and texts of hidden views never appear in
        // the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
