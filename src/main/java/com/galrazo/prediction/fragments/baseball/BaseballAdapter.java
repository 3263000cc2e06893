/*
 * Binds the league-grouped Baseball list to a ListView for the 1x2 view, showing time, teams and
 * the prediction1/prediction2 pair. A header item shows only its league name. A match item shows
 * its match fields, and the background of each prediction is chosen by ExtraMethods.colorPicker
 * from that prediction's text.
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

public class BaseballAdapter extends ArrayAdapter<Baseball> {

    public BaseballAdapter(Context context, ArrayList<Baseball> baseballs) {
        // The item layout is passed as 0 because getView inflates list_item_baseball itself and
        // never falls back to ArrayAdapter's default view.
        super(context, 0, baseballs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if the existing view is being reused, otherwise inflate the view
        View listItemView = convertView;
        if (listItemView == null) {
            // Passing parent with attachToRoot false gives the row the ListView's layout params
            // while leaving the attaching to the ListView.
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_baseball, parent, false);
        }

        // Get the Baseball object located at this position in the list
        Baseball currentBaseball = getItem(position);

        // Get the data from the Baseball object
        Boolean header = currentBaseball.getHeader();
        String league = currentBaseball.getLeague();
        String time = currentBaseball.getTime();
        String home = currentBaseball.getHome();
        String away = currentBaseball.getAway();
        String prediction1 = currentBaseball.getPrediction1();
        String prediction2 = currentBaseball.getPrediction2();

        // Initialize the Layout
        TextView timeTV = listItemView.findViewById(R.id.mtime);
        TextView homeTV = listItemView.findViewById(R.id.mhome);
        TextView awayTV = listItemView.findViewById(R.id.maway);
        TextView prediction1TV = listItemView.findViewById(R.id.mprediction1);
        TextView prediction2TV = listItemView.findViewById(R.id.mprediction2);
        final TextView leagueTV = listItemView.findViewById(R.id.mleague);

        // Unboxing header needs it to be non-null, and every row built by extractFeaturefromJson
        // meets that. A recycled view may last have shown either kind of row, so both branches set
        // the visibility of every field, not only the fields they use.
        if (header) {
            timeTV.setVisibility(View.GONE);
            homeTV.setVisibility(View.GONE);
            awayTV.setVisibility(View.GONE);
            prediction1TV.setVisibility(View.GONE);
            prediction2TV.setVisibility(View.GONE);
            leagueTV.setVisibility(View.VISIBLE);
            leagueTV.setText(league);
            Log.v("League", league);
        } else {
            timeTV.setVisibility(View.VISIBLE);
            homeTV.setVisibility(View.VISIBLE);
            awayTV.setVisibility(View.VISIBLE);
            prediction1TV.setVisibility(View.VISIBLE);
            prediction2TV.setVisibility(View.VISIBLE);
            leagueTV.setVisibility(View.GONE);

            // Put the data into the view
            timeTV.setText(time);
            homeTV.setText(home);
            awayTV.setText(away);

            // Prediction data control for color
            prediction1TV.setBackgroundResource(ExtraMethods.colorPicker(prediction1));
            // The background and the text both come from the same string, so the colour always
            // belongs to the prediction that is shown.
            prediction1TV.setText(prediction1);

            // Prediction data control for color
            prediction2TV.setBackgroundResource(ExtraMethods.colorPicker(prediction2));
            prediction2TV.setText(prediction2);
        }

        return listItemView;
    }
}
