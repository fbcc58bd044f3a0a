/*
 * Robolectric tests that drive the activities from the category screen through to details, against
 * a node process that runs stubs/server.js on the port of Config.FIREBASE_URL. Robolectric records
 * started activities instead of launching them, so each step builds the next activity from the
 * intent that shadowOf reports. Data arrives asynchronously, so the tests poll with waitFor,
 * advancing the main looper, before they read rows or images. The tests share the static Vars
 * lists filled by the list screen, so search depends on a list having been opened first.
 */
package com.belbenex.myfitness.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbenex.myfitness.exercise.Model.Config;
import com.firebase.client.Firebase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ExerciseAppTest {

    /**
     * BASE is both the database root written by the tests and the prefix of image urls, and its
     * port decides where the node process listens.
     */
    private static final String BASE = Config.FIREBASE_URL;
    private static Process standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        standIn = new ProcessBuilder("node", "stubs/server.js", String.valueOf(URI.create(BASE).getPort()))
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // readLine blocks until the process prints its first line, so no test runs before it is
        // ready, and it returns null if the process ends without output, which fails the
        // assertion.
        assertNotNull(new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine());
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.destroy();
    }

    @Test
    public void aboutOpensTheStoreLinkAndAnyItemGoesBack() {
        exercise_category start = Robolectric.setupActivity(exercise_category.class);
        start.findViewById(R.id.about).performClick();
        // The intent recorded by performClick is reused, so the activity sees exactly the extras
        // that the click produced.
        about_growfit activity = Robolectric.buildActivity(about_growfit.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertEquals("About Grow Fit", activity.getTitle().toString());
        // This checks only the home-as-up bit of the display options, whatever other bits are set.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.findViewById(R.id.download_app).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.fitnessapp", intent.getDataString());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allListsEveryExerciseAndARowOpensItsDetails() throws Exception {
        // Category position 0 is the one whose list shows every exercise and whose title is "ALL".
        ActivityController<all_exercise> list = openList(0);
        all_exercise activity = list.get();
        assertEquals("ALL", activity.getTitle().toString());
        ListView lv = activity.findViewById(R.id.listView);
        assertEquals(Arrays.asList("Push Up", "Chest Fly", "Squat", "Lunge", "Crunch"), names(lv));
        // Row 2 is "Squat", the third name in the expected order.
        View row = lv.getAdapter().getView(2, null, lv);
        assertEquals("6 min", ((TextView) row.findViewById(R.id.time)).getText().toString());
        waitForImage((ImageView) row.findViewById(R.id.recipe_image));

        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(exercise_description.class.getName(), intent.getComponent().getClassName());
        assertEquals(BASE + "green.png", intent.getStringExtra("image_url"));
        assertEquals("6 min", intent.getStringExtra("time"));
        assertEquals("Squat", intent.getStringExtra("name"));
        assertEquals("4", intent.getStringExtra("sets"));
        assertEquals("20", intent.getStringExtra("reps"));
        assertEquals("Bend the knees until the thighs are level, then stand.", intent.getStringExtra("method"));

        // After a pause and resume and a layout pass, this waits for Vars.desc to hold the five
        // exercises loaded for this list.
        list.pause().resume();
        lv.layout(0, 0, 1, 1);
        waitFor(() -> Vars.desc.size() == 5);
    }

    @Test
    public void aCategoryListsOnlyItsOwnExercisesAndFollowsChanges() throws Exception {
        // Position 2 opens the category that holds Squat and Lunge, the same "LEGS" value written
        // to ex6 below.
        ActivityController<all_exercise> list = openList(2);
        all_exercise activity = list.get();
        ListView lv = activity.findViewById(R.id.listView);
        assertEquals(Arrays.asList("Squat", "Lunge"), names(lv));
        // The name is written before the category, and the row appears only once the category
        // matches, giving three rows.
        new Firebase(BASE + "ex6/name").setValue("Step Up");
        new Firebase(BASE + "ex6/category").setValue("LEGS");
        waitFor(() -> lv.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("Squat", "Lunge", "Step Up"), names(lv));
        // A one-element array lets the anonymous observer change the count.
        int[] changes = {0};
        lv.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        list.pause().stop().destroy();
        boolean[] removed = {false};
        // The completion callback marks when the server has applied the removal, so the count is
        // read only after that, and after destroy it must stay 0.
        new Firebase(BASE + "ex6").removeValue((error, ref) -> removed[0] = true);
        waitFor(() -> removed[0]);
        assertEquals(0, changes[0]);
    }

    @Test
    public void searchListsTheLoadedMatchesAndOpensTheirDetails() throws Exception {
        all_exercise list = openList(0).get();
        // The button3 menu item starts the search screen, and searchactivity filters what this
        // list put in Vars.
        shadowOf(list).clickMenuItem(R.id.button3);
        searchactivity search = Robolectric.buildActivity(searchactivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        EditText text = search.findViewById(R.id.search_text);
        ListView lv = search.findViewById(R.id.search_list);
        // setText fires afterTextChanged at once, so the rows can be read without waiting.
        text.setText("UN");
        assertEquals(Arrays.asList("Lunge", "Crunch"), names(lv));
        text.setText("yoga");
        assertEquals(0, lv.getAdapter().getCount());

        text.setText("push");
        lv.getAdapter().getView(0, null, lv).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(exercise_description.class.getName(), intent.getComponent().getClassName());
        assertEquals("Push Up", intent.getStringExtra("name"));
        assertEquals("15", intent.getStringExtra("reps"));
    }

    @Test
    public void detailsShowEachExtraAndNothingForAnAbsentOne() throws Exception {
        // No "reps" extra is put, to check that the missing field shows empty text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), exercise_description.class)
                .putExtra("image_url", BASE + "blue.png").putExtra("name", "Crunch").putExtra("time", "4 min")
                .putExtra("sets", "3").putExtra("method", "Lift the shoulders.");
        exercise_description activity = Robolectric.buildActivity(exercise_description.class, intent).setup().get();
        assertEquals("Crunch", activity.getTitle().toString());
        assertEquals("4 min", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.sets)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.reps)).getText().toString());
        assertEquals("Lift the shoulders.", ((TextView) activity.findViewById(R.id.method)).getText().toString());
        waitForImage((ImageView) activity.findViewById(R.id.exercise_image));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    private static ActivityController<all_exercise> openList(int position) throws Exception {
        exercise_category start = Robolectric.setupActivity(exercise_category.class);
        ((ListView) start.findViewById(R.id.categories)).performItemClick(null, position, position);
        ActivityController<all_exercise> list = Robolectric.buildActivity(all_exercise.class, shadowOf(start).getNextStartedActivity()).setup();
        // The list is ready once its adapter has at least one row.
        waitFor(() -> list.get().findViewById(R.id.listView) != null
                && ((ListView) list.get().findViewById(R.id.listView)).getAdapter().getCount() > 0);
        return list;
    }

    private static void waitForImage(ImageView image) throws Exception {
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Each round advances 100 ms of scheduled main-looper time, then sleeps 50 ms of real time
        // so that network threads can deliver. After 100 rounds it returns without failing, so
        // callers that need the condition assert afterward, as waitForImage does.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static List<String> names(ListView lv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is built through the adapter's getView and read from its recipe_name view,
            // so what is checked is the displayed text.
            names.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.recipe_name)).getText().toString());
        }
        return names;
    }
}
