/*
 * Holds one match of a tip package as constructor-set values. It exposes getters for everything
 * except description, so TipsAdapter and any screen that opens the match can read the ids, names,
 * logos, tip and score.
 */
package com.galrazo.prediction;

/**
 * One match of a tip package, as TipsActiviy parses it and TipsAdapter shows it.
 */
public class Tips {
    /**
     * Together with mac_id, identifies the tip and the match. These are the only int getters; the
     * other values are strings.
     */
    private int tahmin_id;
    private int mac_id;
    private String time;
    private String flag;
    private String league;
    private String country;
    private String home;
    private String home_logo;
    private String away;
    private String away_logo;
    private String tip;
    private String score;
    private String description;

    //Constructor
    public Tips(int tahmin_id, int mac_id, String time, String flag, String league, String country, String home, String home_logo, String away, String away_logo, String tip, String score, String description) {
        // Arguments are assigned by position, and eleven of them are adjacent Strings, so a
        // swapped pair compiles but shows the wrong values.
        this.tahmin_id = tahmin_id;
        this.mac_id = mac_id;
        this.time = time;
        this.flag = flag;
        this.league = league;
        this.country = country;
        this.home = home;
        this.home_logo = home_logo;
        this.away = away;
        this.away_logo = away_logo;
        this.tip = tip;
        this.score = score;
        this.description = description;
    }

    //Getters
    public int getTahmin_id() {
        // Returned as int; a caller putting it into an Intent extra must convert it if the
        // receiver reads a string.
        return tahmin_id;
    }

    public int getMac_id() {
        return mac_id;
    }

    public String getTime() {
        return time;
    }

    public String getFlag() {
        return flag;
    }

    public String getLeague() {
        return league;
    }

    public String getCountry() {
        return country;
    }

    public String getHome() {
        return home;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public String getAway() {
        return away;
    }

    public String getAway_logo() {
        return away_logo;
    }

    public String getTip() {
        return tip;
    }

    public String getScore() {
        return score;
    }

}
