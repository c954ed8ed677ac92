/*
 * Binds a list of LeaderboardEntry to item_leaderboard rows that show a rank, a name and a total
 * earned. The rank is the row's position, so the list must already be in ranking order.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.kbcquizgame.R;

import java.util.List;

/** The ranking: rank, player and total earned. */
public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.Holder> {
    private final Context context;
    private final List<LeaderboardEntry> entries;

    public LeaderboardAdapter(Context context, List<LeaderboardEntry> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_leaderboard, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LeaderboardEntry entry = entries.get(position);
        // position + 1 makes the first row show 1. The value goes through String.valueOf because
        // an int passed to setText would be read as a resource id.
        holder.rank.setText(String.valueOf(position + 1));
        holder.name.setText(entry.getName());
        // Converted to a String for the same reason as the rank.
        holder.totalEarned.setText(String.valueOf(entry.getTotalEarned()));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView name;
        final TextView totalEarned;

        Holder(View view) {
            super(view);
            rank = view.findViewById(R.id.rank);
            name = view.findViewById(R.id.player_name);
            totalEarned = view.findViewById(R.id.total_earned);
        }
    }
}
