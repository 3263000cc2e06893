/*
 * Renders rows the same way as HockeyAdapter, but uses list_item_hockeyou and the predictionover
 * and predictionunder values instead of the three 1x2 values. HockeyFragment uses it only when a
 * date is loaded in "UO" mode.
 */
package com.galrazo.prediction.fragments.hockey;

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

public class HockeyAdapterOU extends ArrayAdapter<Hockey> {
    public HockeyAdapterOU(Context context, ArrayList<Hockey> hockeys) {
        // Resource id 0 is unused; getView inflates list_item_hockeyou itself.
        super(context, 0, hockeys);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        // Recycled rows are reused, so the visibility and text set below must cover both header
        // rows and match rows.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_hockeyou, parent, false);
        }

        final Hockey currentHockey = getItem(position);

        // Must be non-null because the if below unboxes it; rows from extractFeaturefromJson
        // always set it.
        Boolean header = currentHockey.getHeader();
        String league = currentHockey.getLeague();
        String time = currentHockey.getTime();
        String home = currentHockey.getHome();
        String away = currentHockey.getAway();
        String predictionover = currentHockey.getPredictionover();
        String predictionunder = currentHockey.getPredictionunder();

        TextView mTime = listItemView.findViewById(R.id.mtime);
        TextView mHome = listItemView.findViewById(R.id.mhome);
        TextView mAway = listItemView.findViewById(R.id.maway);
        TextView mPredictionOver = listItemView.findViewById(R.id.mpredictionover);
        TextView mPredictionUnder = listItemView.findViewById(R.id.mpredictionunder);
        TextView mLeague = listItemView.findViewById(R.id.mleague);

        // Header rows hide all match views and show only the league text; match rows do the
        // reverse, so a recycled view never keeps the other row type's state.
        if (header){
            mTime.setVisibility(View.GONE);
            mHome.setVisibility(View.GONE);
            mAway.setVisibility(View.GONE);
            mPredictionOver.setVisibility(View.GONE);
            mPredictionUnder.setVisibility(View.GONE);
            mLeague.setVisibility(View.VISIBLE);
            mLeague.setText(league);
            Log.v("League", league);
        }else{
            mTime.setVisibility(View.VISIBLE);
            mHome.setVisibility(View.VISIBLE);
            mAway.setVisibility(View.VISIBLE);
            mPredictionOver.setVisibility(View.VISIBLE);
            mPredictionUnder.setVisibility(View.VISIBLE);
            mLeague.setVisibility(View.GONE);

            mTime.setText(time);
            mHome.setText(home);
            mAway.setText(away);

            // The background is picked from the prediction string itself, as in HockeyAdapter,
            // before the text is set.
            mPredictionOver.setBackgroundResource(ExtraMethods.colorPicker(predictionover));
            mPredictionOver.setText(predictionover);

            mPredictionUnder.setBackgroundResource(ExtraMethods.colorPicker(predictionunder));
            mPredictionUnder.setText(predictionunder);
        }
        return listItemView;
    }
}
