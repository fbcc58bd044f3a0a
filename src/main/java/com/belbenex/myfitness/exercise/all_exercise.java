/*
 * Lists the exercises of the category passed in the "exerciseCategory" extra, reading them from
 * the database root at Config.FIREBASE_URL. LoadOperation shows a spinner, registers a value
 * listener in the background, and then in onPostExecute sets the layout and binds an adapter to
 * the shared Vars lists. Each data change clears Vars and refills it with the matching children,
 * notifying the adapter after each added item. Listeners are collected so onDestroy can remove
 * them. Returning from an activity started for a result relaunches this screen with the same
 * category.
 */
package com.belbenex.myfitness.exercise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.belbenex.myfitness.exercise.Model.Config;
import com.belbenex.myfitness.exercise.Model.ExerciseDescription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class all_exercise extends AppCompatActivity {

   ListView lv;
    String exerciseCategory;
    private CustomAdapterAll_exercise adapter;
    /**
     * Listeners are added from doInBackground's worker thread and iterated on the main thread in
     * onDestroy, and a copy-on-write list lets both happen without explicit locking.
     */
    private final List<ValueEventListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // The launching intent must carry this extra, because missing extras or a missing key
         // make this line throw a NullPointerException.
         exerciseCategory = getIntent().getExtras().get("exerciseCategory").toString();
       new LoadOperation().execute();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so a first launch starts two loads.
        Vars.name.clear();
        Vars.time.clear();
        Vars.images.clear();
        Vars.desc.clear();
        // adapter stays null until the first onPostExecute has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        new LoadOperation().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ValueEventListener listener : listeners) {
            // Each listener is removed through a new reference to the same root URL it was
            // registered on.
            new Firebase(Config.FIREBASE_URL).removeEventListener(listener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_view_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its request or result code, starts a fresh copy of this screen with
        // the same category.
        Intent tempIntent = new Intent(this, all_exercise.class);


        tempIntent.putExtra("exerciseCategory", exerciseCategory);
        startActivity(tempIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.button3:
                startActivity(new Intent(this,searchactivity.class));
                break;

        }
        // Returns true for every item, including ones the switch does not match.
        return true;
    }

    private class LoadOperation extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is created with the task and shown in onPreExecute, before doInBackground
         * starts.
         */
        ProgressDialog progressDialog = new ProgressDialog(all_exercise.this);
        @Override
        protected Void doInBackground(Void... params) {

            // Registering returns at once, so onPostExecute can run before any data arrives, and
            // onDataChange then fills the lists the adapter already holds.
            Firebase.setAndroidContext(all_exercise.this);
            Firebase ref = new Firebase(Config.FIREBASE_URL);
            // The listener stays registered until the list is destroyed and fires on every change
            // to the whole tree, rebuilding the lists each time.
            listeners.add(ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Clearing first makes every snapshot a full rebuild, so repeated events do
                    // not duplicate rows.
                    Vars.name.clear();
                    Vars.time.clear();
                    Vars.images.clear();
                    Vars.desc.clear();
                    // Collect the exercises of the selected category ("ALL" takes every one)
                    for (DataSnapshot dsp : snapshot.getChildren()) {
                        // The spinner is dismissed at the first child, so an empty snapshot leaves
                        // it showing.
                        if(progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                       // String.valueOf turns a missing category into the text "null" instead of
                       // throwing, so a child without a category is still matched by "ALL".
                       String categoryValue = String.valueOf(dsp.child("category").getValue());
                        if(exerciseCategory.equals("ALL")||categoryValue.equals(exerciseCategory)) {
                            // These casts assume string values, so a number stored under a key
                            // would throw ClassCastException, while a missing key gives null.
                            String image_url = (String) dsp.child("image_url").getValue();

                            String time = (String) dsp.child("time").getValue();
                            String name = (String) dsp.child("name").getValue();

                            // Sets, reps and method are read from the nested "descriptions" child
                            // of each exercise.
                            String sets = (String) dsp.child("descriptions").child("sets").getValue();
                            String reps = (String) dsp.child("descriptions").child("reps").getValue();
                            String method = (String) dsp.child("descriptions").child("method").getValue();


                            ExerciseDescription desc = new ExerciseDescription();
                            desc.image_url = image_url;
                            desc.time = time;
                            desc.name = name;

                            desc.sets = sets;
                            desc.reps = reps;
                            desc.method = method;


                            // All four lists are appended together so that index i refers to the
                            // same exercise in each of them.
                            Vars.images.add(image_url);
                            Vars.time.add(time);
                            Vars.name.add(name);
                            Vars.desc.add(desc);
                            try {
                                // If a snapshot lands before onPostExecute, adapter is null and
                                // the resulting exception is caught here, the lists still fill,
                                // and the adapter created later reads them.
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    // On cancellation the spinner closes and the database error message is shown
                    // as a long toast.
                    progressDialog.dismiss();
                    Toast.makeText(all_exercise.this, firebaseError.getMessage(), Toast.LENGTH_LONG).show();
                }
            }));

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.i("postexecute calling","true");
            super.onPostExecute(result);
            setTitle(exerciseCategory);
            // The layout is set here rather than in onCreate, so the list appears only after the
            // task finishes.
            setContentView(R.layout.all_exercise);
            lv = findViewById(R.id.listView);
            // The adapter receives the Vars list objects themselves, so later clears and adds in
            // onDataChange show up on notifyDataSetChanged.
            adapter = new CustomAdapterAll_exercise(all_exercise.this, Vars.name, Vars.images, Vars.desc,Vars.time);
            lv.setAdapter(adapter);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Loading Exercise......");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Back can dismiss the spinner, and this does not stop the registered listener.
            progressDialog.setCancelable(true);
            progressDialog.show();
            Log.i("preexecute calling","true");
          }
    }
}
