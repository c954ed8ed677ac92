/*
 * Gson model of one leaderboard row; total_earned is an int, so a missing key reads as 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LeaderboardEntry {
    @SerializedName("name")
    private String name;
    @SerializedName("total_earned")
    private int totalEarned;

    public String getName() {
        return name;
    }

    public int getTotalEarned() {
        return totalEarned;
    }
}
