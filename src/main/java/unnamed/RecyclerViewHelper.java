/*
 * Sets a vertical, non-reversed SmoothLinearLayoutManager, then jumps straight to the position.
 * The manager must be in place first, because scrollToPosition is handed to it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewHelper {
    private RecyclerViewHelper() {
    }

    /** A vertical list with smooth scrolling, shown from the given position. */
    public static void setUp(RecyclerView recyclerView, int position) {
        recyclerView.setLayoutManager(new SmoothLinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.scrollToPosition(position);
    }
}
