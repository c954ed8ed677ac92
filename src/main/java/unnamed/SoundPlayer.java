/*
 * Maps sound names to raw resources in a static table and plays them through a single MediaPlayer
 * field. `play` releases the previous player before creating the next, so a new sound cuts off the
 * old one and only one player holds resources. `getPlayer` exposes the current player so callers
 * can check it.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import com.dalvenix.kbcquizgame.R;

import java.util.HashMap;
import java.util.Map;

/** Plays the game's sounds by name, one at a time. */
public class SoundPlayer {
    private static final Map<String, Integer> SOUNDS = new HashMap<>();

    static {
        SOUNDS.put("next", R.raw.next_question);
        SOUNDS.put("confirm", R.raw.confirm);
        SOUNDS.put("right", R.raw.right);
        SOUNDS.put("wrong", R.raw.wrong);
        SOUNDS.put("clap", R.raw.clap);
    }

    private final Context context;
    private MediaPlayer player;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public void play(String key) {
        if (player != null) {
            player.release();
        }
        // The key must be one of the five names put into SOUNDS above.
        player = MediaPlayer.create(context, SOUNDS.get(key));
        player.start();
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /** Stops the sound; release() is allowed in every state of the player. */
    public void stop() {
        player.release();
    }
}
