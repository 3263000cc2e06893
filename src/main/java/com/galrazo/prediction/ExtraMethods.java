package com.galrazo.prediction;

public class ExtraMethods {

    public static int colorPicker(String xpercent) {
        final int bigger85 = R.color.bigger85;
        final int between8575 = R.color.between8575;
        final int between7565 = R.color.between7565;
        final int between6555 = R.color.between6555;
        final int between5545 = R.color.between5545;
        final int between4535 = R.color.between4535;
        final int between3525 = R.color.between3525;
        final int lower25 = R.color.lower25;

        if (xpercent.equals("") || xpercent.isEmpty()) return lower25;


        int xpercentInteger = Integer.parseInt(xpercent);

        if (xpercentInteger >= 85) return bigger85;
        if (xpercentInteger < 85 && xpercentInteger >= 75) return between8575;
        if (xpercentInteger < 75 && xpercentInteger >= 65) return between7565;
        if (xpercentInteger < 65 && xpercentInteger >= 55) return between6555;
        if (xpercentInteger < 55 && xpercentInteger >= 45) return between5545;
        if (xpercentInteger < 45 && xpercentInteger >= 35) return between4535;
        if (xpercentInteger < 35 && xpercentInteger >= 25) return between3525;

        return lower25;
    }

}
