/*
 * Holds one row of the rugby list: either a league header, or a match with a time, home and away
 * names and three prediction texts. RugbyFragment.extractFeaturefromJson creates these objects and
 * RugbyAdapter reads them through the getters. Nothing changes a field after construction.
 */
package com.galrazo.prediction.fragments.rugby;

public class Rugby {

    private int id;
    /**
     * Boxed so that it can be null. Only the nine-argument constructor sets it, and RugbyAdapter
     * unboxes it, so displayed objects must hold true or false.
     */
    private Boolean header;
    private String league;
    private String time;
    private String home;
    private String away;
    private String prediction1;
    private String prediction2;
    private String predictionx;

    /**
     * Takes predictionx between prediction1 and prediction2, which is not the order in which the
     * fields are declared. Callers must pass the three values in that order. header stays null
     * here.
     */
    public Rugby(int id, String league, String time, String home, String away, String prediction1,String predictionx, String prediction2) {
        this.id = id;
        this.league = league;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.predictionx = predictionx;
        this.prediction2 = prediction2;
    }

    /**
     * The form used for every displayed row. extractFeaturefromJson passes true with blank strings
     * for league headers, and false for matches.
     */
    public Rugby(int id, Boolean header, String league, String time, String home, String away, String prediction1, String predictionx, String prediction2) {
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
