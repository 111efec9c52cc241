/*
 * Maps Level objects to the LEVEL table. createTable and dropTable issue the DDL, bindValues
 * writes an entity into an insert or update statement, and the two readEntity methods turn a
 * cursor row back into a Level. Column position is fixed by the Properties ordinals 0 to 4 and
 * must match both the CREATE TABLE order and the cursor offsets used here. LEVEL_ID is an INTEGER
 * PRIMARY KEY, so SQLite assigns it when it is left unbound, and updateKeyAfterInsert copies it
 * back onto the entity.
 */
package com.car.logo.quiz.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LEVEL".
 */
public class LevelDao extends AbstractDao<Level, Long> {

    public static final String TABLENAME = "LEVEL";

    /** Properties of entity Level, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * The first number is the column position and true marks the primary key; query builders
         * use these to name columns.
         */
        public final static Property LevelId = new Property(0, Long.class, "levelId", true, "LEVEL_ID");
        public final static Property UnlockCondition = new Property(1, long.class, "unlockCondition", false, "UNLOCK_CONDITION");
        public final static Property UnlockState = new Property(2, boolean.class, "unlockState", false, "UNLOCK_STATE");
        public final static Property TotalNumofPuzzle = new Property(3, int.class, "totalNumofPuzzle", false, "TOTAL_NUMOF_PUZZLE");
        public final static Property TotalNumofSolvedPuzzle = new Property(4, int.class, "totalNumofSolvedPuzzle", false, "TOTAL_NUMOF_SOLVED_PUZZLE");
    };

    public LevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the call is a no-op on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LEVEL\" (" + //
                "\"LEVEL_ID\" INTEGER PRIMARY KEY ," +
                "\"UNLOCK_CONDITION\" INTEGER NOT NULL ," +
                "\"UNLOCK_STATE\" INTEGER NOT NULL ," +
                "\"TOTAL_NUMOF_PUZZLE\" INTEGER NOT NULL ," +
                "\"TOTAL_NUMOF_SOLVED_PUZZLE\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEVEL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Level entity) {
        // Clearing first matters because a compiled statement can be reused: a null levelId is
        // then bound as NULL, letting SQLite assign the key, instead of keeping the previous row's
        // value.
        stmt.clearBindings();

        Long levelId = entity.getLevelId();
        if (levelId != null) {
            stmt.bindLong(1, levelId);
        }
        stmt.bindLong(2, entity.getUnlockCondition());
        // Booleans are stored as 1 or 0; both readEntity methods treat any nonzero value as true.
        stmt.bindLong(3, entity.getUnlockState() ? 1L : 0L);
        stmt.bindLong(4, entity.getTotalNumofPuzzle());
        stmt.bindLong(5, entity.getTotalNumofSolvedPuzzle());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where LEVEL's columns begin in the cursor row, which is 0 unless the row also
        // carries other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Level readEntity(Cursor cursor, int offset) {
        Level entity = new Level( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // levelId
            cursor.getLong(offset + 1), // unlockCondition
            cursor.getShort(offset + 2) != 0, // unlockState
            cursor.getInt(offset + 3), // totalNumofPuzzle
            cursor.getInt(offset + 4) // totalNumofSolvedPuzzle
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Level entity, int offset) {
        // Refreshes an object that already exists in place rather than building a new one.
        entity.setLevelId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnlockCondition(cursor.getLong(offset + 1));
        entity.setUnlockState(cursor.getShort(offset + 2) != 0);
        entity.setTotalNumofPuzzle(cursor.getInt(offset + 3));
        entity.setTotalNumofSolvedPuzzle(cursor.getInt(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(Level entity, long rowId) {
        // Runs after an insert, so the caller's object carries the row id SQLite assigned.
        entity.setLevelId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Level entity) {
        // A null entity gives a null key instead of failing.
        if (entity != null) {
            return entity.getLevelId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
