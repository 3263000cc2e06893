/*
 * Binds the league-grouped Baseball list to a ListView for the HC view, using list_item_baseballhc
 * and the predictionhc1/predictionhc2 pair; otherwise it matches BaseballAdapter row for row.
 * Header items show only the league. Match items show time, teams and both predictions, each with
 * a background resource that ExtraMethods.colorPicker picks from its text.
 */
package com.galrazo.prediction.fragments.baseball;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galrazo.prediction.ExtraMethods;
import com.galrazo.prediction.R;

import java.util.ArrayList;

public class BaseballAdapterHC extends ArrayAdapter<Baseball> {

    public BaseballAdapterHC(Context context, ArrayList<Baseball> baseballs) {
        // Resource 0 is never used, since getView always supplies its own inflated view.
        super(context, 0, baseballs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if the existing view is being reused, otherwise inflate the view
        View listItemView = convertView;
        if (listItemView == null) {
            // A row is inflated only when the ListView has no recycled row to hand back;
            // attachToRoot false leaves the attaching to the ListView.
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_baseballhc, parent, false);
        }

        // Get the Baseball object located at this position in the list
        Baseball currentBaseball = getItem(position);

        // Get the data from the Baseball object
        Boolean header = currentBaseball.getHeader();
        String league = currentBaseball.getLeague();
        String time = currentBaseball.getTime();
        String home = currentBaseball.getHome();
        String away = currentBaseball.getAway();
        String predictionhc1 = currentBaseball.getPredictionhc1();
        String predictionhc2 = currentBaseball.getPredictionhc2();

        // Initialize the Layout
        TextView timeTV = listItemView.findViewById(R.id.mtime);
        TextView homeTV = listItemView.findViewById(R.id.mhome);
        TextView awayTV = listItemView.findViewById(R.id.maway);
        TextView predictionhc1TV = listItemView.findViewById(R.id.mpredictionhc1);
        TextView predictionhc2TV = listItemView.findViewById(R.id.mpredictionhc2);
        final TextView leagueTV = listItemView.findViewById(R.id.mleague);

        // header must be non-null to unbox, and extractFeaturefromJson sets it on every row.
        // Because convertView may come from a header row or a match row, both branches reset the
        // visibility of every field.
        if (header) {
            timeTV.setVisibility(View.GONE);
            homeTV.setVisibility(View.GONE);
            awayTV.setVisibility(View.GONE);
            predictionhc1TV.setVisibility(View.GONE);
            predictionhc2TV.setVisibility(View.GONE);
            leagueTV.setVisibility(View.VISIBLE);
            leagueTV.setText(league);
            Log.v("League", league);
        } else {
            timeTV.setVisibility(View.VISIBLE);
            homeTV.setVisibility(View.VISIBLE);
            awayTV.setVisibility(View.VISIBLE);
            predictionhc1TV.setVisibility(View.VISIBLE);
            predictionhc2TV.setVisibility(View.VISIBLE);
            // The league view is hidden on match rows, so only header rows show it.
            leagueTV.setVisibility(View.GONE);

            // Put the data into the view
            timeTV.setText(time);
            homeTV.setText(home);
            awayTV.setText(away);

            // Prediction data control for color
            predictionhc1TV.setBackgroundResource(ExtraMethods.colorPicker(predictionhc1));
            // colorPicker gets the raw predictionhc1 string, and the resource id it returns
            // becomes the view's background.
            predictionhc1TV.setText(predictionhc1);

            // Prediction data control for color
            predictionhc2TV.setBackgroundResource(ExtraMethods.colorPicker(predictionhc2));
            predictionhc2TV.setText(predictionhc2);
        }

        return listItemView;
    }
}
