/*
 * Binds a list of Football rows to the full-time 1/X/2 layout. For each position, getView reuses
 * or inflates a row view and then fills it as one of two forms. A heading shows only a league name
 * and a flag image loaded by Picasso. A match shows time, teams, three coloured 1/X/2 cells and a
 * tip.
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

public class FootballAdapter extends ArrayAdapter<Football> {
    //Constructor
    public FootballAdapter(Context context, ArrayList<Football> football) {
        // Passes 0 as the layout resource because getView below inflates the layout itself, so
        // ArrayAdapter's own view creation is never used.
        super(context, 0 , football);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list hands back a scrolled-off row in convertView. Reusing it avoids inflating a new
        // view, but it may still show whatever a heading or a match left in it.
        View listItemView = convertView;
        if (listItemView == null) {
            // The parent is given so the layout params resolve, and attachToRoot is false because
            // the ListView attaches the row itself.
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_football, parent, false);
        }
        Football currentFootball = getItem(position);

        // Read into a Boolean and never unboxed, so a null header cannot throw here.
        Boolean mheader = currentFootball.getHeader();
        String mleague = currentFootball.getLeague();
        String mflag = currentFootball.getFlag();
        String mtime = currentFootball.getTime();
        String mhome = currentFootball.getHome();
        String maway = currentFootball.getAway();
        String mprediction1 = currentFootball.getPrediction1();
        String mpredictionx = currentFootball.getPredictionx();
        String mprediction2 = currentFootball.getPrediction2();
        String mpredictiontip = currentFootball.getPredictiontip();

        // These lookups run on every call against the current view, whether it was recycled or
        // just inflated.
        TextView timeTextView = listItemView.findViewById(R.id.mtime);
        TextView homeTextView = listItemView.findViewById(R.id.mhome);
        TextView awayTextView = listItemView.findViewById(R.id.maway);
        TextView prediction1TextView = listItemView.findViewById(R.id.mprediction1);
        TextView predictionxTextView = listItemView.findViewById(R.id.mpredictionx);
        TextView prediction2TextView = listItemView.findViewById(R.id.mprediction2);
        TextView predictiontipTextView = listItemView.findViewById(R.id.mpredictiontip);
        TextView leagueTextView = listItemView.findViewById(R.id.mleague);
        ImageView flagImageView = listItemView.findViewById(R.id.mflag);

        // Items built without a header flag are regular match rows
        if (Boolean.TRUE.equals(mheader)) {
            // Each view's visibility is set in both branches. A recycled row may come from the
            // other form, and any view left unset would keep its old state.
            timeTextView.setVisibility(View.GONE);
            homeTextView.setVisibility(View.GONE);
            awayTextView.setVisibility(View.GONE);
            prediction1TextView.setVisibility(View.GONE);
            predictionxTextView.setVisibility(View.GONE);
            prediction2TextView.setVisibility(View.GONE);
            predictiontipTextView.setVisibility(View.GONE);
            flagImageView.setVisibility(View.VISIBLE);
            // Picasso loads the flag asynchronously into the ImageView. For example, flag "es"
            // gives a path ending in "/flags/es.png". A null flag is concatenated as the text
            // "null".
            Picasso.get().load("http://203.0.113.10/bap_api/flags/" + mflag + ".png").into(flagImageView);
            leagueTextView.setVisibility(View.VISIBLE);
            leagueTextView.setText(mleague);
            // Verbose log under the tag "League" each time a heading is bound.
            Log.v("League", mleague);
        }
        else {
            timeTextView.setVisibility(View.VISIBLE);
            homeTextView.setVisibility(View.VISIBLE);
            awayTextView.setVisibility(View.VISIBLE);
            prediction1TextView.setVisibility(View.VISIBLE);
            predictionxTextView.setVisibility(View.VISIBLE);
            prediction2TextView.setVisibility(View.VISIBLE);
            predictiontipTextView.setVisibility(View.VISIBLE);
            // Hides the flag and league left over when this view was last used as a heading.
            flagImageView.setVisibility(View.GONE);
            leagueTextView.setVisibility(View.GONE);

            timeTextView.setText(mtime);
            homeTextView.setText(mhome);
            awayTextView.setText(maway);
            // colorPicker maps the prediction string to a resource id for the cell background, so
            // colour and text come from the same value.
            prediction1TextView.setBackgroundResource(ExtraMethods.colorPicker(mprediction1));
            prediction1TextView.setText(mprediction1);
            predictionxTextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionx));
            predictionxTextView.setText(mpredictionx);
            prediction2TextView.setBackgroundResource(ExtraMethods.colorPicker(mprediction2));
            prediction2TextView.setText(mprediction2);
            // The tip gets text only; its background stays as the layout defines it.
            predictiontipTextView.setText(mpredictiontip);
        }
        return listItemView;
    }
}
