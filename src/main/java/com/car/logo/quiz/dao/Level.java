/*
 * Plain data object for one LEVEL row, built and read by LevelDao. It has no logic of its own;
 * LevelDao stores unlockState as 0 or 1 and the counts as integers. The key is a nullable Long, so
 * a Level can be inserted without one.
 */
package com.car.logo.quiz.dao;

/**
 * Entity mapped to table "LEVEL".
 */
public class Level {

    /**
     * Null until the entity is inserted; LevelDao.updateKeyAfterInsert then sets it to the new row
     * id.
     */
    private Long levelId;
    private long unlockCondition;
    private boolean unlockState;
    private int totalNumofPuzzle;
    private int totalNumofSolvedPuzzle;

    public Level() {
    }

    /**
     * LevelDao's readEntity calls this with the columns in table order.
     */
    public Level(Long levelId, long unlockCondition, boolean unlockState, int totalNumofPuzzle, int totalNumofSolvedPuzzle) {
        this.levelId = levelId;
        this.unlockCondition = unlockCondition;
        this.unlockState = unlockState;
        this.totalNumofPuzzle = totalNumofPuzzle;
        this.totalNumofSolvedPuzzle = totalNumofSolvedPuzzle;
    }

    public Long getLevelId() {
        return levelId;
    }

    public void setLevelId(Long levelId) {
        this.levelId = levelId;
    }

    public long getUnlockCondition() {
        return unlockCondition;
    }

    public void setUnlockCondition(long unlockCondition) {
        this.unlockCondition = unlockCondition;
    }

    public boolean getUnlockState() {
        return unlockState;
    }

    public void setUnlockState(boolean unlockState) {
        this.unlockState = unlockState;
    }

    public int getTotalNumofPuzzle() {
        return totalNumofPuzzle;
    }

    public void setTotalNumofPuzzle(int totalNumofPuzzle) {
        this.totalNumofPuzzle = totalNumofPuzzle;
    }

    public int getTotalNumofSolvedPuzzle() {
        return totalNumofSolvedPuzzle;
    }

    public void setTotalNumofSolvedPuzzle(int totalNumofSolvedPuzzle) {
        this.totalNumofSolvedPuzzle = totalNumofSolvedPuzzle;
    }

}
