/*
 * Gson model of the played, won and loss counts; each missing key reads as 0, and no check ties
 * played to won plus loss.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class PlayHistory {
    @SerializedName("played")
    private int played;
    @SerializedName("won")
    private int won;
    @SerializedName("loss")
    private int loss;

    public int getPlayed() {
        return played;
    }

    public int getWon() {
        return won;
    }

    public int getLoss() {
        return loss;
    }
}
