/*
 * Static lists shared across the process, where the same index in all four lists describes one
 * exercise, so they are cleared and filled together.
 */
package com.belbenex.myfitness.exercise;

import com.belbenex.myfitness.exercise.Model.ExerciseDescription;

import java.util.ArrayList;
import java.util.List;

public class Vars {
    public static List<String> name = new ArrayList<>();
    public static List<String> time = new ArrayList<>();
    public static List<String> images = new ArrayList<>();
    public static List<ExerciseDescription> desc = new ArrayList<>();

}
