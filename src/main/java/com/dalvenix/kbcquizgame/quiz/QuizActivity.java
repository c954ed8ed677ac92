/*
 * Runs one play session of a fifteen-level question game: it asks the view model for a question
 * set in the chosen language, shows each question with staged reveal animations and spoken text,
 * times the answer, checks the chosen option after a suspense wait, and reports each outcome back
 * through the view model. Control moves in a loop: displayQuestion reveals a question and, once
 * its intro sound ends, resetRound starts the 30-second timer; a card click leads to a
 * confirmation sheet and checkAnswer, which either climbs the prize ladder and opens the next
 * question or ends the session. Four lifelines each work once and mark themselves spent by dimming
 * their button's alpha, which onClick reads back. Two handlers carry every delayed step and are
 * emptied in onDestroy.
 */
package com.dalvenix.kbcquizgame.quiz;

import android.animation.Animator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dalvenix.kbcquizgame.R;
import com.dalvenix.kbcquizgame.database.AppDatabase;
import com.dalvenix.kbcquizgame.home.MainActivity;
import com.dalvenix.kbcquizgame.quiz.model.AnswerUpdateRequest;
import com.dalvenix.kbcquizgame.quiz.model.KbcQuestionResponse;
import com.dalvenix.kbcquizgame.quiz.model.QuestionData;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityQuizBinding;
import unnamed.AnswerUpdateResponse;
import unnamed.DateTimeHelper;
import unnamed.ErrorMessageParser;
import unnamed.NotificationTokenHolder;
import unnamed.ProgressHelper;
import unnamed.QuizViewModel;
import unnamed.SoundPlayer;
import unnamed.ToastHelper;
import androidx.core.content.res.ResourcesCompat;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import androidx.lifecycle.ViewModelProvider;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.XAxis;

/**
 * The activity is the single click listener for the answer cards, lifeline buttons and exit
 * controls; onClick dispatches on the clicked view's id.
 */
public class QuizActivity extends AppCompatActivity implements View.OnClickListener {
    // ── Binding ───────────────────────────────────────────────────────────────
    public ActivityQuizBinding binding;

    // ── ViewModel ─────────────────────────────────────────────────────────────
    public QuizViewModel viewModel;

    // ── Internal state ────────────────────────────────────────────────────────
    public HashMap<TextView, MaterialCardView> optionCards = new HashMap<>();
    /**
     * Index of the question on screen in the loaded list; it also picks the tier amount in
     * submitAnswerUpdate and, plus one, the serial number. It only advances when the continue
     * button of the correct-answer dialog is pressed.
     */
    public int questionIndex = 0;
    /**
     * Count of correct answers so far, raised by one in checkAnswer's correct branch before
     * celebrateLevel's delayed step reads it; 15 is the top rung.
     */
    public int level = 0;
    /**
     * Carries the 1.5 s wait before the ladder rows flash in celebrateLevel.
     */
    public Handler uiHandler = new Handler();
    /**
     * Carries the question reveal, the answer-check suspense, the drawer close and the spoken
     * correct answer; both handlers are emptied in onDestroy so no queued step touches views after
     * the activity ends.
     */
    public Handler delayHandler = new Handler();
    /**
     * Read by onSessionResult: when true, the next answer-update result closes the quiz.
     */
    public boolean exitPending = false;
    /**
     * Prize ladder rows filled by bindLevelViews; index n holds the row for level n + 1.
     */
    public TextView[] levelViews = new TextView[15];
    /**
     * Space-separated record of lifelines spent this session, appended in use order, e.g. "50/50
     * Voting " after fifty-fifty and then the poll; sent with every answer update.
     */
    public String lifelinesUsed = "";
    /**
     * Recomputed on each correct answer from the response's video ad levels; celebrateLevel shows
     * a rewarded video only while it is true.
     */
    public boolean rewardedAdAvailable = false;

    // ── Timers / players ──────────────────────────────────────────────────────
    public CountDownTimer answerTimer;
    /**
     * Six-second auto-close countdown for the system poll sheet.
     */
    public CountDownTimer votingTimer;
    /**
     * Ticking sound for the answer timer, created anew by each playTimerSound call and released
     * when the timer is cancelled or runs out.
     */
    public MediaPlayer timerPlayer;

    // ── Question state ────────────────────────────────────────────────────────
    public KbcQuestionResponse questionResponse;
    /**
     * Plays the named effect sounds; several steps hook the completion of its current player to
     * move the game on.
     */
    public SoundPlayer soundPlayer;
    /**
     * Stamped once when the first question is shown and sent unchanged with every answer update.
     */
    public String startedDateTime;

    // ── TTS ───────────────────────────────────────────────────────────────────
    public TextToSpeech textToSpeech;

    // ══════════════════════════════════════════════════════════════════════════
    // Lifecycle
    // ══════════════════════════════════════════════════════════════════════════

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The binding has to exist before any later step here reads a view.
        initBinding();
        // Starts the question load at once; the result arrives later through the observers
        // registered last in this method.
        initViewModel();
        initTextToSpeech();
        bindLevelViews();
        // Maps each option text to its card so the card-wide loops (colour reset, highlight,
        // ad-coin reveal) can walk all four.
        optionCards.put(binding.content.ans1, binding.content.ans1card);
        optionCards.put(binding.content.ans2, binding.content.ans2card);
        optionCards.put(binding.content.ans3, binding.content.ans3card);
        optionCards.put(binding.content.ans4, binding.content.ans4card);
        setClickListeners();
        // Observers are attached only after every view, listener and the sound player are ready,
        // so a response delivered immediately finds the screen set up.
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the answer countdown and releases its ticking sound.
        cancelTimers();
        if (votingTimer != null) votingTimer.cancel();
        if (soundPlayer.getPlayer() != null) soundPlayer.stop();
        // Drops every reveal, check and celebration step still queued, so none runs against the
        // finished activity.
        uiHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        ProgressHelper.hide();
        // The speech engine is stopped and then shut down to free it.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Back does not call super, so it never leaves the game; only the exit controls end the
     * session through exitQuiz.
     */
    @Override
    public void onBackPressed() {
        ToastHelper.show("Back pressed disable during game playing. Press Exit to close");
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Init
    // ══════════════════════════════════════════════════════════════════════════

    public final void initBinding() {
        binding = ActivityQuizBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public void initViewModel() {
        viewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        // The loading screen stays up until onQuestionsLoaded or the error observer replaces it.
        showLoading();

        boolean eng = NotificationTokenHolder.isEnglishSelected(this);
        boolean np  = NotificationTokenHolder.isNepaliSelected(this);
        // English alone gives "en", Nepali alone gives "np", and both or neither give "both".
        String lang = (eng && np) ? "both" : (eng ? "en" : (np ? "np" : "both"));

        viewModel.loadQuestions(lang);
    }

    public final void initTextToSpeech() {
        // Engine setup is asynchronous; onInit runs later with the outcome.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Asks for the ne-NP locale; pitch 0.6 and normal rate are applied only when
                    // the engine reports that language as present and supported, otherwise the
                    // defaults stay.
                    int res = textToSpeech.setLanguage(new Locale("ne", "NP"));
                    if (res != TextToSpeech.LANG_MISSING_DATA && res != TextToSpeech.LANG_NOT_SUPPORTED) {
                        textToSpeech.setPitch(0.6f);
                        textToSpeech.setSpeechRate(1.0f);
                    }
                }
            }
        });
    }

    /**
     * Fills levelViews in ladder order and also creates soundPlayer, so it must run before
     * displayQuestion or onDestroy use that player.
     */
    private void bindLevelViews() {
        levelViews[0] = binding.levels.level1;   levelViews[1] = binding.levels.level2;
        levelViews[2] = binding.levels.level3;   levelViews[3] = binding.levels.level4;
        levelViews[4] = binding.levels.level5;   levelViews[5] = binding.levels.level6;
        levelViews[6] = binding.levels.level7;   levelViews[7] = binding.levels.level8;
        levelViews[8] = binding.levels.level9;   levelViews[9] = binding.levels.level10;
        levelViews[10]= binding.levels.level11;  levelViews[11]= binding.levels.level12;
        levelViews[12]= binding.levels.level13;  levelViews[13]= binding.levels.level14;
        levelViews[14]= binding.levels.level15;
        soundPlayer = new SoundPlayer(this);
    }

    /**
     * Routes every control to onClick.
     */
    public final void setClickListeners() {
        binding.content.ans1card.setOnClickListener(this);
        binding.content.ans2card.setOnClickListener(this);
        binding.content.ans3card.setOnClickListener(this);
        binding.content.ans4card.setOnClickListener(this);
        binding.content.exit.setOnClickListener(this);
        binding.content.exitGame.setOnClickListener(this);
        binding.content.pointSystem.setOnClickListener(this);
        binding.content.fiftyFifty.setOnClickListener(this);
        binding.content.systemPoll.setOnClickListener(this);
        binding.content.changeQuestion.setOnClickListener(this);
        binding.content.useCoin.setOnClickListener(this);
    }

    // ══════════════════════════════════════════════════════════════════════════
    // ViewModel observers
    // ══════════════════════════════════════════════════════════════════════════

    public final void observeViewModel() {
        // Each delivered question set goes to onQuestionsLoaded.
        viewModel.getQuestionResponse().observe(this, response -> onQuestionsLoaded(response));

        // Each answer-update result goes to onSessionResult, which also hides the progress shown
        // during an answer check.
        viewModel.getAnswerUpdateResponse().observe(this, result -> onSessionResult(result));

        // On a failure the loading area becomes an error screen: the animation stops, the message
        // replaces the loading text and the exit button appears so the player can leave.
        viewModel.getErrorMessage().observe(this, msg -> {
            ProgressHelper.hide();
            binding.content.exitGame.setVisibility(View.VISIBLE);
            binding.content.loadingAnimation.cancelAnimation();
            binding.content.loadingText.setText(msg);
            ToastHelper.show(msg);
        });

    }

    /**
     * A null response, null list or empty list leaves the loading screen in place with an exit
     * button, and no round starts.
     */
    private void onQuestionsLoaded(KbcQuestionResponse response) {
        if (response == null || response.getQuestionData() == null || response.getQuestionData().isEmpty()) {
            binding.content.exitGame.setVisibility(View.VISIBLE);
            binding.content.loadingAnimation.cancelAnimation();
            binding.content.loadingText.setText("No Question Found");
            ToastHelper.show("Currently, No Question available");
            return;
        }
        questionResponse = response;
        showQuestionContent();
        // Only a delivery while questionIndex is 0 shows a question and stamps the start time; a
        // later emission just swaps the stored response without redisplaying.
        if (questionIndex == 0) {
            displayQuestion();
            startedDateTime = DateTimeHelper.getCurrentDateTime();
        }
        // A showAd value of 1 turns on the banner; any other value leaves the ad area as laid out.
        if (questionResponse.getShowAd() == 1) {
            binding.content.adLayout.setVisibility(View.VISIBLE);
            loadBannerAd();
        }
    }

    /**
     * Hides the progress left by checkAnswer once the server replies; the quiz closes here only
     * when exitPending is set.
     */
    private void onSessionResult(AnswerUpdateResponse resp) {
        ProgressHelper.hide();
        if (exitPending) {
            exitQuiz();
        }
    }

    // ── Reward / session helpers ──────────────────────────────────────────────

    public final int getPrizeAmount(int level) {
        // Called with questionIndex, so the first question (index 0) falls to the default 1000,
        // index 4 gives 20000 and index 14 gives 10000000; anything below 1 or above 14 also
        // returns 1000.
        switch (level) {
            case 1:  return 2000;     case 2: return 3000;
            case 3:  return 5000;     case 4: return 10000;
            case 5:  return 20000;    case 6: return 40000;
            case 7:  return 80000;    case 8: return 160000;
            case 9:  return 320000;   case 10: return 640000;
            case 11: return 1250000;  case 12: return 2500000;
            case 13: return 5000000;  case 14: return 10000000;
            default: return 1000;
        }
    }

    /**
     * Builds one progress report for the current question and sends it through the view model;
     * status is "playing" after a correct answer and "ended" when the wrong-answer dialog opens.
     */
    public final void submitAnswerUpdate(String status) {
        // Offline only produces a toast; the request is still built and passed on.
        if (!ErrorMessageParser.isConnected(this)) {
            ToastHelper.show("Internet connection not available");
        }
        AnswerUpdateRequest req = new AnswerUpdateRequest();
        // The answer status field is always 1; the outcome travels in status.
        req.setAnswerStatus(1);
        // Uses the amount for the current index, e.g. 5000 while questionIndex is 3.
        req.setTotal_earned(getPrizeAmount(questionIndex));
        req.setQuestionId(questionResponse.getQuestionData().get(questionIndex).getId());
        req.setCurrentDateTime(DateTimeHelper.getCurrentDateTime());
        req.setStatus(status);
        // The session id is parsed from the response message, so a non-numeric message throws
        // NumberFormatException here.
        req.setKbcId(Integer.parseInt(questionResponse.getMessage()));
        // Serial numbers count from 1.
        req.setSerialno(questionIndex + 1);
        req.setLifeline(lifelinesUsed);
        req.setStartedDateTime(startedDateTime);
        // Records the seconds left on the timer bar at the moment of reporting, e.g. "Timer 17".
        req.setRemarks("Timer " + binding.content.timerProgress.getProgress());
        viewModel.updateAnswer(req);
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Question display
    // ══════════════════════════════════════════════════════════════════════════

    public final void displayQuestion() {
        // Fills the label, question and four options for questionIndex before hiding them, so the
        // staged reveal shows the right text.
        binding.content.questionNumber.setText(getQuestionLabel(questionIndex));
        // The intro sound starts at once; the completion listener set at the end of this method
        // starts the round only when it finishes.
        soundPlayer.play("next");
        binding.content.question.setText(questionResponse.getQuestionData().get(questionIndex).getQuestion());
        binding.content.ans1.setText(questionResponse.getQuestionData().get(questionIndex).getOption1());
        binding.content.ans2.setText(questionResponse.getQuestionData().get(questionIndex).getOption2());
        binding.content.ans3.setText(questionResponse.getQuestionData().get(questionIndex).getOption3());
        binding.content.ans4.setText(questionResponse.getQuestionData().get(questionIndex).getOption4());
        // Everything starts hidden; the posted step below brings the parts back one at a time.
        binding.content.question.setVisibility(View.INVISIBLE);
        binding.content.ans1card.setVisibility(View.INVISIBLE);
        binding.content.ans2card.setVisibility(View.INVISIBLE);
        binding.content.ans3card.setVisibility(View.INVISIBLE);
        binding.content.ans4card.setVisibility(View.INVISIBLE);

        // After 1350 ms the question appears, is read aloud and flashes for 700 ms; each
        // animation's end reveals the next card (300, 300, 220 and 200 ms), so options appear in
        // order 1 to 4 and lifelines are enabled only after the last card is in.
        delayHandler.postDelayed(new Runnable() {
            @Override public void run() {
                binding.content.question.setVisibility(View.VISIBLE);
                speak(binding.content.question.getText().toString());
                YoYo.with(Techniques.Flash).duration(700)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override public void call(Animator animator) {
                                binding.content.ans1card.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.FadeInUp).duration(300)
                                        .onEnd(new YoYo.AnimatorCallback() {
                                            @Override public void call(Animator animator2) {
                                                binding.content.ans2card.setVisibility(View.VISIBLE);
                                                YoYo.with(Techniques.FadeInUp).duration(300)
                                                        .onEnd(new YoYo.AnimatorCallback() {
                                                            @Override public void call(Animator animator3) {
                                                                binding.content.ans3card.setVisibility(View.VISIBLE);
                                                                YoYo.with(Techniques.FadeInUp).duration(220)
                                                                        .onEnd(new YoYo.AnimatorCallback() {
                                                                            @Override public void call(Animator animator4) {
                                                                                binding.content.ans4card.setVisibility(View.VISIBLE);
                                                                                YoYo.with(Techniques.FadeInUp).duration(200)
                                                                                        .onEnd(new YoYo.AnimatorCallback() {
                                                                                            @Override public void call(Animator animator5) {
                                                                                                setLifelineButtonsEnabled(true);
                                                                                            }
                                                                                        }).playOn(binding.content.ans4card);
                                                                            }
                                                                        }).playOn(binding.content.ans3card);
                                                            }
                                                        }).playOn(binding.content.ans2card);
                                            }
                                        }).playOn(binding.content.ans1card);
                            }
                        }).playOn(binding.content.question);

                // The question is stored in the local database as it is revealed; a replaced
                // question is stored again when redisplayed.
                AppDatabase.getInstance().getQuestionDao().insert(questionResponse.getQuestionData().get(questionIndex));
            }
        }, 1350);

        // Registered on soundPlayer's current player after the intro sound was started, so
        // resetRound (answers on, ticking sound, 30-second timer) begins when that playback
        // completes rather than when the cards finish animating.
        soundPlayer.getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override public void onCompletion(MediaPlayer mp) {
                resetRound();
            }
        });
    }

    /**
     * Runs a 30-second countdown that mirrors the whole seconds left onto the timer bar.
     */
    public void startAnswerTimer() {
        int totalSecs = 30;
        binding.content.timerProgress.setProgress(totalSecs);
        // Ticks every second; onTick receives milliseconds left, so 29400 is shown as 29.
        answerTimer = new CountDownTimer(totalSecs * 1000L, 1000L) {
            // Running out locks the answers, empties the bar, frees the ticking sound and ends the
            // game through the timeout form of the wrong-answer dialog.
            @Override public void onFinish() {
                setAnswerButtonsEnabled(false);
                binding.content.timerProgress.setProgress(0);
                timerPlayer.release();
                showWrongAnswerDialog(true);
            }
            @Override public void onTick(long ms) {
                binding.content.timerProgress.setProgress((int)(ms / 1000));
            }
        };
        answerTimer.start();
    }

    public final void playTimerSound() {
        // Creates a fresh player on every call and skips the first 1000 ms of the clip before
        // playing.
        timerPlayer = MediaPlayer.create(this, R.raw.timer);
        timerPlayer.seekTo(1000);
        timerPlayer.start();
    }

    /**
     * Starts or restarts a round: answers become clickable, the ticking sound plays and a full
     * 30-second timer begins; used after a question's intro sound and after the poll sheet closes.
     */
    public void resetRound() {
        setAnswerButtonsEnabled(true);
        playTimerSound();
        startAnswerTimer();
    }

    /**
     * Disabled cards ignore clicks, which keeps a second option from being chosen while an answer
     * is being checked.
     */
    public void setAnswerButtonsEnabled(boolean on) {
        binding.content.ans1card.setEnabled(on);
        binding.content.ans2card.setEnabled(on);
        binding.content.ans3card.setEnabled(on);
        binding.content.ans4card.setEnabled(on);
    }

    /**
     * Used lifelines stay enabled here but are refused in onClick through their dimmed alpha.
     */
    public void setLifelineButtonsEnabled(boolean on) {
        binding.content.fiftyFifty.setEnabled(on);
        binding.content.systemPoll.setEnabled(on);
        binding.content.changeQuestion.setEnabled(on);
        binding.content.useCoin.setEnabled(on);
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Lifeline: Fifty-Fifty
    // ══════════════════════════════════════════════════════════════════════════

    public void useFiftyFifty() {
        // The 0.36 alpha is what onClick later reads as already used.
        lifelinesUsed = lifelinesUsed + "50/50 ";
        binding.content.fiftyFifty.setAlpha(0.36f);
        String correct = questionResponse.getQuestionData().get(questionIndex).getAnswer();
        // Hides two wrong options by a fixed table: answer 1 keeps options 1 and 3, 2 keeps 2 and
        // 3, 3 keeps 3 and 4, 4 keeps 2 and 4; any other answer value hides nothing.
        switch (correct) {
            case "1":
                binding.content.ans2card.setEnabled(false); binding.content.ans2card.setVisibility(View.INVISIBLE);
                binding.content.ans4card.setEnabled(false); binding.content.ans4card.setVisibility(View.INVISIBLE);
                break;
            case "2":
                binding.content.ans1card.setEnabled(false); binding.content.ans1card.setVisibility(View.INVISIBLE);
                binding.content.ans4card.setEnabled(false); binding.content.ans4card.setVisibility(View.INVISIBLE);
                break;
            case "3":
                binding.content.ans1card.setEnabled(false); binding.content.ans1card.setVisibility(View.INVISIBLE);
                binding.content.ans2card.setEnabled(false); binding.content.ans2card.setVisibility(View.INVISIBLE);
                break;
            case "4":
                binding.content.ans1card.setEnabled(false); binding.content.ans1card.setVisibility(View.INVISIBLE);
                binding.content.ans3card.setEnabled(false); binding.content.ans3card.setVisibility(View.INVISIBLE);
                break;
        }
        // The countdown restarts from a full 30 seconds with a new ticking sound.
        cancelTimers();
        playTimerSound();
        startAnswerTimer();
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Lifeline: Change Question
    // ══════════════════════════════════════════════════════════════════════════

    public void replaceQuestion() {
        // Swaps the current question for the list's last entry, spending the lifeline and dimming
        // its button.
        lifelinesUsed = lifelinesUsed + "FlipQuestion ";
        binding.content.changeQuestion.setAlpha(0.36f);
        // Stops the timer and ticking sound; lifelines stay off until the redisplay's reveal
        // animation turns them back on.
        cancelTimers();
        setLifelineButtonsEnabled(false);
        // The bar shows 15 only until resetRound refills it to 30 after the intro sound.
        binding.content.timerProgress.setProgress(15);

        // The current entry is overwritten field by field in place, so questionIndex does not move
        // and every later read sees the new question; if the current question is already the last
        // entry, it is copied onto itself.
        int lastIdx = questionResponse.getQuestionData().size() - 1;
        QuestionData last = questionResponse.getQuestionData().get(lastIdx);
        QuestionData curr = questionResponse.getQuestionData().get(questionIndex);

        curr.setQuestion(last.getQuestion());
        curr.setOption1(last.getOption1());
        curr.setOption2(last.getOption2());
        curr.setOption3(last.getOption3());
        curr.setOption4(last.getOption4());
        curr.setAnswer(last.getAnswer());
        curr.setAns_time(last.getAns_time());
        curr.setLanguage(last.getLanguage());
        curr.setId(last.getId());
        curr.setReward_amount(last.getReward_amount());
        curr.setReward_coin(last.getReward_coin());
        curr.setStatus(last.getStatus());
        curr.setType(last.getType());

        // Clears any highlight before the new question is revealed.
        resetCardColors();
        displayQuestion();
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Lifeline: Use Coin (rewarded ad)
    // ══════════════════════════════════════════════════════════════════════════

    public void useAdCoin() {
        // Offline, the lifeline is not spent: no log entry and no dimming.
        if (!ErrorMessageParser.isConnected(this)) {
            ToastHelper.show("No internet available");
        } else {
            lifelinesUsed = lifelinesUsed + "WatchAd ";
            binding.content.useCoin.setAlpha(0.36f);
            // Stops the timer and ticking sound; no new timer is started in this method.
            cancelTimers();
            // Each pass hides one card and clears its fill, then re-shows the correct card, so
            // whatever order the HashMap yields, only the correct card is visible after four
            // passes; with answer "3", card 3 is hidden on its own pass and shown again straight
            // after.
            for (Map.Entry<TextView, MaterialCardView> entry : optionCards.entrySet()) {
                entry.getValue().setCardBackgroundColor(Color.TRANSPARENT);
                entry.getValue().setVisibility(View.INVISIBLE);
                if (questionResponse.getQuestionData().get(questionIndex).getAnswer().equalsIgnoreCase("1"))
                    binding.content.ans1card.setVisibility(View.VISIBLE);
                if (questionResponse.getQuestionData().get(questionIndex).getAnswer().equalsIgnoreCase("2"))
                    binding.content.ans2card.setVisibility(View.VISIBLE);
                if (questionResponse.getQuestionData().get(questionIndex).getAnswer().equalsIgnoreCase("3"))
                    binding.content.ans3card.setVisibility(View.VISIBLE);
                if (questionResponse.getQuestionData().get(questionIndex).getAnswer().equalsIgnoreCase("4"))
                    binding.content.ans4card.setVisibility(View.VISIBLE);
            }
            // Plays the rewarded placement that showUseCoinDialog started loading.
            showRewardedVideo();
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Lifeline: System Poll
    // ══════════════════════════════════════════════════════════════════════════

    public void useSystemPoll() {
        // Marks the poll spent and stops the timer before the chart sheet opens; the sheet's own
        // countdown restarts the round.
        binding.content.systemPoll.setAlpha(0.36f);
        lifelinesUsed = lifelinesUsed + "Voting ";
        cancelTimers();
        resetCardColors();
        showSystemVotingDialog();
    }

    /**
     * Shows a bar chart of generated vote shares that favour the correct option, then closes
     * itself after six seconds and starts a new round.
     */
    public final void showSystemVotingDialog() {
        soundPlayer.play("next");
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_system_voting);
        // Not cancelable, so only the countdown closes it.
        dialog.setCancelable(false);

        final TextView closeSecond = (TextView) dialog.findViewById(R.id.close_second);

        final BarChart chart = (BarChart) dialog.findViewById(R.id.chart);
        final ArrayList<BarEntry> yVals = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        final BarDataSet set;
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(false);
        xVals.add("A");
        xVals.add("B");
        xVals.add("C");
        xVals.add("D");

        // Each option draws a random whole value from one 25-point band: the correct one 75 to 99,
        // then 50 to 74, 25 to 49 and 0 to 24 for the others in a fixed order per answer; for
        // answer "2" that is B 75 to 99, D 50 to 74, C 25 to 49, A 0 to 24. The values are
        // independent, not shares of 100, and an answer outside 1 to 4 leaves all four at 0.
        int pctA = 0, pctB = 0, pctC = 0, pctD = 0;
        String correct = this.questionResponse.getQuestionData().get(this.questionIndex).getAnswer();
        if (correct.equalsIgnoreCase("1")) {
            pctA = ((int) (Math.random() * 25.0d)) + 75;
            pctB = ((int) (Math.random() * 25.0d)) + 50;
            pctC = ((int) (Math.random() * 25.0d)) + 25;
            pctD = (int) (25.0d * Math.random());
        } else if (correct.equalsIgnoreCase("2")) {
            pctB = ((int) (Math.random() * 25.0d)) + 75;
            pctD = ((int) (Math.random() * 25.0d)) + 50;
            pctC = ((int) (Math.random() * 25.0d)) + 25;
            pctA = (int) (25.0d * Math.random());
        } else if (correct.equalsIgnoreCase("3")) {
            pctC = ((int) (Math.random() * 25.0d)) + 75;
            pctA = ((int) (Math.random() * 25.0d)) + 50;
            pctB = ((int) (Math.random() * 25.0d)) + 25;
            pctD = (int) (25.0d * Math.random());
        } else if (correct.equalsIgnoreCase("4")) {
            pctD = ((int) (Math.random() * 25.0d)) + 75;
            pctB = ((int) (Math.random() * 25.0d)) + 50;
            pctA = ((int) (Math.random() * 25.0d)) + 25;
            pctC = (int) (25.0d * Math.random());
        }

        // X positions 0 to 3 line up with the labels A to D through the index formatter set on the
        // x axis.
        yVals.add(new BarEntry(0.0f, pctA));
        yVals.add(new BarEntry(1.0f, pctB));
        yVals.add(new BarEntry(2.0f, pctC));
        yVals.add(new BarEntry(3.0f, pctD));

        set = new BarDataSet(yVals, null);
        set.setValueTypeface(ResourcesCompat.getFont(this, R.font.mm));
        set.setValueTextSize(14.0f);
        set.setHighlightEnabled(false);
        set.setColors(ColorTemplate.MATERIAL_COLORS);
        // Shows each bar value as a whole percentage, e.g. 83.0 becomes "83 %".
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return ((int) value) + " %";
            }
        });
        chart.setDrawGridBackground(false);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        BarData data = new BarData(set);
        chart.setData(data);
        chart.setExtraBottomOffset(10.0f);
        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        // The left axis starts at zero so bar heights compare from a common base.
        leftAxis.setAxisMinimum(0.0f);
        leftAxis.setTypeface(ResourcesCompat.getFont(this, R.font.mr));
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(4);
        xAxis.setTypeface(ResourcesCompat.getFont(this, R.font.mm));
        xAxis.setTextSize(15.0f);
        // Bars grow in over two seconds.
        chart.animateY(2000);
        chart.notifyDataSetChanged();
        chart.invalidate();
        // Counts down six seconds, showing the whole seconds left on each tick.
        votingTimer = new CountDownTimer(6000L, 1000L) {
            public void onTick(long millisUntilFinished) {
                int i = (int) (millisUntilFinished / 1000);
                closeSecond.setText("Auto Close in " + i);
            }

            public void onFinish() {
                // Frees the sound player used by the "next" sound at the top of this method,
                // closes the sheet and restarts the round with a full timer.
                QuizActivity.this.soundPlayer.getPlayer().release();
                dialog.dismiss();
                QuizActivity.this.resetRound();
            }
        }.start();
        dialog.show();
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Dialogs
    // ══════════════════════════════════════════════════════════════════════════

    public final void showFiftyFiftyDialog() {
        // Confirmation sheet: reset cancels without spending the lifeline, convert_save spends it.
        BottomSheetDialog dlg = new BottomSheetDialog(this, R.style.BottomSheetMenuTheme);
        dlg.setContentView(R.layout.dialog_fifty_fifty);
        ((Button) dlg.findViewById(R.id.reset)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dlg.dismiss(); }
        });
        ((Button) dlg.findViewById(R.id.convert_save)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dlg.dismiss();
                useFiftyFifty();
            }
        });
        dlg.show();
    }

    public final void showChangeQuestionDialog() {
        // Same cancel and confirm pair; confirming replaces the question before the sheet closes.
        BottomSheetDialog dlg = new BottomSheetDialog(this, R.style.BottomSheetMenuTheme);
        dlg.setContentView(R.layout.dialog_change_question);
        ((Button) dlg.findViewById(R.id.reset)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dlg.dismiss(); }
        });
        ((Button) dlg.findViewById(R.id.convert_save)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                replaceQuestion();
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    public final void showVotingDialog() {
        // Same cancel and confirm pair; confirming opens the system poll.
        BottomSheetDialog dlg = new BottomSheetDialog(this, R.style.BottomSheetMenuTheme);
        dlg.setContentView(R.layout.dialog_voting);
        ((Button) dlg.findViewById(R.id.reset)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dlg.dismiss(); }
        });
        ((Button) dlg.findViewById(R.id.convert_save)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dlg.dismiss();
                useSystemPoll();
            }
        });
        dlg.show();
    }

    public final void showUseCoinDialog() {
        BottomSheetDialog dlg = new BottomSheetDialog(this, R.style.BottomSheetMenuTheme);
        dlg.setContentView(R.layout.dialog_use_coin);
        // Same cancel and confirm pair as the other lifeline sheets; confirming runs useAdCoin.
        Button useBtn    = (Button) dlg.findViewById(R.id.convert_save);
        Button resetBtn  = (Button) dlg.findViewById(R.id.reset);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dlg.dismiss(); }
        });
        useBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dlg.dismiss();
                useAdCoin();
            }
        });
        dlg.show();

        // pre-load rewarded ad while showing progress
        ProgressHelper.show(this, true, true);
        // Loading starts as the sheet opens, so the ad may be ready by the time useAdCoin shows
        // it; the progress hides on success and failure alike.
        UnityAds.load("Rewarded_Android", new IUnityAdsLoadListener() {
            @Override public void onUnityAdsAdLoaded(String id) { ProgressHelper.hide(); }
            @Override public void onUnityAdsFailedToLoad(String id, UnityAds.UnityAdsLoadError err, String msg) { ProgressHelper.hide(); }
        });
    }

    /**
     * Asks the player to lock in option 1 to 4; cancel leaves the highlight and the running timer
     * as they are.
     */
    public final void showConfirmAnswerDialog(final int option) {
        BottomSheetDialog dlg = new BottomSheetDialog(this, R.style.BottomSheetMenuTheme);
        dlg.setContentView(R.layout.dialog_confirm_ans);
        ((Button) dlg.findViewById(R.id.reset)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dlg.dismiss(); }
        });
        ((Button) dlg.findViewById(R.id.convert_save)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dlg.dismiss();
                // Without a connection the answer is not checked and the timer keeps running.
                if (!ErrorMessageParser.isConnected(QuizActivity.this)) {
                    ToastHelper.show("No Internet Connection Available");
                    return;
                }
                checkAnswer(option);
            }
        });
        dlg.show();
    }

    /**
     * Shown after the top rung is reached; it cannot be dismissed by tapping outside, and its only
     * button leaves the quiz.
     */
    public final void showCroreWinnerDialog() {
        soundPlayer.play("clap");
        final Dialog dlg = new Dialog(this);
        dlg.setContentView(R.layout.dialog_crore_winner);
        dlg.setCancelable(false);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((Button) dlg.findViewById(R.id.exit_game)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dlg.dismiss(); exitQuiz(); }
        });
        dlg.show();
    }

    /**
     * Full-width, bottom-anchored dialog after a correct answer that cannot be dismissed by
     * tapping outside; reset leaves the game, convert_save moves to the next question.
     */
    public final void showCorrectAnswerDialog() {
        final Dialog dlg = new Dialog(this);
        dlg.setContentView(R.layout.dialog_ans_right);
        dlg.setCancelable(false);
        Window w = dlg.getWindow();
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);

        ExtendedFloatingActionButton exitBtn = (ExtendedFloatingActionButton) dlg.findViewById(R.id.reset);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT
        ));
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dlg.dismiss(); exitQuiz(); }
        });
        ((ExtendedFloatingActionButton) dlg.findViewById(R.id.convert_save))
                .setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dlg.dismiss();
                        // The index moves before displayQuestion reads it, so the next question in
                        // the list is shown.
                        questionIndex++;
                        displayQuestion();
                    }
                });
        dlg.show();
    }

    /**
     * Ends the session, both for a wrong pick (timedOut false) and for the timer running out
     * (timedOut true).
     */
    public final void showWrongAnswerDialog(boolean timedOut) {
        final Dialog dlg = new Dialog(this);
        dlg.setContentView(R.layout.dialog_ans_wrong);
        dlg.setCancelable(false);
        Window w = dlg.getWindow();
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);
        // The end is reported before the dialog's text is built, so the report goes out even if
        // the player never taps exit.
        submitAnswerUpdate("ended");

        if (timedOut) {
            ((TextView) dlg.findViewById(R.id.wrongtext)).setText("Time Out");
            ((TextView) dlg.findViewById(R.id.rightans)).setText("Choose Your Answer Before Time Out");
            speak("उत्तर चयन भएन");
        } else {
            // Shows the question followed by a line starting "> " with the correct option's text.
            String correctText = MainActivity.getAnswerText(
                    questionResponse.getQuestionData().get(questionIndex));
            ((TextView) dlg.findViewById(R.id.rightans)).setText(
                    questionResponse.getQuestionData().get(questionIndex).getQuestion()
                            + "\n> " + correctText);
        }

        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT
        ));
        ((ExtendedFloatingActionButton) dlg.findViewById(R.id.reset)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dlg.dismiss();
                exitQuiz();
            }
        });
        dlg.show();
        // Counts towards the periodic interstitial once the dialog is up.
        maybeShowInterstitial();
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Timer / dialog helpers
    // ══════════════════════════════════════════════════════════════════════════

    public void cancelTimers() {
        // Both steps are guarded because neither object exists before the first round starts.
        if (answerTimer != null) answerTimer.cancel();
        if (timerPlayer != null) timerPlayer.release();
    }

    /**
     * Stops the timer, ticking sound and effect sound before finishing, so nothing keeps playing
     * once the screen closes.
     */
    public final void exitQuiz() {
        if (answerTimer != null) answerTimer.cancel();
        if (timerPlayer != null) timerPlayer.release();
        if (soundPlayer.getPlayer() != null) soundPlayer.stop();
        finish();
    }

    /**
     * Clears the fill on all four cards.
     */
    public void resetCardColors() {
        for (Map.Entry<TextView, MaterialCardView> entry : optionCards.entrySet())
            entry.getValue().setCardBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Compares each card's id with the clicked one, fills the match with the highlight colour and
     * clears the rest, then asks to confirm optionIndex.
     */
    public final void highlightSelectedAnswer(int selectedResId, int optionIndex) {
        for (Map.Entry<TextView, MaterialCardView> entry : optionCards.entrySet()) {
            if (entry.getValue().getId() == selectedResId)
                entry.getValue().setCardBackgroundColor(Color.parseColor("#3AA33E"));
            else
                entry.getValue().setCardBackgroundColor(Color.TRANSPARENT);
        }
        showConfirmAnswerDialog(optionIndex);
    }

    // ══════════════════════════════════════════════════════════════════════════
    // UI state
    // ══════════════════════════════════════════════════════════════════════════

    public void showLoading() {
        // Starts the loading animation and shows the loading view in place of the quiz layout.
        binding.content.loadingAnimation.playAnimation();
        binding.content.loadingLayout.setVisibility(View.VISIBLE);
        binding.content.quizLayout.setVisibility(View.GONE);
    }

    /**
     * The reverse of showLoading: the quiz layout is shown and the loading animation stopped.
     */
    public void showQuestionContent() {
        binding.content.quizLayout.setVisibility(View.VISIBLE);
        binding.content.loadingAnimation.cancelAnimation();
        binding.content.loadingLayout.setVisibility(View.GONE);
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Click dispatcher
    // ══════════════════════════════════════════════════════════════════════════

    @Override
    public void onClick(View view) {
        // Every control shares this listener, so the view id decides the action.
        final int id = view.getId();
        switch (id) {
            // Opens the prize ladder drawer unless it is already open.
            case R.id.point_system:
                if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END))
                    binding.drawerLayout.openDrawer(GravityCompat.END);
                break;
            // Card ids map to option numbers 1 to 4, matching the answer strings "1" to "4".
            case R.id.ans1card:
                highlightSelectedAnswer(id, 1);
                break;
            case R.id.ans2card:
                highlightSelectedAnswer(id, 2);
                break;
            case R.id.ans3card:
                highlightSelectedAnswer(id, 3);
                break;
            case R.id.ans4card:
                highlightSelectedAnswer(id, 4);
                break;
            case R.id.system_poll:
                // Alpha below 1 means the lifeline was already spent; the dimming done by the use
                // methods is the only record of that.
                if (binding.content.systemPoll.getAlpha() < 1.0f) {
                    ToastHelper.show("Already used");
                } else {
                    showVotingDialog();
                }
                break;
            case R.id.use_coin:
                if (binding.content.useCoin.getAlpha() < 1.0f) {
                    ToastHelper.show("Already used");
                } else {
                    showUseCoinDialog();
                }
                break;
            case R.id.exit:
                exitQuiz();
                break;
            case R.id.exit_game:
                exitQuiz();
                break;
            case R.id.fifty_fifty:
                if (binding.content.fiftyFifty.getAlpha() < 1.0f) {
                    ToastHelper.show("Already used");
                } else {
                    showFiftyFiftyDialog();
                }
                break;
            case R.id.change_question:
                if (binding.content.changeQuestion.getAlpha() < 1.0f) {
                    ToastHelper.show("Already used");
                } else {
                    showChangeQuestionDialog();
                }
                break;
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Check answer
    // ══════════════════════════════════════════════════════════════════════════

    public void checkAnswer(final int selectedOption) {
        // Locks all input and stops the timer before the suspense wait, so nothing can change the
        // pick while it is judged.
        soundPlayer.play("confirm");
        setAnswerButtonsEnabled(false);
        setLifelineButtonsEnabled(false);
        cancelTimers();
        // The cast applies before the multiply, giving a whole 1 to 7 seconds: a random 0.5 gives
        // 4.5, cast to 4, then 4000 ms.
        final int delayMs = (int)(Math.random() * 7.0d + 1.0d) * 1000;
        // At level 15 the wait is a fixed eight seconds instead.
        int finalDelay = (level == 15) ? (8 * 1000) : delayMs;
        ProgressHelper.show(this, false, false);
        delayHandler.postDelayed(new Runnable() {
            @Override public void run() {
                soundPlayer.stop();
                // Compares the stored answer string with the option number as text, ignoring case,
                // e.g. option 2 matches "2".
                if (questionResponse.getQuestionData().get(questionIndex).getAnswer()
                        .equalsIgnoreCase(String.valueOf(selectedOption))) {
                    // A rewarded video is due when the ad list contains the current level, which
                    // here is still the count before this answer, e.g. 3 after three earlier
                    // correct answers; each entry is parsed as an int, so a non-numeric entry
                    // throws.
                    rewardedAdAvailable = false;
                    if (questionResponse.getShowAd() == 1 && questionResponse.getVideoAds() != null) {
                        for (String adLevel : questionResponse.getVideoAds()) {
                            if (Integer.parseInt(adLevel) == level) rewardedAdAvailable = true;
                        }
                    }
                    if (rewardedAdAvailable) {
                        // Preloads the placement so celebrateLevel can show it; the load outcome
                        // is ignored.
                        UnityAds.load("Rewarded_Android", new IUnityAdsLoadListener() {
                            @Override public void onUnityAdsAdLoaded(String s) { }
                            @Override public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) { }
                        });
                    }
                    // Reported as still playing; the progress shown above stays up until
                    // onSessionResult hides it.
                    submitAnswerUpdate("playing");
                    soundPlayer.play("right");
                    speak("सही जवाफ");
                    // When the right-answer sound ends, level 15 shows the winner dialog;
                    // otherwise level is raised here, before celebrateLevel's delayed step reads
                    // it, and the prize phrase for the new level is spoken.
                    soundPlayer.getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override public void onCompletion(MediaPlayer mp) {
                            soundPlayer.stop();
                            resetCardColors();
                            if (level == 15) {
                                speak("बधाई छ तपाईले करोडपती बन्न सफल हुनुभएको छ ");
                                showCroreWinnerDialog();
                            } else {
                                celebrateLevel();
                                speakPrizeWon(++level);
                            }
                        }
                    });
                } else {
                    ProgressHelper.hide();
                    soundPlayer.play("wrong");
                    speak("गलत जवाफ");
                    showWrongAnswerDialog(false);
                    // The correct answer is read out 2.4 s later; QUEUE_FLUSH in speak cuts off
                    // anything still being spoken.
                    delayHandler.postDelayed(() -> speakCorrectAnswer(), 2400);
                }
            }
            private void speakCorrectAnswer() {
                speak("यसको सही उत्तर हो - " +
                        MainActivity.getAnswerText(
                                questionResponse.getQuestionData().get(questionIndex)));
            }

        }, finalDelay);
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Level celebration
    // ══════════════════════════════════════════════════════════════════════════

    public final void celebrateLevel() {
        // Plays applause and opens the ladder drawer; 1.5 s later the rows flash, and 2 s after
        // that the drawer closes and the next-question dialog appears.
        soundPlayer.play("clap");
        binding.drawerLayout.openDrawer(GravityCompat.END);
        uiHandler.postDelayed(new Runnable() {
            @Override public void run() {
                // Level has already been raised, so after the first correct answer it is 1: row 0
                // fades out of the highlight and row 1 fades into it; at 15 the fade-in goes to
                // row 13.
                if (level == 1)       { flashLevel(0);  flashLevelReverse(1);  }
                else if (level == 2)  { flashLevel(1);  flashLevelReverse(2);  }
                else if (level == 3)  { flashLevel(2);  flashLevelReverse(3);  }
                else if (level == 4)  { flashLevel(3);  flashLevelReverse(4);  }
                else if (level == 5)  { flashLevel(4);  flashLevelReverse(5);  }
                else if (level == 6)  { flashLevel(5);  flashLevelReverse(6);  }
                else if (level == 7)  { flashLevel(6);  flashLevelReverse(7);  }
                else if (level == 8)  { flashLevel(7);  flashLevelReverse(8);  }
                else if (level == 9)  { flashLevel(8);  flashLevelReverse(9);  }
                else if (level == 10) { flashLevel(9);  flashLevelReverse(10); }
                else if (level == 11) { flashLevel(10); flashLevelReverse(11); }
                else if (level == 12) { flashLevel(11); flashLevelReverse(12); }
                else if (level == 13) { flashLevel(12); flashLevelReverse(13); }
                else if (level == 14) { flashLevel(13); flashLevelReverse(14); }
                else if (level == 15) { flashLevel(14); flashLevelReverse(13); }

                delayHandler.postDelayed(new Runnable() {
                    @Override public void run() {
                        binding.drawerLayout.closeDrawer(GravityCompat.END);
                        // Refills the timer bar to a full 30 of 30 before the next question.
                        binding.content.timerProgress.setProgress(30);
                        binding.content.timerProgress.setMax(30);
                        showCorrectAnswerDialog();
                        // The video preloaded in checkAnswer plays over the dialog only when ads
                        // are on and this level was listed.
                        if (questionResponse.getShowAd() == 1 && rewardedAdAvailable)
                            showRewardedVideo();
                    }
                }, 2000L);
            }
        }, 1500L);
    }

    /**
     * Fades the row from new_state to original_state over one second, taking the highlight off.
     */
    public final void flashLevel(int index) {
        Drawable dOn  = getDrawable(R.drawable.new_state);
        Drawable dOld = getDrawable(R.drawable.original_state);
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{dOn, dOld});
        levelViews[index].setBackground(td);
        td.startTransition(1000);
    }

    /**
     * The immediate reverse makes the row fade back from original_state and end on new_state, the
     * highlighted look.
     */
    public final void flashLevelReverse(int index) {
        Drawable dOn  = getDrawable(R.drawable.new_state);
        Drawable dOld = getDrawable(R.drawable.original_state);
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{dOn, dOld});
        levelViews[index].setBackground(td);
        td.startTransition(1000);
        td.reverseTransition(1000);
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Ads
    // ══════════════════════════════════════════════════════════════════════════

    public final void loadBannerAd() {
        // Creates a banner through the helper, starts its load and adds it to the ad container.
        BannerView banner = NotificationTokenHolder.createBannerView(this);
        banner.load();
        binding.content.adContainer.addView(banner);
    }

    public final void maybeShowInterstitial() {
        // The counter is shared static state; while ads are on, the call that takes it past 2
        // loads an interstitial and resets it, so starting from 0 every third wrong-answer dialog
        // brings one. It keeps counting while ads are off.
        NotificationTokenHolder.interstitialCounter++;
        if (questionResponse.getShowAd() == 1 && NotificationTokenHolder.interstitialCounter > 2) {
            NotificationTokenHolder.interstitialCounter = 0;
            UnityAds.load("Interstitial_Android", new IUnityAdsLoadListener() {
                @Override public void onUnityAdsAdLoaded(String s) {
                    // Shown only once loaded; a failed load skips this turn, with the counter
                    // already reset.
                    UnityAds.show(QuizActivity.this, "Interstitial_Android");
                }
                @Override public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) { }
            });
        }
    }

    /**
     * Callers start loading this placement beforehand, in showUseCoinDialog and in checkAnswer.
     */
    public final void showRewardedVideo() {
        UnityAds.show(this, "Rewarded_Android");
    }

    // ══════════════════════════════════════════════════════════════════════════
    // TTS
    // ══════════════════════════════════════════════════════════════════════════

    public final void speak(String text) {
        // API 21 and later use the four-argument form with no params and no utterance id; both
        // forms use QUEUE_FLUSH, so new speech cuts off anything still playing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Speaks a fixed phrase for the level just reached, 1 to 15; any other value says nothing.
     */
    public final void speakPrizeWon(int level) {
        switch (level) {
            case 1:  speak("बधाई छ तपाईले १००० रुपैया जित्नुभयो"); break;
            case 2:  speak("बधाई छ तपाईले २००० रुपैया जित्नुभयो"); break;
            case 3:  speak("बधाई छ तपाईले ३००० रुपैया जित्नुभयो"); break;
            case 4:  speak("बधाई छ तपाईले ५००० रुपैया जित्नुभयो"); break;
            case 5:  speak("बधाई छ तपाईले १०००० रुपैया सुनिच्चित गर्नुभयो"); break;
            case 6:  speak("बधाई छ तपाईले २०००० रुपैया जित्नुभयो"); break;
            case 7:  speak("बधाई छ तपाईले ४०००० रुपैया जित्नुभयो"); break;
            case 8:  speak("बधाई छ तपाईले ८०००० रुपैया जित्नुभयो"); break;
            case 9:  speak("बधाई छ तपाईले १६०००० रुपैया जित्नुभयो"); break;
            case 10: speak("बधाई छ तपाईले ३२०००० रुपैया सुनिच्चित गर्नुभयो"); break;
            case 11: speak("बधाई छ तपाईले ६४०००० रुपैया जित्नुभयो"); break;
            case 12: speak("बधाई छ तपाईले १२५०००० रुपैया जित्नुभयो"); break;
            case 13: speak("बधाई छ तपाईले २५००००० रुपैया जित्नुभयो"); break;
            case 14: speak("बधाई छ तपाईले ५०००००० रुपैया जित्नुभयो"); break;
            case 15: speak("बधाई छ तपाईले करोडपती बन्न सफल हुनुभएको छ "); break;
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    // Question label
    // ══════════════════════════════════════════════════════════════════════════

    public final String getQuestionLabel(int index) {
        // Builds the on-screen label from index + 1 in Devanagari digits, e.g. index 0 gives the
        // label ending in १; past 16 only the prefix is returned.
        switch (index + 1) {
            case 1:  return "प्रश्न न. " + "१";
            case 2:  return "प्रश्न न. " + "२";
            case 3:  return "प्रश्न न. " + "३";
            case 4:  return "प्रश्न न. " + "४";
            case 5:  return "प्रश्न न. " + "५";
            case 6:  return "प्रश्न न. " + "६";
            case 7:  return "प्रश्न न. " + "७";
            case 8:  return "प्रश्न न. " + "८";
            case 9:  return "प्रश्न न. " + "९";
            case 10: return "प्रश्न न. " + "१०";
            case 11: return "प्रश्न न. " + "११";
            case 12: return "प्रश्न न. " + "१२";
            case 13: return "प्रश्न न. " + "१३";
            case 14: return "प्रश्न न. " + "१४";
            case 15: return "प्रश्न न. " + "१५";
            case 16: return "प्रश्न न. " + "१६";
            default: return "प्रश्न न. ";
        }
    }

}
