/*
 * Holds one row of the boxing list. A row is either a match, with its time, two fighters and three
 * prediction strings, or a league header row that carries only the league name. Nothing in the
 * class changes the fields after construction. The fragment's parser creates the rows and the
 * adapter reads them through the getters.
 */
package com.galrazo.prediction.fragments.boxing;

public class Boxing {
    private int id;
    private String league;
    private String time;
    private String player1;
    private String player2;
    private String prediction1;
    private String predictionx;
    private String prediction2;
    /**
     * This is boxed so it can be null: the eight-argument constructor leaves it unset, while the
     * nine-argument one sets true for header rows and false for matches.
     */
    private Boolean header;

    /**
     * This constructor leaves header null, and the adapter unboxes that flag, so rows it renders
     * must come from the other constructor.
     */
    public Boxing(int id, String league, String time,
                  String player1, String player2, String prediction1,
                  String predictionx, String prediction2) {
        this.id = id;
        this.league = league;
        this.time = time;
        this.player1 = player1;
        this.player2 = player2;
        this.prediction1 = prediction1;
        this.predictionx = predictionx;
        this.prediction2 = prediction2;
    }

    public Boxing(int id, Boolean header, String league, String time,
                  String player1, String player2, String prediction1,
                  String predictionx, String prediction2) {
        this.id = id;
        this.header = header;
        this.league = league;
        this.time = time;
        this.player1 = player1;
        this.player2 = player2;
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

    public String getPlayer1() {
        return player1;
    }

    public String getPlayer2() {
        return player2;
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
