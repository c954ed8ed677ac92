/*
 * Drives MainActivity against the local QuizServer and checks what home shows and sends. It covers
 * first-start registration, the signed-in home with today's question, the stored-question list,
 * the settings and exit sheets, and offline use. Each test prepares server and database state
 * first, because home decides what to show from the user the server returns and from the rows in
 * the questions table. The last three tests check the rules home uses for error messages, answer
 * text and the chart.
 */
package com.dalvenix.kbcquizgame.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalvenix.kbcquizgame.AppTest;
import com.dalvenix.kbcquizgame.R;
import com.dalvenix.kbcquizgame.database.AppDatabase;
import com.dalvenix.kbcquizgame.leaderboard.LeaderboardActivity;
import com.dalvenix.kbcquizgame.quiz.QuizActivity;
import com.dalvenix.kbcquizgame.quiz.model.QuestionData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.ErrorMessageParser;
import unnamed.NotificationTokenHolder;
import unnamed.PrefsHelper;

/** The home screen through MainActivity against the quiz server stand-in, and the rules it rests on. */
public class HomeTest extends AppTest {
    private static final String STORE = "market://details?id=com.dalvenix.kbcquizgame";

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Builds a question from JSON through Gson with fixed text and options A to D, so only the
     * answer varies; answer "2" makes B the right option.
     */
    private static QuestionData question(String answer) {
        return new Gson().fromJson("{\"id\":7,\"question\":\"Q?\",\"option1\":\"A\",\"option2\":\"B\","
                + "\"option3\":\"C\",\"option4\":\"D\",\"answer\":\"" + answer + "\"}", QuestionData.class);
    }

    /** "label value, ..." of the chart's entries. */
    private static String entries(MainActivity a) {
        // Each entry is written as its label, its value cut to an int, and a semicolon. For
        // example, 3 played and 2 won reads "Played 3;Won 2;".
        PieDataSet set = a.binding.chart.getData().getDataSet();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            s.append(set.getEntryForIndex(i).getLabel()).append(' ').append((int) set.getEntryForIndex(i).getValue()).append(';');
        }
        return s.toString();
    }

    /** A signed-in user's home as loaded from the server. */
    private MainActivity home() throws Exception {
        User u = new User();
        u.setName("Asha Rai");
        u.setDeviceId(DEVICE);
        ApiClient.getApi().updateUser(u).execute();
        PrefsHelper.getInstance().putBoolean("logged_in", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user comes from a network call, so the test waits until home has stored it.
        idleUntil(() -> a.user != null);
        advance(Duration.ofSeconds(2)); // the question's zoom-in
        return a;
    }

    private static void offline() {
        // A null active network makes home behave as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void firstStartRegisters() throws Exception {
        // The token is sent with the profile and is checked in the server's copy below.
        NotificationTokenHolder.token = "tok-1";
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Back does not close the first start's sheet, so the user must save a profile.
        sheet.onBackPressed();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.save).performClick();
        assertEquals("Name is mandatory", ShadowToast.getTextOfLatestToast());
        // Saving with an empty name stops at the toast. The sleep gives any request time to reach
        // the server before the 404 confirms that none did.
        Thread.sleep(300);
        assertEquals(404, ApiClient.getApi().getUser(DEVICE).execute().code()); // nothing sent

        ((EditText) sheet.findViewById(R.id.name)).setText("Asha Rai");
        ((EditText) sheet.findViewById(R.id.phone)).setText("9800000001");
        ((EditText) sheet.findViewById(R.id.email)).setText("asha@example.com");
        ((EditText) sheet.findViewById(R.id.address)).setText("Pokhara");
        sheet.findViewById(R.id.save).performClick();
        // The wait ends once home holds a user; by then the sheet is closed and logged_in is
        // stored.
        idleUntil(() -> a.user != null);
        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        assertTrue(PrefsHelper.getInstance().getBoolean("logged_in", false));
        User s = ApiClient.getApi().getUser(DEVICE).execute().body();
        // The saved record must carry the four form fields, the device id, the token, and the
        // model, maker and OS release from Build. All are compared as one joined string, so a
        // mismatch shows every field at once.
        assertEquals(String.join("|", "Asha Rai", "9800000001", "asha@example.com", "Pokhara", DEVICE, "tok-1",
                        Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE),
                String.join("|", s.getName(), s.getPhone(), s.getEmail(), s.getAddress(), s.getDeviceId(), s.getFcm(),
                        s.getDeviceModel(), s.getDeviceName(), s.getOsVersion()));
        // The chart's centre greets the user by the first word of the name only.
        assertEquals("Welcome\nAsha", a.binding.chart.getCenterText().toString());

        a.binding.playnow.performClick();
        assertEquals(QuizActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Selecting profile in the bottom navigation reopens the sheet filled from the saved user,
        // and unlike the first start, back now closes it.
        a.binding.bottomNavigation.setSelectedItemId(R.id.profile);
        Dialog profile = ShadowDialog.getLatestDialog();
        assertEquals("Asha Rai 9800000001", text(profile, R.id.name) + " " + text(profile, R.id.phone));
        profile.onBackPressed();
        assertFalse(profile.isShowing());
    }

    @Test
    public void signedInHome() throws Exception {
        // Fetching questions counts as a game played for this device, so the chart shows Played 1
        // and no won or loss entry.
        ApiClient.getApi().getQuestions(DEVICE, "en").execute(); // one game played
        // A stored question that home clears once the user's status is 3, which the second home
        // below checks.
        AppDatabase.getInstance().getQuestionDao().insert(question("1"));
        MainActivity a = home();
        QuestionData q = a.user.getQuiz();
        assertEquals("Played 1;", entries(a));
        assertEquals("Welcome\nAsha", a.binding.chart.getCenterText().toString());
        // The user still holds a quiz from the server, so home shows that question's card and
        // hides playnow.
        assertEquals(View.VISIBLE, a.binding.quizLayout.getVisibility());
        assertEquals(View.GONE, a.binding.playnow.getVisibility());
        assertEquals(String.join("|", q.getQuestion(), q.getOption1(), q.getOption2(), q.getOption3(), q.getOption4()),
                String.join("|", a.binding.question.getText(), a.binding.option1.getText(), a.binding.option2.getText(),
                        a.binding.option3.getText(), a.binding.option4.getText()));

        User done = new User();
        done.setDeviceId(DEVICE);
        // Status 3 is sent with only the device id. After the reload, the question card gives way
        // to playnow and the empty history view.
        done.setStatus(3);
        ApiClient.getApi().updateUser(done).execute();
        MainActivity b = home();
        idleUntil(() -> b.binding.historyList.getAdapter() != null);
        assertEquals(View.VISIBLE, b.binding.playnow.getVisibility());
        assertEquals(View.GONE, b.binding.quizLayout.getVisibility());
        assertEquals(View.VISIBLE, b.binding.emptyView.getVisibility()); // the stored question was cleared

        // A different ANDROID_ID is a device the server does not know, so home clears logged_in
        // and hides the chart.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        MainActivity c = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default of true makes the wait end only when logged_in is stored as false, not
        // merely absent.
        idleUntil(() -> !PrefsHelper.getInstance().getBoolean("logged_in", true));
        assertEquals(View.GONE, c.binding.chart.getVisibility());
    }

    @Test
    public void scrollingTheListHidesAndShowsPlay() throws Exception {
        User u = new User();
        u.setName("Asha Rai");
        u.setDeviceId(DEVICE);
        ApiClient.getApi().updateUser(u).execute();
        u.setStatus(3); // today's question answered: home lists the stored questions
        ApiClient.getApi().updateUser(u).execute();
        // Thirty rows with distinct ids give the list room to scroll 300 pixels down and back.
        for (int id = 1; id <= 30; id++) {
            QuestionData q = question("1");
            q.setId(id);
            AppDatabase.getInstance().getQuestionDao().insert(q);
        }
        PrefsHelper.getInstance().putBoolean("logged_in", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> a.binding.historyList.getAdapter() != null);
        advance(Duration.ofMillis(100));
        a.binding.historyList.scrollBy(0, 300);
        advance(Duration.ofSeconds(1));
        // Scrolling down shrinks playnow to its icon and scrolling back up extends it again; the
        // one-second advances let each change finish.
        assertFalse(a.binding.playnow.isExtended());
        a.binding.historyList.scrollBy(0, -300);
        advance(Duration.ofSeconds(1));
        assertTrue(a.binding.playnow.isExtended());
    }

    @Test
    public void answerTodaysQuestion() throws Exception {
        MainActivity a = home();
        QuestionData q = a.user.getQuiz();
        // The answer field is the option number, so answer "2" selects option2Lyt and option2 from
        // the arrays.
        int n = Integer.parseInt(q.getAnswer()) - 1;
        CardView card = new CardView[]{a.binding.option1Lyt, a.binding.option2Lyt, a.binding.option3Lyt, a.binding.option4Lyt}[n];
        TextView option = new TextView[]{a.binding.option1, a.binding.option2, a.binding.option3, a.binding.option4}[n];
        card.performClick();
        // The right option turns colorSuccess and a sound starts at once, before the confirm sheet
        // is answered.
        assertEquals(a.getColor(R.color.colorSuccess), card.getCardBackgroundColor().getDefaultColor());
        assertTrue(a.mediaPlayer.isPlaying()); // the click sounds
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.convert_save).performClick();
        // The result dialog appears only after the answer is sent, so the wait looks for its title
        // view.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        // The details line is the question, a newline, a dash and the chosen option's text.
        assertEquals("Great !!|Right Answer|" + q.getQuestion() + "\n- " + option.getText(),
                text(result, R.id.title) + "|" + text(result, R.id.desc) + "|" + text(result, R.id.details));
        assertNull(ApiClient.getApi().getUser(DEVICE).execute().body().getQuiz()); // status 3 reached the server

        result.findViewById(R.id.close).performClick();
        idleUntil(() -> a.binding.playnow.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.binding.quizLayout.getVisibility());
    }

    @Test
    public void offlineHomeListsStoredQuestions() throws Exception {
        // With no network, home lists the stored questions and makes no server call.
        offline();
        AppDatabase.getInstance().getQuestionDao().insert(question("2"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> a.binding.historyList.getAdapter() != null);
        advance(Duration.ofMillis(100));
        View row = a.binding.historyList.getChildAt(0);
        // The row shows the question and its answer text; answer "2" gives option B.
        assertEquals("Q? B", ((TextView) row.findViewById(R.id.history_question)).getText() + " "
                + ((TextView) row.findViewById(R.id.history_answer)).getText());
        assertNull(ShadowDialog.getLatestDialog()); // no profile sheet, no server call's progress
        assertNull(a.user);
    }

    @Test
    public void settingsNoticeAndHistory() throws Exception {
        MainActivity a = home();
        Menu menu = a.binding.bottomNavigation.getMenu();
        int[] ids = {R.id.about, R.id.review, R.id.policy, R.id.tts};
        String[] want = {"android.intent.action.VIEW https://www.quizpublisher.example/about",
                "android.intent.action.VIEW " + STORE,
                "android.intent.action.VIEW https://www.quizpublisher.example/terms-policy",
                "com.android.settings.TTS_SETTINGS null"};
        // Each pass reopens the settings sheet through navigationListener, taps one entry, and
        // expects the sheet to close and one intent to start. Three entries start VIEW intents
        // with a URI, and tts starts the text-to-speech settings action with no data.
        for (int i = 0; i < ids.length; i++) {
            a.navigationListener.onNavigationItemSelected(menu.findItem(R.id.setting));
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(ids[i]).performClick();
            assertFalse(d.isShowing());
            Intent in = shadowOf(a).getNextStartedActivity();
            // Action and data are joined into one string, so a null data string reads as null,
            // which is what the tts entry expects.
            assertEquals(want[i], in.getAction() + " " + in.getDataString());
        }
        a.binding.notice.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(Gravity.TOP, notice.getWindow().getAttributes().gravity);

        a.binding.bottomNavigation.setSelectedItemId(R.id.history);
        assertEquals(LeaderboardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        offline();
        a.navigationListener.onNavigationItemSelected(menu.findItem(R.id.history));
        assertEquals("Internet connection Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void exitSheetOnBack() throws Exception {
        MainActivity a = home();
        a.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // bt_close only dismisses the exit sheet, no_exit opens the store listing and keeps home
        // running, and close_app finishes the activity. Each back press opens a new sheet, so the
        // latest dialog is looked up again every time.
        exit.findViewById(R.id.bt_close).performClick();
        assertFalse(exit.isShowing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.no_exit).performClick();
        assertEquals(STORE, shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.close_app).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void errorBodyGivesItsMessage() {
        // A JSON body yields its message field; any other text comes back unchanged.
        assertEquals("Name is required", ErrorMessageParser.parse("{\"message\": \"Name is required\"}"));
        assertEquals("Bad Gateway", ErrorMessageParser.parse("Bad Gateway"));
    }

    @Test
    public void answerTextIsTheChosenOption() {
        String[] got = new String[6];
        String[] answers = {"1", "2", "3", "4", "0", "A"};
        for (int i = 0; i < answers.length; i++) {
            got[i] = MainActivity.getAnswerText(question(answers[i]));
        }
        // Answers 1 to 4 pick option1 to option4. Both "0" and a non-number give an empty string
        // rather than an exception.
        assertEquals("A|B|C|D||", String.join("|", got));
    }

    @Test
    public void chartSkipsZeroCounts() {
        offline();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Being offline keeps home from loading a user, so the test sets a.user itself and redraws
        // with setupChart.
        a.user = new Gson().fromJson("{\"name\":\"Ram Bahadur\",\"history\":{\"played\":3,\"loss\":0,\"won\":2}}", User.class);
        a.setupChart();
        // Entries with a count of 0 are left out. Played 3, loss 0, won 2 gives Played 3 and Won
        // 2, and played 0, won 0, loss 2 gives only Loss 2.
        assertEquals("Played 3;Won 2;", entries(a));
        assertEquals("Welcome\nRam", a.binding.chart.getCenterText().toString());
        a.user = new Gson().fromJson("{\"name\":\"Sita\",\"history\":{\"played\":0,\"loss\":2,\"won\":0}}", User.class);
        a.setupChart();
        assertEquals("Loss 2;", entries(a));
    }
}
