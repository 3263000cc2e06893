/*
 * Turns a list of Basketball rows into views for the 1x2 list. Each view is either a league
 * heading showing only the league name, or a match showing time, both teams and two prediction
 * cells. Each cell's background comes from ExtraMethods.colorPicker applied to its prediction
 * text. Views handed back by the ListView are reused instead of inflated again.
 */
package com.galrazo.prediction.fragments.basketball;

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

public class BasketballAdapter extends ArrayAdapter<Basketball> {
    /**
     * Custom constructor
     */
    public BasketballAdapter(Context context, ArrayList<Basketball> basketball) {
        // Passes 0 as the layout resource because getView is overridden and inflates its own
        // layout, so ArrayAdapter's default single-TextView inflation is never used.
        super(context, 0, basketball);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Cek apakah list itemnya ada, jika ada maka gunakan list item tersebut jika tidak maka buat yang baru
        View listItemView = convertView;
        // A recycled view may last have shown the other kind of row, which is why both branches
        // below set the visibility of all six text views rather than only the ones they use.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_basketball, parent, false);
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
        String prediction1 = currentBasketball.getPrediction1();
        String prediction2 = currentBasketball.getPrediction2();

        TextView time_text_view = listItemView.findViewById(R.id.mtime);
        TextView home_text_view = listItemView.findViewById(R.id.mhome);
        TextView away_text_view = listItemView.findViewById(R.id.maway);
        TextView prediction1_text_view = listItemView.findViewById(R.id.mprediction1);
        TextView prediction2_text_view = listItemView.findViewById(R.id.mprediction2);
        TextView league_text_view = listItemView.findViewById(R.id.mleague);

        // Heading rows hide every match field and show only the league; match rows do the reverse.
        if (header) {
            time_text_view.setVisibility(View.GONE);
            home_text_view.setVisibility(View.GONE);
            away_text_view.setVisibility(View.GONE);
            prediction1_text_view.setVisibility(View.GONE);
            prediction2_text_view.setVisibility(View.GONE);
            league_text_view.setVisibility(View.VISIBLE);
            league_text_view.setText(league);
            // Logs each heading's league name at verbose level as it is bound.
            Log.v("League", league);
        }else {
            time_text_view.setVisibility(View.VISIBLE);
            home_text_view.setVisibility(View.VISIBLE);
            away_text_view.setVisibility(View.VISIBLE);
            prediction1_text_view.setVisibility(View.VISIBLE);
            prediction2_text_view.setVisibility(View.VISIBLE);
            league_text_view.setVisibility(View.GONE);

            time_text_view.setText(time);
            home_text_view.setText(home);
            away_text_view.setText(away);

            // colorPicker maps the prediction text to an int that is used as a background resource
            // id, so equal prediction texts always get the same background.
            prediction1_text_view.setBackgroundResource(ExtraMethods.colorPicker(prediction1));
            prediction1_text_view.setText(prediction1);
            prediction2_text_view.setBackgroundResource(ExtraMethods.colorPicker(prediction2));
            prediction2_text_view.setText(prediction2);
        }
        //Return varuable listItemView
        return listItemView;
    }
}
