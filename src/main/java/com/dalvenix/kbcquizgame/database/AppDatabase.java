/*
 * Holds the app's single Room database, which init builds and getInstance returns; getInstance
 * returns null until init has run.
 */
package com.dalvenix.kbcquizgame.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.QuestionDataAccess;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    /**
     * Room's implementation supplies the one dao that all question reads and writes go through.
     */
    public abstract QuestionDataAccess getQuestionDao();

    /** Called once by the Application; Room finds AppDatabase_Impl by its name. */
    public static void init(Context context) {
        // The file name kbc_quiz.db decides where the data lives between runs, and
        // allowMainThreadQueries lets dao calls run on the UI thread without Room throwing.
        instance = Room.databaseBuilder(context, AppDatabase.class, "kbc_quiz.db")
                .allowMainThreadQueries()
                .build();
    }

    public static AppDatabase getInstance() {
        return instance;
    }
}
