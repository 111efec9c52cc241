/*
 * Gson target for JSON whose top-level "puzzle" array holds puzzle records; the field name, not
 * the accessor names, sets that key.
 */
package com.car.logo.quiz.gson;

import java.util.ArrayList;

public class PuzzleGson {
    private ArrayList<PuzzleJsonObject> puzzle;


    public ArrayList<PuzzleJsonObject> getPuzzleJsonObjects() {
        return puzzle;
    }

    public void setPuzzleJsonObjects(ArrayList<PuzzleJsonObject> puzzleJsonObjects) {
        this.puzzle = puzzleJsonObjects;
    }
}
