/*
 * Binds the main screen. It holds a notice text and a pie chart; a quiz block with one question
 * and four options, each paired with a CardView; a history block with an empty view and a list;
 * and a bottom app bar with navigation and the playnow button. All views are found once, so
 * callers reach them as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.kbcquizgame.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** View binding of layout/main. */
public final class MainBinding {
    private final CoordinatorLayout rootView;
    public final TextView notice;
    public final PieChart chart;
    public final LinearLayout quizLayout;
    public final TextView question;
    public final TextView option1;
    public final TextView option2;
    public final TextView option3;
    public final TextView option4;
    /**
     * The option cards are bound separately from the option texts, so a caller can style or click
     * a card without touching its text.
     */
    public final CardView option1Lyt;
    public final CardView option2Lyt;
    public final CardView option3Lyt;
    public final CardView option4Lyt;
    public final LinearLayout historyLayout;
    public final TextView emptyView;
    public final RecyclerView historyList;
    public final BottomAppBar bottomAppBar;
    public final BottomNavigationView bottomNavigation;
    public final ExtendedFloatingActionButton playnow;

    /**
     * The lookups search the whole tree under the coordinator, so an id used twice binds only its
     * first match in depth-first order.
     */
    private MainBinding(CoordinatorLayout root) {
        rootView = root;
        notice = root.findViewById(R.id.notice);
        chart = root.findViewById(R.id.chart);
        quizLayout = root.findViewById(R.id.quiz_layout);
        question = root.findViewById(R.id.question);
        option1 = root.findViewById(R.id.option1);
        option2 = root.findViewById(R.id.option2);
        option3 = root.findViewById(R.id.option3);
        option4 = root.findViewById(R.id.option4);
        option1Lyt = root.findViewById(R.id.option1_lyt);
        option2Lyt = root.findViewById(R.id.option2_lyt);
        option3Lyt = root.findViewById(R.id.option3_lyt);
        option4Lyt = root.findViewById(R.id.option4_lyt);
        historyLayout = root.findViewById(R.id.history_layout);
        emptyView = root.findViewById(R.id.empty_view);
        historyList = root.findViewById(R.id.history_list);
        bottomAppBar = root.findViewById(R.id.bottom_app_bar);
        bottomNavigation = root.findViewById(R.id.bottom_navigation);
        playnow = root.findViewById(R.id.playnow);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout params are dropped and nothing is attached.
        return bind(inflater.inflate(R.layout.main, null, false));
    }

    public static MainBinding bind(View root) {
        // A root that is not a CoordinatorLayout throws ClassCastException.
        return new MainBinding((CoordinatorLayout) root);
    }
}
