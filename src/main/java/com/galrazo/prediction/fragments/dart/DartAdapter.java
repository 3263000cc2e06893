/*
 * Renders Dart rows with list_item_dart in two shapes inside one layout. A header row shows only
 * the league name. A match row shows time, home, away and the two plain predictions. Each
 * prediction's background comes from ExtraMethods.colorPicker applied to the same text the view
 * displays. DartFragment uses this adapter for its 1x2 mode; DartAdapterHC is the counterpart that
 * shows the hc predictions instead.
 */
package com.galrazo.prediction.fragments.dart;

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

public class DartAdapter extends ArrayAdapter<Dart> {

    public DartAdapter(Context context, ArrayList<Dart> matches) {
        super(context, 0, matches);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row may last have been either shape. That is why both branches below set the
        // visibility of all six views, not just the ones they show.
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_dart, parent, false);
        }
        Dart currentMatch = getItem(position);
        Boolean header = currentMatch.getHeader();
        String league = currentMatch.getLeague();
        String mtime = currentMatch.getTime();
        String mhome = currentMatch.getHome();
        String maway = currentMatch.getAway();
        String mprediction1 = currentMatch.getPrediction1();
        String mprediction2 = currentMatch.getPrediction2();

        TextView pHourView = listItemView.findViewById(R.id.mtime);
        TextView pHomeView = listItemView.findViewById(R.id.mhome);
        TextView pAwayView = listItemView.findViewById(R.id.maway);
        TextView pPredictionView1 = listItemView.findViewById(R.id.mprediction1);
        TextView pPredictionView2 = listItemView.findViewById(R.id.mprediction2);
        TextView pLeagueView = listItemView.findViewById(R.id.mleague);

        // Rows from DartFragment.extractFeaturefromJson carry true for a league heading and false
        // for a match.
        if (Boolean.valueOf(header)) {
            pHourView.setVisibility(View.GONE);
            pHomeView.setVisibility(View.GONE);
            pAwayView.setVisibility(View.GONE);
            pPredictionView1.setVisibility(View.GONE);
            pPredictionView2.setVisibility(View.GONE);
            // In a header row the league view is the only visible child, so the heading takes the
            // row by itself.
            pLeagueView.setVisibility(View.VISIBLE);
            pLeagueView.setText(league);
            Log.v("League", league);
        } else {
            pHourView.setVisibility(View.VISIBLE);
            pHomeView.setVisibility(View.VISIBLE);
            pAwayView.setVisibility(View.VISIBLE);
            pPredictionView1.setVisibility(View.VISIBLE);
            pPredictionView2.setVisibility(View.VISIBLE);
            // In a match row the league is hidden, since the heading row above it already names
            // the league.
            pLeagueView.setVisibility(View.GONE);
            pHourView.setText(mtime);
            pHomeView.setText(mhome);
            pAwayView.setText(maway);
            // ExtraMethods.colorPicker's result is passed straight to setBackgroundResource, so it
            // must be a resource id. The prediction string picks the colour before it is set as
            // text.
            pPredictionView1.setBackgroundResource(ExtraMethods.colorPicker(mprediction1));
            pPredictionView1.setText(mprediction1);
            pPredictionView2.setBackgroundResource(ExtraMethods.colorPicker(mprediction2));
            pPredictionView2.setText(mprediction2);
        }
        return listItemView;
    }
}
