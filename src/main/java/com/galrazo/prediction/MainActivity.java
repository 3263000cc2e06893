/*
 * Shows one section at a time in R.id.container, picked from the options menu. onCreate puts Daily
 * Picks into the empty container on a fresh start only. onOptionsItemSelected maps each of
 * thirteen menu ids to a new fragment instance, swaps it in with replace, and copies the item's
 * text into the title. Ids it does not know go to the superclass, so nothing changes for them.
 * Fragment commits are asynchronous, so the new section appears on a later pass of the main
 * looper.
 */
package com.galrazo.prediction;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galrazo.prediction.fragments.baseball.BaseballFragment;
import com.galrazo.prediction.fragments.basketball.BasketballFragment;
import com.galrazo.prediction.fragments.boxing.BoxingFragment;
import com.galrazo.prediction.fragments.dailypicks.DailyPicksFragment;
import com.galrazo.prediction.fragments.dart.DartFragment;
import com.galrazo.prediction.fragments.football.FootballFragment;
import com.galrazo.prediction.fragments.golf.GolfFragment;
import com.galrazo.prediction.fragments.handball.HandballFragment;
import com.galrazo.prediction.fragments.hockey.HockeyFragment;
import com.galrazo.prediction.fragments.mma.MmaFragment;
import com.galrazo.prediction.fragments.rugby.RugbyFragment;
import com.galrazo.prediction.fragments.tennis.TennisFragment;
import com.galrazo.prediction.fragments.volleyball.VolleyballFragment;

/**
 * The start: opens on Daily Picks and switches between it and the twelve sports from the options
 * menu. Only one section fragment is in the container at a time, because each one looks up
 * loading_indicator through its activity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction below, because R.id.container has to exist
        // when the fragment is attached.
        setContentView(R.layout.activity_main);

        // On recreation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            // add rather than replace, because the container is empty on a fresh start.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new DailyPicksFragment())
                    .commit();
            // The title is set here only on the fresh-start path; onOptionsItemSelected sets it on
            // every switch after that.
            setTitle(R.string.daily_picks);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated R.menu.main visible; it holds the thirteen ids handled
        // in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each pick builds a new fragment, even for the section already shown, so choosing the
        // same item twice reloads it.
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.menu_daily_picks:
                fragment = new DailyPicksFragment();
                break;
            case R.id.menu_football:
                fragment = new FootballFragment();
                break;
            case R.id.menu_basketball:
                fragment = new BasketballFragment();
                break;
            case R.id.menu_baseball:
                fragment = new BaseballFragment();
                break;
            case R.id.menu_boxing:
                fragment = new BoxingFragment();
                break;
            case R.id.menu_dart:
                fragment = new DartFragment();
                break;
            case R.id.menu_golf:
                fragment = new GolfFragment();
                break;
            case R.id.menu_handball:
                fragment = new HandballFragment();
                break;
            case R.id.menu_hockey:
                fragment = new HockeyFragment();
                break;
            case R.id.menu_mma:
                fragment = new MmaFragment();
                break;
            case R.id.menu_rugby:
                fragment = new RugbyFragment();
                break;
            case R.id.menu_tennis:
                fragment = new TennisFragment();
                break;
            case R.id.menu_volleyball:
                fragment = new VolleyballFragment();
                break;
            default:
                // Returns before the transaction, so an unknown id leaves both the container and
                // the title unchanged.
                return super.onOptionsItemSelected(item);
        }

        // replace removes whatever is in the container before adding the new fragment. This keeps
        // the container at one fragment, which the loading_indicator lookup relies on.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        // The title comes from the menu item's text. For example, selecting menu_football shows
        // "Football".
        setTitle(item.getTitle());
        return true;
    }

}
