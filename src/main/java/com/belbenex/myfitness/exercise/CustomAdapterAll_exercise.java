/*
 * Builds exercise list rows from parallel lists: the name, time and image URL at a row's index
 * fill that row, and the ExerciseDescription at the same index is sent to the detail screen when
 * the row is tapped. The adapter keeps the caller's list objects, so the caller changes their
 * contents and then calls notifyDataSetChanged to refresh. getView inflates each row, binds its
 * text, starts an image load with Picasso and attaches the click handler.
 */
package com.belbenex.myfitness.exercise;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbenex.myfitness.exercise.Model.ExerciseDescription;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomAdapterAll_exercise extends BaseAdapter {
    /**
     * getCount uses names alone, while getView indexes every list at the same position, so
     * exercise_time, imageUrls and descriptions each need at least as many entries as names,
     * aligned by index.
     */
    List<String> names,exercise_time;
    Context context;
    List<String> imageUrls;
    private static LayoutInflater inflater = null;
    List<ExerciseDescription> descriptions;

    public CustomAdapterAll_exercise(Context context, List<String> names, List<String> imageUrls,List<ExerciseDescription>  descriptions,List<String>  time) {
        this.names = names;
        this.exercise_time=time;
        this.context = context;
        this.imageUrls = imageUrls;
        this.descriptions = descriptions;
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty names list gives zero rows, so the other lists are never read.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number itself rather than the row's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder = new Holder();
        final View rowView;

        // Each call inflates and binds a new row view, and convertView is not used.
        rowView = inflater.inflate(R.layout.customadapterall_exercise, null);


        holder.tv = rowView.findViewById(R.id.recipe_name);

        holder.time = rowView.findViewById(R.id.time);
        holder.img = rowView.findViewById(R.id.recipe_image);

        holder.tv.setText(names.get(position));
        holder.time.setText(exercise_time.get(position));
        String image_url = imageUrls.get(position);
        Log.i("image url",image_url+"::::"+names.get(position));
        // Picasso loads the image in the background and sets it on the ImageView when it arrives.
        Picasso.with(context).load(image_url).into(holder.img);

        rowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(v.getContext(), exercise_description.class);
                // position is final and captured by the listener, so a tap reads the description
                // at this row's index when the click happens.
                ExerciseDescription desc = descriptions.get(position);
                // All six description fields are sent as string extras under keys that match their
                // field names.
                myIntent.putExtra("image_url", desc.image_url);
                myIntent.putExtra("time", desc.time );
                myIntent.putExtra("name", desc.name);
                myIntent.putExtra("sets", desc.sets);
                myIntent.putExtra("reps", desc.reps);
                myIntent.putExtra("method", desc.method);


                v.getContext().startActivity(myIntent);

            }
        });


        return rowView;
    }

    public class Holder
    {
        TextView tv,tp,time;
        ImageView img;
    }

}
