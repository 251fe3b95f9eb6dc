/*
 * Declares the Room database at schema version 13 over eighteen entity tables and exposes one DAO
 * accessor per feature area. It also holds the hand-written migrations that raise an older on-disk
 * schema one version at a time. Room chains these Migration objects by their start and end
 * versions, so upgrading from version 3 runs 3→4, then 4→5, and so on. Each step assumes the
 * tables and columns left by the steps before it. The SQL in each step must produce exactly the
 * schema Room derives from the entity classes, or Room's validation after migrating fails on open.
 */
package com.example.schedule.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.schedule.data.tw.TwArticleBookEntity
import com.example.schedule.data.tw.TwArticleEntity
import com.example.schedule.data.tw.TwArticleStatEntity
import com.example.schedule.data.tw.TwDao
import com.example.schedule.data.tw.TwDayEntity
import com.example.schedule.data.tw.TwMarkEntity
import com.example.schedule.data.tw.TwMetaEntity
import com.example.schedule.data.tw.TwProgressEntity
import com.example.schedule.data.tw.TwSessionEntity

/**
 * The version here is the schema Room expects after all migrations have run. exportSchema = true
 * asks Room to emit a schema description per version that migrations can be checked against.
 */
@Database(
    entities = [CourseEntity::class, MemoEntity::class, CountdownEntity::class, ExamEntity::class, VocabRecordEntity::class, VocabHistoryEntity::class, ScoreEntity::class, SemesterEntity::class, SharedScheduleEntity::class, NoticeIndexEntity::class, TwProgressEntity::class, TwMarkEntity::class, TwDayEntity::class, TwSessionEntity::class, TwMetaEntity::class, TwArticleBookEntity::class, TwArticleEntity::class, TwArticleStatEntity::class],
    version = 13,
    exportSchema = true,
)
/**
 * Abstract because Room generates the concrete implementation; callers reach every table through
 * the DAO accessors below.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun courseDao(): CourseDao
    abstract fun memoDao(): MemoDao
    abstract fun countdownDao(): CountdownDao
    abstract fun examDao(): ExamDao
    abstract fun vocabDao(): VocabDao
    abstract fun scoreDao(): ScoreDao
    abstract fun semesterDao(): SemesterDao
    abstract fun sharedScheduleDao(): SharedScheduleDao
    abstract fun noticeIndexDao(): NoticeIndexDao
    /**
     * TwDao is imported from another package but is still served by this same database and shares
     * its connection.
     */
    abstract fun twDao(): TwDao

    companion object {
        /**
         * Creates the score table from scratch. No column has a DEFAULT, so every insert must
         * supply all ten non-id values.
         */
        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS `score` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `semester` TEXT NOT NULL,
                        `semesterName` TEXT NOT NULL,
                        `courseName` TEXT NOT NULL,
                        `score` TEXT NOT NULL,
                        `credit` REAL NOT NULL,
                        `courseCategory` TEXT NOT NULL,
                        `courseNature` TEXT NOT NULL,
                        `examNature` TEXT NOT NULL,
                        `gradeFlag` TEXT NOT NULL
                    )
                """.trimIndent())
                // The unique index on semester, courseName and examNature allows only one row per
                // course per exam nature within a semester, so a repeated triple conflicts instead
                // of adding a duplicate. The name follows Room's index_<table>_<columns> form so
                // it matches the entity's declared index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_score_semester_courseName_examNature` ON `score` (`semester`, `courseName`, `examNature`)")
            }
        }

        @JvmField
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite refuses to add a NOT NULL column without a DEFAULT, because existing rows
                // need a value. Every score row present before v3 therefore gets gradePoint 0.0.
                db.execSQL("ALTER TABLE `score` ADD COLUMN `gradePoint` REAL NOT NULL DEFAULT 0.0")
            }
        }

        // v3→v4：course 加 semesterId/semesterName；新建 semester 缓存表。
        @JvmField
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The DEFAULT is what lets these NOT NULL columns be added to a course table that
                // already has rows. Pre-existing courses receive the default instead of failing
                // the constraint.
                db.execSQL("ALTER TABLE `course` ADD COLUMN `semesterId` TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE `course` ADD COLUMN `semesterName` TEXT NOT NULL DEFAULT ''")
                // semesterId is the primary key, so the cache holds at most one row per semester
                // id.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `semester` (
                        `semesterId` TEXT NOT NULL PRIMARY KEY,
                        `semesterName` TEXT NOT NULL DEFAULT '',
                        `startDate` TEXT NOT NULL DEFAULT ''
                    )
                    """.trimIndent()
                )
            }
        }

        // v4→v5：新建 shared_schedule。
        @JvmField
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // payload and name are required with no default, while semesterId, semesterName
                // and createdAt fall back to their defaults when an insert omits them.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `shared_schedule` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `name` TEXT NOT NULL,
                        `semesterId` TEXT NOT NULL DEFAULT '',
                        `semesterName` TEXT NOT NULL DEFAULT '',
                        `payload` TEXT NOT NULL,
                        `createdAt` INTEGER NOT NULL DEFAULT 0
                    )
                    """.trimIndent()
                )
            }
        }

        // v5→v6：新建 vocab_record / vocab_history。
        @JvmField
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The composite primary key on book and word keeps exactly one record per word per
                // book, with its counts and lastSeenAt on that single row.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `vocab_record` (
                        `book` INTEGER NOT NULL,
                        `word` TEXT NOT NULL,
                        `status` INTEGER NOT NULL,
                        `knownCount` INTEGER NOT NULL,
                        `unknownCount` INTEGER NOT NULL,
                        `lastSeenAt` INTEGER NOT NULL,
                        PRIMARY KEY(`book`, `word`)
                    )
                    """.trimIndent()
                )
                // vocab_history has an autoincrement id and no uniqueness on word, so the same
                // word can appear in many rows, one per insert, each tagged with its epochDay.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `vocab_history` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `epochDay` INTEGER NOT NULL,
                        `book` INTEGER NOT NULL,
                        `word` TEXT NOT NULL,
                        `status` INTEGER NOT NULL,
                        `createdAt` INTEGER NOT NULL
                    )
                    """.trimIndent()
                )
            }
        }

        // v6→v7：补复合索引；全部幂等、不改任何业务数据。
        @JvmField
        val MIGRATION_6_7 = object : Migration(6, 7) {
            // Every statement is CREATE INDEX IF NOT EXISTS, so running this on a database that
            // already has some of these indexes changes nothing. SQLite can use a composite index
            // only from its leftmost column onward, so column order matters. For example,
            // semesterId then dayOfWeek serves a filter on semesterId alone, but not one on
            // dayOfWeek alone.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_course_semesterId_dayOfWeek` ON `course` (`semesterId`, `dayOfWeek`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_course_semesterId_startWeek_endWeek` ON `course` (`semesterId`, `startWeek`, `endWeek`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_exam_examDate` ON `exam` (`examDate`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_memo_linkedCourseId` ON `memo` (`linkedCourseId`)")
                // This index matches CountdownDao.activeCountdown: it filters on isActive = 1 and
                // then orders by targetDate, so the first matching entry can be read in index
                // order.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_countdown_isActive_targetDate` ON `countdown` (`isActive`, `targetDate`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_vocab_history_epochDay_createdAt` ON `vocab_history` (`epochDay`, `createdAt`)")
            }
        }

        // v7→v8：课程加 colorLocked。
        @JvmField
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The Boolean is stored as INTEGER. The default of 0 leaves every existing course
                // with colorLocked false.
                db.execSQL("ALTER TABLE `course` ADD COLUMN `colorLocked` INTEGER NOT NULL DEFAULT 0")
            }
        }

        // v8→v9：课程加 weekPattern。
        @JvmField
        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Unlike the other added course columns, weekPattern is nullable and has no
                // default, so existing courses get NULL here.
                db.execSQL("ALTER TABLE `course` ADD COLUMN `weekPattern` TEXT")
            }
        }

        // v9→v10：新建 notice_index 及其索引。
        @JvmField
        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // url is the primary key, so two rows can never share a url. Only summary is
                // nullable, and external is a Boolean stored as INTEGER.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `notice_index` (
                        `url` TEXT NOT NULL,
                        `title` TEXT NOT NULL,
                        `dateText` TEXT NOT NULL,
                        `summary` TEXT,
                        `sourceKey` TEXT NOT NULL,
                        `sourceLabel` TEXT NOT NULL,
                        `external` INTEGER NOT NULL,
                        `indexedAt` INTEGER NOT NULL,
                        PRIMARY KEY(`url`)
                    )
                    """.trimIndent()
                )
                // dateText is TEXT, so this index orders by string comparison rather than by
                // calendar date.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_notice_index_dateText` ON `notice_index` (`dateText`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_notice_index_sourceKey` ON `notice_index` (`sourceKey`)")
            }
        }

        // v10→v11：新建 tw_progress / tw_mark / tw_day / tw_session / tw_meta。
        @JvmField
        val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // One row per word, keyed by word. All eleven columns are NOT NULL with no
                // DEFAULT, so an insert must supply every value; times and due are stored as
                // INTEGER and stability and difficulty as REAL.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `tw_progress` (
                        `word` TEXT NOT NULL,
                        `stability` REAL NOT NULL,
                        `difficulty` REAL NOT NULL,
                        `reps` INTEGER NOT NULL,
                        `lapses` INTEGER NOT NULL,
                        `lastReview` INTEGER NOT NULL,
                        `due` INTEGER NOT NULL,
                        `wrongTotal` INTEGER NOT NULL,
                        `correctTotal` INTEGER NOT NULL,
                        `firstSeenAt` INTEGER NOT NULL,
                        `lastSeenAt` INTEGER NOT NULL,
                        PRIMARY KEY(`word`)
                    )
                    """.trimIndent()
                )
                // tw_mark is keyed by word like tw_progress but is a separate table, so a word can
                // have a mark row without a progress row and vice versa.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `tw_mark` (
                        `word` TEXT NOT NULL,
                        `favorite` INTEGER NOT NULL,
                        `mastered` INTEGER NOT NULL,
                        `note` TEXT NOT NULL,
                        `updatedAt` INTEGER NOT NULL,
                        PRIMARY KEY(`word`)
                    )
                    """.trimIndent()
                )
                // Keyed by epochDay, so each day has at most one row of daily totals.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `tw_day` (
                        `epochDay` INTEGER NOT NULL,
                        `newCount` INTEGER NOT NULL,
                        `reviewCount` INTEGER NOT NULL,
                        `wrongCount` INTEGER NOT NULL,
                        `spendMs` INTEGER NOT NULL,
                        `sessions` INTEGER NOT NULL,
                        PRIMARY KEY(`epochDay`)
                    )
                    """.trimIndent()
                )
                // id is an INTEGER primary key without AUTOINCREMENT, so the inserting code
                // decides which id a payload goes under.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `tw_session` (
                        `id` INTEGER NOT NULL,
                        `payload` TEXT NOT NULL,
                        `updatedAt` INTEGER NOT NULL,
                        PRIMARY KEY(`id`)
                    )
                    """.trimIndent()
                )
                // A plain key/value table. The primary key on key allows one value per key.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `tw_meta` (
                        `key` TEXT NOT NULL,
                        `value` TEXT NOT NULL,
                        PRIMARY KEY(`key`)
                    )
                    """.trimIndent()
                )
            }
        }

        // v11→v12：新建 tw_article_book / tw_article / tw_article_stat 及其索引。
        @JvmField
        val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Book ids are TEXT, supplied by the caller rather than generated; custom is a
                // Boolean stored as INTEGER.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `tw_article_book` (
                        `id` TEXT NOT NULL,
                        `name` TEXT NOT NULL,
                        `custom` INTEGER NOT NULL,
                        `createdAt` INTEGER NOT NULL,
                        PRIMARY KEY(`id`)
                    )
                    """.trimIndent()
                )
                // bookId is not a foreign key: articles link to tw_article_book only by matching
                // id values. Deleting a book therefore leaves its articles in place at the
                // database level.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `tw_article` (
                        `id` TEXT NOT NULL,
                        `bookId` TEXT NOT NULL,
                        `ord` INTEGER NOT NULL,
                        `title` TEXT NOT NULL,
                        `titleCn` TEXT NOT NULL,
                        `text` TEXT NOT NULL,
                        `textCn` TEXT NOT NULL,
                        PRIMARY KEY(`id`)
                    )
                    """.trimIndent()
                )
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tw_article_bookId` ON `tw_article` (`bookId`)")
                // The autoincrement id and the absence of any unique constraint on articleId allow
                // many stat rows per article. The two indexes that follow let lookups by book or
                // by article avoid a full table scan.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `tw_article_stat` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `bookId` TEXT NOT NULL,
                        `articleId` TEXT NOT NULL,
                        `title` TEXT NOT NULL,
                        `spendMs` INTEGER NOT NULL,
                        `startDate` INTEGER NOT NULL,
                        `total` INTEGER NOT NULL,
                        `wrong` INTEGER NOT NULL
                    )
                    """.trimIndent()
                )
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tw_article_stat_bookId` ON `tw_article_stat` (`bookId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tw_article_stat_articleId` ON `tw_article_stat` (`articleId`)")
            }
        }

        // v12→v13：表结构不变。
        @JvmField
        val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The version 13 schema that AppDatabase_Impl validates has the same tables,
                // columns and indexes that MIGRATION_11_12 leaves, so no statement is needed; the
                // step only lets Room raise the stored version with every row kept.
            }
        }
    }
}
