/*
 * Runs the home screen of a quiz game and routes the player by connectivity and a stored
 * "logged_in" flag. Online and logged in, loadUser fetches the user by device id; the response
 * draws a play-history pie chart, may start ads, and shows either a pending question on four
 * option cards or the locally stored history list. Without the flag, a profile dialog must be
 * saved first; uploadProfile then repeats the logged-in setup. Offline, only local records are
 * observed. Picking an option highlights its card, asks for confirmation, posts a status update,
 * checks the choice against the quiz answer and shows a result dialog whose close reloads the
 * user.
 */
package com.dalvenix.kbcquizgame.home;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalvenix.kbcquizgame.R;
import com.dalvenix.kbcquizgame.database.AppDatabase;
import com.dalvenix.kbcquizgame.leaderboard.LeaderboardActivity;
import com.dalvenix.kbcquizgame.quiz.QuizActivity;
import com.dalvenix.kbcquizgame.quiz.model.QuestionData;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AnswerUpdateResponse;
import unnamed.ApiClient;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import unnamed.ErrorMessageParser;
import androidx.core.content.res.ResourcesCompat;
import unnamed.HistoryAdapter;
import unnamed.MainBinding;
import unnamed.NotificationTokenHolder;
import unnamed.PieChartRenderer;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import unnamed.PrefsHelper;
import unnamed.ProfileDialogBinding;
import unnamed.ProgressHelper;
import unnamed.RateAppHelper;
import unnamed.RecyclerViewHelper;
import unnamed.ToastHelper;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    public MainBinding binding;
    /**
     * Null until loadUser gets a 200 response; setupChart and the answer check read it, and the
     * profile dialog prefills from it only when it is set.
     */
    public User user;
    /**
     * Replaced on every playSound call; each player is released by its own completion listener,
     * not through this field.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Maps each option's text view to its card. It is built only in loadUser when a quiz is
     * present, so it must exist before selectOption or resetOptionColors runs.
     */
    public HashMap<TextView, CardView> optionCards;

    /**
     * Held in a field so onCreate and uploadProfile attach the same handler to the bottom
     * navigation.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> handleNavigation(item);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.notice.setOnClickListener(this);

        // Without connectivity, no user is fetched and no click listeners except the notice are
        // bound.
        if(ErrorMessageParser.isConnected(this)) {
            // The flag is set by a successful profile upload and cleared when loadUser gets any
            // response code other than 200.
            if(PrefsHelper.getInstance().getBoolean("logged_in",false)) {
                loadUser();
                binding.bottomNavigation.setBackground(null);
                binding.bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
                bindClickListeners();
            }else {
                // Not cancellable on first run, so the dialog can only leave through a successful
                // save.
                showProfileDialog(false);
            }
        }else{
            // Offline: only the locally stored records are shown
            observeRecords(true);
        }
    }

    /**
     * The return value tells the bottom navigation whether to mark the item as selected: every
     * known id returns true, including home, which only becomes selected, and unknown ids return
     * false.
     */
    private boolean handleNavigation(MenuItem item){
        int id = item.getItemId();
        switch(id){
            case R.id.home:
                break;
            case R.id.setting:
                showSheet(R.layout.dialog_setting_alt, "setting");
                return true;
            case R.id.profile:
                showProfileDialog(true);
                break;
            case R.id.history:
                // The leaderboard needs the network, so offline the tab shows an error toast and
                // opens nothing.
                if(ErrorMessageParser.isConnected(this)) {
                    startActivity(new Intent(this, LeaderboardActivity.class));
                }else{
                    ToastHelper.showError("Internet connection Failed");
                }
                return true;

            default:
                return false;
        }
        return true;
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, which is why showHistoryList checks
     * the SDK level before calling this.
     */
    public final void attachScrollListener(){
        binding.historyList.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Expand the bottom controls when scrolling up, collapse them when scrolling down
                if(scrollY<oldScrollY){
                    // Equal old and new positions match neither branch, so a zero-distance scroll
                    // leaves the controls unchanged.
                    setFabsExpanded(true);
                }
                if(scrollY>oldScrollY){
                    setFabsExpanded(false);
                }
            }
        });
    }
    /**
     * LiveData callback: a null emission is ignored, and every non-null emission gets a fresh
     * adapter. An empty list shows the empty view. The scroll listener is attached only for the
     * online list on API 23 and above.
     */
    private void showHistoryList(boolean isOffline, List<QuestionData> list){
        if(list!=null) {
            binding.historyLayout.setVisibility(View.VISIBLE);
            HistoryAdapter historyAdapter = new HistoryAdapter(this, list);
            binding.historyList.setAdapter(historyAdapter);
            RecyclerViewHelper.setUp(binding.historyList, 0);
            if(list.isEmpty()){
                binding.emptyView.setVisibility(View.VISIBLE);
            }else{
                binding.emptyView.setVisibility(View.GONE);
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    if (!isOffline) {
                        attachScrollListener();
                    }
                }
            }
        }

    }

    /**
     * The observer is bound to this activity's lifecycle, so updates stop once it is destroyed.
     * The offline flag is captured here and passed to every later emission.
     */
    public final void observeRecords(boolean isOffline){
        AppDatabase.getInstance().getQuestionDao().getAllQuestions().observe(this, list -> showHistoryList(isOffline, list));
    }

    /**
     * The type is compared case-insensitively. "setting" places the dialog at the bottom and wires
     * its about, review, policy and text-to-speech rows; any other type, such as "notice", is
     * placed at the top with no handlers.
     */
    public void showSheet(int layout, String type){
        Dialog dialog = new Dialog(this);
        dialog.setContentView(layout);
        Window window  = dialog.getWindow();
        // The width and layout must be set on the window after setContentView, or the dialog keeps
        // its default size and frame.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable((Color.TRANSPARENT)));
        if(type.equalsIgnoreCase("setting")){
            window.setGravity(Gravity.BOTTOM);
            ((LinearLayout)dialog.findViewById(R.id.about)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row dismisses the sheet before leaving the screen, so it is not still
                    // showing on return.
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.quizpublisher.example/about"));
                    startActivity(intent);
                }
            });
            ((LinearLayout)dialog.findViewById(R.id.review)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    RateAppHelper.rateApp(MainActivity.this);
                }
            });
            ((LinearLayout)dialog.findViewById(R.id.policy)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.quizpublisher.example/terms-policy"));
                    startActivity(intent);
                }
            });
            ((LinearLayout)dialog.findViewById(R.id.tts)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    // Opens the system text-to-speech settings screen by its action string;
                    // NEW_TASK lets it run in its own task.
                    intent.setAction("com.android.settings.TTS_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
        else{
            window.setGravity(Gravity.TOP);
        }

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from every view bound in onCreate and bindClickListeners. Option cards
        // pass their own id and a 1-based option number; that number is later compared as a string
        // with the quiz answer.
        int res = v.getId();
        switch(res){
            case R.id.playnow:
                // Starting a quiz needs the network; offline only an error toast appears.
                if(ErrorMessageParser.isConnected(this)) {
                    openQuiz();
                }else{
                    ToastHelper.showError("Internet connection Failed");
                }
                break;
            case R.id.notice:
                showSheet(R.layout.dialog_notice,"notice");
                break;
            case R.id.option1_lyt:
                selectOption(res,1);
                break;
            case R.id.option2_lyt:
                selectOption(res,2);
                break;
            case R.id.option3_lyt:
                selectOption(res,3);
                break;
            case R.id.option4_lyt:
                selectOption(res,4);
                break;
        }

    }

    public final void openQuiz(){
        Intent intent = new Intent(this, QuizActivity.class);
        startActivity(intent);
    }

    /**
     * The over flag picks the volume, 0.3 when true and 0.9 when false; every caller shown passes
     * false.
     */
    public final void playSound(int id, boolean over){
        mediaPlayer = MediaPlayer.create(this,id);
        if(over) {
            mediaPlayer.setVolume(0.3f, 0.3f);
        }else{
            mediaPlayer.setVolume(0.9f,0.9f);
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Frees the native player once the clip ends, so repeated clicks do not hold
                // players open.
                mp.release();
            }
        });
        mediaPlayer.start(); // create() has already prepared it: no prepared call comes
    }

    /**
     * Hidden while a question is shown, so the quiz cannot be started from here, and shown again
     * when there is no pending quiz.
     */
    public void setButtonsVisible(boolean isVisible) {
        if (isVisible) {
            binding.bottomAppBar.setVisibility(View.VISIBLE);
            binding.playnow.setVisibility(View.VISIBLE);
        } else {
            binding.bottomAppBar.setVisibility(View.GONE);
            binding.playnow.setVisibility(View.GONE);
        }
    }

    /**
     * performShow and performHide slide the bottom app bar in and out; extend and shrink toggle
     * the play button's label.
     */
    public void setFabsExpanded(boolean isExpanded){
        if(isExpanded){
            binding.bottomAppBar.performShow();
            binding.playnow.extend();
        }else{
            binding.bottomAppBar.performHide();
            binding.playnow.shrink();
        }
    }

    /**
     * Every card is recoloured, so the HashMap's order does not matter. Example: tapping
     * option3_lyt gives selectOption(id, 3), which marks that card with the success colour, sets
     * the other three to the primary colour and asks to confirm answer 3.
     */
    public final void selectOption(int id, int ans){
        playSound(R.raw.click, false);
        Set<Map.Entry<TextView, CardView>> set = optionCards.entrySet();
        for(Map.Entry<TextView, CardView> entry: set){
            if(entry.getValue().getId()==id){
                entry.getValue().setCardBackgroundColor(getResources().getColor(R.color.colorSuccess));
            }else{
                entry.getValue().setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        showAnswerConfirm(ans);
    }

    /**
     * Reset only closes the sheet and leaves the highlighted card as it is. Confirm sends a User
     * holding just the device id and status 3. The answer is checked only after a 2xx reply,
     * against the locally held user's quiz and not the response body.
     */
    public final void showAnswerConfirm(int ans){
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetMenuTheme);
        dialog.setContentView(R.layout.dialog_confirm_ans);
        Button btn = dialog.findViewById(R.id.reset);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button confirm = dialog.findViewById(R.id.convert_save);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(ErrorMessageParser.isConnected(MainActivity.this)){
                    User su = new User();
                    su.setDeviceId(ErrorMessageParser.getDeviceId());
                    su.setStatus(3);
                    // The progress indicator is hidden in both callbacks, so it never outlives the
                    // request.
                    ProgressHelper.show(MainActivity.this,false, false);
                    ApiClient.getApi().updateUser(su).enqueue(new Callback<AnswerUpdateResponse>() {
                        @Override
                        public void onFailure(Call<AnswerUpdateResponse> call, Throwable t) {
                            ProgressHelper.hide();
                            ToastHelper.showError("Network Problem");
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(Call<AnswerUpdateResponse> call, Response<AnswerUpdateResponse> response) {
                            ProgressHelper.hide();
                            dialog.dismiss();
                            if (response.isSuccessful()) {
                                // Case-insensitive string match of the option number. Example:
                                // tapping option 2 gives "2", and a quiz answer of "2" counts as
                                // right; any other answer counts as wrong.
                                if(String.valueOf(ans).equalsIgnoreCase(user.getQuiz().getAnswer())){
                                    playSound(R.raw.clap, false);
                                    ToastHelper.showMessage("Right Answer");
                                    showResultDialog(user.getQuiz(), "Great !!", "Right Answer");
                                }else{
                                    playSound(R.raw.wrong, false);
                                    ToastHelper.showMessage("Wrong Answer");
                                    showResultDialog(user.getQuiz(), "Oops !!", "Wrong Answer");
                                }
                            } else {
                                // A non-2xx reply shows no result dialog, so the player can pick
                                // and confirm again.
                                ToastHelper.showError("Try Again");
                            }
                        }
                    });
                }else{
                    ToastHelper.showMessage("No Internet Connection Available");
                }
            }
        });
        dialog.show();
    }

    /**
     * Runs when the zoom-in animation ends, so a new question starts with all cards in the primary
     * colour.
     */
    public void resetOptionColors(){

        for(Map.Entry<TextView, CardView> entry: optionCards.entrySet()){
            entry.getValue().setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }
    public final void loadUser(){

        if(ErrorMessageParser.isConnected(this)){
            // INVISIBLE keeps the layout's space while loading; it becomes visible when the zoom
            // animation starts, or GONE when there is no quiz.
            binding.quizLayout.setVisibility(View.INVISIBLE);
            ProgressHelper.show(MainActivity.this,false, false);
            ApiClient.getApi().getUser(ErrorMessageParser.getDeviceId()).enqueue(new Callback<User>() {
                @Override
                public void onFailure(Call<User> call, Throwable t) {
                    ToastHelper.showError("Network Problem");
                    ProgressHelper.hide();
                }

                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    ProgressHelper.hide();
                    // Only 200 counts as success; any other code, including other 2xx codes, goes
                    // to the else branch.
                    if (response.code() == 200) {
                        user = response.body();
                        setupChart();
                        // Ads start only when the server's show_ads value is exactly 1.
                        if(user.getShowAds()==1){
                            initAds();
                        }
                        // A non-null quiz puts the screen in question mode: the play button and
                        // bar are hidden, the option map is rebuilt, and the question is filled in
                        // and animated. A null quiz shows the online history list instead.
                        if(user.getQuiz()!=null){
                            setButtonsVisible(false);
                            optionCards = new HashMap<>();
                            optionCards.put(binding.option1, binding.option1Lyt);
                            optionCards.put(binding.option2, binding.option2Lyt);
                            optionCards.put(binding.option3, binding.option3Lyt);
                            optionCards.put(binding.option4, binding.option4Lyt);
                            displayQuestion(user.getQuiz());
                            YoYo.with(Techniques.ZoomIn)
                                    .onStart(new YoYo.AnimatorCallback() {
                                        @Override
                                        public void call(Animator animator) {
                                            binding.quizLayout.setVisibility(View.VISIBLE);
                                        }
                                    })
                                    .onEnd(new YoYo.AnimatorCallback() {
                                        @Override
                                        public void call(Animator animator) {
                                            resetOptionColors();
                                        }
                                    })
                                    .playOn(binding.quizLayout);
                        }else{
                            binding.quizLayout.setVisibility(View.GONE);
                            setButtonsVisible(true);
                            observeRecords(false);
                        }

                    } else {
                        // Clearing the flag means the next launch opens the mandatory profile
                        // dialog instead of fetching the user.
                        binding.chart.setVisibility(View.GONE);
                        PrefsHelper.getInstance().putBoolean("logged_in", false);
                    }
                }
            });
        }else{
            ToastHelper.showMessage("No Internet connection");
        }
    }

    /**
     * Fills the question and the four option labels and plays the cue. It also clears every
     * locally stored question through the DAO each time a question is shown.
     */
    public final void displayQuestion(QuestionData questionData){
        binding.question.setText(questionData.getQuestion());
        binding.option1.setText(questionData.getOption1());
        binding.option2.setText(questionData.getOption2());
        binding.option3.setText(questionData.getOption3());
        binding.option4.setText(questionData.getOption4());
        playSound(R.raw.next_question,false);
        AppDatabase.getInstance().getQuestionDao().deleteAll();
    }

    /**
     * The activity is the shared listener and onClick dispatches by view id. This is called from
     * the logged-in path of onCreate and after a successful profile upload; the notice view is
     * bound separately in onCreate.
     */
    public final void bindClickListeners(){
        binding.playnow.setOnClickListener(this);
        binding.option1Lyt.setOnClickListener(this);
        binding.option2Lyt.setOnClickListener(this);
        binding.option3Lyt.setOnClickListener(this);
        binding.option4Lyt.setOnClickListener(this);

    }

    /**
     * Not cancellable, so only the close button leaves it, and that close calls loadUser to fetch
     * the next state, a new quiz or the history list. The details text is the question, a newline,
     * "- " and the answer text, e.g. "Question?\n- Option B".
     */
    public void showResultDialog(QuestionData question, String title, String desc){
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_day_complete);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView)(dialog.findViewById(R.id.title))).setText(title);
        ((TextView)(dialog.findViewById(R.id.desc))).setText(desc);
        String details = "";
        details=details+question.getQuestion();
        details=details+"\n- ";
        details=details+ getAnswerText(question);
        ((TextView)(dialog.findViewById(R.id.details))).setText(details);
        ((FloatingActionButton)dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadUser();
            }
        });

        dialog.show();
    }

    /**
     * Needs user to be set. A slice is added only for each positive count among played, loss and
     * won, so a null history or all-zero counts give an empty entry list.
     */
    public final void setupChart(){
        binding.chart.setExtraOffsets(40, 15, 40, 15);
        binding.chart.setRenderer(new PieChartRenderer(binding.chart, 10));
        binding.chart.setNoDataText("No Record Available");
        binding.chart.setNoDataTextColor(getResources().getColor(R.color.white));
        binding.chart.setNoDataTextTypeface(ResourcesCompat.getFont(this, R.font.mm));
        List<PieEntry> values = new ArrayList<>();
        if(user.getPlayHistory()!=null) {
            if(user.getPlayHistory().getPlayed()>0){
                values.add(new PieEntry(user.getPlayHistory().getPlayed(), "Played"));
            }
            if(user.getPlayHistory().getLoss()>0){
                values.add(new PieEntry(user.getPlayHistory().getLoss(), "Loss"));
            }
            if(user.getPlayHistory().getWon()>0){
                values.add(new PieEntry(user.getPlayHistory().getWon(), "Won"));
            }
        }
        PieDataSet pieDataSet = new PieDataSet(values, "Game");
        // One value text colour per possible slice; at most three slices can exist.
        List<Integer> colors = Arrays.asList(Color.WHITE, Color.WHITE, Color.WHITE);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueTextSize(19f);
        pieDataSet.setValueTypeface(ResourcesCompat.getFont(this, R.font.mm));
        pieDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        pieDataSet.setValueTextColors(colors);
        pieDataSet.setValueLinePart1Length(0.6f);
        pieDataSet.setValueLinePart2Length(0.3f);
        pieDataSet.setValueLineWidth(2f);
        pieDataSet.setValueLinePart1OffsetPercentage(115f);
        pieDataSet.setUsingSliceColorAsValueLineColor(true);

        pieDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Floors each slice value to a whole number, e.g. 7.0 is shown as "7".
                return String.valueOf((int)(Math.floor(value)));
            }
        });

        pieDataSet.setSliceSpace(3f);
        binding.chart.setDrawHoleEnabled(true);
        binding.chart.setHoleRadius(50);
        binding.chart.setDrawCenterText(true);
        binding.chart.setCenterTextSize(14);
        binding.chart.setCenterTextTypeface(ResourcesCompat.getFont(this, R.font.mr));
        binding.chart.setCenterTextColor(Color.parseColor("#222222"));
        // Uses the first space-separated word of the name, so "Player One" shows
        // "Welcome\nPlayer".
        binding.chart.setCenterText("Welcome\n"+user.getName().split(" ")[0]);
        binding.chart.getLegend().setEnabled(false);
        binding.chart.getDescription().setEnabled(false);
        PieData pieData = new PieData(pieDataSet);
        binding.chart.setData(pieData);
        binding.chart.animateY(1000);
    }

    /**
     * Maps an answer of "1" to "4" to the matching option text; any other answer string yields an
     * empty string, which the result dialog shows after "- ".
     */
    public static String getAnswerText(QuestionData questionData){
        String answer = questionData.getAnswer();
        switch(answer){
            case "1":
                return questionData.getOption1();
            case "2":
                return questionData.getOption2();
            case "3":
                return questionData.getOption3();
            case "4":
                return questionData.getOption4();
        }
        return "";
    }

    /**
     * Back never closes the screen directly; it always opens the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
    /**
     * Not cancellable, so back or an outside tap cannot dismiss it. bt_close only dismisses,
     * no_exit dismisses and starts the rate-app flow, and close_app finishes every activity in
     * this task through finishAffinity.
     */
    public final void showExitDialog(){
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_close_app);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity((Gravity.BOTTOM));
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.no_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RateAppHelper.rateApp(MainActivity.this);
            }
        });

        dialog.findViewById(R.id.close_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAffinity();
            }
        });

        dialog.show();
    }

    /**
     * On a 2xx reply it repeats the logged-in setup from onCreate: reload the user, store the
     * flag, and attach the navigation and click listeners. On a network failure the dialog stays
     * open so the player can save again.
     */
    public final void uploadProfile(Dialog dialog, User user){
        ApiClient.getApi().updateUser(user).enqueue(new Callback<AnswerUpdateResponse>() {
            @Override
            public void onFailure(Call<AnswerUpdateResponse> call, Throwable t) {
                ToastHelper.showError("No Internet connection");

            }
            @Override
            public void onResponse(Call<AnswerUpdateResponse> call, Response<AnswerUpdateResponse> response) {
                if(response.isSuccessful()){
                    ToastHelper.showSuccess(response.body().getMessage());
                    loadUser();
                    dialog.dismiss();
                    PrefsHelper.getInstance().putBoolean("logged_in", true);
                    binding.bottomNavigation.setBackground(null);
                    binding.bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
                    bindClickListeners();
                }else{
                    try {
                        // A non-2xx reply's error body is read as text and turned into toast text
                        // by ErrorMessageParser.parse; an IOException while reading it is only
                        // printed.
                        ToastHelper.showError(ErrorMessageParser.parse(response.errorBody().string()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Opened cancellable from the profile tab and not cancellable on first run. Fields are
     * prefilled only when a user has been loaded.
     */
    public void showProfileDialog(boolean isCancellable){
        Dialog dialog = new Dialog(this);
        ProfileDialogBinding profile = ProfileDialogBinding.inflate(getLayoutInflater(),null,false);
        dialog.setContentView(profile.getRoot());
        dialog.setCancelable(isCancellable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if(user!=null){
            profile.name.setText(user.getName());
            profile.phone.setText(user.getPhone());
            profile.email.setText(user.getEmail());
            profile.address.setText(user.getAddress());
        }
        ExtendedFloatingActionButton button = dialog.findViewById(R.id.save);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required; phone, email and address may be sent empty.
                if(profile.name.getText().toString().isEmpty()){
                    ToastHelper.showMessage("Name is mandatory");
                }else{
                    User u = new User();
                    u.setName(profile.name.getText().toString());
                    u.setAddress(profile.address.getText().toString());
                    u.setPhone(profile.phone.getText().toString());
                    u.setDeviceId(ErrorMessageParser.getDeviceId());
                    // The notification token is read at save time from
                    // NotificationTokenHolder.token.
                    u.setFcm(NotificationTokenHolder.token);
                    u.setEmail(profile.email.getText().toString());
                    u.setDeviceModel(Build.MODEL);
                    // The manufacturer is stored in the device name field and the model in the
                    // device model field.
                    u.setDeviceName(Build.MANUFACTURER);
                    u.setOsVersion(Build.VERSION.RELEASE);
                    uploadProfile(dialog, u);
                }
            }
        });

        dialog.show();
    }

    /**
     * Runs only when the fetched user has show_ads equal to 1. Success only logs.
     */
    public final void initAds(){
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.e("UNITY AD","Loaded");

            }
            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                // Only an ad-blocker failure gets a reaction, a toast and a disabled question
                // view; other initialization errors are ignored.
                if(unityAdsInitializationError.equals(UnityAds.UnityAdsInitializationError.AD_BLOCKER_DETECTED)){
                    ToastHelper.showMessage("Ad Blocker Detected !! Please Remove ad blocker to access game features");
                    binding.question.setEnabled(false);
                }
            }
        });
    }

}
