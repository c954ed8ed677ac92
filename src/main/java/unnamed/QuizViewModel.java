/*
 * Gives the quiz screen one QuestionRepository that lives as long as the ViewModel, so the
 * LiveData it hands out outlive a configuration change. `loadQuestions` and `updateAnswer` only
 * start requests; their results and errors arrive through the matching getters, not as return
 * values.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dalvenix.kbcquizgame.quiz.model.AnswerUpdateRequest;
import com.dalvenix.kbcquizgame.quiz.model.KbcQuestionResponse;

/** The game's questions and answer updates, through the QuestionRepository. */
public class QuizViewModel extends ViewModel {
    private final QuestionRepository repository = new QuestionRepository();

    public void loadQuestions(String language) {
        // The device id is read on every load, so each request is tied to this device.
        repository.fetchQuestion(ErrorMessageParser.getDeviceId(), language);
    }

    public void updateAnswer(AnswerUpdateRequest request) {
        repository.updateAnswer(request);
    }

    public LiveData<KbcQuestionResponse> getQuestionResponse() {
        return repository.getQuestionLiveData();
    }

    public LiveData<AnswerUpdateResponse> getAnswerUpdateResponse() {
        return repository.getAnswerLiveData();
    }

    public LiveData<String> getErrorMessage() {
        return repository.getErrorMessage();
    }
}
