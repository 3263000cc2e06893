/*
 * Renders Dart rows for DartFragment's HC mode with list_item_darthc. It works like DartAdapter
 * but shows the two hc predictions instead of the plain ones. Header rows show only the league
 * name. Match rows show time, teams and both hc values, each with a background chosen by
 * ExtraMethods.colorPicker from its text.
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

public class DartAdapterHC extends ArrayAdapter<Dart> {

    public DartAdapterHC(Context context, ArrayList<Dart> matches) {
        super(context, 0, matches);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row may be recycled from either shape. Each branch below therefore sets the
        // visibility of every one of the six views, so no stale view from the other shape stays on
        // screen.
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_darthc, parent, false);
        }

        Dart currentMatch = getItem(position);

        Boolean header = currentMatch.getHeader();
        String league =  currentMatch.getLeague();
        String mtime = currentMatch.getTime();
        String mhome = currentMatch.getHome();
        String maway = currentMatch.getAway();
        String mpredictionhc1 = currentMatch.getPredictionhc1();
        String mpredictionhc2 = currentMatch.getPredictionhc2();

        TextView pHourView = listItemView.findViewById(R.id.mtime);
        TextView pHomeView = listItemView.findViewById(R.id.mhome);
        TextView pAwayView = listItemView.findViewById(R.id.maway);
        TextView pPredictionViewHC1 = listItemView.findViewById(R.id.mpredictionhc1);
        TextView pPredictionViewHC2 = listItemView.findViewById(R.id.mpredictionhc2);
        TextView pLeagueView = listItemView.findViewById(R.id.mleague);

        // True marks a league heading inserted by DartFragment.extractFeaturefromJson; false marks
        // a match row.
        if(Boolean.valueOf(header)) {
            pHourView.setVisibility(View.GONE);
            pHomeView.setVisibility(View.GONE);
            pAwayView.setVisibility(View.GONE);
            pPredictionViewHC1.setVisibility(View.GONE);
            pPredictionViewHC2.setVisibility(View.GONE);
            // A header row keeps only the league view visible, holding the league name it was
            // built with.
            pLeagueView.setVisibility(View.VISIBLE);
            pLeagueView.setText(league);
            Log.v("League", league);
        } else {
            pHourView.setVisibility(View.VISIBLE);
            pHomeView.setVisibility(View.VISIBLE);
            pAwayView.setVisibility(View.VISIBLE);
            pPredictionViewHC1.setVisibility(View.VISIBLE);
            pPredictionViewHC2.setVisibility(View.VISIBLE);
            // The league view is hidden for matches because the preceding header row already
            // carries it.
            pLeagueView.setVisibility(View.GONE);
            pHourView.setText(mtime);
            pHomeView.setText(mhome);
            pAwayView.setText(maway);
            // The hc prediction text chooses its own background through ExtraMethods.colorPicker,
            // whose result is used as a resource id.
            pPredictionViewHC1.setBackgroundResource(ExtraMethods.colorPicker(mpredictionhc1));
            pPredictionViewHC1.setText(mpredictionhc1);
            pPredictionViewHC2.setBackgroundResource(ExtraMethods.colorPicker(mpredictionhc2));
            pPredictionViewHC2.setText(mpredictionhc2);
        }

        return listItemView;
    }

}
