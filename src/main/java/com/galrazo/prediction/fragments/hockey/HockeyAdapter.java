/*
 * Turns each Hockey row into a list item from list_item_hockey. Header rows show only the league,
 * and match rows show the time, the teams and the prediction1, predictionx and prediction2 values.
 * The fragment creates it for today's matches and for a selected date in 1x2 mode. Each
 * prediction's background comes from ExtraMethods.colorPicker applied to that same text.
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

public class HockeyAdapter extends ArrayAdapter<Hockey> {
    public HockeyAdapter(Context context, ArrayList<Hockey> hockeys) {
        // The resource id 0 is never used for inflation because getView inflates its own layout.
        super(context, 0, hockeys);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        // Reuses a recycled row when the ListView offers one, so every view below must be reset
        // for the current item.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_hockey, parent, false);
        }

        final Hockey currentHockey = getItem(position);

        // The if below unboxes this, so rows must carry a non-null header flag, as the second
        // Hockey constructor provides.
        Boolean header = currentHockey.getHeader();
        String league = currentHockey.getLeague();
        String time = currentHockey.getTime();
        String home = currentHockey.getHome();
        String away = currentHockey.getAway();
        String prediction1 = currentHockey.getPrediction1();
        String predictionx = currentHockey.getPredictionx();
        String prediction2 = currentHockey.getPrediction2();

        TextView mTime = listItemView.findViewById(R.id.mtime);
        TextView mHome = listItemView.findViewById(R.id.mhome);
        TextView mAway = listItemView.findViewById(R.id.maway);
        TextView mPrediction1 = listItemView.findViewById(R.id.mprediction1);
        TextView mPredictionX = listItemView.findViewById(R.id.mpredictionx);
        TextView mPrediction2 = listItemView.findViewById(R.id.mprediction2);
        TextView mLeague = listItemView.findViewById(R.id.mleague);

        // Both branches set the visibility of every view because a recycled view may come from the
        // other kind of row; without that, a match row could keep a header's hidden fields or show
        // a stale league label.
        if (header){
            mTime.setVisibility(View.GONE);
            mHome.setVisibility(View.GONE);
            mAway.setVisibility(View.GONE);
            mPrediction1.setVisibility(View.GONE);
            mPredictionX.setVisibility(View.GONE);
            mPrediction2.setVisibility(View.GONE);
            mLeague.setVisibility(View.VISIBLE);
            mLeague.setText(league);
            Log.v("League", league);
        }else{
            mTime.setVisibility(View.VISIBLE);
            mHome.setVisibility(View.VISIBLE);
            mAway.setVisibility(View.VISIBLE);
            mPrediction1.setVisibility(View.VISIBLE);
            mPredictionX.setVisibility(View.VISIBLE);
            mPrediction2.setVisibility(View.VISIBLE);
            mLeague.setVisibility(View.GONE);

            mTime.setText(time);
            mHome.setText(home);
            mAway.setText(away);

            // The background resource is picked from the prediction string before the text is set,
            // so colour and text always come from the same value.
            mPrediction1.setBackgroundResource(ExtraMethods.colorPicker(prediction1));
            mPrediction1.setText(prediction1);

            mPredictionX.setBackgroundResource(ExtraMethods.colorPicker(predictionx));
            mPredictionX.setText(predictionx);

            mPrediction2.setBackgroundResource(ExtraMethods.colorPicker(prediction2));
            mPrediction2.setText(prediction2);
        }
        return listItemView;
    }
}
