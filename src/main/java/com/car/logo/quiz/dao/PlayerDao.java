/*
 * Maps Player objects to and from the PLAYER table through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. bindValues fills an insert or update statement, readKey and the
 * readEntity methods rebuild objects from a cursor row, and updateKeyAfterInsert copies the
 * generated row id back into the entity. The ordinals in Properties fix the column order
 * everywhere: Property n is cursor column offset + n and statement parameter n + 1.
 */
package com.car.logo.quiz.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PLAYER".
 */
public class PlayerDao extends AbstractDao<Player, Long> {

    public static final String TABLENAME = "PLAYER";

    /** Properties of entity Player, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make "_id" the row key that readKey and getKey
         * return.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NumOfSolvedPuzzle = new Property(1, int.class, "numOfSolvedPuzzle", false, "NUM_OF_SOLVED_PUZZLE");
        public final static Property Coins = new Property(2, int.class, "coins", false, "COINS");
    };

    public PlayerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAYER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NUM_OF_SOLVED_PUZZLE\" INTEGER NOT NULL ," +
                "\"COINS\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAYER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Player entity) {
        // Removes values left from an earlier use of the statement; without this, a null id would
        // carry over the last bound id.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite picks the INTEGER PRIMARY KEY on insert;
        // a set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNumOfSolvedPuzzle());
        stmt.bindLong(3, entity.getCoins());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; a NULL _id gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Player readEntity(Cursor cursor, int offset) {
        // Reads columns by the same ordinals as Properties: offset + 1 is the solved count and
        // offset + 2 is the coins.
        Player entity = new Player( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // numOfSolvedPuzzle
            cursor.getInt(offset + 2) // coins
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Player entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumOfSolvedPuzzle(cursor.getInt(offset + 1));
        entity.setCoins(cursor.getInt(offset + 2));
    }

    /**
     * Receives the row id SQLite assigned, so rowId 7 makes getId() return 7; later updates and
     * deletes then find that row.
     */
    @Override
    protected Long updateKeyAfterInsert(Player entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Player entity) {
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
