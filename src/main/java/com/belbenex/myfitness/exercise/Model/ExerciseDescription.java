/*
 * Plain mutable string fields describing one exercise's image, name, time, sets, reps and method.
 */
package com.belbenex.myfitness.exercise.Model;

public class ExerciseDescription {
    public String image_url;
    public String name;
    public String time;
    public String sets;
    public String reps;
    public String method;
}
