/*
 * Binds Football rows to the half-time layout. getView reuses or inflates list_item_footballht,
 * then fills it either as a league heading, showing the league text and a flag image fetched by
 * Picasso, or as a match, showing time, teams and three half-time 1/X/2 cells. Each cell's
 * background comes from ExtraMethods.colorPicker applied to the same string it shows.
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

public class FootballAdapterHalftime extends ArrayAdapter<Football> {
    public FootballAdapterHalftime(Context context, ArrayList<Football> football) {
        // 0 is passed as the resource because getView, not ArrayAdapter, inflates the row layout.
        super(context, 0 , football);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows arrive through convertView, and their previous contents and visibilities
        // are still in place.
        View listItemView = convertView;
        if (listItemView == null) {
            // attachToRoot is false: the list attaches the returned row, and the parent is given
            // only for layout params.
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_footballht, parent, false);
        }
        Football currentFootball = getItem(position);

        // Null unless the row was built with the header constructor; null renders as a match.
        Boolean mheader = currentFootball.getHeader();
        String mleague = currentFootball.getLeague();
        String mflag = currentFootball.getFlag();
        String mtime = currentFootball.getTime();
        String mhome = currentFootball.getHome();
        String maway = currentFootball.getAway();
        String mpredictionht1 = currentFootball.getPredictionht1();
        String mpredictionhtx = currentFootball.getPredictionhtx();
        String mpredictionht2 = currentFootball.getPredictionht2();

        TextView timeTextView = listItemView.findViewById(R.id.mtime);
        TextView homeTextView = listItemView.findViewById(R.id.mhome);
        TextView awayTextView = listItemView.findViewById(R.id.maway);
        // Half-time cell ids from list_item_footballht; other adapters' layouts use other ids for
        // their cells.
        TextView predictionht1TextView = listItemView.findViewById(R.id.mpredictionht1);
        TextView predictionhtxTextView = listItemView.findViewById(R.id.mpredictionhtx);
        TextView predictionht2TextView = listItemView.findViewById(R.id.mpredictionht2);
        TextView leagueTextView = listItemView.findViewById(R.id.mleague);
        ImageView flagImageView = listItemView.findViewById(R.id.mflag);

        // Items built without a header flag are regular match rows
        if (Boolean.TRUE.equals(mheader)) {
            // All match views go GONE, so a heading takes only the space of its league text and
            // flag.
            timeTextView.setVisibility(View.GONE);
            homeTextView.setVisibility(View.GONE);
            awayTextView.setVisibility(View.GONE);
            predictionht1TextView.setVisibility(View.GONE);
            predictionhtxTextView.setVisibility(View.GONE);
            predictionht2TextView.setVisibility(View.GONE);
            flagImageView.setVisibility(View.VISIBLE);
            // Picasso fetches the flag asynchronously from a path built from the flag code plus
            // ".png". A null code is concatenated as "null".
            Picasso.get().load("http://203.0.113.10/bap_api/flags/" + mflag + ".png").into(flagImageView);
            leagueTextView.setVisibility(View.VISIBLE);
            leagueTextView.setText(mleague);
            // Verbose log tagged "League" for every heading bound.
            Log.v("League", mleague);
        }
        else {
            timeTextView.setVisibility(View.VISIBLE);
            homeTextView.setVisibility(View.VISIBLE);
            awayTextView.setVisibility(View.VISIBLE);
            predictionht1TextView.setVisibility(View.VISIBLE);
            predictionhtxTextView.setVisibility(View.VISIBLE);
            predictionht2TextView.setVisibility(View.VISIBLE);
            // Hides the heading views so that a recycled heading does not show a stale flag or
            // league over the match.
            flagImageView.setVisibility(View.GONE);
            leagueTextView.setVisibility(View.GONE);

            timeTextView.setText(mtime);
            homeTextView.setText(mhome);
            awayTextView.setText(maway);
            // Each half-time cell gets its background from colorPicker and then its text, both
            // from the same value.
            predictionht1TextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionht1));
            predictionht1TextView.setText(mpredictionht1);
            predictionhtxTextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionhtx));
            predictionhtxTextView.setText(mpredictionhtx);
            predictionht2TextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionht2));
            predictionht2TextView.setText(mpredictionht2);
        }
        // Returns the filled row to the list.
        return listItemView;
    }
}
