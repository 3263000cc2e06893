/*
 * Same row binding as the 1x2 adapter, but for the over/under list. It inflates the over/under row
 * layout, and for match rows it fills the two cells from predictionover and predictionunder
 * instead of the two outcome predictions. Heading rows again show only the league name. Recycled
 * views are reused, and the visibility of all six text views is reset on every call.
 */
package com.galrazo.prediction.fragments.basketball;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrazo.prediction.ExtraMethods;
import com.galrazo.prediction.R;

import java.util.ArrayList;

public class BasketballAdapterOU extends ArrayAdapter<Basketball> {
    /**
     * Custom constructor
     */
    public BasketballAdapterOU(Context context, ArrayList<Basketball> basketball) {
        // Layout resource 0 is passed because getView below inflates
        // R.layout.list_item_basketballou itself.
        super(context, 0, basketball);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Cek apakah list itemnya ada, jika ada maka gunakan list item tersebut jika tidak maka buat yang baru
        View listItemView = convertView;
        // Inflates only when the ListView has no recycled view to hand back; a reused view keeps
        // the settings of its previous row until the branches below overwrite them.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_basketballou, parent, false);
        }

        //akses objek yang ada pada posisi tertentu
        Basketball currentBasketball = getItem(position);

        //Akses masing-masing id dari layout data
        // Unboxed by the if below, so every item needs a non-null header.
        Boolean header = currentBasketball.getHeader();
        String league = currentBasketball.getLeague();
        String time = currentBasketball.getTime();
        String home = currentBasketball.getHome();
        String away = currentBasketball.getAway();
        String predictionover = currentBasketball.getPredictionover();
        String predictionunder = currentBasketball.getPredictionunder();

        TextView time_text_view = listItemView.findViewById(R.id.mtime);
        TextView home_text_view = listItemView.findViewById(R.id.mhome);
        TextView away_text_view = listItemView.findViewById(R.id.maway);
        TextView predictiono_text_view = listItemView.findViewById(R.id.mpredictiono);
        TextView predictionu_text_view = listItemView.findViewById(R.id.mpredictionu);
        TextView league_text_view = listItemView.findViewById(R.id.mleague);

        // Both branches set the visibility of every text view so a recycled heading view can
        // become a match view and back.
        if (header) {
            time_text_view.setVisibility(View.GONE);
            home_text_view.setVisibility(View.GONE);
            away_text_view.setVisibility(View.GONE);
            predictiono_text_view.setVisibility(View.GONE);
            predictionu_text_view.setVisibility(View.GONE);
            league_text_view.setVisibility(View.VISIBLE);
            league_text_view.setText(league);
        }else {
            time_text_view.setVisibility(View.VISIBLE);
            home_text_view.setVisibility(View.VISIBLE);
            away_text_view.setVisibility(View.VISIBLE);
            predictiono_text_view.setVisibility(View.VISIBLE);
            predictionu_text_view.setVisibility(View.VISIBLE);
            league_text_view.setVisibility(View.GONE);

            time_text_view.setText(time);
            home_text_view.setText(home);
            away_text_view.setText(away);

            // The background resource comes from colorPicker on the same text that is shown in the
            // cell, for both the over and the under value.
            predictiono_text_view.setBackgroundResource(ExtraMethods.colorPicker(predictionover));
            predictiono_text_view.setText(predictionover);
            predictionu_text_view.setBackgroundResource(ExtraMethods.colorPicker(predictionunder));
            predictionu_text_view.setText(predictionunder);
        }
        //Return varuable listItemView
        return listItemView;
    }
}
