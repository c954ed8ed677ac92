/*
 * Gson model of a server reply that carries only a message text; any other keys are ignored.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AnswerUpdateResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
