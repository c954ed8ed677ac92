/*
 * Binds the quiz screen: the drawer root, plus the two included layouts, each wrapped in its own
 * binding and found by its include's id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dalvenix.kbcquizgame.R;

/** View binding of layout/activity_quiz; an include's id names the included layout's root. */
public final class ActivityQuizBinding {
    private final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final ContentQuizBinding content;
    public final QuizLevelsBinding levels;

    private ActivityQuizBinding(DrawerLayout root) {
        rootView = root;
        // findViewById also matches the view it is called on, so if the root carries
        // drawer_layout, both fields point to the same view.
        drawerLayout = root.findViewById(R.id.drawer_layout);
        // The found view is content_quiz's LinearLayout root, and ContentQuizBinding's lookups
        // search only inside it.
        content = ContentQuizBinding.bind(root.findViewById(R.id.content));
        levels = QuizLevelsBinding.bind(root.findViewById(R.id.levels));
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityQuizBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_quiz, null, false));
    }

    public static ActivityQuizBinding bind(View root) {
        return new ActivityQuizBinding((DrawerLayout) root);
    }
}
