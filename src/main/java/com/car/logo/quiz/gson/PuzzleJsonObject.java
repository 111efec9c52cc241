/*
 * Holds one puzzle record as it appears in JSON: an id, a possible answer, the original answer,
 * two hints and a level id, all kept as strings. Gson fills the fields by reflection on their
 * names, so each lowercase field name must equal its JSON key; the getters and setters play no
 * part in parsing. No value is checked or converted here.
 */
package com.car.logo.quiz.gson;

public class PuzzleJsonObject {
    private String id;
    private String possibleanswer;
    private String originalanswer;
    private String firsthint;
    private String secondhint;
    private String levelid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPossibleanswer() {
        return possibleanswer;
    }

    public void setPossibleanswer(String possibleanswer) {
        this.possibleanswer = possibleanswer;
    }

    public String getOriginalanswer() {
        return originalanswer;
    }

    public void setOriginalanswer(String originalanswer) {
        this.originalanswer = originalanswer;
    }

    public String getFirsthint() {
        return firsthint;
    }

    public void setFirsthint(String firsthint) {
        this.firsthint = firsthint;
    }

    public String getSecondhint() {
        return secondhint;
    }

    public void setSecondhint(String secondhint) {
        this.secondhint = secondhint;
    }

    public String getLevelid() {
        return levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }
}
