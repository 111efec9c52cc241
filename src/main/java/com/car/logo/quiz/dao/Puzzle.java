/*
 * Holds one PUZZLE row as nineteen plain fields with getters and setters and no logic of its own:
 * an id, four answer and hint strings, a state and level number, two hint-used flags, seven byte
 * arrays and three more strings. PuzzleDao stores these as TEXT, INTEGER and BLOB columns. Every
 * reference field may be null, which becomes SQL NULL; the int and boolean fields always hold a
 * value and map to NOT NULL columns.
 */
package com.car.logo.quiz.dao;

/**
 * Entity mapped to table "PUZZLE".
 */
public class Puzzle {

    /**
     * Null until the row is inserted; PuzzleDao then sets it to the row id.
     */
    private Long id;
    private String possibleAnswer;
    /**
     * The tests expect puzzle 1 to carry "FORD" here after seeding.
     */
    private String originalAnswer;
    private String firstHint;
    private String secHint;
    /**
     * Stored unchanged in the NOT NULL STATE column; this class defines no meaning for its values.
     */
    private int state;
    /**
     * Written to LEVEL_ID as a plain int, with no check against the level table.
     */
    private int levelId;
    /**
     * Persisted as INTEGER 1 or 0, and any nonzero stored value reads back as true.
     */
    private boolean isFirstHintUsed;
    private boolean isSecHintUsed;
    /**
     * The seven byte arrays go to BLOB columns byte for byte. The setters keep the array passed in
     * rather than a copy, so a caller that changes it afterwards changes the entity.
     */
    private byte[] selectedAnswerIdsTempArray;
    private byte[] selectedAnswerIdsOriginalTempArray;
    private byte[] possibleAnswerIdsTempArray;
    private byte[] possibleAnswerIdsOriginalTempArray;
    private byte[] selectedPositionIdsTempArray;
    private byte[] cannotEditArray;
    private byte[] incorrectLetterArray;
    /**
     * Despite its name, this and the next two fields are Strings stored as TEXT, not byte arrays.
     */
    private String correctAnsTempArray;
    private String remainPossibleWordArray;
    private String originalcorrectAnsTempArray;

    /**
     * Leaves every field at its Java default (null, 0, false) until PuzzleDao.readEntity or a
     * caller fills it.
     */
    public Puzzle() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPossibleAnswer() {
        return possibleAnswer;
    }

    public void setPossibleAnswer(String possibleAnswer) {
        this.possibleAnswer = possibleAnswer;
    }

    public String getOriginalAnswer() {
        return originalAnswer;
    }

    public void setOriginalAnswer(String originalAnswer) {
        this.originalAnswer = originalAnswer;
    }

    public String getFirstHint() {
        return firstHint;
    }

    public void setFirstHint(String firstHint) {
        this.firstHint = firstHint;
    }

    public String getSecHint() {
        return secHint;
    }

    public void setSecHint(String secHint) {
        this.secHint = secHint;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public boolean getIsFirstHintUsed() {
        return isFirstHintUsed;
    }

    public void setIsFirstHintUsed(boolean isFirstHintUsed) {
        this.isFirstHintUsed = isFirstHintUsed;
    }

    public boolean getIsSecHintUsed() {
        return isSecHintUsed;
    }

    public void setIsSecHintUsed(boolean isSecHintUsed) {
        this.isSecHintUsed = isSecHintUsed;
    }

    public byte[] getSelectedAnswerIdsTempArray() {
        return selectedAnswerIdsTempArray;
    }

    public void setSelectedAnswerIdsTempArray(byte[] selectedAnswerIdsTempArray) {
        this.selectedAnswerIdsTempArray = selectedAnswerIdsTempArray;
    }

    public byte[] getSelectedAnswerIdsOriginalTempArray() {
        return selectedAnswerIdsOriginalTempArray;
    }

    public void setSelectedAnswerIdsOriginalTempArray(byte[] selectedAnswerIdsOriginalTempArray) {
        this.selectedAnswerIdsOriginalTempArray = selectedAnswerIdsOriginalTempArray;
    }

    public byte[] getPossibleAnswerIdsTempArray() {
        return possibleAnswerIdsTempArray;
    }

    public void setPossibleAnswerIdsTempArray(byte[] possibleAnswerIdsTempArray) {
        this.possibleAnswerIdsTempArray = possibleAnswerIdsTempArray;
    }

    public byte[] getPossibleAnswerIdsOriginalTempArray() {
        return possibleAnswerIdsOriginalTempArray;
    }

    public void setPossibleAnswerIdsOriginalTempArray(byte[] possibleAnswerIdsOriginalTempArray) {
        this.possibleAnswerIdsOriginalTempArray = possibleAnswerIdsOriginalTempArray;
    }

    public byte[] getSelectedPositionIdsTempArray() {
        return selectedPositionIdsTempArray;
    }

    public void setSelectedPositionIdsTempArray(byte[] selectedPositionIdsTempArray) {
        this.selectedPositionIdsTempArray = selectedPositionIdsTempArray;
    }

    public byte[] getCannotEditArray() {
        return cannotEditArray;
    }

    public void setCannotEditArray(byte[] cannotEditArray) {
        this.cannotEditArray = cannotEditArray;
    }

    public byte[] getIncorrectLetterArray() {
        return incorrectLetterArray;
    }

    public void setIncorrectLetterArray(byte[] incorrectLetterArray) {
        this.incorrectLetterArray = incorrectLetterArray;
    }

    public String getCorrectAnsTempArray() {
        return correctAnsTempArray;
    }

    public void setCorrectAnsTempArray(String correctAnsTempArray) {
        this.correctAnsTempArray = correctAnsTempArray;
    }

    public String getRemainPossibleWordArray() {
        return remainPossibleWordArray;
    }

    public void setRemainPossibleWordArray(String remainPossibleWordArray) {
        this.remainPossibleWordArray = remainPossibleWordArray;
    }

    public String getOriginalcorrectAnsTempArray() {
        return originalcorrectAnsTempArray;
    }

    public void setOriginalcorrectAnsTempArray(String originalcorrectAnsTempArray) {
        this.originalcorrectAnsTempArray = originalcorrectAnsTempArray;
    }

}
