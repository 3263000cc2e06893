/*
 * Holds one row of the match list: either a league header, or a match with a time, two player
 * names and one prediction text per player. MmaFragment.extractFeaturefromJson creates these
 * objects and MmaAdapter reads them through the getters. No field changes after construction.
 */
package com.galrazo.prediction.fragments.mma;

public class Mma {

    private int id;
    /**
     * Boxed so that it can stay null. Only the eight-argument constructor sets it, and MmaAdapter
     * unboxes it in an if, so every object that reaches the adapter must carry true or false.
     */
    private Boolean header;
    private String league;
    private String time;
    private String player1;
    private String player2;
    private String prediction1;
    private String prediction2;

    public Mma(int id, Boolean header,String league, String time, String player1, String player2, String prediction1, String prediction2) {
        this.id = id;
        this.header=header;
        this.league = league;
        this.time = time;
        this.player1 = player1;
        this.player2 = player2;
        this.prediction1 = prediction1;
        this.prediction2 = prediction2;
    }

    /**
     * Leaves header null. extractFeaturefromJson uses this form only while parsing, and then
     * copies each match into the eight-argument form before display.
     */
    public Mma(int id, String league, String time, String player1, String player2, String prediction1, String prediction2) {
        this.id = id;
        this.league = league;
        this.time = time;
        this.player1 = player1;
        this.player2 = player2;
        this.prediction1 = prediction1;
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

    public String getPrediction2() {
        return prediction2;
    }
}
