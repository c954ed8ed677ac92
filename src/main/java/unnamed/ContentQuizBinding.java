/*
 * Holds the quiz content's views in two groups. One is the loading state: a layout, a Lottie
 * animation, a text and an exit button. The other is the quiz scroll view: exit and point-system
 * buttons, the question number, a timer bar, the question, four answer texts with four cards, four
 * more buttons and an ad area. Every view is found once in the constructor, and each is null if
 * content_quiz lacks its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvenix.kbcquizgame.R;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout/content_quiz (included as content). */
public final class ContentQuizBinding {
    private final LinearLayout rootView;
    /**
     * loadingLayout and quizLayout are separate views found from the same root; the binding itself
     * sets no visibility on either.
     */
    public final LinearLayout loadingLayout;
    public final LottieAnimationView loadingAnimation;
    public final TextView loadingText;
    public final Button exitGame;
    public final ScrollView quizLayout;
    public final Button exit;
    public final Button pointSystem;
    public final TextView questionNumber;
    /**
     * The binding only finds the timer bar; its max and progress are left to the layout and
     * whoever uses the binding.
     */
    public final ProgressBar timerProgress;
    public final TextView question;
    public final TextView ans1;
    public final TextView ans2;
    public final TextView ans3;
    public final TextView ans4;
    /**
     * The cards are bound separately from the answer texts, so a caller can style a card and
     * change its text independently.
     */
    public final MaterialCardView ans1card;
    public final MaterialCardView ans2card;
    public final MaterialCardView ans3card;
    public final MaterialCardView ans4card;
    public final Button fiftyFifty;
    public final Button systemPoll;
    public final Button changeQuestion;
    public final Button useCoin;
    public final LinearLayout adLayout;
    public final FrameLayout adContainer;

    /**
     * Each lookup searches the whole subtree below root depth first, so an id used twice inside
     * content_quiz binds only its first match.
     */
    private ContentQuizBinding(LinearLayout root) {
        rootView = root;
        loadingLayout = root.findViewById(R.id.loading_layout);
        loadingAnimation = root.findViewById(R.id.loading_animation);
        loadingText = root.findViewById(R.id.loading_text);
        exitGame = root.findViewById(R.id.exit_game);
        quizLayout = root.findViewById(R.id.quiz_layout);
        exit = root.findViewById(R.id.exit);
        pointSystem = root.findViewById(R.id.point_system);
        questionNumber = root.findViewById(R.id.question_number);
        timerProgress = root.findViewById(R.id.timer_progress);
        question = root.findViewById(R.id.question);
        ans1 = root.findViewById(R.id.ans1);
        ans2 = root.findViewById(R.id.ans2);
        ans3 = root.findViewById(R.id.ans3);
        ans4 = root.findViewById(R.id.ans4);
        ans1card = root.findViewById(R.id.ans1card);
        ans2card = root.findViewById(R.id.ans2card);
        ans3card = root.findViewById(R.id.ans3card);
        ans4card = root.findViewById(R.id.ans4card);
        fiftyFifty = root.findViewById(R.id.fifty_fifty);
        systemPoll = root.findViewById(R.id.system_poll);
        changeQuestion = root.findViewById(R.id.change_question);
        useCoin = root.findViewById(R.id.use_coin);
        adLayout = root.findViewById(R.id.ad_layout);
        adContainer = root.findViewById(R.id.ad_container);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContentQuizBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout params are dropped and nothing is attached.
        return bind(inflater.inflate(R.layout.content_quiz, null, false));
    }

    /**
     * No check is made: a root that is not a LinearLayout throws ClassCastException, and a null
     * root makes the constructor throw NullPointerException.
     */
    public static ContentQuizBinding bind(View root) {
        return new ContentQuizBinding((LinearLayout) root);
    }
}
