/*
 * Empty placeholder class with no fields or methods.
 */
package com.car.logo.quiz.listener;

public class SampleListener {
}
