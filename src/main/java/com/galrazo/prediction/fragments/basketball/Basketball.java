/*
 * Holds one row of the basketball lists: either a match with its time, teams and four prediction
 * strings, or a league heading row. The nine-argument constructor leaves header null, while the
 * ten-argument one sets it; the adapters read header as a plain boolean, so only objects built
 * with the second constructor are given to them. Every field is set only by a constructor and read
 * only through its getter.
 */
package com.galrazo.prediction.fragments.basketball;

public class Basketball {
    private int id;
    /**
     * True marks a league heading row, false a match row; stays null when the nine-argument
     * constructor is used.
     */
    private Boolean header;
    private String league;
    private String time;
    private String home;
    private String away;
    /**
     * The two outcome predictions shown by the 1x2 list; predictionover and predictionunder are
     * the pair shown by the over/under list.
     */
    private String prediction1;
    private String prediction2;
    private String predictionover;
    private String predictionunder;

    /**
     * Used for rows parsed straight from JSON before grouping, so header is left null here.
     */
    public Basketball(int id, String league, String time, String home, String away, String prediction1, String prediction2, String predictionover, String predictionunder) {
        this.id = id;
        this.league = league;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.prediction2 = prediction2;
        this.predictionover = predictionover;
        this.predictionunder = predictionunder;
    }

    /**
     * Used for the grouped list; heading rows pass id 0, header true and empty strings for
     * everything but league.
     */
    public Basketball(int id, Boolean header, String league, String time, String home, String away, String prediction1, String prediction2, String predictionover, String predictionunder) {
        this.id = id;
        this.header = header;
        this.league = league;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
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
