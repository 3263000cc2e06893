/*
 * Binds Tennis rows to list_item_tennis for the 1x2 view. A header row shows only its league name.
 * A match row shows its time, both players and the two prediction strings, each with a background
 * chosen by ExtraMethods.colorPicker from its own text. TennisFragment builds this adapter over
 * the list from extractFeaturefromJson, so title rows already sit before each league's matches.
 */
package com.galrazo.prediction.fragments.tennis;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrazo.prediction.ExtraMethods;
import com.galrazo.prediction.R;

import java.util.ArrayList;

public class TennisAdapter extends ArrayAdapter<Tennis> {

    public TennisAdapter(@NonNull Context context, @NonNull ArrayList<Tennis> list) {
        // Passes 0 as the layout resource because getView inflates the row itself.
        super(context, 0, list);
    }

    @NonNull
    @Override
    public View getView(int listItemPosition, View convertView, @NonNull ViewGroup parent) {
        // Reuses a recycled row when the list offers one. That row may last have shown the other
        // kind of entry, so both branches below set the visibility of all six views.
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_tennis,parent,false);
        }

        Tennis currentTennis = getItem(listItemPosition);

        // The if below unboxes this value, so the row must carry a non-null header, as rows built
        // by the first Tennis constructor do.
        Boolean title = currentTennis.getHeader();
        String league = currentTennis.getLeague();
        String time = currentTennis.getTime();
        String player1 = currentTennis.getPlayer1();
        String player2 = currentTennis.getPlayer2();
        String prediction1 = currentTennis.getPrediction1();
        String prediction2 = currentTennis.getPrediction2();

        //Find the Views/////
        TextView mTime = listItemView.findViewById(R.id.mtime);
        TextView mHome = listItemView.findViewById(R.id.mhome);
        TextView mAway = listItemView.findViewById(R.id.maway);
        TextView mPrediction1 = listItemView.findViewById(R.id.mprediction1);
        TextView mPrediction2 = listItemView.findViewById(R.id.mprediction2);
        TextView mLeague = listItemView.findViewById(R.id.mleague);

        if (title){
            mTime.setVisibility(View.GONE);
            mHome.setVisibility(View.GONE);
            mAway.setVisibility(View.GONE);
            mPrediction1.setVisibility(View.GONE);
            mPrediction2.setVisibility(View.GONE);
            mLeague.setVisibility(View.VISIBLE);

            mLeague.setText(league);
            Log.v("League",league);
        }else {
            mTime.setVisibility(View.VISIBLE);
            mHome.setVisibility(View.VISIBLE);
            mAway.setVisibility(View.VISIBLE);
            mPrediction1.setVisibility(View.VISIBLE);
            mPrediction2.setVisibility(View.VISIBLE);
            mLeague.setVisibility(View.GONE);

            ///////Setting up data/////////////

            mTime.setText(time);
            mHome.setText(player1);
            mAway.setText(player2);

            //Setting prediction colors/////////////
            mPrediction1.setBackgroundResource(ExtraMethods.colorPicker(prediction1));
            mPrediction1.setText(prediction1);


            mPrediction2.setBackgroundResource(ExtraMethods.colorPicker(prediction2));
            mPrediction2.setText(prediction2);
        }

        return listItemView;
    }
}
