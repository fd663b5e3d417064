package prinevex.hindupanchag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import prinevex.hindupanchag.utility.Utility;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityStartTest {

    @Test
    public void launcherStartShowsMonthGridAndSigns() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("prinevex.hindupanchag", "prinevex.hindupanchag.HomeActivity");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        Calendar now = Calendar.getInstance(Locale.ENGLISH);
        String month = Utility.englishToHindiFormatter(Utility.formatter.format(now.getTime()));
        assertEquals(month + " - " + now.get(Calendar.YEAR),
                ((TextView) activity.findViewById(R.id.display_current_date)).getText().toString());
        assertEquals(42, ((GridView) activity.findViewById(R.id.calendar_grid)).getAdapter().getCount());
        assertEquals(12, ((GridView) activity.findViewById(R.id.gv_horoscope)).getAdapter().getCount());

        // The Facebook interstitial was requested: the SDK answers its listener with an error here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        boolean answered = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            answered |= item.msg.startsWith("Interstitial ad failed to load");
        }
        assertTrue(answered);
    }
}
