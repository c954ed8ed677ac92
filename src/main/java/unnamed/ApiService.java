/*
 * Declares the server's REST calls for Retrofit. Each returns a Call that the caller must enqueue
 * or execute, and Gson converts the bodies and replies.
 */
package unnamed;

import com.dalvenix.kbcquizgame.home.User;
import com.dalvenix.kbcquizgame.quiz.model.AnswerUpdateRequest;
import com.dalvenix.kbcquizgame.quiz.model.KbcQuestionResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The quiz server's API. */
public interface ApiService {
    /**
     * The device id fills the path segment, for example user/abc for the id abc, and Retrofit
     * URL-encodes it.
     */
    @GET("user/{device_id}")
    Call<User> getUser(@Path("device_id") String deviceId);

    @POST("user")
    Call<AnswerUpdateResponse> updateUser(@Body User user);

    /**
     * Both values go into the query string; Retrofit leaves out a parameter whose value is null.
     */
    @GET("questions")
    Call<KbcQuestionResponse> getQuestions(@Query("device_id") String deviceId, @Query("language") String language);

    @POST("answer")
    Call<AnswerUpdateResponse> updateAnswer(@Body AnswerUpdateRequest request);

    @GET("leaderboard")
    Call<List<LeaderboardEntry>> getLeaderboard();
}
