/*
 * Fills the detail screen from the string extras of the intent that started it. "name" becomes the
 * title, "image_url" is loaded by Picasso into the image view, and time, sets, reps and method go
 * to their text views. Any menu item acts as back.
 */
package com.belbenex.myfitness.exercise;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Shows the exercise that a row tap puts in the extras.
 */
public class exercise_description extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_description);

        Bundle extras = getIntent().getExtras();
        setTitle(extras.getString("name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // An extra that is absent comes back from getString as null, and the matching TextView
        // then shows empty text rather than failing.
        Picasso.with(this).load(extras.getString("image_url")).into((ImageView) findViewById(R.id.exercise_image));
        ((TextView) findViewById(R.id.time)).setText(extras.getString("time"));
        ((TextView) findViewById(R.id.sets)).setText(extras.getString("sets"));
        ((TextView) findViewById(R.id.reps)).setText(extras.getString("reps"));
        ((TextView) findViewById(R.id.method)).setText(extras.getString("method"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, not only the home arrow, goes back, and returning true marks the selection
        // as handled.
        onBackPressed();
        return true;
    }
}
