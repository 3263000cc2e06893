package com.galrazo.prediction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TipsAdapter extends ArrayAdapter<Tips> {

    /**
     * Constructor.
     * @param context of the app
     * @param tipList is the list of data sources, which is the list of tip objects.
     */
    public TipsAdapter(Context context, ArrayList<Tips> tipList) {
        super(context, 0, tipList);
    }

    /**
     * getView() returns a list item view that displays information about the match at the
     * given position in the list of matches.*/

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //Check if the existing view is being reused
        //otherwise inflate the view
        View listItemView= convertView;

        if(listItemView==null){
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_tips,parent,false);
        }

        //Get the Data Item for this position
        Tips tip= getItem(position);

        String time=tip.getTime().substring(11,16);
        // Set information about the particular match
        int mac_id=tip.getMac_id();
        int tahmin_id=tip.getTahmin_id();
        String league=tip.getLeague();
        String country=tip.getCountry();
        String flag=tip.getFlag();
        String home=tip.getHome();
        String home_logo=tip.getHome_logo();
        String away=tip.getAway();
        String away_logo=tip.getAway_logo();
        String tip_tip=tip.getTip();
        String score=tip.getScore();


        // Retrieve and fill variables with match details
        TextView mtime= listItemView.findViewById(R.id.mtime);
        TextView mtip_tip=listItemView.findViewById(R.id.mtip_tip);
        ImageView mflag=listItemView.findViewById(R.id.mflag);
        TextView mcountry= listItemView.findViewById(R.id.mcountry);
        TextView mhome= listItemView.findViewById(R.id.mhome);
        TextView maway= listItemView.findViewById(R.id.maway);
        TextView mtip= listItemView.findViewById(R.id.mtip);
        ImageView mhomelogo=listItemView.findViewById(R.id.mhomelogo);
        ImageView mawaylogo=listItemView.findViewById(R.id.mawaylogo);
        TextView mscore= listItemView.findViewById(R.id.mscore);
        TextView mtipid= listItemView.findViewById(R.id.tip_id);
        TextView mmacid=listItemView.findViewById(R.id.mac_id);


        mtip_tip.setText(tip_tip);
        mtime.setText(time);
        mtipid.setText(Integer.toString(tahmin_id));
        mmacid.setText(Integer.toString(mac_id));
        mhome.setText(home);
        maway.setText(away);
        mtip.setText("Tip:?");


        mcountry.setText(country+" - "+league);


            if(score!=null) {
                mscore.setText(score);
            }else {
                mscore.setText("-");

            }

        String home_logo_url="http://203.0.113.10/bap/uploads/clublogo/";
        home_logo_url=home_logo_url.concat(home_logo);

        String away_logo_url="http://203.0.113.10/bap/uploads/clublogo/";
        away_logo_url=away_logo_url.concat(away_logo);

        String flag_url="http://203.0.113.10/bap_api/flags/";
        flag_url=flag_url.concat(flag);
        flag_url=flag_url.concat(".png");

        Picasso.get().load(home_logo_url).into(mhomelogo);
        Picasso.get().load(away_logo_url).into(mawaylogo);
        Picasso.get().load(flag_url).into(mflag);

        // Return the list item view with the data set
        return listItemView;
    }


}
