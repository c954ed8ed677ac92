/*
 * Finds the leaderboard screen's back button and list once, at bind time, and keeps them in fields
 * so callers never search again. bind casts its root to LinearLayout, so any other root type
 * throws ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.kbcquizgame.R;

/** View binding of layout/activity_leaderboard. */
public final class ActivityLeaderboardBinding {
    private final LinearLayout rootView;
    public final Button backButton;
    public final RecyclerView recyclerView;

    private ActivityLeaderboardBinding(LinearLayout root) {
        rootView = root;
        // findViewById returns null when the layout lacks the id, and such a field stays null.
        backButton = root.findViewById(R.id.back_button);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLeaderboardBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root comes back unattached and
        // its own layout params are dropped; the caller must add it to a window or parent.
        return bind(inflater.inflate(R.layout.activity_leaderboard, null, false));
    }

    public static ActivityLeaderboardBinding bind(View root) {
        return new ActivityLeaderboardBinding((LinearLayout) root);
    }
}
