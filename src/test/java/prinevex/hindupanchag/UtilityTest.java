package prinevex.hindupanchag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import prinevex.hindupanchag.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UtilityTest {

    @Test
    public void monthNames() {
        assertEquals("जनवरी", Utility.englishToHindiFormatter("January"));
        assertEquals("दिसम्बर", Utility.englishToHindiFormatter("December"));
        assertEquals("jan", Utility.intToMonth(1));
        assertEquals("dec", Utility.intToMonth(12));
        // setUpCalendarAdapter passes December as 0, the month after it.
        assertEquals("dec", Utility.intToMonth(0));
    }

    @Test
    public void datesParseAsDayMonthYear() {
        assertEquals("25-12-2019", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                .format(Utility.convertStringToDate("25-12-2019")));
        assertNull(Utility.convertStringToDate("2019/12/25"));
    }
}
