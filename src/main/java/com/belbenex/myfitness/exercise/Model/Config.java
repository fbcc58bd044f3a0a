package com.belbenex.myfitness.exercise.Model;

public class Config {
    /**
     * Database root. Each child is one exercise with category, name, image_url, time and
     * descriptions.
     */
    public static final String FIREBASE_URL=System.getProperty("firebase.url", "https://your-project-id.firebaseio.com/"); // Put firebase url here
}
