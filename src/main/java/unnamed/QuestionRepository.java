/*
 * Fetches a question and submits answers through an asynchronous Retrofit API, publishing outcomes
 * to LiveData fields that callers observe. Each request sends its successful body to its own
 * LiveData. Transport failures and non-2xx responses both feed the shared errorMessage; for
 * non-2xx responses, ErrorMessageParser first turns the error body into text. Neither method
 * returns a result, so callers read outcomes through the getters.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.dalvenix.kbcquizgame.quiz.model.AnswerUpdateRequest;
import com.dalvenix.kbcquizgame.quiz.model.KbcQuestionResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionRepository {
  public SingleEventLiveData<KbcQuestionResponse> questionLiveData = new SingleEventLiveData<>();
  
  /**
   * Shared by both requests, so an error from either one replaces the previous message.
   */
  public MutableLiveData<String> errorMessage = new MutableLiveData<>();
  
  public MutableLiveData<AnswerUpdateResponse> answerLiveData = new MutableLiveData<>();
  
  public MutableLiveData<AnswerUpdateResponse> getAnswerLiveData() {
    return this.answerLiveData;
  }
  
  public MutableLiveData<String> getErrorMessage() {
    return this.errorMessage;
  }
  
  /**
   * enqueue returns at once and the outcome arrives later in the callback, so callers must observe
   * questionLiveData or errorMessage to see it.
   */
  public void fetchQuestion(String deviceId, String language) {
    ApiClient.getApi().getQuestions(deviceId, language).enqueue(new Callback<KbcQuestionResponse>() {
          public void onFailure(Call<KbcQuestionResponse> call, Throwable throwable) {
            // setValue delivers at once and must run on the main thread, unlike the postValue
            // calls below, which queue the update.
            QuestionRepository.this.errorMessage.setValue(throwable.toString());
          }
          
          public void onResponse(Call<KbcQuestionResponse> call, Response<KbcQuestionResponse> response) {
            // Any 2xx code counts as success; only the others carry an error body.
            if (response.isSuccessful()) {
              QuestionRepository.this.questionLiveData.postValue(response.body());
              return;
            } 
            try {
              String message = ErrorMessageParser.parse(response.errorBody().string());
              QuestionRepository.this.errorMessage.postValue(message);
              return;
            } catch (IOException e) {
              // If reading the error body fails, the trace is printed and nothing is posted, so
              // observers get no signal for this response.
              e.printStackTrace();
              return;
            } 
          }
        });
  }
  
  public SingleEventLiveData<KbcQuestionResponse> getQuestionLiveData() {
    return this.questionLiveData;
  }
  
  /**
   * Follows the same flow as fetchQuestion, but a successful body goes to answerLiveData.
   */
  public void updateAnswer(AnswerUpdateRequest request) {
    ApiClient.getApi().updateAnswer(request).enqueue(new Callback<AnswerUpdateResponse>() {
          public void onFailure(Call<AnswerUpdateResponse> call, Throwable throwable) {
            QuestionRepository.this.errorMessage.setValue(throwable.toString());
          }
          
          public void onResponse(Call<AnswerUpdateResponse> call, Response<AnswerUpdateResponse> response) {
            if (response.isSuccessful()) {
              QuestionRepository.this.answerLiveData.postValue(response.body());
              return;
            } 
            try {
              String message = ErrorMessageParser.parse(response.errorBody().string());
              QuestionRepository.this.errorMessage.postValue(message);
              return;
            } catch (IOException e) {
              e.printStackTrace();
              return;
            } 
          }
        });
  }
}
