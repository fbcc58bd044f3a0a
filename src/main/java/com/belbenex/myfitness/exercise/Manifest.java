/*
 * Declares a single permission name as a string constant.
 */
package com.belbenex.myfitness.exercise;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.belbenex.myfitness.exercise.permission.C2D_MESSAGE";
    }
}
