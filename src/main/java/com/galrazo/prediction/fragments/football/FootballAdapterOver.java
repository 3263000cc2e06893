/*
 * Binds Football rows to the over-goals layout. For each position, getView reuses the recycled row
 * or inflates list_item_footballover. It then shows a league heading, with the league name and a
 * flag image loaded through Picasso, or a match with time, teams and three over 1.5/2.5/3.5 cells.
 * Each cell is coloured by ExtraMethods.colorPicker from its own string.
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

public class FootballAdapterOver extends ArrayAdapter<Football> {

    public FootballAdapterOver(Context context, ArrayList<Football> football) {
        // The resource id is 0 because the layout is inflated in getView rather than by
        // ArrayAdapter.
        super(context, 0 , football);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a row from another position, reused here. Everything it shows
        // must be overwritten or hidden below.
        View listItemView = convertView;
        if (listItemView == null) {
            // Uses the parent for layout params without attaching, since the list adds the row
            // itself.
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_footballover, parent, false);
        }
        Football currentFootball = getItem(position);

        // May be null; only Boolean.TRUE selects the heading branch.
        Boolean mheader = currentFootball.getHeader();
        String mleague = currentFootball.getLeague();
        String mflag = currentFootball.getFlag();
        String mtime = currentFootball.getTime();
        String mhome = currentFootball.getHome();
        String maway = currentFootball.getAway();
        String mpredictionover15 = currentFootball.getPredictionover15();
        String mpredictionover25 = currentFootball.getPredictionover25();
        String mpredictionover35 = currentFootball.getPredictionover35();

        TextView timeTextView = listItemView.findViewById(R.id.mtime);
        TextView homeTextView = listItemView.findViewById(R.id.mhome);
        TextView awayTextView = listItemView.findViewById(R.id.maway);
        // Over cell ids from list_item_footballover. The layout must define all three, plus the
        // shared time, team, league and flag ids.
        TextView predictionover15TextView = listItemView.findViewById(R.id.mpredictionover15);
        TextView predictionover25TextView = listItemView.findViewById(R.id.mpredictionover25);
        TextView predictionover35TextView = listItemView.findViewById(R.id.mpredictionover35);
        TextView leagueTextView = listItemView.findViewById(R.id.mleague);
        ImageView flagImageView = listItemView.findViewById(R.id.mflag);

        // Items built without a header flag are regular match rows
        if (Boolean.TRUE.equals(mheader)) {
            // Hides every match view so that a row reused from a match shows only the heading
            // parts.
            timeTextView.setVisibility(View.GONE);
            homeTextView.setVisibility(View.GONE);
            awayTextView.setVisibility(View.GONE);
            predictionover15TextView.setVisibility(View.GONE);
            predictionover25TextView.setVisibility(View.GONE);
            predictionover35TextView.setVisibility(View.GONE);
            flagImageView.setVisibility(View.VISIBLE);
            // Asynchronous flag load. The flag code is appended to a fixed path with ".png", so a
            // code "it" requests ".../flags/it.png".
            Picasso.get().load("http://203.0.113.10/bap_api/flags/" + mflag + ".png").into(flagImageView);
            leagueTextView.setVisibility(View.VISIBLE);
            leagueTextView.setText(mleague);
            // Logs the league at verbose level under the tag "League".
            Log.v("League", mleague);
        }
        else {
            timeTextView.setVisibility(View.VISIBLE);
            homeTextView.setVisibility(View.VISIBLE);
            awayTextView.setVisibility(View.VISIBLE);
            predictionover15TextView.setVisibility(View.VISIBLE);
            predictionover25TextView.setVisibility(View.VISIBLE);
            predictionover35TextView.setVisibility(View.VISIBLE);
            // Flag and league are hidden for matches, because a reused heading would otherwise
            // still show them.
            flagImageView.setVisibility(View.GONE);
            leagueTextView.setVisibility(View.GONE);

            timeTextView.setText(mtime);
            homeTextView.setText(mhome);
            awayTextView.setText(maway);
            // colorPicker derives the cell's background resource from the same prediction string
            // that becomes its text.
            predictionover15TextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionover15));
            predictionover15TextView.setText(mpredictionover15);
            predictionover25TextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionover25));
            predictionover25TextView.setText(mpredictionover25);
            predictionover35TextView.setBackgroundResource(ExtraMethods.colorPicker(mpredictionover35));
            predictionover35TextView.setText(mpredictionover35);
        }
        // The list displays this returned view at the position.
        return listItemView;
    }
}
