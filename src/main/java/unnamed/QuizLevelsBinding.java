/*
 * Holds the fifteen rows of the prize ladder, each found once by id inside the ScrollView root, so
 * game code reaches a level's TextView through a field. The rows are separate fields rather than
 * an array, so code that walks the ladder must map a level number to its field itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvenix.kbcquizgame.R;

/** View binding of layout/quiz_levels (included as levels): the prize ladder, level1 lowest. */
public final class QuizLevelsBinding {
    private final ScrollView rootView;
    public final TextView level1;
    public final TextView level2;
    public final TextView level3;
    public final TextView level4;
    public final TextView level5;
    public final TextView level6;
    public final TextView level7;
    public final TextView level8;
    public final TextView level9;
    public final TextView level10;
    public final TextView level11;
    public final TextView level12;
    public final TextView level13;
    public final TextView level14;
    public final TextView level15;

    private QuizLevelsBinding(ScrollView root) {
        rootView = root;
        level1 = root.findViewById(R.id.level1);
        level2 = root.findViewById(R.id.level2);
        level3 = root.findViewById(R.id.level3);
        level4 = root.findViewById(R.id.level4);
        level5 = root.findViewById(R.id.level5);
        level6 = root.findViewById(R.id.level6);
        level7 = root.findViewById(R.id.level7);
        level8 = root.findViewById(R.id.level8);
        level9 = root.findViewById(R.id.level9);
        level10 = root.findViewById(R.id.level10);
        level11 = root.findViewById(R.id.level11);
        level12 = root.findViewById(R.id.level12);
        level13 = root.findViewById(R.id.level13);
        level14 = root.findViewById(R.id.level14);
        level15 = root.findViewById(R.id.level15);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout parameters on the root tag are not applied until the view
     * is added to a container.
     */
    public static QuizLevelsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.quiz_levels, null, false));
    }

    /**
     * Expects the layout's ScrollView root, for example the view of the included levels layout;
     * any other view type fails the cast.
     */
    public static QuizLevelsBinding bind(View root) {
        return new QuizLevelsBinding((ScrollView) root);
    }
}
