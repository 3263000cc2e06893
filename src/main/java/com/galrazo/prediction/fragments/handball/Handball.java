/*
 * Holds one row of the handball predictions list, which is either a match or a league header. A
 * match row has a league, time, home and away teams and three prediction strings, while a header
 * row carries only a league name. HandballFragment.extractFeaturefromJson builds these rows, and
 * HandballAdapter reads them through the getters to fill each list item. Nothing changes a value
 * after construction.
 */
package com.galrazo.prediction.fragments.handball;

public class Handball {
    private int id;
    /**
     * Boxed, so the eight-argument constructor leaves it null. HandballAdapter unboxes it, so rows
     * it shows need the nine-argument constructor, which sets it.
     */
    private Boolean header;
    private String league;
    private String time;
    private String home;
    private String away;
    private String prediction1;
    private String predictionx;
    private String prediction2;

    public Handball(int id, String league, String time, String home, String away, String prediction1, String predictionx, String prediction2) {
        this.id = id;
        this.league = league;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.predictionx = predictionx;
        this.prediction2 = prediction2;
    }

    public Handball(int id, Boolean header, String league, String time, String home, String away, String prediction1, String predictionx, String prediction2) {
        this.id = id;
        this.header = header;
        this.league = league;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.predictionx = predictionx;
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

    public String getPredictionx() {
        return predictionx;
    }

    public String getPrediction2() {
        return prediction2;
    }
}
