/*
 * Maps a percentage given as text to a color resource id, in 10-point bands from 25 up to 85.
 */
package com.galrazo.prediction;

public class ExtraMethods {

    public static int colorPicker(String xpercent) {
        // Empty text gets the lowest color; text that is not a number makes parseInt throw
        // NumberFormatException.
        if (xpercent.equals("") || xpercent.isEmpty()) return R.color.lower25;


        int xpercentInteger = Integer.parseInt(xpercent);

        // The checks run from the top down: "70" fails the 85 and 75 checks and returns
        // between7565. Values under 25, negatives included, fall through to lower25.
        if (xpercentInteger >= 85) return R.color.bigger85;
        if (xpercentInteger < 85 && xpercentInteger >= 75) return R.color.between8575;
        if (xpercentInteger < 75 && xpercentInteger >= 65) return R.color.between7565;
        if (xpercentInteger < 65 && xpercentInteger >= 55) return R.color.between6555;
        if (xpercentInteger < 55 && xpercentInteger >= 45) return R.color.between5545;
        if (xpercentInteger < 45 && xpercentInteger >= 35) return R.color.between4535;
        if (xpercentInteger < 35 && xpercentInteger >= 25) return R.color.between3525;

        return R.color.lower25;
    }

}
