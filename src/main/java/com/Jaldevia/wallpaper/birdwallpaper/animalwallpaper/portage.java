package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

/**
 * Parses a comma-separated list of at least eight fields. Shorter or rejected input leaves every
 * number at 0 and both strings empty.
 */
public class portage // this class helps in calculating the parameters from the string got through JSON.
{
    long thresholdA, thresholdB, thresholdC, durationA, durationB, countLimit;
    String targetUrl, actionName;

    public portage(String input)
    {
        // Spaces are removed from each field before it is used, so "5, 10" gives 5 and 10.
        String[] parts = input.split(",");
        // More than seven parts means at least eight fields. Fields after the eighth are ignored.
        if(parts.length>7) // validating the string
        {
            // Fields 0 to 5 are checked as numbers.
            if((isNumeric(parts[0].replace(" ","")))&&(isNumeric(parts[1].replace(" ","")))&&(isNumeric(parts[2].replace(" ","")))&&(isNumeric(parts[3].replace(" ","")))&&(isNumeric(parts[4].replace(" ","")))&&(isNumeric(parts[5].replace(" ","")))) // assigning values after verifying them.
            {
                thresholdA = Long.parseLong(parts[0].replace(" ",""));
                thresholdB = Long.parseLong(parts[1].replace(" ",""));
                thresholdC = Long.parseLong(parts[2].replace(" ",""));
                durationA = Long.parseLong(parts[3].replace(" ",""));
                durationB = Long.parseLong(parts[4].replace(" ",""));
                // durationB is kept at 1 or more, so 0 or a negative value becomes 1.
                if (durationB<1) durationB = 1;
                countLimit = Long.parseLong(parts[5].replace(" ",""));
                actionName = parts[6].replace(" ","").toLowerCase();
                targetUrl = parts[7].replace(" ","");
            }
            else
            {
                thresholdA = 0;
                thresholdB = 0;
                thresholdC = 0;
                durationA = 0;
                durationB = 0;
                countLimit = 0;
                actionName = "";
                targetUrl = "";
            }
        }
        else
        {
            thresholdA = 0;
            thresholdB = 0;
            thresholdC = 0;
            durationA = 0;
            durationB = 0;
            countLimit = 0;
            actionName = "";
            targetUrl = "";
        }
    }

    /**
     * Accepts whatever Long.parseLong accepts, including a leading sign. Values outside the long
     * range return false.
     */
    public boolean isNumeric(String value)
    {
        try
        {
            Long.parseLong(value);
            return true;
        }
        catch(NumberFormatException e)
        {
            return false;
        }
    }
}
