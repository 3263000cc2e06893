/*
 * Builds one row view per Mma from a single layout that serves two kinds of row. For a header item
 * it shows only the league label. For a match item it hides that label and fills in the time, both
 * players and both predictions. Each prediction gets a background resource that
 * ExtraMethods.colorPicker picks from that prediction's own text. Recycled views are reused, so
 * every call sets the visibility of all six TextViews.
 */
package com.galrazo.prediction.fragments.mma;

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

public class MmaAdapter extends ArrayAdapter<Mma> {

    public MmaAdapter(Context context, ArrayList<Mma> matches) {
        // Resource id 0 is passed because getView inflates list_item_mma itself instead of letting
        // the base class create rows from a resource.
        super(context, 0, matches);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A non-null convertView is a row that scrolled off screen. Its child views still hold the
        // previous item's text, visibility and backgrounds.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_mma, parent, false);
        }
            Mma currentMatch = getItem(position);

            Boolean header = currentMatch.getHeader();
            String league = currentMatch.getLeague();
            String time = currentMatch.getTime();
            String player1 = currentMatch.getPlayer1();
            String player2 = currentMatch.getPlayer2();
            String prediction1 = currentMatch.getPrediction1();
            String prediction2 = currentMatch.getPrediction2();



        TextView mMtime = convertView.findViewById(R.id.mtime);
        TextView mMplayer1 = convertView.findViewById(R.id.mplayer1);
        TextView mMplayer2 = convertView.findViewById(R.id.mplayer2);

        TextView mMprediction1 = convertView.findViewById(R.id.mprediction1);
        TextView mMprediction2 = convertView.findViewById(R.id.mprediction2);
        TextView mMleague = convertView.findViewById(R.id.mleague);

            // Unboxes header, so an item built with the seven-argument Mma constructor would throw
            // here. Rows produced by extractFeaturefromJson always have it set.
            if(header)
            {

                // Both branches set every view's visibility because a recycled view may last have
                // shown the other kind of row. Setting only one side would leave stale match
                // fields on a header, or a hidden label on a match.
                mMtime.setVisibility(View.GONE);
                mMplayer1.setVisibility(View.GONE);
                mMplayer2.setVisibility(View.GONE);

                mMprediction1.setVisibility(View.GONE);
                mMprediction2.setVisibility(View.GONE);
                mMleague.setVisibility(View.VISIBLE);
                mMleague.setText(league);
                Log.v("League",league);
            }
            else{

                mMtime.setVisibility(View.VISIBLE);
                mMplayer1.setVisibility(View.VISIBLE);
                mMplayer2.setVisibility(View.VISIBLE);

                mMprediction1.setVisibility(View.VISIBLE);
                mMprediction2.setVisibility(View.VISIBLE);
                mMleague.setVisibility(View.GONE);

                mMtime.setText(time);
                mMplayer1.setText(player1);
                mMplayer2.setText(player2);

                // The displayed text itself is what selects the background, so a row's colour
                // follows its prediction value rather than its position.
                mMprediction1.setBackgroundResource(ExtraMethods.colorPicker(prediction1));
                mMprediction1.setText(prediction1);

                mMprediction2.setBackgroundResource(ExtraMethods.colorPicker(prediction2));
                mMprediction2.setText(prediction2);
            }

        return convertView;
    }

}
