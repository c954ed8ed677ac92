/*
 * Keeps a static reference to the running Application and builds the database once, at process
 * start, before any activity can ask for it.
 */
package com.dalvenix.kbcquizgame;

import android.app.Application;

import com.dalvenix.kbcquizgame.database.AppDatabase;

/** The app's process-wide context, read by the helpers that take none, and the database's builder. */
public class QuizApplication extends Application {
    private static QuizApplication instance;

    public static QuizApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the database is built, so getInstance returns non-null from
        // here on; it returns null before onCreate runs.
        instance = this;
        AppDatabase.init(this);
    }
}
