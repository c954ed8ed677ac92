/*
 * Runs home and the game with the server's ad flags on and checks which Unity Ads placements are
 * shown. It covers initialization from home, a loaded banner in the game, a rewarded video after a
 * right answer, and an interstitial on every third wrong-answer dialog. A second test fails
 * initialization with an ad blocker error and checks that home disables its question.
 */
package com.dalvenix.kbcquizgame.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalvenix.kbcquizgame.AppTest;
import com.dalvenix.kbcquizgame.R;
import com.dalvenix.kbcquizgame.home.MainActivity;
import com.dalvenix.kbcquizgame.home.User;
import com.dalvenix.kbcquizgame.quiz.QuizActivity;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.NotificationTokenHolder;
import unnamed.PrefsHelper;

/** Unity Ads (stand-in) on home and in the game, when the server says so. */
public class AdsTest extends AppTest {
    @Test
    public void adsOnHomeAndInTheGame() throws Exception {
        List<String> shown = UnityAds.getShownPlacements();
        // The shown-placements list and the interstitial counter are static and outlive a test, so
        // both are reset before counting.
        shown.clear();
        NotificationTokenHolder.interstitialCounter = 0;
        home();
        // Initialization finishes asynchronously and logs under this tag, so the wait ends at the
        // first such log.
        idleUntil(() -> !ShadowLog.getLogsForTag("UNITY AD").isEmpty()); // onInitializationComplete
        assertTrue(UnityAds.isInitialized());

        server.showAd = 1;
        server.videoAd = new String[] {"0"}; // the level before the first question's answer
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        // questionResponse is set once the game has its questions; the ad layout and banner are
        // checked only after that.
        idleUntil(() -> quiz.questionResponse != null);
        assertEquals(View.VISIBLE, quiz.binding.content.adLayout.getVisibility());
        assertTrue(((BannerView) quiz.binding.content.adContainer.getChildAt(0)).isLoaded());

        advance(Duration.ofSeconds(2)); // question shown, options enabled
        View[] cards = {quiz.binding.content.ans1card, quiz.binding.content.ans2card, quiz.binding.content.ans3card, quiz.binding.content.ans4card};
        // getAnswer holds the option number 1 to 4, so subtracting one indexes the cards array;
        // answer 3 clicks ans3card.
        cards[Integer.parseInt(quiz.questionResponse.getQuestionData().get(0).getAnswer()) - 1].performClick();
        // The answer is only taken once the confirm sheet's convert_save button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.convert_save).performClick();
        advance(Duration.ofSeconds(12)); // the right answer (1-7 s), celebration, next-question dialog, video
        assertTrue(quiz.rewardedAdAvailable);
        assertEquals(List.of("Rewarded_Android"), shown);

        // The counter starts at 0, so the first two dialogs show no interstitial and the third
        // does; i == 3 is the only pass where it must appear.
        for (int i = 1; i <= 3; i++) {
            quiz.showWrongAnswerDialog(true);
            advance(Duration.ofMillis(10));
            assertEquals(i == 3, shown.contains("Interstitial_Android"));
        }
        System.out.println("Banner " + quiz.binding.content.adContainer.getChildAt(0) + ", shown " + shown);
        shown.clear();
    }

    @Test
    public void adBlockerDisablesTheQuestion() throws Exception {
        UnityAds.failInitializationWith(UnityAds.UnityAdsInitializationError.AD_BLOCKER_DETECTED, "blocked");
        MainActivity home = home();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("Ad blocker: " + ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ad Blocker Detected"));
        // With an ad blocker, the home question is disabled rather than hidden.
        assertFalse(home.binding.question.isEnabled());
    }

    /** Home of a signed-in user whom the server shows ads. */
    private MainActivity home() throws Exception {
        server.showAds = 1;
        User u = new User();
        u.setName("Asha Rai");
        u.setDeviceId(DEVICE);
        ApiClient.getApi().updateUser(u).execute();
        // Setting logged_in makes home load the saved user instead of opening the profile sheet.
        PrefsHelper.getInstance().putBoolean("logged_in", true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
