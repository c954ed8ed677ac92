/*
 * Implements the database directly. Room calls createOpenHelper and createInvalidationTracker when
 * the database is set up. The open helper's version-1 callback creates the questions table, and on
 * every open it stores the connection and starts invalidation tracking. The single QuestionDao is
 * built lazily on first request and shared after that.
 */
package com.dalvenix.kbcquizgame.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import unnamed.QuestionDao;
import unnamed.QuestionDataAccess;

/** Hand-written stand-in for what room-compiler would generate (no schema check, no migrations). */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * volatile, so the double-checked lock in getQuestionDao hands other threads a fully
     * constructed dao.
     */
    private volatile QuestionDao questionDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // 1 is the schema version; opening a file written at a lower version runs onUpgrade.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                // the columns QuestionDao binds and reads; ids come from the server
                db.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`provider` TEXT, `type` TEXT, "
                        + "`language` TEXT, `ans_time` INTEGER NOT NULL, `status` INTEGER NOT NULL, "
                        + "`hint` TEXT, `reference` TEXT, `reward_amount` TEXT, `reward_coin` TEXT, "
                        + "`level` TEXT, `answer` TEXT, `option4` TEXT, `option3` TEXT, `option2` TEXT, "
                        + "`option1` TEXT, `question` TEXT, `id` INTEGER PRIMARY KEY NOT NULL)");
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // as the generated Delegate.onOpen: without mDatabase the database is not open
                // for Room and the InvalidationTracker never refreshes LiveData
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade keeps no data: the table is dropped and created again empty, so every
                // stored question is lost.
                db.execSQL("DROP TABLE IF EXISTS `questions`");
                onCreate(db);
            }
        };
        // The helper opens the file under the name Room was given, kbc_quiz.db, using the factory
        // from Room's configuration.
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name)
                        .callback(callback)
                        .build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty, and questions is the only observed table, so
        // writes to it are what notify observers.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "questions");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        // Deletes every row but keeps the table, so the schema and its version stay as they are.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `questions`");
    }

    @Override
    public QuestionDataAccess getQuestionDao() {
        // The first check skips the lock once the dao exists; the second check stops two threads
        // that both saw null from each building a dao.
        if (questionDao == null) {
            synchronized (this) {
                if (questionDao == null) {
                    questionDao = new QuestionDao(this);
                }
            }
        }
        return questionDao;
    }
}
