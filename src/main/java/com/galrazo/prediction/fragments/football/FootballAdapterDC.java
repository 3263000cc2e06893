/*
 * Binds Football rows to the 1X/12/X2 layout. getView reuses or inflates a row view, then draws
 * either a league heading (league name and flag picture) or a match (time, teams and three
 * 1X/12/X2 cells). In a match, each cell is coloured by ExtraMethods.colorPicker from its own
 * prediction string.
 */
package com.galrazo.prediction.fragments.football;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrazo.prediction.ExtraMethods;
import com.galrazo.prediction.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FootballAdapterDC extends ArrayAdapter<Football> {

    public FootballAdapterDC(Context context, ArrayList<Football> football) {
        // A layout resource of 0 is enough here because getView inflates list_item_footballdc on
        // its own.
        super(context, 0 , football);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView can carry the state of a heading or a match. This is why both
        // branches below reset every visibility.
        View listItemView = convertView;
        if (listItemView == null) {
            // The parent supplies layout params. attachToRoot is false because the list adds the
            // returned view itself.
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_footballdc, parent, false);
        }
        Football currentFootball = getItem(position);

        // Null for rows built without a header argument; the check below sends those to the match
        // branch.
        Boolean mheader = currentFootball.getHeader();
        String mleague = currentFootball.getLeague();
        String mflag = currentFootball.getFlag();
        String mtime = currentFootball.getTime();
        String mhome = currentFootball.getHome();
        String maway = currentFootball.getAway();
        String mprediction1x = currentFootball.getPrediction1x();
        String mprediction12 = currentFootball.getPrediction12();
        String mpredictionx2 = currentFootball.getPredictionx2();

        TextView timeTextView = listItemView.findViewById(R.id.mtime);
        TextView homeTextView = listItemView.findViewById(R.id.mhome);
        TextView awayTextView = listItemView.findViewById(R.id.maway);
        // These ids belong to list_item_footballdc, and FootballAdapter's layout uses different
        // prediction ids. Each layout must match the adapter that inflates it.
        TextView prediction1xTextView = listItemView.findViewById(R.id.mprediction1x);
        TextView prediction12TextView = listItemView.findViewById(R.id.mprediction12);
        TextView predictionx2TextView = listItemView.findViewById(R.id.mpredictionx2);
        TextView leagueTextView = listItemView.findViewById(R.id.mleague);
        ImageView flagImageView = listItemView.findViewById(R.id.mflag);

        // Items built without a header flag are regular match rows
        if (Boolean.TRUE.equals(mheader)) {
            // Hides every match view so that a recycled match row shows only the heading.
            timeTextView.setVisibility(View.GONE);
            homeTextView.setVisibility(View.GONE);
            awayTextView.setVisibility(View.GONE);
            prediction1xTextView.setVisibility(View.GONE);
            prediction12TextView.setVisibility(View.GONE);
            predictionx2TextView.setVisibility(View.GONE);
            flagImageView.setVisibility(View.VISIBLE);
            // The flag code is appended to a fixed path with ".png" and loaded asynchronously by
            // Picasso. A null flag becomes "null.png".
            Picasso.get().load("http://203.0.113.10/bap_api/flags/" + mflag + ".png").into(flagImageView);
            leagueTextView.setVisibility(View.VISIBLE);
            leagueTextView.setText(mleague);
            // Verbose log tagged "League" for each heading bound.
            Log.v("League", mleague);
        }
        else {
            timeTextView.setVisibility(View.VISIBLE);
            homeTextView.setVisibility(View.VISIBLE);
            awayTextView.setVisibility(View.VISIBLE);
            prediction1xTextView.setVisibility(View.VISIBLE);
            prediction12TextView.setVisibility(View.VISIBLE);
            predictionx2TextView.setVisibility(View.VISIBLE);
            // Hides the heading's flag and league, which a recycled view may still show from an
            // earlier use.
            flagImageView.setVisibility(View.GONE);
            leagueTextView.setVisibility(View.GONE);

            timeTextView.setText(mtime);
            homeTextView.setText(mhome);
            awayTextView.setText(maway);
            // Background first, then text, both from the same prediction string. colorPicker must
            // return a resource id that setBackgroundResource accepts.
            prediction1xTextView.setBackgroundResource(ExtraMethods.colorPicker(mprediction1x));
            prediction1xTextView.setText(mprediction1x);
            prediction12TextView.setBackgroundResource(ExtraMethods.colorPicker(mprediction12));
            prediction12TextView.setText(mprediction12);
            predictionx2TextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionx2));
            predictionx2TextView.setText(mpredictionx2);
        }
        // Returns either the reused view or the freshly inflated one, now filled for this
        // position.
        return listItemView;
    }
}
