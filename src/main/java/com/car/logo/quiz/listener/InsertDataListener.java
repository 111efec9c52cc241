/*
 * Callback that receives a single boolean status.
 */
package com.car.logo.quiz.listener;

public interface InsertDataListener {
    public void setInsertDataStatus(boolean status);
}
