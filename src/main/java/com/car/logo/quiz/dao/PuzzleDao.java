/*
 * Maps Puzzle objects to and from the PUZZLE table through greenDAO's AbstractDao. createTable and
 * dropTable build or remove the nineteen-column schema, and bindValues copies an entity into the
 * numbered parameters of an insert or update. readKey and the two readEntity methods turn a cursor
 * row back into an entity, and updateKeyAfterInsert stores the generated id. All of them rely on
 * the Properties ordinals 0 to 18: Property n is cursor column offset + n and statement parameter
 * n + 1. Adding, removing or reordering a column means changing createTable, Properties,
 * bindValues and readEntity together.
 */
package com.car.logo.quiz.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PUZZLE".
 */
public class PuzzleDao extends AbstractDao<Puzzle, Long> {

    /**
     * Matches the quoted table name inside the SQL strings below; the two must stay the same.
     */
    public static final String TABLENAME = "PUZZLE";

    /** Properties of entity Puzzle, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make _id the key that readKey and getKey return.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PossibleAnswer = new Property(1, String.class, "possibleAnswer", false, "POSSIBLE_ANSWER");
        public final static Property OriginalAnswer = new Property(2, String.class, "originalAnswer", false, "ORIGINAL_ANSWER");
        public final static Property FirstHint = new Property(3, String.class, "firstHint", false, "FIRST_HINT");
        public final static Property SecHint = new Property(4, String.class, "secHint", false, "SEC_HINT");
        public final static Property State = new Property(5, int.class, "state", false, "STATE");
        public final static Property LevelId = new Property(6, int.class, "levelId", false, "LEVEL_ID");
        /**
         * Declared boolean here but stored as INTEGER 0 or 1, with the conversion done in
         * bindValues and readEntity.
         */
        public final static Property IsFirstHintUsed = new Property(7, boolean.class, "isFirstHintUsed", false, "IS_FIRST_HINT_USED");
        public final static Property IsSecHintUsed = new Property(8, boolean.class, "isSecHintUsed", false, "IS_SEC_HINT_USED");
        /**
         * byte[] properties map to BLOB columns and pass through with no encoding.
         */
        public final static Property SelectedAnswerIdsTempArray = new Property(9, byte[].class, "selectedAnswerIdsTempArray", false, "SELECTED_ANSWER_IDS_TEMP_ARRAY");
        public final static Property SelectedAnswerIdsOriginalTempArray = new Property(10, byte[].class, "selectedAnswerIdsOriginalTempArray", false, "SELECTED_ANSWER_IDS_ORIGINAL_TEMP_ARRAY");
        public final static Property PossibleAnswerIdsTempArray = new Property(11, byte[].class, "possibleAnswerIdsTempArray", false, "POSSIBLE_ANSWER_IDS_TEMP_ARRAY");
        public final static Property PossibleAnswerIdsOriginalTempArray = new Property(12, byte[].class, "possibleAnswerIdsOriginalTempArray", false, "POSSIBLE_ANSWER_IDS_ORIGINAL_TEMP_ARRAY");
        public final static Property SelectedPositionIdsTempArray = new Property(13, byte[].class, "selectedPositionIdsTempArray", false, "SELECTED_POSITION_IDS_TEMP_ARRAY");
        public final static Property CannotEditArray = new Property(14, byte[].class, "cannotEditArray", false, "CANNOT_EDIT_ARRAY");
        public final static Property IncorrectLetterArray = new Property(15, byte[].class, "incorrectLetterArray", false, "INCORRECT_LETTER_ARRAY");
        /**
         * Named like arrays but typed String, so these three columns are TEXT.
         */
        public final static Property CorrectAnsTempArray = new Property(16, String.class, "correctAnsTempArray", false, "CORRECT_ANS_TEMP_ARRAY");
        public final static Property RemainPossibleWordArray = new Property(17, String.class, "remainPossibleWordArray", false, "REMAIN_POSSIBLE_WORD_ARRAY");
        public final static Property OriginalcorrectAnsTempArray = new Property(18, String.class, "originalcorrectAnsTempArray", false, "ORIGINALCORRECT_ANS_TEMP_ARRAY");
    };

    public PuzzleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call leaves an existing table and its rows alone; with
        // false, SQLite rejects the statement when the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL appears only on the columns backed by Java primitives (id aside). The TEXT and
        // BLOB columns accept the NULL that bindValues leaves for null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"PUZZLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"POSSIBLE_ANSWER\" TEXT," +
                "\"ORIGINAL_ANSWER\" TEXT," +
                "\"FIRST_HINT\" TEXT," +
                "\"SEC_HINT\" TEXT," +
                "\"STATE\" INTEGER NOT NULL ," +
                "\"LEVEL_ID\" INTEGER NOT NULL ," +
                "\"IS_FIRST_HINT_USED\" INTEGER NOT NULL ," +
                "\"IS_SEC_HINT_USED\" INTEGER NOT NULL ," +
                "\"SELECTED_ANSWER_IDS_TEMP_ARRAY\" BLOB," +
                "\"SELECTED_ANSWER_IDS_ORIGINAL_TEMP_ARRAY\" BLOB," +
                "\"POSSIBLE_ANSWER_IDS_TEMP_ARRAY\" BLOB," +
                "\"POSSIBLE_ANSWER_IDS_ORIGINAL_TEMP_ARRAY\" BLOB," +
                "\"SELECTED_POSITION_IDS_TEMP_ARRAY\" BLOB," +
                "\"CANNOT_EDIT_ARRAY\" BLOB," +
                "\"INCORRECT_LETTER_ARRAY\" BLOB," +
                "\"CORRECT_ANS_TEMP_ARRAY\" TEXT," +
                "\"REMAIN_POSSIBLE_WORD_ARRAY\" TEXT," +
                "\"ORIGINALCORRECT_ANS_TEMP_ARRAY\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists avoids an error when the table is already gone; the drop deletes every stored
        // puzzle with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUZZLE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Puzzle entity) {
        // Removes values from the statement's earlier use, so each parameter skipped below for a
        // null field ends up NULL instead of keeping an old row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next INTEGER PRIMARY KEY on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String possibleAnswer = entity.getPossibleAnswer();
        // Parameters are 1-based, so Property 1 (possibleAnswer) binds to parameter 2; each
        // nullable field is bound only when set.
        if (possibleAnswer != null) {
            stmt.bindString(2, possibleAnswer);
        }

        String originalAnswer = entity.getOriginalAnswer();
        if (originalAnswer != null) {
            stmt.bindString(3, originalAnswer);
        }

        String firstHint = entity.getFirstHint();
        if (firstHint != null) {
            stmt.bindString(4, firstHint);
        }

        String secHint = entity.getSecHint();
        if (secHint != null) {
            stmt.bindString(5, secHint);
        }
        // Primitive fields are bound on every call; each int widens to long with no loss.
        stmt.bindLong(6, entity.getState());
        stmt.bindLong(7, entity.getLevelId());
        // true becomes 1 and false becomes 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(8, entity.getIsFirstHintUsed() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsSecHintUsed() ? 1L : 0L);

        byte[] selectedAnswerIdsTempArray = entity.getSelectedAnswerIdsTempArray();
        if (selectedAnswerIdsTempArray != null) {
            // The array is bound as given, so an empty array is stored as an empty BLOB, not NULL.
            stmt.bindBlob(10, selectedAnswerIdsTempArray);
        }

        byte[] selectedAnswerIdsOriginalTempArray = entity.getSelectedAnswerIdsOriginalTempArray();
        if (selectedAnswerIdsOriginalTempArray != null) {
            stmt.bindBlob(11, selectedAnswerIdsOriginalTempArray);
        }

        byte[] possibleAnswerIdsTempArray = entity.getPossibleAnswerIdsTempArray();
        if (possibleAnswerIdsTempArray != null) {
            stmt.bindBlob(12, possibleAnswerIdsTempArray);
        }

        byte[] possibleAnswerIdsOriginalTempArray = entity.getPossibleAnswerIdsOriginalTempArray();
        if (possibleAnswerIdsOriginalTempArray != null) {
            stmt.bindBlob(13, possibleAnswerIdsOriginalTempArray);
        }

        byte[] selectedPositionIdsTempArray = entity.getSelectedPositionIdsTempArray();
        if (selectedPositionIdsTempArray != null) {
            stmt.bindBlob(14, selectedPositionIdsTempArray);
        }

        byte[] cannotEditArray = entity.getCannotEditArray();
        if (cannotEditArray != null) {
            stmt.bindBlob(15, cannotEditArray);
        }

        byte[] incorrectLetterArray = entity.getIncorrectLetterArray();
        if (incorrectLetterArray != null) {
            stmt.bindBlob(16, incorrectLetterArray);
        }

        String correctAnsTempArray = entity.getCorrectAnsTempArray();
        if (correctAnsTempArray != null) {
            // Parameter 17 carries Property 16; an off-by-one here would put each value into the
            // next column.
            stmt.bindString(17, correctAnsTempArray);
        }

        String remainPossibleWordArray = entity.getRemainPossibleWordArray();
        if (remainPossibleWordArray != null) {
            stmt.bindString(18, remainPossibleWordArray);
        }

        String originalcorrectAnsTempArray = entity.getOriginalcorrectAnsTempArray();
        if (originalcorrectAnsTempArray != null) {
            stmt.bindString(19, originalcorrectAnsTempArray);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor row; a NULL _id gives
        // null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Puzzle readEntity(Cursor cursor, int offset) {
        // Starts from an empty Puzzle and fills it through the three-argument overload, so the
        // column-by-column reading lives in one place.
        Puzzle entity = new Puzzle();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Puzzle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Text and BLOB columns check isNull first, so a SQL NULL becomes a Java null, mirroring
        // the bindings skipped in bindValues.
        entity.setPossibleAnswer(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOriginalAnswer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstHint(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSecHint(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Integer columns are read with no null check, relying on their NOT NULL constraint.
        entity.setState(cursor.getInt(offset + 5));
        entity.setLevelId(cursor.getInt(offset + 6));
        // A stored 1, or any nonzero value, gives true; for example IS_FIRST_HINT_USED = 1 sets
        // isFirstHintUsed.
        entity.setIsFirstHintUsed(cursor.getShort(offset + 7) != 0);
        entity.setIsSecHintUsed(cursor.getShort(offset + 8) != 0);
        entity.setSelectedAnswerIdsTempArray(cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9));
        entity.setSelectedAnswerIdsOriginalTempArray(cursor.isNull(offset + 10) ? null : cursor.getBlob(offset + 10));
        entity.setPossibleAnswerIdsTempArray(cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11));
        entity.setPossibleAnswerIdsOriginalTempArray(cursor.isNull(offset + 12) ? null : cursor.getBlob(offset + 12));
        entity.setSelectedPositionIdsTempArray(cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13));
        entity.setCannotEditArray(cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14));
        entity.setIncorrectLetterArray(cursor.isNull(offset + 15) ? null : cursor.getBlob(offset + 15));
        entity.setCorrectAnsTempArray(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRemainPossibleWordArray(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOriginalcorrectAnsTempArray(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    @Override
    protected Long updateKeyAfterInsert(Puzzle entity, long rowId) {
        // Copies the id SQLite assigned into the entity, so rowId 42 makes getId() return 42 and
        // later updates target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Puzzle entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
