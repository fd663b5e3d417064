package prinevex.hindupanchag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prinevex.hindupanchag.adapter.GridAdapter;
import prinevex.hindupanchag.pojo.EventObjects;
import prinevex.hindupanchag.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    private HomeActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Shows the day dd-MM-yyyy as the app keeps it after a month step, then clicks that step. */
    private void showAfterClick(String day, int buttonId) {
        activity.cal.setTime(Utility.convertStringToDate(day));
        click(buttonId);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int festivals() {
        return ((ListView) activity.findViewById(R.id.listView2)).getAdapter().getCount();
    }

    private void tap(String day) {
        GridView grid = activity.findViewById(R.id.calendar_grid);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        for (int position = 0; position < grid.getCount(); position++) {
            if (format.format((Date) grid.getItemAtPosition(position)).equals(day)) {
                grid.performItemClick(grid.getChildAt(position), position, position);
                return;
            }
        }
        throw new AssertionError(day + " is not in the grid");
    }

    private void assertTint(int colorId, int buttonId) {
        int color = ContextCompat.getColor(activity, colorId);
        assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN),
                ((ImageView) activity.findViewById(buttonId)).getColorFilter());
    }

    @Test
    public void monthStepsMoveTitleGridPanchangAndFestivals() {
        showAfterClick("14-01-2019", R.id.next_month);
        assertEquals(Utility.englishToHindiFormatter("February") + " - 2019", text(R.id.display_current_date));
        assertEquals("27-01-2019", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(
                (Date) ((GridView) activity.findViewById(R.id.calendar_grid)).getItemAtPosition(0)));
        assertEquals("14 फ़रवरी 2019 - गुरुवार", text(R.id.datename_vaaram));
        assertEquals(0, festivals());

        click(R.id.next_month);
        assertEquals("14 मार्च 2019 - गुरुवार", text(R.id.datename_vaaram));
        assertEquals(2, festivals());

        click(R.id.previous_month);
        click(R.id.previous_month);
        assertEquals(Utility.englishToHindiFormatter("January") + " - 2019", text(R.id.display_current_date));
        assertEquals("14 जनवरी 2019 - सोमवार", text(R.id.datename_vaaram));
        EventObjects festival = (EventObjects) ((ListView) activity.findViewById(R.id.listView2)).getItemAtPosition(0);
        assertEquals("मकर संक्रांति", festival.getFestivalName());
    }

    @Test
    public void stepsStopAtDecember2019AndJanuary2018() {
        showAfterClick("14-11-2019", R.id.next_month);
        assertEquals(Utility.englishToHindiFormatter("December") + " - 2019", text(R.id.display_current_date));
        assertFalse(activity.findViewById(R.id.next_month).isEnabled());
        assertTint(R.color.divider, R.id.next_month);
        assertEquals(1, festivals());
        click(R.id.previous_month);
        assertTrue(activity.findViewById(R.id.next_month).isEnabled());
        assertTint(R.color.gray, R.id.next_month);

        showAfterClick("14-02-2018", R.id.previous_month);
        assertFalse(activity.findViewById(R.id.previous_month).isEnabled());
        assertTint(R.color.divider, R.id.previous_month);
        click(R.id.next_month);
        assertTrue(activity.findViewById(R.id.previous_month).isEnabled());
        assertTint(R.color.gray, R.id.previous_month);
    }

    @Test
    public void todayReturnsToCurrentMonthAndPageOne() {
        showAfterClick("14-01-2019", R.id.next_month);
        click(R.id.btn2);
        click(R.id.today);
        Calendar now = Calendar.getInstance(Locale.ENGLISH);
        assertEquals(Utility.englishToHindiFormatter(Utility.formatter.format(now.getTime())) + " - "
                + now.get(Calendar.YEAR), text(R.id.display_current_date));
        assertEquals(now.get(Calendar.DAY_OF_MONTH), activity.cal.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, activity.pager.getCurrentItem());
    }

    @Test
    public void tappingADayShowsItsPanchang() {
        // A day of the current month keeps today's highlight.
        tap(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date()));
        assertFalse(GridAdapter.gridView.getBackground() instanceof ColorDrawable);

        showAfterClick("14-12-2018", R.id.next_month);
        tap("14-01-2019");
        assertEquals("14 जनवरी 2019 - सोमवार", text(R.id.datename_vaaram));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tithi2).getVisibility());
        assertEquals("नवमी", text(R.id.tithi2));
        tap("15-01-2019");
        assertEquals("15 जनवरी 2019 - मंगलवार", text(R.id.datename_vaaram));
        assertEquals(View.GONE, activity.findViewById(R.id.tithi2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.festival).getVisibility());
        tap("20-01-2019");
        assertEquals("15 जनवरी 2019 - मंगलवार", text(R.id.datename_vaaram));
        tap("14-01-2019");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tithi2).getVisibility());
        assertEquals("मकर संक्रांति", text(R.id.festival));

        // A padding day of the next month.
        showAfterClick("14-10-2019", R.id.next_month);
        tap("01-12-2019");
        assertEquals("1 दिसम्बर 2019 - रविवार", text(R.id.datename_vaaram));
        assertNotEquals(View.GONE, activity.findViewById(R.id.tithi2).getVisibility());
    }
}
