/*
 * Turns a list of Golf rows into views for a ListView, drawing every row from one layout that
 * holds both a league field and the match fields. getView reads each row's header flag to decide
 * which of these fields are shown, so one layout serves both header rows and match rows.
 */
package com.galrazo.prediction.fragments.golf;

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

public class GolfAdapter extends ArrayAdapter<Golf> {

    /**
     * Passes 0 as the layout resource because getView inflates list_item_golf itself instead of
     * relying on ArrayAdapter's default view.
     */
    public GolfAdapter(Context context, ArrayList<Golf> features) {
        super(context, 0, features);
    }

    //bu metot fonksiyonu listview'u doldurmak ve liste öğeleri için bir görüntü oluşturmak için çağırıyor.
    //getView(), verilen konumdaki dizide (position) listview için uygun görüntüleri döndürecektir.

    //Adapter, aşağı kaydırıldıkça listedeki geçerli öğeleri değiştirir. getView (), kullanıcı kaydırdıkça çağrılır.
    // Aktivite görünüme sığmayan öğeler eklemeye çalıştığında veya sığmayan öğeleri listeden kaldırdığında Listview'ın
    // aldığı olaylar.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        // A recycled convertView is reused as is; only when none is supplied is a new row
        // inflated, using parent for layout params without attaching to it.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_golf, parent, false);
        }

        //position, görünüme uygulanan girişimizin listedeki konumudur.
        Golf currentFeature = getItem(position);

        Boolean header = currentFeature.getHeader();
        String leagueFeature = currentFeature.getLeague();
        String timeFeature = currentFeature.getTime();
        String player1Feature = currentFeature.getPlayer1();
        String player2Feature = currentFeature.getPlayer2();
        String prediction1Feature = currentFeature.getPrediction1();
        String predictionTiefeature = currentFeature.getPredictiontie();
        String prediction2Feature = currentFeature.getPrediction2();


        TextView timeView =  listItemView.findViewById(R.id.mtime);
        TextView player1View = listItemView.findViewById(R.id.mplayer1);
        TextView player2View = listItemView.findViewById(R.id.mplayer2);
        TextView prediction1View = listItemView.findViewById(R.id.mprediction1);
        TextView predictiontieView = listItemView.findViewById(R.id.mpredictiontie);
        TextView prediction2View = listItemView.findViewById(R.id.mprediction2);
        TextView leagueView = listItemView.findViewById(R.id.mleague);

        // Header rows show only the league name. The if unboxes header, so a row whose flag is
        // null throws a NullPointerException here.
        if(header){
            timeView.setVisibility(View.GONE);
            player1View.setVisibility(View.GONE);
            player2View.setVisibility(View.GONE);
            prediction1View.setVisibility(View.GONE);
            predictiontieView.setVisibility(View.GONE);
            prediction2View.setVisibility(View.GONE);
            leagueView.setVisibility(View.VISIBLE);
            leagueView.setText(leagueFeature);
            Log.v("League", leagueFeature);
        } else {
            // Every visibility is set again in this branch because a recycled view may last have
            // shown a header row, with the match fields hidden and the league shown.
            timeView.setVisibility(View.VISIBLE);
            player1View.setVisibility(View.VISIBLE);
            player2View.setVisibility(View.VISIBLE);
            prediction1View.setVisibility(View.VISIBLE);
            predictiontieView.setVisibility(View.VISIBLE);
            prediction2View.setVisibility(View.VISIBLE);
            leagueView.setVisibility(View.GONE);
            timeView.setText(timeFeature);
            player1View.setText(player1Feature);
            player2View.setText(player2Feature);

            // The background resource id comes from ExtraMethods.colorPicker applied to the
            // prediction text, so each of the three cells is tinted by its own value.
            prediction1View.setBackgroundResource(ExtraMethods.colorPicker(prediction1Feature));
            prediction1View.setText(prediction1Feature);


            predictiontieView.setBackgroundResource(ExtraMethods.colorPicker(predictionTiefeature));
            predictiontieView.setText(predictionTiefeature);


            prediction2View.setBackgroundResource(ExtraMethods.colorPicker(prediction2Feature));
            prediction2View.setText(prediction2Feature);

        }

        // Returns the same view object it filled, whether recycled or newly inflated.
        return listItemView;

    }
}
