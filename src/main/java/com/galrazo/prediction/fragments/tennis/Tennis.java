/*
 * Holds one row of the tennis list. A row is either a match, with its league, time, two players
 * and four prediction strings, or a league title row when header is true. Fields are set only by
 * the constructors and exposed through getters.
 */
package com.galrazo.prediction.fragments.tennis;

public class Tennis {

    private int id ;
    /**
     * This boxed flag is read by both adapters to choose between the title layout and the match
     * layout, and true marks a title row.
     */
    private Boolean header;
    private String league;
    private String time;
    private String player1;
    private String player2;
    private String prediction1;
    private String prediction2;
    private String predictionsetover;
    private String predictionsetunder;



    /**
     * Sets every field, including header. All rows that extractFeaturefromJson hands to the
     * adapters are built through this constructor.
     */
    public Tennis(int id, Boolean header, String league, String time, String player1,
                  String player2, String prediction1, String prediction2, String predictionsetover, String predictionsetunder ) {
        this.id = id;
        this.header = header;
        this.league = league;
        this.time = time;
        this.player1 = player1;
        this.player2 = player2;
        this.prediction1 = prediction1;
        this.prediction2 = prediction2;
        this.predictionsetover = predictionsetover;
        this.predictionsetunder = predictionsetunder;
    }



    /**
     * Leaves header null. extractFeaturefromJson uses this constructor only for parsed matches,
     * then copies them through the first constructor with header false.
     */
    public Tennis(int id, String league, String time, String player1, String player2, String prediction1, String prediction2, String predictionsetover, String predictionsetunder ) {
        this.id = id;
        this.league = league;
        this.time = time;
        this.player1 = player1;
        this.player2 = player2;
        this.prediction1 = prediction1;
        this.prediction2 = prediction2;
        this.predictionsetover = predictionsetover;
        this.predictionsetunder = predictionsetunder;
    }

    public int getId() {
        return id;
    }

    public Boolean getHeader() { return header; }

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

    public String getPrediction2() {
        return prediction2;
    }

    public String getPredictionsetover() {
        return predictionsetover;
    }

    public String getPredictionsetunder() {
        return predictionsetunder;
    }
}
