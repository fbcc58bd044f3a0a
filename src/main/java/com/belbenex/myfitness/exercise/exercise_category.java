/*
 * Shows the exercise categories from a string-array resource as a plain list. Tapping a row starts
 * all_exercise with that row's text under the "exerciseCategory" extra, and the about view starts
 * about_growfit.
 */
package com.belbenex.myfitness.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Start screen: each exercise category opens all_exercise.
 */
public class exercise_category extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_category);

        // The array is final so the anonymous listener can read it, and the adapter shows it in
        // the same order, so the clicked position indexes it directly: position 2 sends
        // categories[2].
        final String[] categories = getResources().getStringArray(R.array.exercise_categories);
        ListView lv = findViewById(R.id.categories);
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(exercise_category.this, all_exercise.class);
                intent.putExtra("exerciseCategory", categories[position]);
                startActivity(intent);
            }
        });

        findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(exercise_category.this, about_growfit.class));
            }
        });
    }
}
