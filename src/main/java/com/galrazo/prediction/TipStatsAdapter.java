/*
 * Turns each TipStats into one list row, reusing the recycled view when the list supplies one.
 * Grouped slots are concatenated into single text lines, and the logo name is appended to a fixed
 * base URL and handed to Picasso.
 */
package com.galrazo.prediction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Binds TipStats items to rows of list_item_tip_stats: one row a team.
 */
public class TipStatsAdapter extends ArrayAdapter<TipStats> {

    public TipStatsAdapter(Context context, ArrayList<TipStats> statsList) {
        // Passes resource 0 because getView inflates list_item_tip_stats itself; the adapter's
        // default view creation is never used.
        super(context, 0, statsList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //Check if the existing view is being reused
        //otherwise inflate the view
        View listItemView = convertView;

        if (listItemView == null) {
            // Passing parent gives the row its layout parameters. attachToRoot is false because
            // the ListView adds the row itself.
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_tip_stats, parent, false);
        }

        //Get the Data Item for this position
        TipStats stats = getItem(position);

        // Views are looked up again on every call, including for recycled rows.
        TextView mteam = listItemView.findViewById(R.id.mteam);
        ImageView mlogo = listItemView.findViewById(R.id.mlogo);
        TextView mlast = listItemView.findViewById(R.id.mlast);
        TextView mover_under = listItemView.findViewById(R.id.mover_under);
        TextView mgoals_inmin = listItemView.findViewById(R.id.mgoals_inmin);
        TextView mhf = listItemView.findViewById(R.id.mhf);
        TextView mcorrect_score = listItemView.findViewById(R.id.mcorrect_score);
        TextView mbig_vic = listItemView.findViewById(R.id.mbig_vic);
        TextView mbig_los = listItemView.findViewById(R.id.mbig_los);

        mteam.setText(stats.getTeam());
        // For example, last values W, W, D, L, W, D show as "W W D L W D".
        mlast.setText(stats.getLast_1() + " " + stats.getLast_2() + " " + stats.getLast_3() + " "
                + stats.getLast_4() + " " + stats.getLast_5() + " " + stats.getLast_6());
        // For example, over "2" and under "3" show as "2 / 3".
        mover_under.setText(stats.getOver() + " / " + stats.getUnder());
        mgoals_inmin.setText(stats.getGoals_inmin_1() + " " + stats.getGoals_inmin_2() + " "
                + stats.getGoals_inmin_3() + " " + stats.getGoals_inmin_4() + " "
                + stats.getGoals_inmin_5() + " " + stats.getGoals_inmin_6());
        mhf.setText(stats.getHf_1() + " " + stats.getHf_2() + " " + stats.getHf_3() + " "
                + stats.getHf_4() + " " + stats.getHf_5() + " " + stats.getHf_6() + " "
                + stats.getHf_7() + " " + stats.getHf_8() + " " + stats.getHf_9());
        // For example, five scores 1-0, 2-1, 0-0, 1-1, 2-0 show as "1-0, 2-1, 0-0, 1-1, 2-0".
        mcorrect_score.setText(stats.getCorrect_score_1() + ", " + stats.getCorrect_score_2() + ", "
                + stats.getCorrect_score_3() + ", " + stats.getCorrect_score_4() + ", "
                + stats.getCorrect_score_5());
        mbig_vic.setText(stats.getBig_vic());
        mbig_los.setText(stats.getBig_los());

        String logo_url = "http://203.0.113.10/bap/uploads/clublogo/";
        // String.concat throws NullPointerException if getLogo() returns null.
        logo_url = logo_url.concat(stats.getLogo());
        // The image loads asynchronously. Picasso cancels any earlier request for the same
        // ImageView, so a recycled row does not receive the previous team's logo.
        Picasso.get().load(logo_url).into(mlogo);

        // Return the list item view with the data set
        return listItemView;
    }

}
