/*
 * Shows a full-screen popup with two choices for unlocking a tip. One button opens BuyCoin; the
 * other compares the needed credit with the coin count stored in the "clickCountPref" preferences
 * and, if there is enough, opens TipStatsActivity with the tip details as extras. The coin count
 * is read once, when the popup is built. Pressing either button or touching the popup's layout
 * dismisses it.
 */
package com.galrazo.prediction.helpers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galrazo.prediction.BuyCoin;
import com.galrazo.prediction.R;
import com.galrazo.prediction.TipStatsActivity;

public class popupwindow {
    /**
     * Name of the preferences file the coin count is read from; whatever writes the coin count
     * must use the same name for it to be seen here.
     */
    public static final String nameOfPref = "clickCountPref";


    /**
     * credit_need must be a decimal integer string because it is parsed when the credit button is
     * clicked; current_credit is only displayed.
     */
    public void showPopupWindow(final View view, final String credit_need, final String current_credit,final String tip_id,
                                final String mac_id,final String home,final String away,final String time,final String tip) {

        LayoutInflater inflater = (LayoutInflater) view.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // create the popup window
        final View layout = inflater.inflate(R.layout.popupwindow, null);

        // MATCH_PARENT in both directions makes the popup cover the screen, and focusable true
        // lets it take key events such as back.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The anchor view only supplies the window token, so it must be attached to a window when
        // this is called.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        TextView titleText = layout.findViewById(R.id.titleText);
        titleText.setText(R.string.select_video_credit);
        TextView titleText1 = layout.findViewById(R.id.titleText1);
        titleText1.setText(view.getContext().getString(R.string.your_current_credit,current_credit));
        TextView titleText2 = layout.findViewById(R.id.titleText2);
        titleText2.setText(view.getContext().getString(R.string.needed_credit,credit_need));

        //Handle buttons on the layout
        Button watch_video_button = layout.findViewById(R.id.watch_video_button);

        watch_video_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent2 = new Intent(view.getContext(), BuyCoin.class);
                // NEW_TASK is set because view.getContext() is not guaranteed to be an Activity,
                // and starting an activity from another context needs this flag.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent2);
                String msg = view.getContext().getString(R.string.watch_video);
                Toast toast = Toast.makeText(view.getContext(),msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
        // Captured once and kept final so the click listener can use it; a coin change made while
        // the popup is open is not reflected.
        final int credit= SharedPref.get_Shared_Coin(view.getContext(),nameOfPref);
        Button use_credit_button = layout.findViewById(R.id.use_credit_button);

        use_credit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Log.v("Use credit","Clicked");
                String message1 = view.getContext().getString(R.string.not_enough_credit);
                String message2 = view.getContext().getString(R.string.enough_credit);
                // For example, credit_need "5" with a stored credit of 7 passes (5 <= 7) and opens
                // the tip, while a stored credit of 3 falls to the else branch and only shows a
                // message.
                if (Integer.parseInt(credit_need)<=credit) {
                    popupWindow.dismiss();
                    Toast toast = Toast.makeText(view.getContext(), message2 + ":" + credit, Toast.LENGTH_SHORT);
                    toast.show();
                    // credit enough, go to tip activity
                    Intent intent2 = new Intent(view.getContext(), TipStatsActivity.class);
                    intent2.putExtra("tip_id", tip_id);
                    intent2.putExtra("mac_id", mac_id);
                    intent2.putExtra("home", home);
                    intent2.putExtra("away", away);
                    intent2.putExtra("time", time);
                    intent2.putExtra("tip", tip);
                    // The "credit" extra carries the amount needed for this tip as a string, not
                    // the stored balance.
                    intent2.putExtra("credit", credit_need);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent2);
                    String message3 = view.getContext().getString(R.string.used_credit);
                    Toast toast2 = Toast.makeText(view.getContext(),message3 +" : "+credit_need , Toast.LENGTH_SHORT);
                    toast2.show();
                }
                else {
                    popupWindow.dismiss();
                    Toast toast3 = Toast.makeText(view.getContext(), message1 + ":" + credit, Toast.LENGTH_SHORT);
                    toast3.show();
                    //not go to tip activity

                }

            }
        });

        //Handle TouchEvent outside of the popup window
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the layout dismisses the popup, and returning true
                // consumes the event.
                popupWindow.dismiss();

                return true;
            }
        });



    }
}
