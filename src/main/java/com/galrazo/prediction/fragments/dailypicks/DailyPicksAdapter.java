/*
 * Binds DailyPicks items to rows of list_item_dailypicks for a ListView. Each row shows the pick's
 * numeric id and title as text, and its ImageView gets an image loaded with Picasso from a fixed
 * upload path with the item's img appended.
 */
package com.galrazo.prediction.fragments.dailypicks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrazo.prediction.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DailyPicksAdapter extends ArrayAdapter<DailyPicks> {

    public DailyPicksAdapter(Context context, ArrayList<DailyPicks> dailyPicks) {
        super(context, 0, dailyPicks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a new row is inflated only when convertView is null. All three
        // views are then overwritten, so a reused row shows nothing from its old item.
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_dailypicks, parent, false);
        }

        DailyPicks currentPick = getItem(position);

        int id = currentPick.getId();
        String img = currentPick.getImg();
        String title = currentPick.getTitle();

        TextView idTextView = listItemView.findViewById(R.id.tips_id);
        TextView titleTextView = listItemView.findViewById(R.id.tips_title);
        ImageView imageView = listItemView.findViewById(R.id.tips_image);

        idTextView.setText(Integer.toString(id));
        titleTextView.setText(title);
        // The raw img name is stored as the view's tag so that DailyPicksFragment's click handler
        // can read it back from the tapped row and pass it on.
        imageView.setTag(img);
        Picasso.get().load("http://203.0.113.10/bap/uploads/tahminlogo/"+img).into(imageView);

        return listItemView;
    }
}
