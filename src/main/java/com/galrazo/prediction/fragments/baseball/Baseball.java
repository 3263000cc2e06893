/*
 * Immutable holder for one row of the baseball prediction list: either a match with its league,
 * time, teams and three pairs of prediction strings, or a league header row that carries only the
 * league.
 */
package com.galrazo.prediction.fragments.baseball;

public class Baseball {

    private int id;
    /**
     * Boxed flag that marks a header row. The adapters unbox it, so it must be set before an item
     * is displayed; it stays null after the eleven-argument constructor.
     */
    private Boolean header;
    private String league;
    private String time;
    private String home;
    private String away;
    /**
     * Each prediction pair is shown by one adapter: prediction1/2 by BaseballAdapter,
     * predictionhc1/2 by BaseballAdapterHC and predictionturn1/2 by BaseballAdapterTurn.
     */
    private String prediction1;
    private String prediction2;
    private String predictionhc1;
    private String predictionhc2;
    private String predictionturn1;
    private String predictionturn2;

    /**
     * extractFeaturefromJson uses this constructor to build the display rows, passing header true
     * for a league header and false for a match.
     */
    public Baseball(int id, Boolean header, String league, String time, String home, String away, String prediction1,
                    String prediction2, String predictionhc1, String predictionhc2, String predictionturn1,
                    String predictionturn2) {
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
        this.predictionturn1 = predictionturn1;
        this.predictionturn2 = predictionturn2;
    }

    /**
     * Leaves header null. extractFeaturefromJson uses it only for parsed matches, which it copies
     * through the other constructor before they reach an adapter.
     */
    public Baseball(int id, String league, String time, String home, String away, String prediction1,
                    String prediction2, String predictionhc1, String predictionhc2, String predictionturn1,
                    String predictionturn2) {
        this.id = id;
        this.league = league;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.prediction2 = prediction2;
        this.predictionhc1 = predictionhc1;
        this.predictionhc2 = predictionhc2;
        this.predictionturn1 = predictionturn1;
        this.predictionturn2 = predictionturn2;
    }

    public int getId() {
        return id;
    }

    public Boolean getHeader() { return header; }

    public String getLeague() { return league; }

    public String getTime() { return time; }

    public String getHome() { return home; }

    public String getAway() { return away; }

    public String getPrediction1() { return prediction1; }

    public String getPrediction2() { return prediction2; }

    public String getPredictionhc1() { return predictionhc1; }

    public String getPredictionhc2() { return predictionhc2; }

    public String getPredictionturn1() { return predictionturn1; }

    public String getPredictionturn2() { return predictionturn2; }

}
