/*
 * Holds public string labels: one per tap target or tab, one per share or rate action, and one for
 * each of twelve zodiac signs.
 */
package prinevex.hindupanchag.utility;

public class Constants {
    /**
     * The fields are static but not final, so any caller can reassign a label and every later
     * reader sees the new value. Code comparing against these values must match the spellings
     * exactly as written.
     */
    public static String TAP_TODAY = "Aaj";
    public static String TAP_PREVIOUS = "Previous_Month";
    public static String TAP_NEXT = "Next_Month";
    public static String TAP_FESTIVAL = "Festival_Tab";
    public static String TAP_HOROSCOPE = "Horoscope_Tab";
    public static String TAP_PANCHANG = "Panchang_Tab";
    public static String SHARE_THE_CONTENT = "Share_The_Content";
    public static String RATE_THE_APP = "Rate_The_App";
    public static String SHARE_THE_APP = "Share_The_App";
    public static String TAP_ARIES = "Aries";
    public static String TAP_TAURAS = "Tauras";
    public static String TAP_LEO = "Leo";
    public static String TAP_GEMINI = "Gemini";
    public static String TAP_CANCER = "Cancer";
    public static String TAP_LIBRA = "Libra";
    public static String TAP_VIRGO = "Virgo";
    public static String TAP_SCORPIO = "Scorpio";
    public static String TAP_SAGGITARIOS = "Saggitarious";
    public static String TAP_CAPRICORN = "Capricorn";
    public static String TAP_AQUARIOUS = "Aquarious";
    public static String TAP_PISCES = "Pisces";
}
