/*
 * Shows a leaderboard screen: on creation it inflates the view binding, starts an asynchronous
 * fetch of leaderboard entries through the API client, wires the back button and configures the
 * recycler view. The fetch shows a progress indicator, and its Retrofit callback hides it again
 * before either handing the entries to a new adapter on the list or showing a toast with a network
 * or server error.
 */
package com.dalvenix.kbcquizgame.leaderboard;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityLeaderboardBinding;
import unnamed.ApiClient;
import unnamed.ErrorMessageParser;
import unnamed.LeaderboardAdapter;
import unnamed.LeaderboardEntry;
import unnamed.ProgressHelper;
import unnamed.RecyclerViewHelper;
import unnamed.ToastHelper;

public class LeaderboardActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before the request is enqueued, so showEntries can rely on it when the
     * response callback arrives.
     */
    public ActivityLeaderboardBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLeaderboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The request is enqueued before the recycler view is set up, but Retrofit on Android
        // delivers callbacks on the main thread, which is busy with onCreate until it returns, so
        // setUp runs before any adapter is attached.
        loadLeaderboard();

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeaderboardActivity.this.onBackPressed();
            }
        });

        RecyclerViewHelper.setUp(binding.recyclerView, 0);
    }

    public final void loadLeaderboard() {
        ProgressHelper.show(this, false, false);

        Call<List<LeaderboardEntry>> call = ApiClient.getApi().getLeaderboard();
        call.enqueue(new Callback<List<LeaderboardEntry>>() {
            @Override
            public void onFailure(Call<List<LeaderboardEntry>> call, Throwable t) {
                ProgressHelper.hide();
                ToastHelper.show("Network Problem");
            }

            @Override
            public void onResponse(Call<List<LeaderboardEntry>> call, Response<List<LeaderboardEntry>> response) {
                ProgressHelper.hide();
                if (response.isSuccessful()) {
                    List<LeaderboardEntry> entries = response.body();
                    showEntries(entries);
                } else {
                    try {
                        // The server's error body is read as a string and parsed into a message
                        // for the toast; if reading it fails, the error is only logged and the
                        // user sees no message.
                        String errorMessage = ErrorMessageParser.parse(response.errorBody().string());
                        ToastHelper.show(errorMessage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public final void showEntries(List<LeaderboardEntry> entries) {
        LeaderboardAdapter leaderboardAdapter = new LeaderboardAdapter(this, entries);
        binding.recyclerView.setAdapter(leaderboardAdapter);
    }
}
