/*
 * Stores and reads quiz question rows in the Room table questions through one RoomDatabase. insert
 * binds all seventeen fields of a QuestionData to a prepared INSERT OR REPLACE, and deleteAll runs
 * a reusable DELETE; each write runs in its own transaction. getAllQuestions returns LiveData
 * whose callable reads every row back into new QuestionData objects whenever the invalidation
 * tracker reports that the questions table changed. The column order in the insert SQL, the bind
 * indices and the cursor column names must stay in step.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvenix.kbcquizgame.quiz.model.QuestionData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements QuestionDataAccess; all three statement objects are built once in the constructor and
 * share one database.
 */
public final class QuestionDao implements QuestionDataAccess {
  /**
   * Used for transactions, the invalidation tracker and each cursor query.
   */
  public final RoomDatabase db;
  
  /**
   * Caches its compiled INSERT, so repeated insert calls reuse one prepared statement instead of
   * recompiling the SQL.
   */
  public final EntityInsertionAdapter<QuestionData> insertAdapter;
  
  /**
   * Holds the DELETE statement; each acquire in deleteAll must be paired with a release so the
   * cached statement can be reused.
   */
  public final SharedSQLiteStatement deleteAllAdapter;
  
  public QuestionDao(RoomDatabase database) {
    this.db = database;
    this.insertAdapter = new EntityInsertionAdapter<QuestionData>(database) {
        // Fills the seventeen placeholders in createQuery order. Each nullable string column gets
        // bindNull when its getter returns null, while ans_time, status and id are numeric and go
        // through bindLong.
        public void bind(SupportSQLiteStatement statement, QuestionData questionData) {
          if (questionData.getProvider() == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, questionData.getProvider());
          } 
          if (questionData.getType() == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, questionData.getType());
          } 
          if (questionData.getLanguage() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, questionData.getLanguage());
          } 
          statement.bindLong(4, questionData.getAns_time());
          statement.bindLong(5, questionData.getStatus());
          if (questionData.getHint() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, questionData.getHint());
          } 
          if (questionData.getReference() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, questionData.getReference());
          } 
          if (questionData.getReward_amount() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, questionData.getReward_amount());
          } 
          if (questionData.getReward_coin() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, questionData.getReward_coin());
          } 
          if (questionData.getLevel() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, questionData.getLevel());
          } 
          if (questionData.getAnswer() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, questionData.getAnswer());
          } 
          if (questionData.getOption4() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, questionData.getOption4());
          } 
          if (questionData.getOption3() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, questionData.getOption3());
          } 
          if (questionData.getOption2() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, questionData.getOption2());
          } 
          if (questionData.getOption1() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, questionData.getOption1());
          } 
          if (questionData.getQuestion() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, questionData.getQuestion());
          } 
          // id is bound last to match the final `id` column in the INSERT list; moving it means
          // changing both places.
          statement.bindLong(17, questionData.getId());
        }
        
        // OR REPLACE means a row that conflicts on a unique or primary key is deleted and replaced
        // instead of failing the insert; if id is that key, inserting an existing id overwrites
        // the stored question.
        public String createQuery() {
          return "INSERT OR REPLACE INTO `questions` (`provider`,`type`,`language`,`ans_time`,`status`,`hint`,`reference`,`reward_amount`,`reward_coin`,`level`,`answer`,`option4`,`option3`,`option2`,`option1`,`question`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
      };
    this.deleteAllAdapter = new SharedSQLiteStatement(database) {
        public String createQuery() {
          // SQLite table names are case-insensitive, so QUESTIONS names the same table as
          // `questions`; with no WHERE clause every row is removed.
          return "DELETE FROM QUESTIONS";
        }
      };
  }
  
  /**
   * The finally block runs endTransaction even when the adapter call throws, so the transaction is always
   * closed.
   */
  public void insert(QuestionData questionData) {
    // Room's guard that fails when this blocking call is made inside a suspending transaction.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.insertAdapter.insert(questionData);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    } 
  }
  
  /**
   * Empties the questions table inside a transaction; once it commits, the invalidation tracker
   * lets observers of getAllQuestions re-query.
   */
  public void deleteAll() {
    this.db.assertNotSuspendingTransaction();
    // The statement is acquired before the try and released in the finally, after endTransaction, on
    // success or failure.
    SupportSQLiteStatement statement = this.deleteAllAdapter.acquire();
    this.db.beginTransaction();
    try {
      statement.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.deleteAllAdapter.release(statement);
    } 
  }
  
  /**
   * The returned LiveData runs the query while it is observed and again after each change to the
   * questions table; each run builds a fresh list.
   */
  public LiveData<List<QuestionData>> getAllQuestions() {
    // Zero bind arguments because the SQL has no placeholders; this one pooled query object is
    // shared by every run of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from questions", 0);
    // The false argument marks the query as not needing a transaction; the table array lists what
    // the tracker watches for changes.
    return this.db.getInvalidationTracker().createLiveData(new String[] { "questions" }, false, new Callable<List<QuestionData>>() {
          // The shared query is released only on finalize, not after each call(), so it stays
          // usable across calls.
          public void finalize() {
            _statement.release();
          }
          
          public List<QuestionData> call() throws Exception {
            // Runs the shared query on this database; the null cancellation signal means a run
            // cannot be cancelled midway.
            Cursor cursor = DBUtil.query(QuestionDao.this.db, _statement, false, null);
            try {
              // Column indices are looked up once before the loop; getColumnIndexOrThrow throws if
              // the result lacks a column, so a schema mismatch fails fast instead of filling the
              // wrong field.
              int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
              int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
              int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
              int ansTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ans_time");
              int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
              int hintIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hint");
              int referenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
              int rewardAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reward_amount");
              int rewardCoinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reward_coin");
              int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
              int answerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "answer");
              int option4Index = CursorUtil.getColumnIndexOrThrow(cursor, "option4");
              int option3Index = CursorUtil.getColumnIndexOrThrow(cursor, "option3");
              int option2Index = CursorUtil.getColumnIndexOrThrow(cursor, "option2");
              int option1Index = CursorUtil.getColumnIndexOrThrow(cursor, "option1");
              int questionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "question");
              int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
              // Sized to the row count so the list does not grow while filling; an empty table
              // yields an empty list, not null.
              ArrayList<QuestionData> questions = new ArrayList<>(cursor.getCount());
              while (cursor.moveToNext()) {
                QuestionData questionData = new QuestionData();
                questionData.setProvider(cursor.getString(providerIndex));
                questionData.setType(cursor.getString(typeIndex));
                questionData.setLanguage(cursor.getString(languageIndex));
                // Numeric fields are read back as int, while string columns bound with bindNull
                // come back as null.
                questionData.setAns_time(cursor.getInt(ansTimeIndex));
                questionData.setStatus(cursor.getInt(statusIndex));
                questionData.setHint(cursor.getString(hintIndex));
                questionData.setReference(cursor.getString(referenceIndex));
                questionData.setReward_amount(cursor.getString(rewardAmountIndex));
                questionData.setReward_coin(cursor.getString(rewardCoinIndex));
                questionData.setLevel(cursor.getString(levelIndex));
                questionData.setAnswer(cursor.getString(answerIndex));
                questionData.setOption4(cursor.getString(option4Index));
                questionData.setOption3(cursor.getString(option3Index));
                questionData.setOption2(cursor.getString(option2Index));
                questionData.setOption1(cursor.getString(option1Index));
                questionData.setQuestion(cursor.getString(questionIndex));
                questionData.setId(cursor.getInt(idIndex));
                questions.add(questionData);
              } 
              return questions;
            } finally {
              // Closing in finally frees the cursor even when a lookup throws; the shared query
              // itself stays open for later runs.
              cursor.close();
            } 
          }
        });
  }
}
