/*
 * Turns a comma-separated rule string into six long limits plus an ad type and key. The
 * constructor splits on commas, strips spaces from each field and checks the first six with
 * isNumeric before parsing. If there are too few fields or any of the six is not a number, every
 * field becomes zero or an empty string.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

public class AdRule // this class helps in calculating the parameters from the string got through JSON.
{
    long hotspotLimit, adDelay, releasedLimit, patternSkip, patternGap, patternMax;
    String adKey, adType;

    public AdRule(String input)
    {
        String[] parts = input.split(",");
        // At least eight fields are needed, and any beyond index 7 are ignored. String.split drops
        // trailing empty fields, so "5,0,5,0,1,1000,type," yields seven parts and falls through to
        // the defaults.
        if(parts.length>7) // validating the string
        {
            // Fields 0 to 5 are checked as numbers.
            if((isNumeric(parts[0].replace(" ","")))&&(isNumeric(parts[1].replace(" ","")))&&(isNumeric(parts[2].replace(" ","")))&&(isNumeric(parts[3].replace(" ","")))&&(isNumeric(parts[4].replace(" ","")))&&(isNumeric(parts[5].replace(" ","")))) // assigning values after verifying them.
            {
                hotspotLimit = Long.parseLong(parts[0].replace(" ",""));
                adDelay = Long.parseLong(parts[1].replace(" ",""));
                releasedLimit = Long.parseLong(parts[2].replace(" ",""));
                patternSkip = Long.parseLong(parts[3].replace(" ",""));
                patternGap = Long.parseLong(parts[4].replace(" ",""));
                // patternGap is kept at 1 or more, so 0 or a negative value becomes 1.
                if (patternGap<1) patternGap = 1;
                patternMax = Long.parseLong(parts[5].replace(" ",""));
                // Only the type is lowercased; the key keeps its case.
                adType = parts[6].replace(" ","").toLowerCase();
                adKey = parts[7].replace(" ","");
            }
            else
            {
                hotspotLimit = 0;
                adDelay = 0;
                releasedLimit = 0;
                patternSkip = 0;
                // Here patternGap stays 0, unlike the parsed path, which raises it to 1.
                patternGap = 0;
                patternMax = 0;
                adType = "";
                adKey = "";
            }
        }
        else
        {
            hotspotLimit = 0;
            adDelay = 0;
            releasedLimit = 0;
            patternSkip = 0;
            patternGap = 0;
            patternMax = 0;
            adType = "";
            adKey = "";
        }
    }

    /**
     * Overflowing values such as "9223372036854775808" make Long.parseLong throw, so they count as
     * non-numeric.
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
