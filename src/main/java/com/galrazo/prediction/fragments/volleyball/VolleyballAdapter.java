/*
 * Binds each Volleyball row to list_item_volleyball, switching between a league heading and a
 * match line. getView reuses a recycled view when one is given and reads every field of the item.
 * It then shows either only the league text, or the time, teams and both predictions with
 * backgrounds chosen by ExtraMethods.colorPicker.
 */
package com.galrazo.prediction.fragments.volleyball;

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

public class VolleyballAdapter extends ArrayAdapter<Volleyball> {
    public VolleyballAdapter(Context context, ArrayList<Volleyball> arrayList) {
        // Resource id 0 is passed because getView inflates its own layout instead of using the
        // ArrayAdapter default text view.
        super(context, 0, arrayList);
    }

    @Override
    public View getView(int position, View listitemView, ViewGroup parent) {
        // Inflating with attachToRoot false gives the row the list's layout params while leaving
        // the ListView to add it.
        if (listitemView == null)
            listitemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_volleyball, parent, false
            );

        Volleyball volleyball = getItem(position);

        Boolean header = volleyball.getHeader();
        String league = volleyball.getLeague();
        String time = volleyball.getTime();
        String home = volleyball.getHome();
        String away = volleyball.getAway();
        String prediction1 = volleyball.getPrediction1();
        String prediction2 = volleyball.getPrediction2();


        TextView mMatchTime = listitemView.findViewById(R.id.mtime);
        TextView mMatchHome = listitemView.findViewById(R.id.mhome);
        TextView mMatchAway = listitemView.findViewById(R.id.maway);
        TextView mMatchPrediction1 = listitemView.findViewById(R.id.mprediction1);
        TextView mMatchPrediction2 = listitemView.findViewById(R.id.mprediction2);
        TextView mMatchLeauge = listitemView.findViewById(R.id.mleague);
        // Unboxes header, so a null header throws here; every row built by extractFeaturefromJson
        // sets it. Both branches set the visibility of every view because a recycled view may come
        // from the other kind of row.
        if (header) {
            mMatchTime.setVisibility(View.GONE);
            mMatchHome.setVisibility(View.GONE);
            mMatchAway.setVisibility(View.GONE);
            mMatchPrediction1.setVisibility(View.GONE);
            mMatchPrediction2.setVisibility(View.GONE);
            mMatchLeauge.setVisibility(View.VISIBLE);
            mMatchLeauge.setText(league);
            Log.v("League", league);
        } else {
            mMatchTime.setVisibility(View.VISIBLE);
            mMatchHome.setVisibility(View.VISIBLE);
            mMatchAway.setVisibility(View.VISIBLE);
            mMatchPrediction1.setVisibility(View.VISIBLE);
            mMatchPrediction2.setVisibility(View.VISIBLE);
            mMatchLeauge.setVisibility(View.GONE);

            mMatchTime.setText(time);
            mMatchHome.setText(home);
            mMatchAway.setText(away);
            // The background is chosen from the same string that is shown, so each prediction's
            // colour follows its text.
            mMatchPrediction1.setBackgroundResource(ExtraMethods.colorPicker(prediction1));
            mMatchPrediction1.setText(prediction1);
            mMatchPrediction2.setBackgroundResource(ExtraMethods.colorPicker(prediction2));
            mMatchPrediction2.setText(prediction2);

        }

        return listitemView;
    }
}
