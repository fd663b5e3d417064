package prinevex.hindupanchag;

/**
 * Holds the flag that HomeActivity reads when it starts: the Facebook interstitial is requested
 * while it is set, and dismissing that ad clears it.
 */
public class MainActivity {
    public static boolean fb_main_show = true;
}
