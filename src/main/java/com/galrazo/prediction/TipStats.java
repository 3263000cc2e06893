/*
 * Holds one team's statistics as fixed slots filled once through the constructor and read back
 * through getters. TipStatsAdapter joins each numbered group into a single line of text. All
 * values except the three ids are strings, so no slot is parsed or checked here.
 */
package com.galrazo.prediction;

/**
 * One team's statistics for a tip's match, as TipStatsActivity parses them and TipStatsAdapter
 * shows them.
 */
public class TipStats {
    private int id;
    /**
     * Together with mac_id, ties this team's row to a tip and a match. Neither id has a getter in
     * this class.
     */
    private int tahmin_id;
    private int mac_id;
    private String team;
    /**
     * Only a file name. TipStatsAdapter appends it to a fixed base URL to load the image.
     */
    private String logo;
    /**
     * last_1 to last_6 are shown in this order, joined by single spaces.
     */
    private String last_1;
    private String last_2;
    private String last_3;
    private String last_4;
    private String last_5;
    private String last_6;
    /**
     * over and under are shown together as "over / under".
     */
    private String over;
    private String under;
    /**
     * Six slots joined by single spaces into one text line.
     */
    private String goals_inmin_1;
    private String goals_inmin_2;
    private String goals_inmin_3;
    private String goals_inmin_4;
    private String goals_inmin_5;
    private String goals_inmin_6;
    /**
     * Nine slots, the largest group, joined by single spaces.
     */
    private String hf_1;
    private String hf_2;
    private String hf_3;
    private String hf_4;
    private String hf_5;
    private String hf_6;
    private String hf_7;
    private String hf_8;
    private String hf_9;
    /**
     * Five slots joined by ", ", unlike the other groups, which use spaces.
     */
    private String correct_score_1;
    private String correct_score_2;
    private String correct_score_3;
    private String correct_score_4;
    private String correct_score_5;
    /**
     * big_vic and big_los are each shown in their own view, unchanged.
     */
    private String big_vic;
    private String big_los;

    //Constructor
    public TipStats(int id, int tahmin_id, int mac_id, String team, String logo, String last_1, String last_2, String last_3, String last_4, String last_5, String last_6, String over, String under, String goals_inmin_1, String goals_inmin_2, String goals_inmin_3, String goals_inmin_4, String goals_inmin_5, String goals_inmin_6, String hf_1, String hf_2, String hf_3, String hf_4, String hf_5, String hf_6, String hf_7, String hf_8, String hf_9, String correct_score_1, String correct_score_2, String correct_score_3, String correct_score_4, String correct_score_5, String big_vic, String big_los) {
        // Arguments are assigned by position. Most are adjacent Strings, so swapping two of them
        // compiles and silently shows values under the wrong heading. Callers must keep the exact
        // parameter order.
        this.id = id;
        this.tahmin_id = tahmin_id;
        this.mac_id = mac_id;
        this.team = team;
        this.logo = logo;
        this.last_1 = last_1;
        this.last_2 = last_2;
        this.last_3 = last_3;
        this.last_4 = last_4;
        this.last_5 = last_5;
        this.last_6 = last_6;
        this.over = over;
        this.under = under;
        this.goals_inmin_1 = goals_inmin_1;
        this.goals_inmin_2 = goals_inmin_2;
        this.goals_inmin_3 = goals_inmin_3;
        this.goals_inmin_4 = goals_inmin_4;
        this.goals_inmin_5 = goals_inmin_5;
        this.goals_inmin_6 = goals_inmin_6;
        this.hf_1 = hf_1;
        this.hf_2 = hf_2;
        this.hf_3 = hf_3;
        this.hf_4 = hf_4;
        this.hf_5 = hf_5;
        this.hf_6 = hf_6;
        this.hf_7 = hf_7;
        this.hf_8 = hf_8;
        this.hf_9 = hf_9;
        this.correct_score_1 = correct_score_1;
        this.correct_score_2 = correct_score_2;
        this.correct_score_3 = correct_score_3;
        this.correct_score_4 = correct_score_4;
        this.correct_score_5 = correct_score_5;
        this.big_vic = big_vic;
        this.big_los = big_los;
    }

    //Getters
    public String getTeam() {
        // Getters return the stored values without checks. A null slot joined by TipStatsAdapter's
        // string concatenation prints as the text "null".
        return team;
    }

    public String getLogo() {
        return logo;
    }

    public String getLast_1() {
        return last_1;
    }

    public String getLast_2() {
        return last_2;
    }

    public String getLast_3() {
        return last_3;
    }

    public String getLast_4() {
        return last_4;
    }

    public String getLast_5() {
        return last_5;
    }

    public String getLast_6() {
        return last_6;
    }

    public String getOver() {
        return over;
    }

    public String getUnder() {
        return under;
    }

    public String getGoals_inmin_1() {
        return goals_inmin_1;
    }

    public String getGoals_inmin_2() {
        return goals_inmin_2;
    }

    public String getGoals_inmin_3() {
        return goals_inmin_3;
    }

    public String getGoals_inmin_4() {
        return goals_inmin_4;
    }

    public String getGoals_inmin_5() {
        return goals_inmin_5;
    }

    public String getGoals_inmin_6() {
        return goals_inmin_6;
    }

    public String getHf_1() {
        return hf_1;
    }

    public String getHf_2() {
        return hf_2;
    }

    public String getHf_3() {
        return hf_3;
    }

    public String getHf_4() {
        return hf_4;
    }

    public String getHf_5() {
        return hf_5;
    }

    public String getHf_6() {
        return hf_6;
    }

    public String getHf_7() {
        return hf_7;
    }

    public String getHf_8() {
        return hf_8;
    }

    public String getHf_9() {
        return hf_9;
    }

    public String getCorrect_score_1() {
        return correct_score_1;
    }

    public String getCorrect_score_2() {
        return correct_score_2;
    }

    public String getCorrect_score_3() {
        return correct_score_3;
    }

    public String getCorrect_score_4() {
        return correct_score_4;
    }

    public String getCorrect_score_5() {
        return correct_score_5;
    }

    public String getBig_vic() {
        return big_vic;
    }

    public String getBig_los() {
        return big_los;
    }

}
