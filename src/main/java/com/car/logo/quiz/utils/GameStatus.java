/*
 * Puzzle states, each mapped to the integer code handed to database calls.
 */
package com.car.logo.quiz.utils;

public enum GameStatus {
		NOT_STARTED(0), FINISHED(1),RUNNING(2);

		private final Integer status;
		GameStatus(Integer status){
			this.status=status;
		}

		public Integer status(){
			return status;
}
}
