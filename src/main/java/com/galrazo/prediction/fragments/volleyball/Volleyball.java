/*
 * Holds one volleyball list row, which is either a match with its league, time, teams and two
 * prediction strings, or, when header is true, a league heading whose other text fields are empty.
 * Values are set only by the constructors and read through getters, first by the fragment's JSON
 * parsing and then by the adapter.
 */
package com.galrazo.prediction.fragments.volleyball;

public class Volleyball {

    private int id;
    /**
     * The seven-argument constructor leaves this null. The adapter unboxes it, so only rows built
     * with the eight-argument constructor can be displayed.
     */
    private Boolean header;
    private String league;
    private String time;
    private String home;
    private String away;
    private String prediction1;
    private String prediction2;

    public Volleyball(int id, String league, String time, String home, String away, String prediction1, String prediction2) {
        this.id = id;
        this.league = league;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.prediction2 = prediction2;
    }

    public Volleyball(int id, Boolean header, String league, String time, String home, String away, String prediction1, String prediction2) {
        this.id = id;
        this.header = header;
        this.league = league;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.prediction2 = prediction2;
    }

    public int getId() {
        return id;
    }

    public Boolean getHeader() {
        return header;
    }

    public String getLeague() {
        return league;
    }

    public String getTime() {
        return time;
    }

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }

    public String getPrediction1() {
        return prediction1;
    }

    public String getPrediction2() {
        return prediction2;
    }
}
