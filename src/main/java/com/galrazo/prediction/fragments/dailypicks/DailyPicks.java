package com.galrazo.prediction.fragments.dailypicks;

/**
 * One tip package of the Daily Picks list: its id, title, image name and date.
 */
public class DailyPicks {
    private int id;
    private String title;
    private String img;
    private String date;

    //Constructor
    public DailyPicks(int id, String title, String img, String date) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.date = date;
    }

    //Getters
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDate() {
        return date;
    }

}
