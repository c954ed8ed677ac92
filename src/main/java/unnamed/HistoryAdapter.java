/*
 * Shows a list of QuestionData in item_history rows, each with its question text and the text
 * MainActivity.getAnswerText returns for it. The adapter keeps the list it is given, not a copy,
 * so later changes to that list show only after the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.kbcquizgame.R;
import com.dalvenix.kbcquizgame.home.MainActivity;
import com.dalvenix.kbcquizgame.quiz.model.QuestionData;

import java.util.List;

/** The questions stored on this device, each with its right answer. */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    private final Context context;
    private final List<QuestionData> questions;

    public HistoryAdapter(Context context, List<QuestionData> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent supplies layout params, and attachToRoot false is needed because
        // RecyclerView adds the row view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // RecyclerView passes positions from 0 to getItemCount minus 1, so get never goes out of
        // range while the list is unchanged.
        QuestionData question = questions.get(position);
        holder.question.setText(question.getQuestion());
        holder.answer.setText(MainActivity.getAnswerText(question));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * The holder looks up its two TextViews once per created row, so rebinding a recycled row does
     * no search.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView answer;

        Holder(View view) {
            super(view);
            question = view.findViewById(R.id.history_question);
            answer = view.findViewById(R.id.history_answer);
        }
    }
}
