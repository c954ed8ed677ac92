/*
 * Checks that the manifest's Application class is used and that the home, game and leaderboard
 * screens each get through setup. With no user saved, home opens the profile sheet. With the
 * server stopped, the game waits on its loading view. The leaderboard still gets a layout manager
 * on its list.
 */
package com.dalvenix.kbcquizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.dalvenix.kbcquizgame.home.MainActivity;
import com.dalvenix.kbcquizgame.leaderboard.LeaderboardActivity;
import com.dalvenix.kbcquizgame.quiz.QuizActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Each screen opens under the manifest's Application and shows its first view. */
public class LaunchTest extends AppTest {
    @Test
    public void eachScreenOpens() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof QuizApplication);

        Robolectric.buildActivity(MainActivity.class).setup();
        // No user is saved for DEVICE, so home opens the profile sheet at once and it is the
        // latest dialog.
        Dialog profile = ShadowDialog.getLatestDialog();
        assertTrue(profile.isShowing());
        assertNotNull(profile.findViewById(R.id.save));
        profile.onBackPressed(); // a first start's profile sheet cannot be cancelled
        assertTrue(profile.isShowing());

        // The server stays stopped for the leaderboard as well, so that screen must open without
        // any reply.
        server.stop(); // no reply: the game stays on its loading view
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        assertEquals(View.VISIBLE, quiz.binding.content.loadingLayout.getVisibility());
        assertEquals(View.GONE, quiz.binding.content.quizLayout.getVisibility());

        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        assertFalse(board.isFinishing());
        assertNotNull(board.binding.recyclerView.getLayoutManager());
    }
}
