/*
 * Turns a list of Handball rows into views for a ListView, reusing a recycled row view when one is
 * given and inflating list_item_handball otherwise. Each row view holds both layouts at once.
 * Header rows show only the league text, and match rows show only the time, teams and three
 * prediction cells. The hidden part is set to GONE so it takes no space. Every visibility is set
 * on every call, because a recycled view may last have shown the other kind of row.
 */
package com.galrazo.prediction.fragments.handball;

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

public class HandballAdapter extends ArrayAdapter<Handball> {
    public HandballAdapter(Context context, ArrayList<Handball> objects) {
        // Resource id 0 is passed because getView inflates its own layout and never relies on an
        // ArrayAdapter default layout.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_handball, parent, false);
        }

        Handball currentMatch = getItem(position);

        Boolean header = currentMatch.getHeader();
        String league = currentMatch.getLeague();
        String time = currentMatch.getTime();
        String home = currentMatch.getHome();
        String away = currentMatch.getAway();
        String prediction1 = currentMatch.getPrediction1();
        String predictionx = currentMatch.getPredictionx();
        String prediction2 = currentMatch.getPrediction2();

        TextView mTime = listItemView.findViewById(R.id.mtime);
        TextView mHome = listItemView.findViewById(R.id.mhome);
        TextView mAway = listItemView.findViewById(R.id.maway);
        TextView mPrediction1 = listItemView.findViewById(R.id.mprediction1);
        TextView mPredictionx = listItemView.findViewById(R.id.mpredictionx);
        TextView mPrediction2 = listItemView.findViewById(R.id.mprediction2);
        TextView mLeague = listItemView.findViewById(R.id.mleague);

        // Unboxing the header flag throws if it is null, so rows must come from the nine-argument
        // constructor, as extractFeaturefromJson builds them.
        if (header) {
            mTime.setVisibility(View.GONE);
            mHome.setVisibility(View.GONE);
            mAway.setVisibility(View.GONE);
            mPrediction1.setVisibility(View.GONE);
            mPredictionx.setVisibility(View.GONE);
            mPrediction2.setVisibility(View.GONE);
            mLeague.setVisibility(View.VISIBLE);
            mLeague.setText(league);
            Log.v("League", league);
        } else {
            mTime.setVisibility(View.VISIBLE);
            mHome.setVisibility(View.VISIBLE);
            mAway.setVisibility(View.VISIBLE);
            mPrediction1.setVisibility(View.VISIBLE);
            mPredictionx.setVisibility(View.VISIBLE);
            mPrediction2.setVisibility(View.VISIBLE);
            mLeague.setVisibility(View.GONE);

            mTime.setText(time);
            mHome.setText(home);
            mAway.setText(away);

            // Each prediction cell takes its background resource id from ExtraMethods.colorPicker
            // applied to the prediction text. Background and text are both set on every call, so a
            // recycled cell never keeps a colour from an earlier row.
            mPrediction1.setBackgroundResource(ExtraMethods.colorPicker(prediction1));
            mPrediction1.setText(prediction1);
            mPredictionx.setBackgroundResource(ExtraMethods.colorPicker(predictionx));
            mPredictionx.setText(predictionx);
            mPrediction2.setBackgroundResource(ExtraMethods.colorPicker(prediction2));
            mPrediction2.setText(prediction2);
        }
        return listItemView;
    }
}
