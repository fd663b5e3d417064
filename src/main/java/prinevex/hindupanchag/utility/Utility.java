/*
 * Static helpers for dates and month names. They parse day-month-year strings into a Date, map an
 * English full month name to a Devanagari one, and map a 1-based month number to a three-letter
 * lowercase key. The shared formatter renders full English month names, which match the case
 * labels of englishToHindiFormatter.
 */
package prinevex.hindupanchag.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utility {
    /**
     * The pattern "MMMM" with Locale.ENGLISH gives, for example, "March" for any date in March,
     * whatever the device language.
     */
    public static SimpleDateFormat formatter = new SimpleDateFormat("MMMM", Locale.ENGLISH);

    public static Date convertStringToDate(String dateInString) {
        Date date = null;
        // A new formatter is made on each call. It is lenient by default, so "32-01-2021" parses
        // as 1 February 2021 instead of failing. On ParseException the stack trace is printed and
        // null is returned, so callers must check for null.
        SimpleDateFormat formatterVar = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        try {
            date = formatterVar.parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    // Returns the Hindi (Devanagari) name of an English month name
    public static String englishToHindiFormatter(String s) {
        // Matching is exact and case-sensitive. "December" and any unmatched string, such as
        // "march", fall to the default branch, and a null argument throws NullPointerException.
        switch (s) {

            case "January":
                return "\u091c\u0928\u0935\u0930\u0940";

            case "February":
                return "\u095e\u0930\u0935\u0930\u0940";

            case "March":
                return "\u092e\u093e\u0930\u094d\u091a";

            case "April":
                return "\u0905\u092a\u094d\u0930\u0948\u0932";

            case "May":
                return "\u092e\u0908";

            case "June":
                return "\u091c\u0942\u0928";

            case "July":
                return "\u091c\u0941\u0932\u093e\u0908";

            case "August":
                return "\u0905\u0917\u0938\u094d\u0924";

            case "September":
                return "\u0938\u093f\u0924\u092e\u094d\u092c\u0930";

            case "October":
                return "\u0905\u0915\u094d\u091f\u0942\u092c\u0930";

            case "November":
                return "\u0928\u0935\u092e\u094d\u092c\u0930";

            default:
                return "\u0926\u093f\u0938\u092e\u094d\u092c\u0930";
        }

    }


    public static String intToMonth(int intMonth) {

        // For example, 3 gives "mar". Values outside 1 to 12, including 0, skip every case and
        // reach the final return, giving "dec".
        switch (intMonth) {
            case 1: {
                return "jan";
            }
            case 2: {
                return "feb";
            }

            case 3: {
                return "mar";
            }

            case 4: {
                return "apr";
            }

            case 5: {
                return "may";
            }

            case 6: {
                return "jun";
            }

            case 7: {
                return "jul";
            }

            case 8: {
                return "aug";
            }

            case 9: {
                return "sep";
            }

            case 10: {
                return "oct";
            }

            case 11: {
                return "nov";
            }

            case 12: {
                return "dec";
            }
        }
        return "dec";
    }
}
