/*
 * Declares the questions table's operations: insert one row, delete every row, and get the whole
 * list as LiveData for callers to observe.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.dalvenix.kbcquizgame.quiz.model.QuestionData;

import java.util.List;

/** DAO of the questions table; QuestionDao is its Room implementation. */
public interface QuestionDataAccess {
    void insert(QuestionData questionData);

    void deleteAll();

    LiveData<List<QuestionData>> getAllQuestions();
}
