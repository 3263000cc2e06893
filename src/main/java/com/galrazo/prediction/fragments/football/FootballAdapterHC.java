/*
 * Binds Football rows to the hc layout through a ListView-style ArrayAdapter. Each getView call
 * reuses a recycled row view if one is given, or inflates list_item_footballhc. It then shows
 * either a league heading with its flag picture or a match with time, teams and the three hc 1/X/2
 * cells. Each cell is coloured from its own prediction string.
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

public class FootballAdapterHC extends ArrayAdapter<Football> {
    public FootballAdapterHC(Context context, ArrayList<Football> football) {
        // The resource argument is 0 because this class inflates its own layout in getView.
        super(context, 0 , football);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row scrolled out of sight. It is filled again here, so nothing from its
        // earlier position may be left visible.
        View listItemView = convertView;
        if (listItemView == null) {
            // Inflated against parent for correct layout params; attachToRoot is false because the
            // list attaches the row.
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_footballhc, parent, false);
        }
        // Items come from the list passed to the constructor, in that order.
        Football currentFootball = getItem(position);

        // A Boolean that may be null; the Boolean.TRUE.equals test below handles null without
        // unboxing.
        Boolean mheader = currentFootball.getHeader();
        String mleague = currentFootball.getLeague();
        String mflag = currentFootball.getFlag();
        String mtime = currentFootball.getTime();
        String mhome = currentFootball.getHome();
        String maway = currentFootball.getAway();
        String mpredictionhc1 = currentFootball.getPredictionhc1();
        String mpredictionhcx = currentFootball.getPredictionhcx();
        String mpredictionhc2 = currentFootball.getPredictionhc2();

        TextView timeTextView = listItemView.findViewById(R.id.mtime);
        TextView homeTextView = listItemView.findViewById(R.id.mhome);
        TextView awayTextView = listItemView.findViewById(R.id.maway);
        // Ids from list_item_footballhc. Renaming one in the layout breaks this lookup at runtime.
        TextView predictionhc1TextView = listItemView.findViewById(R.id.mpredictionhc1);
        TextView predictionhcxTextView = listItemView.findViewById(R.id.mpredictionhcx);
        TextView predictionhc2TextView = listItemView.findViewById(R.id.mpredictionhc2);
        TextView leagueTextView = listItemView.findViewById(R.id.mleague);
        ImageView flagImageView = listItemView.findViewById(R.id.mflag);

        // Items built without a header flag are regular match rows
        if (Boolean.TRUE.equals(mheader)) {
            // Every match view is hidden explicitly, because a recycled view may have been a match
            // row before.
            timeTextView.setVisibility(View.GONE);
            homeTextView.setVisibility(View.GONE);
            awayTextView.setVisibility(View.GONE);
            predictionhc1TextView.setVisibility(View.GONE);
            predictionhcxTextView.setVisibility(View.GONE);
            predictionhc2TextView.setVisibility(View.GONE);
            flagImageView.setVisibility(View.VISIBLE);
            // Asynchronous Picasso load of the flag image. The path is a fixed prefix plus the
            // flag code plus ".png", so "de" ends in "/flags/de.png".
            Picasso.get().load("http://203.0.113.10/bap_api/flags/" + mflag + ".png").into(flagImageView);
            leagueTextView.setVisibility(View.VISIBLE);
            leagueTextView.setText(mleague);
            // Verbose log line tagged "League" per heading bound.
            Log.v("League", mleague);
        }
        else {
            timeTextView.setVisibility(View.VISIBLE);
            homeTextView.setVisibility(View.VISIBLE);
            awayTextView.setVisibility(View.VISIBLE);
            predictionhc1TextView.setVisibility(View.VISIBLE);
            predictionhcxTextView.setVisibility(View.VISIBLE);
            predictionhc2TextView.setVisibility(View.VISIBLE);
            // Clears the heading part of a view that may have been a heading at an earlier
            // position.
            flagImageView.setVisibility(View.GONE);
            leagueTextView.setVisibility(View.GONE);

            timeTextView.setText(mtime);
            homeTextView.setText(mhome);
            awayTextView.setText(maway);
            // colorPicker turns the prediction string into a background resource id; the same
            // string is then set as the text.
            predictionhc1TextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionhc1));
            predictionhc1TextView.setText(mpredictionhc1);
            predictionhcxTextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionhcx));
            predictionhcxTextView.setText(mpredictionhcx);
            predictionhc2TextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionhc2));
            predictionhc2TextView.setText(mpredictionhc2);
        }
        // The view handed back is the one the list displays at this position.
        return listItemView;
    }
}
