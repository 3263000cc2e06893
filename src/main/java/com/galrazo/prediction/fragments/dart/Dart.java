/*
 * Holds one dart match as display data: league, time, home and away names, two prediction strings
 * and two hc prediction strings. The header flag marks a row that stands only for a league
 * heading. DartFragment first builds plain matches with the nine-argument constructor, then
 * rebuilds every row with the ten-argument one and an explicit flag.
 */
package com.galrazo.prediction.fragments.dart;

public class Dart {
    private int id;
    private String league;
    private String time;
    private String home;
    private String away;
    private String prediction1;
    private String prediction2;
    private String predictionhc1;
    private String predictionhc2;
    /**
     * A boxed Boolean. Only the ten-argument constructor sets it; the nine-argument one leaves it
     * null.
     */
    private Boolean header;

    /**
     * Used for freshly parsed matches before league headers are inserted, so header stays null
     * here.
     */
    public Dart(int id, String league, String time, String home, String away, String prediction1, String prediction2, String predictionhc1, String predictionhc2) {
        this.id = id;
        this.league = league;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.prediction2 = prediction2;
        this.predictionhc1 = predictionhc1;
        this.predictionhc2 = predictionhc2;
    }

    /**
     * Used for every row that reaches an adapter. DartFragment passes true with empty strings for
     * a league heading, and false for a real match.
     */
    public Dart(int id, Boolean header, String league, String time, String home, String away, String prediction1, String prediction2, String predictionhc1, String predictionhc2) {
        this.id = id;
        this.header = header;
        this.league = league;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.prediction2 = prediction2;
        this.predictionhc1 = predictionhc1;
        this.predictionhc2 = predictionhc2;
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

    public String getPredictionhc1() {
        return predictionhc1;
    }

    public String getPredictionhc2() {
        return predictionhc2;
    }
}
