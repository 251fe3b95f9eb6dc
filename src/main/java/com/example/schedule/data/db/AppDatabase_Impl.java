/*
 * Connects the app's entity tables to Room by describing the exact SQLite schema that backs ten
 * DAOs and checking any existing database against it. createOpenHelper wraps an anonymous
 * RoomOpenHelper.Delegate whose hooks issue the CREATE and DROP statements, run after-open work
 * and compare every table's live layout with an expected TableInfo. The same eighteen table names
 * appear in the invalidation tracker, in clearAllTables, in the CREATE block and in the DROP
 * block, so adding, renaming or removing a table means editing all four. The DAO getters share one
 * lock on this database and create each DAO once, on first request.
 */
package com.example.schedule.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.schedule.data.tw.TwDao;
import com.example.schedule.data.tw.TwDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database for AppDatabase: it holds the schema, the reset routine and the lazily
 * built DAOs, and every DAO it creates receives this instance as its constructor argument.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Each DAO field starts null and is filled at most once by its getter below. The fields are
     * volatile so that a thread reading one outside the lock sees a fully constructed DAO, not a
     * half-published one.
     */
    private volatile CountdownDao _countdownDao;
    private volatile CourseDao _courseDao;
    private volatile ExamDao _examDao;
    private volatile MemoDao _memoDao;
    private volatile NoticeIndexDao _noticeIndexDao;
    private volatile ScoreDao _scoreDao;
    private volatile SemesterDao _semesterDao;
    private volatile SharedScheduleDao _sharedScheduleDao;
    private volatile TwDao _twDao;
    private volatile VocabDao _vocabDao;

    /**
     * Builds the tracker Room uses to notify observers when a table changes. Only tables listed in
     * the name arguments here can trigger change notifications, so a new table added to the schema
     * but left out of this list would never wake queries that read it.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty with capacity zero: no table is given a shadow table and no view is
        // mapped onto underlying tables.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The eighteen names are the same set, and in the same order, as the DELETE statements in
        // clearAllTables; keep the two lists aligned when the schema changes.
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "course","countdown","exam","memo","score","semester","shared_schedule","vocab_record","vocab_history","notice_index","tw_progress","tw_mark","tw_day","tw_session","tw_meta","tw_article_book","tw_article","tw_article_stat");
    }

    /**
     * Empties every entity table while keeping the tables, indexes and room_master_table in place.
     * All deletes share one transaction, so either every table is cleared or, if a step throws,
     * none of the deletes is committed. Cleanup statements run in the finally block after the
     * transaction has ended.
     */
    @Override
    public void clearAllTables() {
        // Room's main-thread check runs first, before any database handle is taken, so a call from
        // the UI thread fails without touching data.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The transaction is begun inside the try so that endTransaction in the finally block
        // always pairs with it, even if the first DELETE fails.
        try {
            super.beginTransaction();
            // One DELETE per table, in the same order as the tracker list; room_master_table is
            // not in this list, so the stored identity string survives a clear.
            _db.execSQL("DELETE FROM `course`");
            _db.execSQL("DELETE FROM `countdown`");
            _db.execSQL("DELETE FROM `exam`");
            _db.execSQL("DELETE FROM `memo`");
            _db.execSQL("DELETE FROM `score`");
            _db.execSQL("DELETE FROM `semester`");
            _db.execSQL("DELETE FROM `shared_schedule`");
            _db.execSQL("DELETE FROM `vocab_record`");
            _db.execSQL("DELETE FROM `vocab_history`");
            _db.execSQL("DELETE FROM `notice_index`");
            _db.execSQL("DELETE FROM `tw_progress`");
            _db.execSQL("DELETE FROM `tw_mark`");
            _db.execSQL("DELETE FROM `tw_day`");
            _db.execSQL("DELETE FROM `tw_session`");
            _db.execSQL("DELETE FROM `tw_meta`");
            _db.execSQL("DELETE FROM `tw_article_book`");
            _db.execSQL("DELETE FROM `tw_article`");
            _db.execSQL("DELETE FROM `tw_article_stat`");
            // Marked successful only after the eighteenth DELETE has returned; an exception from
            // any earlier statement skips this line and the transaction ends without being
            // committed.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Asks SQLite for a full write-ahead-log checkpoint; only the returned object's close
            // is used here, and it is closed at once so nothing stays open before VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is issued only when inTransaction() returns false, and it runs even when the deletes did
            // not commit, because the finally block does not look at the outcome.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Creates the SQLite open helper for this database. The anonymous delegate below supplies
     * every schema hook; the RoomOpenHelper wrapping it also receives two fixed identity strings,
     * and the first must stay identical to the one written into room_master_table in the creation
     * hook.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Room's delegate takes the schema version in its constructor, 13, and the
        // identity strings passed after the delegate must change together with any schema change
        // made in the hooks.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
            // Runs the full creation script: every table, every index and the identity row, in one
            // fixed order. Each CREATE uses IF NOT EXISTS, so running the script against a
            // database that already has some of these objects does not fail on them.
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Statements run one at a time, in the order written. A table's
                // CREATE TABLE always comes before its CREATE INDEX statements: the two course
                // indexes follow the course table, and the countdown index, which sits in the next
                // group, still follows the countdown table created in this one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `course` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `teacher` TEXT NOT NULL, `location` TEXT NOT NULL, `dayOfWeek` INTEGER NOT NULL, `startSection` INTEGER NOT NULL, `endSection` INTEGER NOT NULL, `startWeek` INTEGER NOT NULL, `endWeek` INTEGER NOT NULL, `weekType` INTEGER NOT NULL, `color` INTEGER NOT NULL, `colorLocked` INTEGER NOT NULL, `remark` TEXT NOT NULL, `semesterId` TEXT NOT NULL, `semesterName` TEXT NOT NULL, `weekPattern` TEXT)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_course_semesterId_dayOfWeek` ON `course` (`semesterId`, `dayOfWeek`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_course_semesterId_startWeek_endWeek` ON `course` (`semesterId`, `startWeek`, `endWeek`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `countdown` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `targetDate` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
                // course has sixteen columns, of which only weekPattern is nullable; this is the
                // same count the validation map for course is sized for.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_countdown_isActive_targetDate` ON `countdown` (`isActive`, `targetDate`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `exam` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseName` TEXT NOT NULL, `examDate` INTEGER NOT NULL, `location` TEXT NOT NULL, `seat` TEXT NOT NULL, `remark` TEXT NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_exam_examDate` ON `exam` (`examDate`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `memo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `deadline` INTEGER, `isDone` INTEGER NOT NULL, `isHomework` INTEGER NOT NULL, `linkedCourseId` INTEGER, `createdAt` INTEGER NOT NULL)");
                // The only UNIQUE index in the schema is on score(semester, courseName,
                // examNature), so two score rows with the same three values cannot both be stored.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_memo_linkedCourseId` ON `memo` (`linkedCourseId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `score` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `semester` TEXT NOT NULL, `semesterName` TEXT NOT NULL, `courseName` TEXT NOT NULL, `score` TEXT NOT NULL, `credit` REAL NOT NULL, `courseCategory` TEXT NOT NULL, `courseNature` TEXT NOT NULL, `examNature` TEXT NOT NULL, `gradeFlag` TEXT NOT NULL, `gradePoint` REAL NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_score_semester_courseName_examNature` ON `score` (`semester`, `courseName`, `examNature`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `semester` (`semesterId` TEXT NOT NULL, `semesterName` TEXT NOT NULL, `startDate` TEXT NOT NULL, PRIMARY KEY(`semesterId`))");
                // vocab_record has no id column; its primary key is the pair (book, word), so the
                // same word may appear once per book.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shared_schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `semesterId` TEXT NOT NULL, `semesterName` TEXT NOT NULL, `payload` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `vocab_record` (`book` INTEGER NOT NULL, `word` TEXT NOT NULL, `status` INTEGER NOT NULL, `knownCount` INTEGER NOT NULL, `unknownCount` INTEGER NOT NULL, `lastSeenAt` INTEGER NOT NULL, PRIMARY KEY(`book`, `word`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `vocab_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `epochDay` INTEGER NOT NULL, `book` INTEGER NOT NULL, `word` TEXT NOT NULL, `status` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_vocab_history_epochDay_createdAt` ON `vocab_history` (`epochDay`, `createdAt`)");
                // notice_index is keyed by its url text, and tw_progress by its word text; neither
                // has an INTEGER row id of its own.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notice_index` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `dateText` TEXT NOT NULL, `summary` TEXT, `sourceKey` TEXT NOT NULL, `sourceLabel` TEXT NOT NULL, `external` INTEGER NOT NULL, `indexedAt` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_notice_index_dateText` ON `notice_index` (`dateText`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_notice_index_sourceKey` ON `notice_index` (`sourceKey`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tw_progress` (`word` TEXT NOT NULL, `stability` REAL NOT NULL, `difficulty` REAL NOT NULL, `reps` INTEGER NOT NULL, `lapses` INTEGER NOT NULL, `lastReview` INTEGER NOT NULL, `due` INTEGER NOT NULL, `wrongTotal` INTEGER NOT NULL, `correctTotal` INTEGER NOT NULL, `firstSeenAt` INTEGER NOT NULL, `lastSeenAt` INTEGER NOT NULL, PRIMARY KEY(`word`))");
                // tw_day, tw_session and tw_meta declare their primary keys in a separate PRIMARY
                // KEY clause without AUTOINCREMENT, so the caller chooses the key value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tw_mark` (`word` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `mastered` INTEGER NOT NULL, `note` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`word`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tw_day` (`epochDay` INTEGER NOT NULL, `newCount` INTEGER NOT NULL, `reviewCount` INTEGER NOT NULL, `wrongCount` INTEGER NOT NULL, `spendMs` INTEGER NOT NULL, `sessions` INTEGER NOT NULL, PRIMARY KEY(`epochDay`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tw_session` (`id` INTEGER NOT NULL, `payload` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tw_meta` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
                // tw_article_book and tw_article use TEXT ids, while tw_article_stat uses an
                // AUTOINCREMENT integer id and refers to books and articles by their text ids.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tw_article_book` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `custom` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tw_article` (`id` TEXT NOT NULL, `bookId` TEXT NOT NULL, `ord` INTEGER NOT NULL, `title` TEXT NOT NULL, `titleCn` TEXT NOT NULL, `text` TEXT NOT NULL, `textCn` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tw_article_bookId` ON `tw_article` (`bookId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tw_article_stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` TEXT NOT NULL, `articleId` TEXT NOT NULL, `title` TEXT NOT NULL, `spendMs` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `total` INTEGER NOT NULL, `wrong` INTEGER NOT NULL)");
                // The last group finishes the indexes and then writes room_master_table. INSERT OR
                // REPLACE means rerunning the script overwrites the single row with the fixed id
                // instead of failing on a duplicate key; the identity string must equal the first
                // string given to the RoomOpenHelper constructor.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tw_article_stat_bookId` ON `tw_article_stat` (`bookId`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tw_article_stat_articleId` ON `tw_article_stat` (`articleId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd50a17c3f88c004fecd0ef82db0d845')");
            }

            // Drops all eighteen entity tables. IF EXISTS on every statement lets this succeed on
            // a database where some tables were never created; room_master_table is not dropped
            // here.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Tables are dropped in the same order they are created; dropping a table also
                // removes the indexes defined on it, so no separate DROP INDEX statements are
                // needed.
                db.execSQL("DROP TABLE IF EXISTS `course`");
                db.execSQL("DROP TABLE IF EXISTS `countdown`");
                db.execSQL("DROP TABLE IF EXISTS `exam`");
                db.execSQL("DROP TABLE IF EXISTS `memo`");
                db.execSQL("DROP TABLE IF EXISTS `score`");
                db.execSQL("DROP TABLE IF EXISTS `semester`");
                db.execSQL("DROP TABLE IF EXISTS `shared_schedule`");
                db.execSQL("DROP TABLE IF EXISTS `vocab_record`");
                db.execSQL("DROP TABLE IF EXISTS `vocab_history`");
                db.execSQL("DROP TABLE IF EXISTS `notice_index`");
                db.execSQL("DROP TABLE IF EXISTS `tw_progress`");
                db.execSQL("DROP TABLE IF EXISTS `tw_mark`");
                db.execSQL("DROP TABLE IF EXISTS `tw_day`");
                db.execSQL("DROP TABLE IF EXISTS `tw_session`");
                db.execSQL("DROP TABLE IF EXISTS `tw_meta`");
                db.execSQL("DROP TABLE IF EXISTS `tw_article_book`");
                db.execSQL("DROP TABLE IF EXISTS `tw_article`");
                db.execSQL("DROP TABLE IF EXISTS `tw_article_stat`");
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            // Runs with the opened database: the db is stored in mDatabase first, then the
            // invalidation tracker is initialised with it, and only then does each registered
            // callback's onOpen receives the same db, so callbacks run after the tracker is set up.
            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks that the opened database matches this code's schema, table by table in
            // creation order. For each table it builds the expected TableInfo, reads the live one
            // and compares them; the first mismatch returns a failed ValidationResult carrying
            // both descriptions, and later tables are not examined.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // The map is sized 16 for course's sixteen columns: fifteen are put here and the
                // sixteenth, weekPattern, is put last, next to the foreign-key set.
                final HashMap<String, TableInfo.Column> _columnsCourse = new HashMap<String, TableInfo.Column>(16);
                // In each TableInfo.Column the third argument is the not-null flag and the fourth
                // the primary-key position. id is position 1 and not null, matching INTEGER
                // PRIMARY KEY AUTOINCREMENT NOT NULL; all other course columns use position 0.
                _columnsCourse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("teacher", new TableInfo.Column("teacher", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("startSection", new TableInfo.Column("startSection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("endSection", new TableInfo.Column("endSection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("startWeek", new TableInfo.Column("startWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("endWeek", new TableInfo.Column("endWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("weekType", new TableInfo.Column("weekType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("colorLocked", new TableInfo.Column("colorLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("semesterId", new TableInfo.Column("semesterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse.put("semesterName", new TableInfo.Column("semesterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The last column of every table is put just before its foreign-key set, which is
                // empty for every table. weekPattern is created
                // false for not-null because its CREATE statement has no NOT NULL.
                _columnsCourse.put("weekPattern", new TableInfo.Column("weekPattern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCourse = new HashSet<TableInfo.ForeignKey>(0);
                // Index descriptors must repeat the CREATE INDEX statements exactly: name,
                // uniqueness flag, column list in order and one ASC per column. The set is sized 2
                // for course's two indexes.
                final HashSet<TableInfo.Index> _indicesCourse = new HashSet<TableInfo.Index>(2);
                _indicesCourse.add(new TableInfo.Index("index_course_semesterId_dayOfWeek", false, Arrays.asList("semesterId", "dayOfWeek"), Arrays.asList("ASC", "ASC")));
                _indicesCourse.add(new TableInfo.Index("index_course_semesterId_startWeek_endWeek", false, Arrays.asList("semesterId", "startWeek", "endWeek"), Arrays.asList("ASC", "ASC", "ASC")));
                final TableInfo _infoCourse = new TableInfo("course", _columnsCourse, _foreignKeysCourse, _indicesCourse);
                // The live description is read for the table named "course"; the expected
                // TableInfo's equals decides the match, so a changed column type, nullability, key
                // position or index makes it fail.
                final TableInfo _existingCourse = TableInfo.read(db, "course");
                if (!_infoCourse.equals(_existingCourse)) {
                    // The message pieces put the entity class name, then the expected description,
                    // then the found one; the false flag marks the database as not matching.
                    return new RoomOpenHelper.ValidationResult(false, "course(com.example.schedule.data.db.CourseEntity).\n Expected:\n" + _infoCourse + "\n Found:\n" + _existingCourse);
                }
                // countdown follows the same pattern: five columns, createdAt as the last one
                // put last, and one two-column index on (isActive, targetDate).
                final HashMap<String, TableInfo.Column> _columnsCountdown = new HashMap<String, TableInfo.Column>(5);
                _columnsCountdown.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCountdown.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCountdown.put("targetDate", new TableInfo.Column("targetDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCountdown.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCountdown.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCountdown = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCountdown = new HashSet<TableInfo.Index>(1);
                _indicesCountdown.add(new TableInfo.Index("index_countdown_isActive_targetDate", false, Arrays.asList("isActive", "targetDate"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoCountdown = new TableInfo("countdown", _columnsCountdown, _foreignKeysCountdown, _indicesCountdown);
                final TableInfo _existingCountdown = TableInfo.read(db, "countdown");
                if (!_infoCountdown.equals(_existingCountdown)) {
                    return new RoomOpenHelper.ValidationResult(false, "countdown(com.example.schedule.data.db.CountdownEntity).\n Expected:\n" + _infoCountdown + "\n Found:\n" + _existingCountdown);
                }
                // exam has six columns and a single index on examDate, with one ASC order for its
                // one column.
                final HashMap<String, TableInfo.Column> _columnsExam = new HashMap<String, TableInfo.Column>(6);
                _columnsExam.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExam.put("courseName", new TableInfo.Column("courseName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExam.put("examDate", new TableInfo.Column("examDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExam.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExam.put("seat", new TableInfo.Column("seat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExam.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExam = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExam = new HashSet<TableInfo.Index>(1);
                _indicesExam.add(new TableInfo.Index("index_exam_examDate", false, Arrays.asList("examDate"), Arrays.asList("ASC")));
                final TableInfo _infoExam = new TableInfo("exam", _columnsExam, _foreignKeysExam, _indicesExam);
                final TableInfo _existingExam = TableInfo.read(db, "exam");
                if (!_infoExam.equals(_existingExam)) {
                    return new RoomOpenHelper.ValidationResult(false, "exam(com.example.schedule.data.db.ExamEntity).\n Expected:\n" + _infoExam + "\n Found:\n" + _existingExam);
                }
                // memo is sized 7 for its seven columns; deadline and linkedCourseId are the two
                // columns built with not-null false, mirroring the two columns without NOT NULL in
                // its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsMemo = new HashMap<String, TableInfo.Column>(7);
                _columnsMemo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemo.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemo.put("deadline", new TableInfo.Column("deadline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemo.put("isDone", new TableInfo.Column("isDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemo.put("isHomework", new TableInfo.Column("isHomework", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemo.put("linkedCourseId", new TableInfo.Column("linkedCourseId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemo.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMemo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMemo = new HashSet<TableInfo.Index>(1);
                _indicesMemo.add(new TableInfo.Index("index_memo_linkedCourseId", false, Arrays.asList("linkedCourseId"), Arrays.asList("ASC")));
                final TableInfo _infoMemo = new TableInfo("memo", _columnsMemo, _foreignKeysMemo, _indicesMemo);
                final TableInfo _existingMemo = TableInfo.read(db, "memo");
                if (!_infoMemo.equals(_existingMemo)) {
                    return new RoomOpenHelper.ValidationResult(false, "memo(com.example.schedule.data.db.MemoEntity).\n Expected:\n" + _infoMemo + "\n Found:\n" + _existingMemo);
                }
                // score is sized 11: ten columns are put and gradePoint is the eleventh. credit
                // and gradePoint are declared REAL, matching the REAL type in the CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsScore = new HashMap<String, TableInfo.Column>(11);
                _columnsScore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScore.put("semester", new TableInfo.Column("semester", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScore.put("semesterName", new TableInfo.Column("semesterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScore.put("courseName", new TableInfo.Column("courseName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScore.put("score", new TableInfo.Column("score", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScore.put("credit", new TableInfo.Column("credit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScore.put("courseCategory", new TableInfo.Column("courseCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScore.put("courseNature", new TableInfo.Column("courseNature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScore.put("examNature", new TableInfo.Column("examNature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScore.put("gradeFlag", new TableInfo.Column("gradeFlag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScore.put("gradePoint", new TableInfo.Column("gradePoint", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScore = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScore = new HashSet<TableInfo.Index>(1);
                // The true second argument marks this index unique, matching CREATE UNIQUE INDEX;
                // if it were false the comparison against the live table would fail.
                _indicesScore.add(new TableInfo.Index("index_score_semester_courseName_examNature", true, Arrays.asList("semester", "courseName", "examNature"), Arrays.asList("ASC", "ASC", "ASC")));
                final TableInfo _infoScore = new TableInfo("score", _columnsScore, _foreignKeysScore, _indicesScore);
                final TableInfo _existingScore = TableInfo.read(db, "score");
                if (!_infoScore.equals(_existingScore)) {
                    return new RoomOpenHelper.ValidationResult(false, "score(com.example.schedule.data.db.ScoreEntity).\n Expected:\n" + _infoScore + "\n Found:\n" + _existingScore);
                }
                // semester's key is semesterId, a TEXT column at primary-key position 1, and the
                // table has no index, so its index set is created empty with capacity 0.
                final HashMap<String, TableInfo.Column> _columnsSemester = new HashMap<String, TableInfo.Column>(3);
                _columnsSemester.put("semesterId", new TableInfo.Column("semesterId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSemester.put("semesterName", new TableInfo.Column("semesterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSemester.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSemester = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSemester = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSemester = new TableInfo("semester", _columnsSemester, _foreignKeysSemester, _indicesSemester);
                final TableInfo _existingSemester = TableInfo.read(db, "semester");
                if (!_infoSemester.equals(_existingSemester)) {
                    return new RoomOpenHelper.ValidationResult(false, "semester(com.example.schedule.data.db.SemesterEntity).\n Expected:\n" + _infoSemester + "\n Found:\n" + _existingSemester);
                }
                // shared_schedule has six columns, including the TEXT payload, and no index; its
                // id is the AUTOINCREMENT integer key.
                final HashMap<String, TableInfo.Column> _columnsSharedSchedule = new HashMap<String, TableInfo.Column>(6);
                _columnsSharedSchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedSchedule.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedSchedule.put("semesterId", new TableInfo.Column("semesterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedSchedule.put("semesterName", new TableInfo.Column("semesterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedSchedule.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSharedSchedule.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSharedSchedule = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSharedSchedule = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSharedSchedule = new TableInfo("shared_schedule", _columnsSharedSchedule, _foreignKeysSharedSchedule, _indicesSharedSchedule);
                final TableInfo _existingSharedSchedule = TableInfo.read(db, "shared_schedule");
                if (!_infoSharedSchedule.equals(_existingSharedSchedule)) {
                    return new RoomOpenHelper.ValidationResult(false, "shared_schedule(com.example.schedule.data.db.SharedScheduleEntity).\n Expected:\n" + _infoSharedSchedule + "\n Found:\n" + _existingSharedSchedule);
                }
                // vocab_record has a two-column primary key: book is at position 1 and word at
                // position 2, matching the order in PRIMARY KEY(`book`, `word`). Swapping those
                // two positions would fail the comparison.
                final HashMap<String, TableInfo.Column> _columnsVocabRecord = new HashMap<String, TableInfo.Column>(6);
                _columnsVocabRecord.put("book", new TableInfo.Column("book", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVocabRecord.put("word", new TableInfo.Column("word", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVocabRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVocabRecord.put("knownCount", new TableInfo.Column("knownCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVocabRecord.put("unknownCount", new TableInfo.Column("unknownCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVocabRecord.put("lastSeenAt", new TableInfo.Column("lastSeenAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVocabRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVocabRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVocabRecord = new TableInfo("vocab_record", _columnsVocabRecord, _foreignKeysVocabRecord, _indicesVocabRecord);
                final TableInfo _existingVocabRecord = TableInfo.read(db, "vocab_record");
                if (!_infoVocabRecord.equals(_existingVocabRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "vocab_record(com.example.schedule.data.db.VocabRecordEntity).\n Expected:\n" + _infoVocabRecord + "\n Found:\n" + _existingVocabRecord);
                }
                // vocab_history keeps its own integer id, so the same (book, word) can appear many
                // times, and it has one index on (epochDay, createdAt) in that order.
                final HashMap<String, TableInfo.Column> _columnsVocabHistory = new HashMap<String, TableInfo.Column>(6);
                _columnsVocabHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVocabHistory.put("epochDay", new TableInfo.Column("epochDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVocabHistory.put("book", new TableInfo.Column("book", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVocabHistory.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVocabHistory.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVocabHistory.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVocabHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVocabHistory = new HashSet<TableInfo.Index>(1);
                _indicesVocabHistory.add(new TableInfo.Index("index_vocab_history_epochDay_createdAt", false, Arrays.asList("epochDay", "createdAt"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoVocabHistory = new TableInfo("vocab_history", _columnsVocabHistory, _foreignKeysVocabHistory, _indicesVocabHistory);
                final TableInfo _existingVocabHistory = TableInfo.read(db, "vocab_history");
                if (!_infoVocabHistory.equals(_existingVocabHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "vocab_history(com.example.schedule.data.db.VocabHistoryEntity).\n Expected:\n" + _infoVocabHistory + "\n Found:\n" + _existingVocabHistory);
                }
                // notice_index is keyed by url (TEXT, position 1); summary is the only nullable
                // column, and the table has two single-column indexes, on dateText and on
                // sourceKey.
                final HashMap<String, TableInfo.Column> _columnsNoticeIndex = new HashMap<String, TableInfo.Column>(8);
                _columnsNoticeIndex.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoticeIndex.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoticeIndex.put("dateText", new TableInfo.Column("dateText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoticeIndex.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoticeIndex.put("sourceKey", new TableInfo.Column("sourceKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoticeIndex.put("sourceLabel", new TableInfo.Column("sourceLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoticeIndex.put("external", new TableInfo.Column("external", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoticeIndex.put("indexedAt", new TableInfo.Column("indexedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoticeIndex = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoticeIndex = new HashSet<TableInfo.Index>(2);
                _indicesNoticeIndex.add(new TableInfo.Index("index_notice_index_dateText", false, Arrays.asList("dateText"), Arrays.asList("ASC")));
                _indicesNoticeIndex.add(new TableInfo.Index("index_notice_index_sourceKey", false, Arrays.asList("sourceKey"), Arrays.asList("ASC")));
                final TableInfo _infoNoticeIndex = new TableInfo("notice_index", _columnsNoticeIndex, _foreignKeysNoticeIndex, _indicesNoticeIndex);
                final TableInfo _existingNoticeIndex = TableInfo.read(db, "notice_index");
                if (!_infoNoticeIndex.equals(_existingNoticeIndex)) {
                    return new RoomOpenHelper.ValidationResult(false, "notice_index(com.example.schedule.data.db.NoticeIndexEntity).\n Expected:\n" + _infoNoticeIndex + "\n Found:\n" + _existingNoticeIndex);
                }
                // tw_progress is sized 11: word is the TEXT key, stability and difficulty are
                // REAL, and the remaining eight columns are INTEGER, with lastSeenAt put last.
                final HashMap<String, TableInfo.Column> _columnsTwProgress = new HashMap<String, TableInfo.Column>(11);
                _columnsTwProgress.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwProgress.put("stability", new TableInfo.Column("stability", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwProgress.put("difficulty", new TableInfo.Column("difficulty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwProgress.put("reps", new TableInfo.Column("reps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwProgress.put("lapses", new TableInfo.Column("lapses", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwProgress.put("lastReview", new TableInfo.Column("lastReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwProgress.put("due", new TableInfo.Column("due", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwProgress.put("wrongTotal", new TableInfo.Column("wrongTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwProgress.put("correctTotal", new TableInfo.Column("correctTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwProgress.put("firstSeenAt", new TableInfo.Column("firstSeenAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwProgress.put("lastSeenAt", new TableInfo.Column("lastSeenAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTwProgress = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTwProgress = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTwProgress = new TableInfo("tw_progress", _columnsTwProgress, _foreignKeysTwProgress, _indicesTwProgress);
                final TableInfo _existingTwProgress = TableInfo.read(db, "tw_progress");
                if (!_infoTwProgress.equals(_existingTwProgress)) {
                    // Entity names for the tw_ tables point to the com.example.schedule.data.tw
                    // package, which is also where TwDao and TwDao_Impl come from.
                    return new RoomOpenHelper.ValidationResult(false, "tw_progress(com.example.schedule.data.tw.TwProgressEntity).\n Expected:\n" + _infoTwProgress + "\n Found:\n" + _existingTwProgress);
                }
                // tw_mark is keyed by word; favorite and mastered are INTEGER columns and note is
                // a not-null TEXT column.
                final HashMap<String, TableInfo.Column> _columnsTwMark = new HashMap<String, TableInfo.Column>(5);
                _columnsTwMark.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwMark.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwMark.put("mastered", new TableInfo.Column("mastered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwMark.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwMark.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTwMark = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTwMark = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTwMark = new TableInfo("tw_mark", _columnsTwMark, _foreignKeysTwMark, _indicesTwMark);
                final TableInfo _existingTwMark = TableInfo.read(db, "tw_mark");
                if (!_infoTwMark.equals(_existingTwMark)) {
                    return new RoomOpenHelper.ValidationResult(false, "tw_mark(com.example.schedule.data.tw.TwMarkEntity).\n Expected:\n" + _infoTwMark + "\n Found:\n" + _existingTwMark);
                }
                // tw_day uses epochDay as an INTEGER primary key at position 1 without
                // AUTOINCREMENT, so one row exists per day value chosen by the caller.
                final HashMap<String, TableInfo.Column> _columnsTwDay = new HashMap<String, TableInfo.Column>(6);
                _columnsTwDay.put("epochDay", new TableInfo.Column("epochDay", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwDay.put("newCount", new TableInfo.Column("newCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwDay.put("reviewCount", new TableInfo.Column("reviewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwDay.put("wrongCount", new TableInfo.Column("wrongCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwDay.put("spendMs", new TableInfo.Column("spendMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwDay.put("sessions", new TableInfo.Column("sessions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTwDay = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTwDay = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTwDay = new TableInfo("tw_day", _columnsTwDay, _foreignKeysTwDay, _indicesTwDay);
                final TableInfo _existingTwDay = TableInfo.read(db, "tw_day");
                if (!_infoTwDay.equals(_existingTwDay)) {
                    return new RoomOpenHelper.ValidationResult(false, "tw_day(com.example.schedule.data.tw.TwDayEntity).\n Expected:\n" + _infoTwDay + "\n Found:\n" + _existingTwDay);
                }
                // tw_session has three columns; its integer id is a plain primary key rather than
                // an AUTOINCREMENT one, so the caller supplies it.
                final HashMap<String, TableInfo.Column> _columnsTwSession = new HashMap<String, TableInfo.Column>(3);
                _columnsTwSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwSession.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwSession.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTwSession = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTwSession = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTwSession = new TableInfo("tw_session", _columnsTwSession, _foreignKeysTwSession, _indicesTwSession);
                final TableInfo _existingTwSession = TableInfo.read(db, "tw_session");
                if (!_infoTwSession.equals(_existingTwSession)) {
                    return new RoomOpenHelper.ValidationResult(false, "tw_session(com.example.schedule.data.tw.TwSessionEntity).\n Expected:\n" + _infoTwSession + "\n Found:\n" + _existingTwSession);
                }
                // tw_meta is a two-column key/value table: key at position 1 is put here and
                // value, the second and last column, follows it.
                final HashMap<String, TableInfo.Column> _columnsTwMeta = new HashMap<String, TableInfo.Column>(2);
                _columnsTwMeta.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwMeta.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTwMeta = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTwMeta = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTwMeta = new TableInfo("tw_meta", _columnsTwMeta, _foreignKeysTwMeta, _indicesTwMeta);
                final TableInfo _existingTwMeta = TableInfo.read(db, "tw_meta");
                if (!_infoTwMeta.equals(_existingTwMeta)) {
                    return new RoomOpenHelper.ValidationResult(false, "tw_meta(com.example.schedule.data.tw.TwMetaEntity).\n Expected:\n" + _infoTwMeta + "\n Found:\n" + _existingTwMeta);
                }
                // tw_article_book is keyed by a TEXT id; custom is an INTEGER column and createdAt
                // is the last column.
                final HashMap<String, TableInfo.Column> _columnsTwArticleBook = new HashMap<String, TableInfo.Column>(4);
                _columnsTwArticleBook.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticleBook.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticleBook.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticleBook.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTwArticleBook = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTwArticleBook = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTwArticleBook = new TableInfo("tw_article_book", _columnsTwArticleBook, _foreignKeysTwArticleBook, _indicesTwArticleBook);
                final TableInfo _existingTwArticleBook = TableInfo.read(db, "tw_article_book");
                if (!_infoTwArticleBook.equals(_existingTwArticleBook)) {
                    return new RoomOpenHelper.ValidationResult(false, "tw_article_book(com.example.schedule.data.tw.TwArticleBookEntity).\n Expected:\n" + _infoTwArticleBook + "\n Found:\n" + _existingTwArticleBook);
                }
                // tw_article is sized 7; ord is INTEGER and the other non-key columns are TEXT,
                // with textCn last, plus one index on bookId.
                final HashMap<String, TableInfo.Column> _columnsTwArticle = new HashMap<String, TableInfo.Column>(7);
                _columnsTwArticle.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticle.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticle.put("ord", new TableInfo.Column("ord", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticle.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticle.put("titleCn", new TableInfo.Column("titleCn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticle.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticle.put("textCn", new TableInfo.Column("textCn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTwArticle = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTwArticle = new HashSet<TableInfo.Index>(1);
                _indicesTwArticle.add(new TableInfo.Index("index_tw_article_bookId", false, Arrays.asList("bookId"), Arrays.asList("ASC")));
                final TableInfo _infoTwArticle = new TableInfo("tw_article", _columnsTwArticle, _foreignKeysTwArticle, _indicesTwArticle);
                final TableInfo _existingTwArticle = TableInfo.read(db, "tw_article");
                if (!_infoTwArticle.equals(_existingTwArticle)) {
                    return new RoomOpenHelper.ValidationResult(false, "tw_article(com.example.schedule.data.tw.TwArticleEntity).\n Expected:\n" + _infoTwArticle + "\n Found:\n" + _existingTwArticle);
                }
                // tw_article_stat is the last table checked: eight columns and two separate
                // single-column indexes on bookId and articleId, matching the two CREATE INDEX
                // statements.
                final HashMap<String, TableInfo.Column> _columnsTwArticleStat = new HashMap<String, TableInfo.Column>(8);
                _columnsTwArticleStat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticleStat.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticleStat.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticleStat.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticleStat.put("spendMs", new TableInfo.Column("spendMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticleStat.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticleStat.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTwArticleStat.put("wrong", new TableInfo.Column("wrong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTwArticleStat = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTwArticleStat = new HashSet<TableInfo.Index>(2);
                _indicesTwArticleStat.add(new TableInfo.Index("index_tw_article_stat_bookId", false, Arrays.asList("bookId"), Arrays.asList("ASC")));
                _indicesTwArticleStat.add(new TableInfo.Index("index_tw_article_stat_articleId", false, Arrays.asList("articleId"), Arrays.asList("ASC")));
                final TableInfo _infoTwArticleStat = new TableInfo("tw_article_stat", _columnsTwArticleStat, _foreignKeysTwArticleStat, _indicesTwArticleStat);
                final TableInfo _existingTwArticleStat = TableInfo.read(db, "tw_article_stat");
                if (!_infoTwArticleStat.equals(_existingTwArticleStat)) {
                    return new RoomOpenHelper.ValidationResult(false, "tw_article_stat(com.example.schedule.data.tw.TwArticleStatEntity).\n Expected:\n" + _infoTwArticleStat + "\n Found:\n" + _existingTwArticleStat);
                }
                // Reached only when all eighteen tables matched; a null message with true marks
                // the database as valid.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bd50a17c3f88c004fecd0ef82db0d845", "19ec5b8c80440acb064908f7fa9a8526");
        // The builder starts from config.a, takes config.b and is given _openCallback, the helper
        // that wraps the delegate above and both identity strings.
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _builder.name(config.name);
        _builder.callback(_openCallback);
        // What config.c.a returns for the built configuration is this method's result, so the
        // schema hooks are attached only through _openCallback.
        return config.sqliteOpenHelperFactory.create(_builder.build());
    }

    /**
     * Always answers with a new empty list, whatever specs are passed, so Room gets no
     * auto-migrations from this database.
     */
    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    /**
     * Returns a new empty set each call: no auto-migration spec classes are required.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * Maps each of the ten DAO interfaces to an empty list, meaning none of them needs a type
     * converter. The ten keys are the same ten DAOs that have fields and getters here.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CourseDao.class, Collections.emptyList());
        _typeConvertersMap.put(CountdownDao.class, Collections.emptyList());
        _typeConvertersMap.put(ExamDao.class, Collections.emptyList());
        _typeConvertersMap.put(MemoDao.class, Collections.emptyList());
        _typeConvertersMap.put(ScoreDao.class, Collections.emptyList());
        _typeConvertersMap.put(SemesterDao.class, Collections.emptyList());
        _typeConvertersMap.put(SharedScheduleDao.class, Collections.emptyList());
        _typeConvertersMap.put(VocabDao.class, Collections.emptyList());
        _typeConvertersMap.put(NoticeIndexDao.class, Collections.emptyList());
        _typeConvertersMap.put(TwDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Returns the single CountdownDao for this database, building it on first use. The
     * unsynchronized check handles the common case after creation; the check repeated inside the
     * lock stops two threads that both saw null from each building an instance.
     */
    @Override
    public CountdownDao countdownDao() {
        if (_countdownDao != null) {
            return _countdownDao;
        } else {
            // All ten getters lock on this same database object, so building one DAO briefly
            // blocks a first call to any other getter.
            synchronized(this) {
                // Re-read under the lock: another thread may have created the DAO between the
                // outer null check and acquiring the lock.
                if(_countdownDao == null) {
                    _countdownDao = new CountdownDao_Impl(this);
                }
                return _countdownDao;
            }
        }
    }

    /**
     * Same once-only creation for CourseDao; CourseDao_Impl receives this database, and every
     * later call returns that same object.
     */
    @Override
    public CourseDao courseDao() {
        if (_courseDao != null) {
            return _courseDao;
        } else {
            synchronized(this) {
                if(_courseDao == null) {
                    _courseDao = new CourseDao_Impl(this);
                }
                return _courseDao;
            }
        }
    }

    /**
     * Returns the cached ExamDao, creating ExamDao_Impl under the shared lock only while the field
     * is still null.
     */
    @Override
    public ExamDao examDao() {
        if (_examDao != null) {
            return _examDao;
        } else {
            synchronized(this) {
                if(_examDao == null) {
                    _examDao = new ExamDao_Impl(this);
                }
                return _examDao;
            }
        }
    }

    /**
     * MemoDao is built once under the lock on this; the volatile field publishes it to threads
     * taking the fast path.
     */
    @Override
    public MemoDao memoDao() {
        if (_memoDao != null) {
            return _memoDao;
        } else {
            synchronized(this) {
                if(_memoDao == null) {
                    _memoDao = new MemoDao_Impl(this);
                }
                return _memoDao;
            }
        }
    }

    /**
     * Returns the NoticeIndexDao, constructing NoticeIndexDao_Impl for this database on first call
     * and reusing it afterwards.
     */
    @Override
    public NoticeIndexDao noticeIndexDao() {
        if (_noticeIndexDao != null) {
            return _noticeIndexDao;
        } else {
            synchronized(this) {
                if(_noticeIndexDao == null) {
                    _noticeIndexDao = new NoticeIndexDao_Impl(this);
                }
                return _noticeIndexDao;
            }
        }
    }

    /**
     * ScoreDao follows the same double-checked pattern: fast volatile read, then a second null
     * check inside the synchronized block.
     */
    @Override
    public ScoreDao scoreDao() {
        if (_scoreDao != null) {
            return _scoreDao;
        } else {
            synchronized(this) {
                if(_scoreDao == null) {
                    _scoreDao = new ScoreDao_Impl(this);
                }
                return _scoreDao;
            }
        }
    }

    /**
     * SemesterDao is created on demand; concurrent first calls both end up returning the one
     * instance stored in _semesterDao.
     */
    @Override
    public SemesterDao semesterDao() {
        if (_semesterDao != null) {
            return _semesterDao;
        } else {
            synchronized(this) {
                if(_semesterDao == null) {
                    _semesterDao = new SemesterDao_Impl(this);
                }
                return _semesterDao;
            }
        }
    }

    /**
     * Returns the SharedScheduleDao, built once with this database and cached in its volatile
     * field.
     */
    @Override
    public SharedScheduleDao sharedScheduleDao() {
        if (_sharedScheduleDao != null) {
            return _sharedScheduleDao;
        } else {
            synchronized(this) {
                if(_sharedScheduleDao == null) {
                    _sharedScheduleDao = new SharedScheduleDao_Impl(this);
                }
                return _sharedScheduleDao;
            }
        }
    }

    /**
     * TwDao comes from the tw package, but its instance is created and cached exactly like the
     * others, under the same lock on this.
     */
    @Override
    public TwDao twDao() {
        if (_twDao != null) {
            return _twDao;
        } else {
            synchronized(this) {
                if(_twDao == null) {
                    _twDao = new TwDao_Impl(this);
                }
                return _twDao;
            }
        }
    }

    /**
     * Last of the ten getters; VocabDao_Impl is built once on first call, and later callers read
     * the cached field without locking.
     */
    @Override
    public VocabDao vocabDao() {
        if (_vocabDao != null) {
            return _vocabDao;
        } else {
            synchronized(this) {
                if(_vocabDao == null) {
                    _vocabDao = new VocabDao_Impl(this);
                }
                return _vocabDao;
            }
        }
    }
}
