/*
 * Does the same row binding as TennisAdapter, but for the set over/under mode. It inflates
 * list_item_tennissou and, for match rows, fills the over and under prediction strings instead of
 * the two 1x2 ones. Header rows still show only the league name, and each prediction cell gets its
 * background from ExtraMethods.colorPicker applied to its own text. TennisFragment installs it
 * when the OU button selects that mode.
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

public class TennisAdapterSOU extends ArrayAdapter<Tennis> {

    public TennisAdapterSOU(@NonNull Context context, @NonNull ArrayList<Tennis> list) {
        // Resource 0 is never used for inflation, because getView supplies its own layout.
        super(context, 0, list);
    }

    @NonNull
    @Override
    public View getView(int listItemPosition, View convertView, @NonNull ViewGroup parent) {
        View listItemView = convertView;
        // Inflates only when no recycled row is given. The parent is passed for layout parameters
        // with attachToRoot false, since ListView attaches the returned view itself.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_tennissou,parent,false);
        }

        Tennis currentTennis = getItem(listItemPosition);

        // The if below unboxes this value, so rows must carry a non-null header; those from
        // extractFeaturefromJson always hold true or false.
        Boolean title = currentTennis.getHeader();
        String league = currentTennis.getLeague();
        String time = currentTennis.getTime();
        String player1 = currentTennis.getPlayer1();
        String player2 = currentTennis.getPlayer2();
        String predictionsetover = currentTennis.getPredictionsetover();
        String predictionsetunder = currentTennis.getPredictionsetunder();

        //Find the Views/////
        TextView mTime = listItemView.findViewById(R.id.mtime);
        TextView mHome = listItemView.findViewById(R.id.mhome);
        TextView mAway = listItemView.findViewById(R.id.maway);
        TextView mPredictionsetover = listItemView.findViewById(R.id.mpredictionsetover);
        TextView mPredictionsetunder = listItemView.findViewById(R.id.mpredictionsetunder);

        TextView mLeague = listItemView.findViewById(R.id.mleague);

        // Title rows hide the match views with GONE, so they take no space, and show only the
        // league; match rows do the reverse. Setting both sides every time keeps a recycled row
        // from keeping the previous row's layout.
        if (title){
            mTime.setVisibility(View.GONE);
            mHome.setVisibility(View.GONE);
            mAway.setVisibility(View.GONE);
            mPredictionsetover.setVisibility(View.GONE);
            mPredictionsetunder.setVisibility(View.GONE);
            mLeague.setVisibility(View.VISIBLE);

            mLeague.setText(league);
            Log.v("League",league);
        }else {
            mTime.setVisibility(View.VISIBLE);
            mHome.setVisibility(View.VISIBLE);
            mAway.setVisibility(View.VISIBLE);
            mPredictionsetover.setVisibility(View.VISIBLE);
            mPredictionsetunder.setVisibility(View.VISIBLE);
            mLeague.setVisibility(View.GONE);

            ///////Setting up data/////////////

            mTime.setText(time);
            mHome.setText(player1);
            mAway.setText(player2);

            //Setting prediction colors/////////////
            mPredictionsetover.setBackgroundResource(ExtraMethods.colorPicker(predictionsetover));
            mPredictionsetover.setText(predictionsetover);


            mPredictionsetunder.setBackgroundResource(ExtraMethods.colorPicker(predictionsetunder));
            mPredictionsetunder.setText(predictionsetunder);
        }

        return listItemView;
    }
}
