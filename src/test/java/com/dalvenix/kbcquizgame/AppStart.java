/*
 * Builds MainActivity through its full lifecycle and lets the main looper's clock run two seconds
 * so startup calls and animations settle. It then prints the visible text of the window and, if
 * one is still open, of the latest dialog. `print` walks the view tree depth-first and skips
 * hidden views together with their children.
 */
package com.dalvenix.kbcquizgame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.kbcquizgame.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The start (README): launches MainActivity against the server stand-in and prints what the screen shows. Not a test. */
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        advance(java.time.Duration.ofSeconds(2));
        System.out.println("== screen");
        print(activity.getWindow().getDecorView());
        // Only a dialog that is still showing is printed, since ShadowDialog keeps the latest
        // dialog even after it closes.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("== sheet");
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            // An EditText prints as [hint: text], so empty form fields still appear. Other
            // TextViews print only when they have text.
            System.out.println("[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
