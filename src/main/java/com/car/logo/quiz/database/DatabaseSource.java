/*
 * Wraps the DAO session's puzzle, level and player tables behind static helpers that seed rows,
 * record play progress and read it back. A static initializer fetches the session and the three
 * DAOs once, so every method shares them. Solving a puzzle goes through updatePlayerSOlvedPuzzles:
 * it stores the player's new total, then unlocks the level that total reaches, then adds one to
 * the solved count of the puzzle's level. Most update methods read the row first and dereference
 * it, so seeding has to come before them.
 */
package com.car.logo.quiz.database;

import com.car.logo.quiz.CarLogoApplication;
import com.car.logo.quiz.dao.DaoSession;
import com.car.logo.quiz.dao.Level;
import com.car.logo.quiz.dao.LevelDao;
import com.car.logo.quiz.dao.Player;
import com.car.logo.quiz.dao.PlayerDao;
import com.car.logo.quiz.dao.Puzzle;
import com.car.logo.quiz.dao.PuzzleDao;
import com.car.logo.quiz.utils.AppLog;
import com.car.logo.quiz.utils.GameStatus;
import com.car.logo.quiz.utils.UserPreferences;

import java.util.List;

public class DatabaseSource {
    private static DaoSession daoSession;
    private static PuzzleDao puzzleDao;
    private static LevelDao levelDao;
    private static PlayerDao playerDao;

    static {
        // Runs on first use of the class, so the application's DAO session must already exist by
        // then; a null session makes class initialization fail.
        daoSession = CarLogoApplication.getDaoSession();
        puzzleDao = daoSession.getPuzzleDao();
        levelDao = daoSession.getLevelDao();
        playerDao = daoSession.getPlayerDao();
    }

    /**
     * Holds no state of its own; every member is static.
     */
    public DatabaseSource() {

    }

    public static void insertPuzzle(String id, String possibleAnswer, String originalAnswer,
                                    String hint1, String hint2, int puzzleStatus, String levelId) {
        // The id is parsed here and again below; a non-numeric id throws NumberFormatException
        // before anything is stored.
        AppLog.i("" + Long.parseLong(id));
        Puzzle newPuzzle = new Puzzle();
        newPuzzle.setId(Long.parseLong(id));
        newPuzzle.setPossibleAnswer(possibleAnswer);
        newPuzzle.setOriginalAnswer(originalAnswer);
        newPuzzle.setFirstHint(hint1);
        newPuzzle.setSecHint(hint2);
        newPuzzle.setState(puzzleStatus);
        // The level id also arrives as text and is parsed to an int. New puzzles always start with
        // both hints unused.
        newPuzzle.setLevelId(Integer.parseInt(levelId));
        newPuzzle.setIsFirstHintUsed(false);
        newPuzzle.setIsSecHintUsed(false);
        // Replaces any existing row with the same id, so seeding the same data twice leaves a
        // single copy.
        puzzleDao.insertOrReplace(newPuzzle);
    }

    public static void insertLevel(long levelId, long unlcokCondition, boolean unlockState,
                                   int totalNumOfPuzzle, int totalNumOfSolvedPuzzle
    ) {

        // Constructor arguments run id, unlock condition, unlock state, puzzle count, solved
        // count; a repeated id overwrites the existing row.
        Level level = new Level(levelId, unlcokCondition, unlockState, totalNumOfPuzzle, totalNumOfSolvedPuzzle);
        levelDao.insertOrReplace(level);
    }

    public static void initPlayer(long playerId, int totalSolvedPuzzles, int totalCoins) {

        // Creates or overwrites the player row that getPlayer reads. The updatePlayer methods
        // dereference getPlayer's result, so this must run before any of them.
        Player player = new Player(playerId, totalSolvedPuzzles, totalCoins);
        playerDao.insertOrReplace(player);
    }

    public static void updatePlayerRecord(int totalSolvedPuzzles, int totalCoins) {
        // Callers pass new totals, not deltas, and both values are written in one update.
        Player player = getPlayer();
        player.setCoins(totalCoins);
        player.setNumOfSolvedPuzzle(totalSolvedPuzzles);
        playerDao.update(player);
    }

    public static void updatePlayerCoins(int totalCoins) {
        Player player = getPlayer();
        player.setCoins(totalCoins);
        playerDao.update(player);
    }

    public static void updatePlayerSOlvedPuzzles(int totalNumOfSolvedPuzzles, int levelID) {
        // The player's total is saved first because updateLevelUnlockState reads it back from the
        // table to decide which level to unlock.
        Player player = getPlayer();
        player.setNumOfSolvedPuzzle(totalNumOfSolvedPuzzles);
        playerDao.update(player);
        updateLevelUnlockState();
        // Adds one to that level's solved count no matter what total was passed in, so each call
        // counts exactly one more solved puzzle for the level.
        updateLevelProgess(levelID);

    }

    private static void updateLevelProgess(int levelId) {
        // getLevel throws if no level row has this id.
        Level level = getLevel(levelId);
        Integer totalNumofSolvedPuzzle = (level.getTotalNumofSolvedPuzzle());
        totalNumofSolvedPuzzle = totalNumofSolvedPuzzle + 1;
        AppLog.i("total num of solved puzzle " + totalNumofSolvedPuzzle);
        level.setTotalNumofSolvedPuzzle(totalNumofSolvedPuzzle);
        levelDao.update(level);

    }

    private static void updateLevelUnlockState() {

        Player player = getPlayer();
        Integer totalNumOfSolvedPuzzles = player.getNumOfSolvedPuzzle();
        // Maps the saved total to one level per band of five, where level = total / 5 + 1 for
        // totals 5 through 69. For example, 23 solved gives 23 / 5 + 1 = 5. Totals under 5 or 70
        // and above match no branch and change nothing. Once the preference flag is set, the whole
        // ladder is skipped.
        if (!UserPreferences.getAllLevelUnblockedStatus()) {
            if ((totalNumOfSolvedPuzzles >= 5) && (totalNumOfSolvedPuzzles < 10))
                updateLevelUnlockState(2);

            else if ((totalNumOfSolvedPuzzles >= 10) && (totalNumOfSolvedPuzzles < 15))
                updateLevelUnlockState(3);

            else if ((totalNumOfSolvedPuzzles >= 15) && (totalNumOfSolvedPuzzles < 20))
                updateLevelUnlockState(4);

            else if ((totalNumOfSolvedPuzzles >= 20) && (totalNumOfSolvedPuzzles < 25))
                updateLevelUnlockState(5);

            else if ((totalNumOfSolvedPuzzles >= 25) && (totalNumOfSolvedPuzzles < 30))
                updateLevelUnlockState(6);

            else if ((totalNumOfSolvedPuzzles >= 30) && (totalNumOfSolvedPuzzles < 35))
                updateLevelUnlockState(7);

            else if ((totalNumOfSolvedPuzzles >= 35) && (totalNumOfSolvedPuzzles < 40))
                updateLevelUnlockState(8);

            else if ((totalNumOfSolvedPuzzles >= 40) && (totalNumOfSolvedPuzzles < 45))
                updateLevelUnlockState(9);

            else if ((totalNumOfSolvedPuzzles >= 45) && (totalNumOfSolvedPuzzles < 50))
                updateLevelUnlockState(10);
            else if ((totalNumOfSolvedPuzzles >= 50) && (totalNumOfSolvedPuzzles < 55))
                updateLevelUnlockState(11);
            else if ((totalNumOfSolvedPuzzles >= 55) && (totalNumOfSolvedPuzzles < 60))
                updateLevelUnlockState(12);
            else if ((totalNumOfSolvedPuzzles >= 60) && (totalNumOfSolvedPuzzles < 65))
                updateLevelUnlockState(13);
            else if ((totalNumOfSolvedPuzzles >= 65) && (totalNumOfSolvedPuzzles < 70)) {
                // The 65 to 69 band unlocks level 14 and records in preferences that every level
                // is open, so later calls skip the ladder.
                updateLevelUnlockState(14);
                UserPreferences.setAllLevelUnblocked(true);
            }


        }


    }

    /**
     * Only ever sets the flag to true. getLevel throws if the id has no row.
     */
    private static void updateLevelUnlockState(int levelId) {

        Level level = getLevel(levelId);
        level.setUnlockState(true);
        levelDao.update(level);
    }


    public static void updateGameStatus(int state, long puzzleId) {
        // getPuzzle returns null for an unknown id, so the id must belong to a seeded puzzle.
        Puzzle newPuzzle = getPuzzle(puzzleId);
        newPuzzle.setState(state);
        puzzleDao.update(newPuzzle);

    }

    /**
     * Marks the puzzle as in progress.
     */
    public static void saveUnfinishedGameState(long puzzleId, byte[] usersAns, byte[] selectedAnswerIdsOriginalTempArray, byte[] possibleaAnswerIdsTempArray, byte[] possibleaAnswerIdsOriginalTempArray, byte[] selectedPositionIdsTempArray, String correctAnsTempArray, String remainPossibleWordArray, byte[] cannotEditArray,
                                               String originalcorrectAnsTempArray, byte[] removeIncorrectLetterArray) {
        // Each value is stored as given. The usersAns argument goes into the selected-answer-ids
        // column.
        Puzzle newPuzzle = getPuzzle(puzzleId);
        newPuzzle.setSelectedAnswerIdsTempArray(usersAns);
        newPuzzle.setSelectedAnswerIdsOriginalTempArray(selectedAnswerIdsOriginalTempArray);
        newPuzzle.setPossibleAnswerIdsTempArray(possibleaAnswerIdsTempArray);
        newPuzzle.setPossibleAnswerIdsOriginalTempArray(possibleaAnswerIdsOriginalTempArray);
        newPuzzle.setSelectedPositionIdsTempArray(selectedPositionIdsTempArray);
        AppLog.i("Saved : " + correctAnsTempArray + ":::" + remainPossibleWordArray);
        newPuzzle.setCorrectAnsTempArray(correctAnsTempArray);
        newPuzzle.setRemainPossibleWordArray(remainPossibleWordArray);
        newPuzzle.setCannotEditArray(cannotEditArray);
        newPuzzle.setOriginalcorrectAnsTempArray(originalcorrectAnsTempArray);
        newPuzzle.setIncorrectLetterArray(removeIncorrectLetterArray);
        // The state is overwritten whatever status the puzzle held before.
        newPuzzle.setState(GameStatus.RUNNING.status());
        puzzleDao.update(newPuzzle);

    }

    public static void updateHintStauts(long puzzleId, boolean isFirsthintUsed, boolean isSecHintUsed) {

        Puzzle newPuzzle = getPuzzle(puzzleId);
        // Only one flag changes per call. When the first argument is true, the first hint is
        // marked and the second argument is ignored, so (id, true, true) marks only the first
        // hint. Otherwise the second hint is set to isSecHintUsed.
        if (isFirsthintUsed) {
            newPuzzle.setIsFirstHintUsed(isFirsthintUsed);
        } else {
            newPuzzle.setIsSecHintUsed(isSecHintUsed);

        }
        puzzleDao.update(newPuzzle);

    }

    public static int getTotalPuzzle() {
        // Loads every puzzle row just to count them.
        return puzzleDao.queryBuilder().list().size();
    }

    public static Puzzle getPuzzle(long puzzleId) {
        Puzzle puzzle = null;
        // Filtering on the primary key yields at most one row; an empty result leaves the null
        // return in place.
        List<Puzzle> puzzleList = puzzleDao.queryBuilder().where(PuzzleDao.Properties.Id.eq(puzzleId)).list();
        if (puzzleList.size() != 0) {
            puzzle = puzzleList.get(0);

        }
        return puzzle;
    }

    public static List<Puzzle> getallPuzzleofaLevel(int levelId) {

        return puzzleDao.queryBuilder().where(PuzzleDao.Properties.LevelId.eq(levelId)).list();
    }


    public static Player getPlayer() {

        List<Player> players = playerDao.queryBuilder().list();
        // Returns the first player row, or null when none has been created.
        return players.size() != 0 ? players.get(0) : null;
    }


    public static List<Level> getLevelList() {

        return levelDao.queryBuilder().list();
    }

    public static Level getLevel(int levelId) {
        List<Level> levels = null;

        levels = levelDao.queryBuilder().where(LevelDao.Properties.LevelId.eq(levelId)).list();
        // Throws IndexOutOfBoundsException when no level has this id, unlike getPuzzle, which
        // returns null.
        return levels.get(0);
    }


}
