/*
 * Holds one row of the hockey prediction list, which is either a match or a league header row.
 * Values are stored as given and only read back through getters.
 * HockeyFragment.extractFeaturefromJson builds match rows with the first constructor, then
 * rebuilds each through the second one with an explicit header flag, which the two adapters read
 * to choose how a row looks.
 */
package com.galrazo.prediction.fragments.hockey;

public class Hockey {

    private int id;
    /**
     * Boxed flag: null when the first constructor is used, true for league header rows, false for
     * copied match rows.
     */
    private Boolean header;
    private String league;
    private String time;
    private String home;
    private String away;
    private String prediction1;
    private String predictionx;
    private String prediction2;
    private String predictionover;
    private String predictionunder;

    /**
     * Leaves header null; the parser only uses this for intermediate rows that it copies before
     * any adapter sees them.
     */
    public Hockey(int id, String league, String time, String home, String away, String prediction1, String predictionx, String prediction2, String predictionover, String predictionunder) {
        this.id = id;
        this.league = league;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.predictionx = predictionx;
        this.prediction2 = prediction2;
        this.predictionover = predictionover;
        this.predictionunder = predictionunder;
    }

    /**
     * Header rows pass id 0 and empty strings for every field but league.
     */
    public Hockey(int id, Boolean header, String league, String time, String home, String away, String prediction1, String predictionx, String prediction2, String predictionover, String predictionunder) {
        this.id = id;
        this.header = header;
        this.league = league;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.predictionx = predictionx;
        this.prediction2 = prediction2;
        this.predictionover = predictionover;
        this.predictionunder = predictionunder;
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

    public String getPredictionover() {
        return predictionover;
    }

    public String getPredictionunder() {
        return predictionunder;
    }
}
