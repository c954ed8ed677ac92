/*
 * Records two finished games on the test server through the app's own ApiService, then checks how
 * LeaderboardActivity shows them. The first test logs in, opens MainActivity and taps History; it
 * builds LeaderboardActivity from the Intent that tap started and checks the order, ranks and
 * amounts of the rows and that back closes the screen. The second test changes the static
 * ApiClient.baseUrl and later stops the inherited server, so it reaches both the error-reply path
 * and the network-failure path. Both tests share the server and DEVICE from AppTest.
 */
package com.dalvenix.kbcquizgame.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.kbcquizgame.AppTest;
import com.dalvenix.kbcquizgame.R;
import com.dalvenix.kbcquizgame.home.MainActivity;
import com.dalvenix.kbcquizgame.home.User;
import com.dalvenix.kbcquizgame.quiz.model.AnswerUpdateRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.PrefsHelper;

/** The stand-in's ranking, reached from home's nav History. */
public class LeaderboardTest extends AppTest {
    @Test
    public void rankingIsListedBestFirstAndBackCloses() throws Exception {
        // Bikash is recorded second but earned more, so his row coming first shows the list is
        // ordered by earnings, not by insertion.
        play("Asha Rai", DEVICE, 5000);
        play("Bikash", "device-2", 40000);
        // Written before MainActivity is built, so the flag is already stored when the activity
        // sets up.
        PrefsHelper.getInstance().putBoolean("logged_in", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // home.user is filled in after setup, so the nav tap waits for a loaded profile.
        idleUntil(() -> home.user != null);
        home.binding.bottomNavigation.setSelectedItemId(R.id.history);
        // Robolectric records started activities instead of launching them; building from this
        // Intent passes along whatever extras the History tap put in it.
        Intent next = shadowOf(home).getNextStartedActivity();
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class, next).setup().get();
        RecyclerView list = board.binding.recyclerView;
        // The adapter is set only once the leaderboard reply arrives, which can be after setup
        // returns.
        idleUntil(() -> list.getAdapter() != null);
        // Robolectric runs no layout pass by itself, and without measure and layout
        // findViewHolderForAdapterPosition would find no bound rows; 1080 by 1920 gives both rows
        // room.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row is rank (1-based), name and amount; amounts are expected as plain digits, for
        // example 40000, with no separators.
        String[][] rows = {{"1", "Bikash", "40000"}, {"2", "Asha Rai", "5000"}};
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            System.out.println("Row: " + text(row, R.id.rank) + " | " + text(row, R.id.player_name) + " | " + text(row, R.id.total_earned));
            assertEquals(rows[i][0], text(row, R.id.rank));
            assertEquals(rows[i][1], text(row, R.id.player_name));
            assertEquals(rows[i][2], text(row, R.id.total_earned));
        }
        board.binding.backButton.performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void errorReplyAndNetworkFailureAreToasted() throws Exception {
        ApiClient.baseUrl = server.baseUrl() + "nope/"; // the stand-in answers 404 {"message": "Not found"}
        Robolectric.buildActivity(LeaderboardActivity.class).setup();
        // The toast text comes from the message field of the 404 reply body.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());

        server.stop();
        Robolectric.buildActivity(LeaderboardActivity.class).setup();
        // The wait is for this exact text because the latest toast is still "Not found" from the
        // first half; a stopped server makes the call fail before any reply exists.
        idleUntil(() -> "Network Problem".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A profile and one recorded game that reached the given prize. */
    private static void play(String name, String device, int earned) throws Exception {
        ApiService api = ApiClient.getApi();
        User u = new User();
        u.setName(name);
        u.setDeviceId(device);
        // The profile is saved first, so the game recorded below belongs to a known device.
        api.updateUser(u).execute();
        AnswerUpdateRequest a = new AnswerUpdateRequest();
        // Asking for questions starts a game, and the reply's message carries its numeric id,
        // which the update must quote.
        a.setKbcId(Integer.parseInt(api.getQuestions(device, "en").execute().body().getMessage()));
        // One update with status "ended" and a prize is all these tests need for the game to count
        // on the leaderboard.
        a.setStatus("ended");
        a.setTotal_earned(earned);
        api.updateAnswer(a).execute();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
