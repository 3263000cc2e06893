/*
 * Turns Boxing rows into list item views for a ListView, using one layout for both kinds of row.
 * Each getView call reuses or inflates the list_item_boxing view. A header row then shows only the
 * league label. A match row shows the time, both fighters and three prediction cells with
 * backgrounds chosen from their values.
 */
package com.galrazo.prediction.fragments.boxing;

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

public class BoxingAdapter extends ArrayAdapter<Boxing> {

	    public BoxingAdapter (Context context, ArrayList<Boxing> mArrayList) {
        // Layout resource 0 is passed because getView inflates its own layout and never calls
        // ArrayAdapter's default view building.
        super (context, 0, mArrayList);
    }
    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        View mListItemView = convertView;
        // A recycled convertView may last have shown either kind of row, so both branches below
        // set the visibility of all seven text views, not just the ones they use.
        if (mListItemView == null) 
        {
            mListItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_boxing, parent, false);
        }
        Boxing mCurrentItem = getItem(position);
		
        Boolean mHeader = mCurrentItem.getHeader();
        String mLeague = mCurrentItem.getLeague();
		String mTime = mCurrentItem.getTime();
        String mPlayer1 = mCurrentItem.getPlayer1();
        String mPlayer2 = mCurrentItem.getPlayer2();
        String mPrediction1 = mCurrentItem.getPrediction1();
		String mPredictionx = mCurrentItem.getPredictionx();
        String mPrediction2 = mCurrentItem.getPrediction2();
		
		TextView mTextViewTime = mListItemView.findViewById (R.id.mtime);
        TextView mTextViewPlayer1 = mListItemView.findViewById (R.id.mplayer1);
        TextView mTextViewPlayer2 = mListItemView.findViewById (R.id.mplayer2);
        TextView mTextViewPrediction1 = mListItemView.findViewById (R.id.mprediction1);
        TextView mTextViewPredictionx = mListItemView.findViewById (R.id.mpredictionx);
        TextView mTextViewPrediction2 = mListItemView.findViewById (R.id.mprediction2);
		TextView mTextViewLeague = mListItemView.findViewById (R.id.mleague);
		
		// Unboxing needs header to be non-null, which holds for rows built by
		// extractFeaturefromJson.
		if (mHeader) {
			mTextViewTime.setVisibility(View.GONE);
			mTextViewPlayer1.setVisibility(View.GONE);
			mTextViewPlayer2.setVisibility(View.GONE);
			mTextViewPrediction1.setVisibility(View.GONE);
			mTextViewPredictionx.setVisibility(View.GONE);
			mTextViewPrediction2.setVisibility(View.GONE);
			mTextViewLeague.setVisibility(View.VISIBLE);

			mTextViewLeague.setText(mLeague);
			Log.v("League", mLeague);
		} else {
			mTextViewTime.setVisibility(View.VISIBLE);
			mTextViewPlayer1.setVisibility(View.VISIBLE);
			mTextViewPlayer2.setVisibility(View.VISIBLE);
			mTextViewPrediction1.setVisibility(View.VISIBLE);
			mTextViewPredictionx.setVisibility(View.VISIBLE);
			mTextViewPrediction2.setVisibility(View.VISIBLE);
			mTextViewLeague.setVisibility(View.GONE);
			
			mTextViewTime.setText(mTime);
			mTextViewPlayer1.setText(mPlayer1);
			mTextViewPlayer2.setText(mPlayer2);
			// colorPicker turns each prediction string into a resource id for the cell background,
			// so each cell's color follows the value it shows.
			mTextViewPrediction1.setBackgroundResource(ExtraMethods.colorPicker(mPrediction1));
			mTextViewPrediction1.setText(mPrediction1);
			mTextViewPredictionx.setBackgroundResource(ExtraMethods.colorPicker(mPredictionx));
			mTextViewPredictionx.setText(mPredictionx);
			mTextViewPrediction2.setBackgroundResource(ExtraMethods.colorPicker(mPrediction2));
			mTextViewPrediction2.setText(mPrediction2);

}   
return mListItemView;
}
}
