/*
 * Binds Football rows to the under-goals layout. getView reuses or inflates
 * list_item_footballunder and fills it in one of two forms. A league heading shows a name and a
 * Picasso-loaded flag. A match shows time, teams and three under 1.5/2.5/3.5 cells, each coloured
 * through ExtraMethods.colorPicker from the string it displays.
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

public class FootballAdapterUnder extends ArrayAdapter<Football> {

    public FootballAdapterUnder(Context context, ArrayList<Football> football) {
        // A 0 resource id is passed because getView inflates the layout itself and never calls
        // ArrayAdapter's default view creation.
        super(context, 0 , football);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list recycles row views. Because a reused view keeps whatever a heading or a match
        // left in it, both branches reset all visibilities.
        View listItemView = convertView;
        if (listItemView == null) {
            // The parent gives layout params; attachToRoot is false because the list attaches the
            // row.
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_footballunder, parent, false);
        }
        // Uses the list supplied to the constructor, in the same order.
        Football currentFootball = getItem(position);

        // Null for rows built without a header argument; such rows fall to the match branch.
        Boolean mheader = currentFootball.getHeader();
        String mleague = currentFootball.getLeague();
        String mflag = currentFootball.getFlag();
        String mtime = currentFootball.getTime();
        String mhome = currentFootball.getHome();
        String maway = currentFootball.getAway();
        String mpredictionunder15 = currentFootball.getPredictionunder15();
        String mpredictionunder25 = currentFootball.getPredictionunder25();
        String mpredictionunder35 = currentFootball.getPredictionunder35();

        TextView timeTextView = listItemView.findViewById(R.id.mtime);
        TextView homeTextView = listItemView.findViewById(R.id.mhome);
        TextView awayTextView = listItemView.findViewById(R.id.maway);
        // Under cell ids defined in list_item_footballunder; a missing id would make these lookups
        // fail at runtime.
        TextView predictionunder15TextView = listItemView.findViewById(R.id.mpredictionunder15);
        TextView predictionunder25TextView = listItemView.findViewById(R.id.mpredictionunder25);
        TextView predictionunder35TextView = listItemView.findViewById(R.id.mpredictionunder35);
        TextView leagueTextView = listItemView.findViewById(R.id.mleague);
        ImageView flagImageView = listItemView.findViewById(R.id.mflag);

        // Items built without a header flag are regular match rows
        if (Boolean.TRUE.equals(mheader)) {
            // Hides all match views, since this view may have been a match row before being
            // recycled.
            timeTextView.setVisibility(View.GONE);
            homeTextView.setVisibility(View.GONE);
            awayTextView.setVisibility(View.GONE);
            predictionunder15TextView.setVisibility(View.GONE);
            predictionunder25TextView.setVisibility(View.GONE);
            predictionunder35TextView.setVisibility(View.GONE);
            flagImageView.setVisibility(View.VISIBLE);
            // Picasso fetches the flag asynchronously from the fixed path plus the flag code plus
            // ".png". A null code becomes "null.png".
            Picasso.get().load("http://203.0.113.10/bap_api/flags/" + mflag + ".png").into(flagImageView);
            leagueTextView.setVisibility(View.VISIBLE);
            leagueTextView.setText(mleague);
            // Verbose log tagged "League" for each heading shown.
            Log.v("League", mleague);
        }
        else {
            timeTextView.setVisibility(View.VISIBLE);
            homeTextView.setVisibility(View.VISIBLE);
            awayTextView.setVisibility(View.VISIBLE);
            predictionunder15TextView.setVisibility(View.VISIBLE);
            predictionunder25TextView.setVisibility(View.VISIBLE);
            predictionunder35TextView.setVisibility(View.VISIBLE);
            // Hides the flag and league that a recycled heading view may still display.
            flagImageView.setVisibility(View.GONE);
            leagueTextView.setVisibility(View.GONE);

            timeTextView.setText(mtime);
            homeTextView.setText(mhome);
            awayTextView.setText(maway);
            // The background resource comes from colorPicker on the prediction string, and then
            // the same string is set as the text.
            predictionunder15TextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionunder15));
            predictionunder15TextView.setText(mpredictionunder15);
            predictionunder25TextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionunder25));
            predictionunder25TextView.setText(mpredictionunder25);
            predictionunder35TextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionunder35));
            predictionunder35TextView.setText(mpredictionunder35);
        }
        // Returns the reused or newly inflated view, now bound to this position.
        return listItemView;
    }
}
