/*
 * Filters the exercises already held in the static lists of Vars as the user types. After each
 * edit, the four local lists are cleared and refilled with every entry whose name contains the
 * query, ignoring case. The one adapter built over those lists is then notified, so the rows
 * redraw without a new adapter. Any menu item goes back.
 */
package com.belbenex.myfitness.exercise;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import com.belbenex.myfitness.exercise.Model.ExerciseDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the exercises loaded in Vars whose name holds the typed text, ignoring case.
 */
public class searchactivity extends AppCompatActivity {

    /**
     * These four are parallel lists: index i of each describes the same match, because every match
     * is added to all four together.
     */
    List<String> name = new ArrayList<>();
    List<String> time = new ArrayList<>();
    List<String> images = new ArrayList<>();
    List<ExerciseDescription> desc = new ArrayList<>();
    private CustomAdapterAll_exercise adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchactivity);

        setTitle("Search");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new CustomAdapterAll_exercise(this, name, images, desc, time);
        ((ListView) findViewById(R.id.search_list)).setAdapter(adapter);
        ((EditText) findViewById(R.id.search_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercasing both the query and each name makes the match case-insensitive: "UN"
                // becomes "un" and matches "Lunge" and "Crunch". An empty query matches every
                // non-null name.
                String query = s.toString().toLowerCase();
                name.clear();
                time.clear();
                images.clear();
                desc.clear();
                // The same index i is read from Vars.name, time, images and desc, so the other
                // three must be at least as long as Vars.name.
                for (int i = 0; i < Vars.name.size(); i++) {
                    String exercise = Vars.name.get(i);
                    // A null name is skipped, so toLowerCase never runs on it.
                    if (exercise != null && exercise.toLowerCase().contains(query)) {
                        name.add(exercise);
                        time.add(Vars.time.get(i));
                        images.add(Vars.images.get(i));
                        desc.add(Vars.desc.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
