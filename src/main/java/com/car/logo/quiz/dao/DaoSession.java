/*
 * Holds one DAO per entity, each built from a clone of the config DaoMaster registered, so the
 * identity scope chosen here affects only this session. registerDao ties each entity class to its
 * DAO, so the base session's generic calls can find the right one. CarLogoApplication creates one
 * session and shares it through a static getter.
 */
package com.car.logo.quiz.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Session holding the DAOs of one database; get them with getPuzzleDao, getLevelDao and
 * getPlayerDao.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig puzzleDaoConfig;
    private final DaoConfig levelDaoConfig;
    private final DaoConfig playerDaoConfig;

    private final PuzzleDao puzzleDao;
    private final LevelDao levelDao;
    private final PlayerDao playerDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone leaves the master's shared config untouched; initIdentityScope then gives this
        // copy its own entity cache of the requested type.
        puzzleDaoConfig = daoConfigMap.get(PuzzleDao.class).clone();
        puzzleDaoConfig.initIdentityScope(type);

        levelDaoConfig = daoConfigMap.get(LevelDao.class).clone();
        levelDaoConfig.initIdentityScope(type);

        playerDaoConfig = daoConfigMap.get(PlayerDao.class).clone();
        playerDaoConfig.initIdentityScope(type);

        puzzleDao = new PuzzleDao(puzzleDaoConfig, this);
        levelDao = new LevelDao(levelDaoConfig, this);
        playerDao = new PlayerDao(playerDaoConfig, this);

        registerDao(Puzzle.class, puzzleDao);
        registerDao(Level.class, levelDao);
        registerDao(Player.class, playerDao);
    }

    public PuzzleDao getPuzzleDao() {
        return puzzleDao;
    }

    public LevelDao getLevelDao() {
        return levelDao;
    }

    public PlayerDao getPlayerDao() {
        return playerDao;
    }

}
