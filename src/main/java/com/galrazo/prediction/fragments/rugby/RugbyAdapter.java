package com.galrazo.prediction.fragments.rugby;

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

/**
 * Renders each Rugby item into one reusable row layout that has a league label and six match
 * views. Header items show only the league. Match items show time, home, away and three
 * predictions, each background coming from ExtraMethods.colorPicker applied to that prediction's
 * own text. Since rows are recycled, every call resets the visibility of all seven views before
 * filling them.
 */
public class RugbyAdapter extends ArrayAdapter<Rugby> {

    public RugbyAdapter(Context context, ArrayList<Rugby> matches) {
        // Passes 0 as the layout resource because getView inflates list_item_rugby itself.
        super(context, 0, matches);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A non-null convertView is a recycled row and still holds another item's text,
        // backgrounds and visibility.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_rugby, parent, false);
        }

        // getItem returns the entry at this position in the list given to the constructor. That
        // list comes from extractFeaturefromJson, where header rows sit in front of each league's
        // matches.
        Rugby currentMatch = getItem(position);

        Boolean header = currentMatch.getHeader();
        String league = currentMatch.getLeague();
        String time = currentMatch.getTime();
        String home = currentMatch.getHome();
        String away = currentMatch.getAway();
        String prediction1 = currentMatch.getPrediction1();
        String predictionx = currentMatch.getPredictionx();
        String prediction2 = currentMatch.getPrediction2();


        TextView mMtime = convertView.findViewById(R.id.mtime);
        TextView mMhome = convertView.findViewById(R.id.mhome);
        TextView mMaway = convertView.findViewById(R.id.maway);
        TextView mMprediction1 = convertView.findViewById(R.id.mprediction1);
        TextView mMpredictionx = convertView.findViewById(R.id.mpredictionx);
        TextView mMprediction2 = convertView.findViewById(R.id.mprediction2);
        TextView mMleague = convertView.findViewById(R.id.mleague);

        // Unboxing header means an item whose header was never set would throw here. Only rows
        // copied by extractFeaturefromJson, which always set it, are shown.
        if (header) {

            // Every view is given an explicit visibility in both branches. A row that last showed
            // a match and is now reused for a header would otherwise keep its match fields
            // visible.
            mMtime.setVisibility(View.GONE);
            mMhome.setVisibility(View.GONE);
            mMaway.setVisibility(View.GONE);
            mMprediction1.setVisibility(View.GONE);
            mMpredictionx.setVisibility(View.GONE);
            mMprediction2.setVisibility(View.GONE);
            mMleague.setVisibility(View.VISIBLE);
            mMleague.setText(league);
            Log.v("League", league);
        } else {

            mMtime.setVisibility(View.VISIBLE);
            mMhome.setVisibility(View.VISIBLE);
            mMaway.setVisibility(View.VISIBLE);
            mMprediction1.setVisibility(View.VISIBLE);
            mMpredictionx.setVisibility(View.VISIBLE);
            mMprediction2.setVisibility(View.VISIBLE);
            mMleague.setVisibility(View.GONE);

            mMtime.setText(time);
            mMhome.setText(home);
            mMaway.setText(away);

            // Each of the three prediction views gets a background chosen from its own text, so
            // the middle predictionx view is coloured independently of the other two.
            mMprediction1.setBackgroundResource(ExtraMethods.colorPicker(prediction1));
            mMprediction1.setText(prediction1);

            mMpredictionx.setBackgroundResource(ExtraMethods.colorPicker(predictionx));
            mMpredictionx.setText(predictionx);

            mMprediction2.setBackgroundResource(ExtraMethods.colorPicker(prediction2));
            mMprediction2.setText(prediction2);
        }


        return convertView;
    }

}
