/*
 * Drives QuizActivity under Robolectric against the QuizServer run by AppTest, advancing the clock
 * by hand through the staged question reveal, the delayed answer check and the 30-second timer.
 * open() builds the activity and swaps in a view model that records every AnswerUpdateRequest
 * while still forwarding it, and counts the replies, so answer() can wait until each update has
 * been answered. sent, replies and controller belong to one test instance; one test can open
 * several games, and sent then keeps all their updates in order. The tests cover a full win,
 * losses by a wrong answer, a time-out and an empty question set, load errors, destroying
 * mid-question, the four lifelines, the levels drawer, and the prize, label, poll and 50/50 rules.
 */
package com.dalvenix.kbcquizgame.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.dalvenix.kbcquizgame.AppTest;
import com.dalvenix.kbcquizgame.R;
import com.dalvenix.kbcquizgame.database.AppDatabase;
import com.dalvenix.kbcquizgame.home.MainActivity;
import com.dalvenix.kbcquizgame.home.User;
import com.dalvenix.kbcquizgame.quiz.model.AnswerUpdateRequest;
import com.dalvenix.kbcquizgame.quiz.model.QuestionData;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.unity3d.ads.UnityAds;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.QuizServer;
import unnamed.ApiClient;
import unnamed.PlayHistory;
import unnamed.PrefsHelper;
import unnamed.QuizViewModel;

/** The game against the server stand-in, and the rules it rests on. */
public class QuizTest extends AppTest {
    /**
     * Every update the activity sent, in order; a second game in the same test appends after the
     * first, so its first update is at index 1.
     */
    private final List<AnswerUpdateRequest> sent = new ArrayList<>();
    /**
     * Counts replies to answer updates; answer() waits until this equals sent.size().
     */
    private int replies;
    /**
     * Kept so a test can walk the activity through pause, stop and destroy.
     */
    private ActivityController<QuizActivity> controller;

    /** Opens the game, records the updates it sends (they still go to the server), shows question 1. */
    private QuizActivity open() throws Exception {
        controller = Robolectric.buildActivity(QuizActivity.class).setup();
        QuizActivity quiz = controller.get();
        QuizViewModel vm = quiz.viewModel;
        // The observer goes on the original view model before the swap, because the replacement
        // forwards to vm and the replies land on vm's LiveData; observeForever needs no lifecycle
        // owner.
        vm.getAnswerUpdateResponse().observeForever(r -> replies++);
        // Only calls made through the field after this swap are recorded.
        quiz.viewModel = new QuizViewModel() {
            @Override public void updateAnswer(AnswerUpdateRequest r) { sent.add(r); vm.updateAnswer(r); }
        };
        // questionResponse is set when the question reply arrives, which is after setup returns.
        idleUntil(() -> quiz.questionResponse != null);
        advance(Duration.ofSeconds(3)); // question, then the options one by one, then the timer
        return quiz;
    }

    /** Chooses an option and confirms it; the answer is checked 1-8 s later. */
    private void answer(QuizActivity quiz, int option) throws Exception {
        // Option 1 to 4 picks ans1 to ans4, and that TextView is the key for its clickable card;
        // for example, option 3 clicks the card of ans3.
        quiz.optionCards.get(new TextView[] {quiz.binding.content.ans1, quiz.binding.content.ans2,
                quiz.binding.content.ans3, quiz.binding.content.ans4}[option - 1]).performClick();
        // A tap only selects the option; the answer takes effect after Confirm on the sheet.
        confirm();
        advance(Duration.ofSeconds(9));
        // The update's reply comes from the network, which advancing the clock does not wait for;
        // when nothing was sent, as when offline, the counts already match and this returns at
        // once.
        idleUntil(() -> replies == sent.size());
    }

    /** Confirm / Next on the sheet or dialog on screen. */
    private static void confirm() {
        // Clicks only the first showing dialog that has convert_save and then stops; with none on
        // screen it does nothing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.convert_save) != null) {
                d.findViewById(R.id.convert_save).performClick();
                return;
            }
        }
    }

    private static int right(QuizActivity quiz) {
        // The correct option number of the current question, for example answer "3" gives 3, ready
        // to pass to answer().
        return Integer.parseInt(quiz.questionResponse.getQuestionData().get(quiz.questionIndex).getAnswer());
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static PlayHistory history() throws Exception {
        User u = new User();
        u.setName("Asha");
        u.setDeviceId(DEVICE);
        // The profile is saved each time first, so getUser finds one for DEVICE before its win and
        // loss counts are read.
        ApiClient.getApi().updateUser(u).execute();
        return ApiClient.getApi().getUser(DEVICE).execute().body().getPlayHistory();
    }

    @Test
    public void rightAnswersAdvanceToTheWinner() throws Exception {
        QuizActivity quiz = open(); // no language stored: "both", the stand-in's first 17
        assertEquals(View.GONE, quiz.binding.content.loadingLayout.getVisibility());
        // The question number is written with Devanagari digits.
        assertEquals("प्रश्न न. १", quiz.binding.content.questionNumber.getText().toString());
        assertEquals("How many days are in a week?", quiz.binding.content.question.getText().toString());
        assertEquals("7", quiz.binding.content.ans3.getText().toString());
        for (View card : quiz.optionCards.values()) assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("How many days are in a week?", shadowOf(quiz.textToSpeech).getLastSpokenText());
        List<List<QuestionData>> stored = new ArrayList<>();
        // The loaded questions are also stored in Room; the LiveData delivers the list once the
        // query has run.
        AppDatabase.getInstance().getQuestionDao().getAllQuestions().observeForever(stored::add);
        idleUntil(() -> !stored.isEmpty());
        assertEquals(1, stored.get(0).get(0).getId());
        int timer = quiz.binding.content.timerProgress.getProgress();
        // 3 s have passed since the reveal began, so the 30-second timer shows 27 to 29; the range
        // allows for exactly when the ticks land.
        assertTrue(timer + " s", timer >= 27 && timer < 30 && quiz.binding.content.timerProgress.getMax() == 30);

        // Back is refused mid-game: the activity keeps running and only shows a toast.
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());
        assertEquals("Back pressed disable during game playing. Press Exit to close", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) quiz.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the activity's connection check fails, so the answer below shows
        // a toast and sends nothing; the saved NetworkInfo is restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        answer(quiz, 3);
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
        shadowOf(cm).setActiveNetworkInfo(online);

        // Option 3 is right here because ans3 reads "7"; question 1 is still on screen because the
        // offline try did not move the game on.
        answer(quiz, 3);
        AnswerUpdateRequest r = sent.get(0);
        assertEquals("playing", r.getStatus());
        // The game id comes from the message of the question reply, serial 1 marks the first
        // question, 1000 is its prize, and the lifeline is empty because none was used.
        assertEquals(Integer.parseInt(quiz.questionResponse.getMessage()), r.getKbcId());
        assertEquals(1, r.getSerialno());
        assertEquals(1000, r.getTotal_earned());
        assertEquals("", r.getLifeline());
        assertEquals(quiz.startedDateTime, r.getStartedDateTime());
        assertTrue(r.getRemarks(), r.getRemarks().matches("Timer \\d+"));
        // The server's history counts the right answer as a win.
        assertEquals(1, history().getWon());
        advance(Duration.ofSeconds(2)); // level 1 flashed in the drawer, then the next-question dialog
        // Level 1's entry in the drawer gets a TransitionDrawable background, which the flash
        // uses.
        assertTrue(quiz.levelViews[0].getBackground() instanceof TransitionDrawable);
        assertEquals("बधाई छ तपाईले १००० रुपैया जित्नुभयो", shadowOf(quiz.textToSpeech).getLastSpokenText());
        // Confirms the next-question dialog; the 3 s cover the staged reveal of question 2.
        confirm();
        advance(Duration.ofSeconds(3));
        assertEquals("प्रश्न न. २", quiz.binding.content.questionNumber.getText().toString());
        assertEquals("Which colour comes from mixing blue and yellow?", quiz.binding.content.question.getText().toString());

        // Answers 15 more questions correctly, 16 updates in all; the last pass skips Confirm
        // because the winner dialog is shown in place of the next-question dialog.
        for (int i = 1; i < 16; i++) {
            answer(quiz, right(quiz));
            advance(Duration.ofSeconds(2));
            if (i < 15) {
                confirm();
                advance(Duration.ofSeconds(3));
            }
        }
        assertEquals(15, quiz.level);
        Dialog winner = ShadowDialog.getLatestDialog();
        assertTrue(winner.isShowing());
        assertEquals(16, sent.size());
        // The finished game tops the leaderboard with 10,000,000, the "1 crore" prize in the
        // levels drawer.
        assertEquals(10_000_000, ApiClient.getApi().getLeaderboard().execute().body().get(0).getTotalEarned());
        winner.findViewById(R.id.exit_game).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void wrongAnswerOrTimeOutEndsTheGame() throws Exception {
        // Written straight into PrefsHelper's preferences file before the activity is built, so
        // the game asks for Nepali questions.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefsHelper.NAME, 0).edit().putBoolean("nepali", true).commit();
        QuizActivity quiz = open();
        QuestionData q = quiz.questionResponse.getQuestionData().get(0);
        assertEquals("np", q.getLanguage());
        // right % 4 + 1 always picks another option: 1 gives 2, 2 gives 3, 3 gives 4, 4 gives 1.
        answer(quiz, right(quiz) % 4 + 1);
        Dialog wrong = ShadowDialog.getLatestDialog();
        // The wrong-answer dialog shows the question, then a new line with "> " and the right
        // answer's text.
        assertEquals(q.getQuestion() + "\n> " + MainActivity.getAnswerText(q), text(wrong, R.id.rightans));
        assertEquals("ended", sent.get(0).getStatus());
        assertEquals(1, history().getLoss());
        wrong.findViewById(R.id.reset).performClick();
        assertTrue(quiz.isFinishing());

        quiz = open();
        // With no answer, 30 s runs the 30-second timer out.
        advance(Duration.ofSeconds(30));
        idleUntil(() -> replies == sent.size());
        assertEquals("Time Out", text(ShadowDialog.getLatestDialog(), R.id.wrongtext));
        assertEquals("ended", sent.get(1).getStatus());
        assertEquals(2, history().getLoss());
        quiz.binding.content.exit.performClick();
        assertTrue(quiz.isFinishing());

        server.stop(); // a server without questions
        // The new server reads its questions from a temporary file holding an empty JSON array;
        // its new port means baseUrl must be set again.
        server = QuizServer.start(0, Files.writeString(Files.createTempFile("none", ".json"), "[]"));
        ApiClient.baseUrl = server.baseUrl();
        QuizActivity empty = Robolectric.buildActivity(QuizActivity.class).setup().get();
        // The exit button appears only once loading has ended without a question to play.
        idleUntil(() -> empty.binding.content.exitGame.getVisibility() == View.VISIBLE);
        assertEquals("No Question Found", empty.binding.content.loadingText.getText().toString());
        empty.binding.content.exitGame.performClick();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void loadErrorShowsItsMessageAndCreatedReplyPlays() throws Exception {
        ApiClient.baseUrl = server.baseUrl() + "nope/"; // the stand-in answers 404 {"message": "Not found"}
        QuizActivity failed = Robolectric.buildActivity(QuizActivity.class).setup().get();
        // The loading text takes the message from the error reply's body.
        idleUntil(() -> failed.binding.content.exitGame.getVisibility() == View.VISIBLE);
        assertEquals("Not found", failed.binding.content.loadingText.getText().toString());

        HttpServer created = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // answers 201 Created
        // The smallest reply that plays: message "1" as the game id and one question in result;
        // Retrofit treats any 2xx, 201 included, as a success.
        byte[] body = ("{\"message\":\"1\",\"result\":[{\"id\":1,\"question\":\"Q?\",\"option1\":\"A\",\"option2\":\"B\","
                + "\"option3\":\"C\",\"option4\":\"D\",\"answer\":\"1\"}]}").getBytes(StandardCharsets.UTF_8);
        created.createContext("/", ex -> {
            // The length is sent ahead of the body, and closing the exchange ends the response.
            ex.sendResponseHeaders(201, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        created.start();
        ApiClient.baseUrl = "http://127.0.0.1:" + created.getAddress().getPort() + "/";
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        idleUntil(() -> quiz.questionResponse != null);
        // Only the first request matters, so the server stops as soon as the questions have
        // loaded.
        created.stop(0);
        assertEquals("Q?", quiz.binding.content.question.getText().toString());
    }

    @Test
    public void destroyedMidQuestionStopsTheRound() throws Exception {
        QuizActivity quiz = open();
        // Destroys the activity while question 1's timer runs.
        controller.pause().stop().destroy();
        // 31 s is past the 30-second limit, so a time-out still running would have sent an "ended"
        // update by now.
        advance(Duration.ofSeconds(31));
        assertTrue(sent.isEmpty()); // no time-out reached the server
    }

    @Test
    public void lifelinesEachOnce() throws Exception {
        // UnityAds keeps the shown placements statically, so they are cleared first and the check
        // below sees only this test's ad.
        UnityAds.getShownPlacements().clear();
        QuizActivity quiz = open();
        View[] cards = {quiz.binding.content.ans1card, quiz.binding.content.ans2card,
                quiz.binding.content.ans3card, quiz.binding.content.ans4card};
        View[] lifelines = {quiz.binding.content.fiftyFifty, quiz.binding.content.systemPoll,
                quiz.binding.content.changeQuestion, quiz.binding.content.useCoin};
        // Each lifeline is used once, its sheet is confirmed, its effect is checked, and a second
        // tap must only give the "Already used" toast.
        for (View lifeline : lifelines) {
            lifeline.performClick();
            confirm();
            if (lifeline == quiz.binding.content.fiftyFifty) { // correct 3: 1 and 2 go
                assertEquals(View.INVISIBLE, cards[0].getVisibility());
                assertEquals(View.INVISIBLE, cards[1].getVisibility());
                assertEquals(View.VISIBLE, cards[3].getVisibility());
            } else if (lifeline == quiz.binding.content.systemPoll) {
                Dialog sheet = ShadowDialog.getLatestDialog();
                // The timer running before the poll, kept to show that a new one replaces it once
                // the poll closes.
                Object stopped = quiz.answerTimer;
                advance(Duration.ofMillis(1500));
                assertEquals("Auto Close in 4", text(sheet, R.id.close_second));
                BarDataSet votes = ((BarChart) sheet.findViewById(R.id.chart)).getData().getDataSet();
                assertEquals(4, votes.getEntryCount());
                // Every other bar is lower than option 3's, the right answer here.
                for (int i = 0; i < 4; i++) assertTrue(i == 2 || votes.getEntryForIndex(i).getY() < votes.getEntryForIndex(2).getY());
                advance(Duration.ofMillis(4500)); // closes at 6 s and restarts the timer
                assertFalse(sheet.isShowing());
                assertNotSame(stopped, quiz.answerTimer);
                // Progress of 29 or more shows the timer started again from the full 30.
                assertTrue(quiz.binding.content.timerProgress.getProgress() >= 29);
            } else if (lifeline == quiz.binding.content.changeQuestion) {
                // 3 s cover the staged reveal of the new question.
                advance(Duration.ofSeconds(3));
                assertEquals("Light travels about how many km per second?", quiz.binding.content.question.getText().toString());
                assertEquals("300,000", quiz.binding.content.ans3.getText().toString());
            } else {
                // WatchAd hides all three wrong options and leaves only option 3 showing, after
                // showing the "Rewarded_Android" placement.
                for (int i = 0; i < 4; i++) assertEquals(i == 2 ? View.VISIBLE : View.INVISIBLE, cards[i].getVisibility());
                assertEquals(List.of("Rewarded_Android"), UnityAds.getShownPlacements());
            }
            lifeline.performClick();
            assertEquals("Already used", ShadowToast.getTextOfLatestToast());
        }
        answer(quiz, 3);
        // Each used lifeline's name in order of use, every one followed by a space, so the string
        // ends with a space.
        assertEquals("50/50 Voting FlipQuestion WatchAd ", sent.get(0).getLifeline());
        advance(Duration.ofSeconds(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.reset).performClick(); // Exit on the next-question dialog
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void pointSystemOpensTheLevels() {
        // Built without open(), since only the drawer is checked here.
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        quiz.binding.content.pointSystem.performClick();
        // Robolectric runs no draw frames, so computeScroll is called by hand to step the drawer's
        // opening scroll; 100 steps of 16 ms give it 1.6 s.
        for (int i = 0; i < 100; i++) {
            advance(Duration.ofMillis(16));
            quiz.binding.drawerLayout.computeScroll();
        }
        assertTrue(quiz.binding.drawerLayout.isDrawerOpen(GravityCompat.END));
    }

    /** Rules: prizes as the levels drawer lists them, question labels, the poll favouring the right option, 50/50 sparing it. */
    @Test
    public void rules() throws Exception {
        QuizActivity quiz = open();
        for (int i = 0; i < 16; i++) {
            StringBuilder n = new StringBuilder("प्रश्न न. ");
            // Each ASCII digit is shifted onto the Devanagari digits; for example, i = 9 gives
            // "10", which becomes "१०".
            for (char c : String.valueOf(i + 1).toCharArray()) n.append((char) (c - '0' + '०'));
            assertEquals(n.toString(), quiz.getQuestionLabel(i));
            if (i < 15) { // "1. 1,000" .. "15. 1 crore"
                // The level text "N. amount" splits at ". " into the amount; "1,000" gives 1000
                // and "1 crore" gives 10000000.
                String level = quiz.levelViews[i].getText().toString().split("\\. ")[1];
                assertEquals(Integer.parseInt(level.replace(",", "").replace("1 crore", "10000000")), quiz.getPrizeAmount(i));
            }
        }
        // Index 16 has no question, so the label is only the prefix.
        assertEquals("प्रश्न न. ", quiz.getQuestionLabel(16));
        View[] cards = {quiz.binding.content.ans1card, quiz.binding.content.ans2card,
                quiz.binding.content.ans3card, quiz.binding.content.ans4card};
        for (int a = 1; a <= 4; a++) {
            // Changes the first question's answer in place, so useFiftyFifty and the poll read it
            // without reloading.
            quiz.questionResponse.getQuestionData().get(0).setAnswer(String.valueOf(a));
            // The cards are shown again each round because the previous 50/50 hid two of them.
            for (View card : cards) card.setVisibility(View.VISIBLE);
            quiz.useFiftyFifty();
            int hidden = 0;
            for (View card : cards) hidden += card.getVisibility() == View.INVISIBLE ? 1 : 0;
            assertEquals(2, hidden);
            assertEquals(View.VISIBLE, cards[a - 1].getVisibility());
            // The poll runs 20 times for each answer, so the favouring rule is tested over many
            // polls; each dialog is dismissed, so getLatestDialog finds the next one.
            for (int run = 0; run < 20; run++) {
                quiz.showSystemVotingDialog();
                BarDataSet votes = ((BarChart) ShadowDialog.getLatestDialog().findViewById(R.id.chart)).getData().getDataSet();
                for (int i = 0; i < 4; i++) {
                    assertTrue(i == a - 1 || votes.getEntryForIndex(i).getY() < votes.getEntryForIndex(a - 1).getY());
                }
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
    }
}
