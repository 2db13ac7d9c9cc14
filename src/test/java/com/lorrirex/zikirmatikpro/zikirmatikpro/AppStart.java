package com.lorrirex.zikirmatikpro.zikirmatikpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/**
 * The start (the host's part only): runs the manifest's launcher activity under Robolectric with the
 * replacement server from stubs/, lets the app go on through splash and intro to home and prints each
 * screen it reaches with its visible texts. Not a test of the suite (its name matches no test pattern):
 * mvn -B -q test -Dtest=AppStart
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        ApiServer.start(8765);
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
            while (screen != null) {
                idle(5000);
                System.out.println("== " + screen.getClass().getSimpleName());
                print(screen.getWindow().getDecorView());
                if (screen instanceof SyfAnasayfa) {
                    break;
                }
                Activity next = follow(screen);
                if (next == null) {
                    // A screen that waits for the person (the intro's start button) gets its button tapped.
                    Button button = firstButton(screen.getWindow().getDecorView());
                    if (button == null) {
                        break;
                    }
                    System.out.println("   (taps \"" + button.getText() + "\")");
                    button.performClick();
                    next = follow(screen);
                }
                screen = next;
            }
        } finally {
            ApiServer.stop();
        }
    }

    private static Button firstButton(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof Button) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button button = firstButton(((ViewGroup) view).getChildAt(i));
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
