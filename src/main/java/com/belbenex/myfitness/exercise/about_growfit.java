/*
 * Shows a static about screen whose title is set in code and which has an up arrow. A button opens
 * a fixed web address through an ACTION_VIEW intent. Any options-menu selection, including the up
 * arrow, acts as the back key.
 */
package com.belbenex.myfitness.exercise;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

public class about_growfit extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_grow_fit);

        setTitle("About Grow Fit");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.download_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.fitnessapp");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is handled as back, and returning true marks the selection as consumed.
        onBackPressed();
        return true;

    }

}
