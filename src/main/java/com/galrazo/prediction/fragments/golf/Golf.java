/*
 * Holds the text of one row in the golf list: either a league header, where only the league
 * matters, or a match with its time, two players and three prediction values, all kept as strings.
 */
package com.galrazo.prediction.fragments.golf;

public class Golf  {

    private int id;
    private String league;
    private String time;
    private String player1;
    private String prediction1;
    private String player2;
    private String prediction2;
    private String predictiontie;

    /**
     * True marks a league header row; GolfAdapter unboxes this Boolean directly, so it has to be
     * set before an object is shown there.
     */
    private Boolean header;


    public Golf(int id,Boolean header, String league, String time, String player1, String player2, String prediction1, String predictiontie, String prediction2) {
        this.id = id;
        this.header=header;
        this.league = league;
        this.time = time;
        this.player1 = player1;
        this.player2 = player2;
        this.prediction1 = prediction1;
        this.predictiontie = predictiontie;
        this.prediction2 = prediction2;

    }

    /**
     * Leaves header null, so objects built here have to be rebuilt with the other constructor,
     * with an explicit header flag, before they are given to GolfAdapter.
     */
    public Golf(int id, String league, String time, String player1, String player2, String prediction1, String predictiontie, String prediction2) {
        this.id = id;
        this.league = league;
        this.time = time;
        this.player1 = player1;
        this.player2 = player2;
        this.prediction1 = prediction1;
        this.predictiontie = predictiontie;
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

    public String getPlayer1(){
        return player1;
    }

    public String getPlayer2(){
        return player2;
    }

    public String getPrediction1() {
        return prediction1;
    }

    public String getPredictiontie(){
        return predictiontie;
    }

    public String getPrediction2(){
        return prediction2;
    }

}
