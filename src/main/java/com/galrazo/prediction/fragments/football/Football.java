/*
 * Holds one row of a football predictions list. A row is either a league heading, which carries a
 * league name and a flag code, or a match, which carries a kickoff time, the two teams and several
 * groups of prediction strings. The adapters in this package read a row through the getters, pick
 * a layout by the header flag, and show one prediction group each. Fields are set only in the
 * constructors and the class has no setters, so a row does not change after it is built.
 */
package com.galrazo.prediction.fragments.football;

public class Football {
    /**
     * Set by both constructors and returned by getId; none of the adapters here read it.
     */
    private int id;
    /**
     * Declared as Boolean rather than boolean so it can stay null. The first constructor never
     * sets it, and the adapters treat only Boolean.TRUE as a heading, so null and false both give
     * a match row.
     */
    private Boolean header;
    private String league;
    /**
     * Flag code that the adapters append to a fixed image path, adding ".png", to load the
     * heading's flag picture.
     */
    private String flag;
    private String time;
    private String home;
    private String away;
    /**
     * Full-time 1/X/2 group, shown with predictiontip by FootballAdapter.
     */
    private String prediction1;
    private String predictionx;
    private String prediction2;
    /**
     * Under 1.5/2.5/3.5 group, read only by FootballAdapterUnder.
     */
    private String predictionunder15;
    private String predictionunder25;
    private String predictionunder35;
    /**
     * Over 1.5/2.5/3.5 group, read only by FootballAdapterOver.
     */
    private String predictionover15;
    private String predictionover25;
    private String predictionover35;
    /**
     * Half-time 1/X/2 group, read only by FootballAdapterHalftime.
     */
    private String predictionht1;
    private String predictionhtx;
    private String predictionht2;
    /**
     * hc 1/X/2 group, read only by FootballAdapterHC.
     */
    private String predictionhc1;
    private String predictionhcx;
    private String predictionhc2;
    /**
     * 1X/12/X2 group, read only by FootballAdapterDC.
     */
    private String prediction1x;
    private String prediction12;
    private String predictionx2;
    /**
     * Only FootballAdapter shows this value, and as plain text with no colour background.
     */
    private String predictiontip;

    //Constructor
    public Football(int id, String league, String flag, String time, String home, String away, String prediction1, String predictionx, String prediction2, String predictionunder15, String predictionunder25, String predictionunder35, String predictionover15, String predictionover25, String predictionover35, String predictionht1, String predictionhtx, String predictionht2, String predictionhc1, String predictionhcx, String predictionhc2, String prediction1x, String prediction12, String predictionx2, String predictiontip) {
        // This constructor leaves header null, so every row built here renders as a match row in
        // all six adapters.
        this.id = id;
        this.league = league;
        this.flag = flag;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.predictionx = predictionx;
        this.prediction2 = prediction2;
        this.predictionunder15 = predictionunder15;
        this.predictionunder25 = predictionunder25;
        this.predictionunder35 = predictionunder35;
        this.predictionover15 = predictionover15;
        this.predictionover25 = predictionover25;
        this.predictionover35 = predictionover35;
        this.predictionht1 = predictionht1;
        this.predictionhtx = predictionhtx;
        this.predictionht2 = predictionht2;
        this.predictionhc1 = predictionhc1;
        this.predictionhcx = predictionhcx;
        this.predictionhc2 = predictionhc2;
        this.prediction1x = prediction1x;
        this.prediction12 = prediction12;
        this.predictionx2 = predictionx2;
        this.predictiontip = predictiontip;
    }

    //Overloading Constructor
    public Football(int id, Boolean header, String league, String flag, String time, String home, String away, String prediction1, String predictionx, String prediction2, String predictionunder15, String predictionunder25, String predictionunder35, String predictionover15, String predictionover25, String predictionover35, String predictionht1, String predictionhtx, String predictionht2, String predictionhc1, String predictionhcx, String predictionhc2, String prediction1x, String prediction12, String predictionx2, String predictiontip) {
        // Same argument order as the first constructor, with header inserted after id. Pass true
        // for a league heading; that row then needs only league and flag to be meaningful, because
        // the adapters hide every other view.
        this.id = id;
        this.header = header;
        this.league = league;
        this.flag = flag;
        this.time = time;
        this.home = home;
        this.away = away;
        this.prediction1 = prediction1;
        this.predictionx = predictionx;
        this.prediction2 = prediction2;
        this.predictionunder15 = predictionunder15;
        this.predictionunder25 = predictionunder25;
        this.predictionunder35 = predictionunder35;
        this.predictionover15 = predictionover15;
        this.predictionover25 = predictionover25;
        this.predictionover35 = predictionover35;
        this.predictionht1 = predictionht1;
        this.predictionhtx = predictionhtx;
        this.predictionht2 = predictionht2;
        this.predictionhc1 = predictionhc1;
        this.predictionhcx = predictionhcx;
        this.predictionhc2 = predictionhc2;
        this.prediction1x = prediction1x;
        this.prediction12 = prediction12;
        this.predictionx2 = predictionx2;
        this.predictiontip = predictiontip;
    }

    //Getters
    public int getId() {
        return id;
    }

    /**
     * May return null for rows built by the first constructor, so callers compare with
     * Boolean.TRUE.equals and do not unbox it.
     */
    public Boolean getHeader() {
        return header;
    }

    public String getLeague() {
        return league;
    }

    public String getFlag() {
        return flag;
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

    public String getPredictionunder15() {
        return predictionunder15;
    }

    public String getPredictionunder25() {
        return predictionunder25;
    }

    public String getPredictionunder35() {
        return predictionunder35;
    }

    public String getPredictionover15() {
        return predictionover15;
    }

    public String getPredictionover25() {
        return predictionover25;
    }

    public String getPredictionover35() {
        return predictionover35;
    }

    public String getPredictionht1() {
        return predictionht1;
    }

    public String getPredictionhtx() {
        return predictionhtx;
    }

    public String getPredictionht2() {
        return predictionht2;
    }

    public String getPredictionhc1() {
        return predictionhc1;
    }

    public String getPredictionhcx() {
        return predictionhcx;
    }

    public String getPredictionhc2() {
        return predictionhc2;
    }

    public String getPrediction1x() {
        return prediction1x;
    }

    public String getPrediction12() {
        return prediction12;
    }

    public String getPredictionx2() {
        return predictionx2;
    }

    /**
     * Carried as a string like every other prediction value; nothing here parses it.
     */
    public String getPredictiontip() {
        return predictiontip;
    }

}
