/*
 * Empty placeholder class with no fields or methods.
 */
package com.car.logo.quiz.fragments;

public class SampleFragment {
}
