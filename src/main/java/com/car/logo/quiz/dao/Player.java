/*
 * Holds one player row: an id that stays null until an insert assigns one, a count of solved
 * puzzles and a coin balance. PlayerDao reads and writes these three fields by their column
 * positions.
 */
package com.car.logo.quiz.dao;

/**
 * Entity mapped to table "PLAYER".
 */
public class Player {

    private Long id;
    private int numOfSolvedPuzzle;
    private int coins;

    public Player() {
    }

    public Player(Long id, int numOfSolvedPuzzle, int coins) {
        this.id = id;
        this.numOfSolvedPuzzle = numOfSolvedPuzzle;
        this.coins = coins;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNumOfSolvedPuzzle() {
        return numOfSolvedPuzzle;
    }

    public void setNumOfSolvedPuzzle(int numOfSolvedPuzzle) {
        this.numOfSolvedPuzzle = numOfSolvedPuzzle;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

}
