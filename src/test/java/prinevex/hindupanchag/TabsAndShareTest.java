package prinevex.hindupanchag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TabsAndShareTest {
    private static final int TAB = Color.parseColor("#AF5312");
    private HomeActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPage(int page, int heading) {
        assertEquals(page, activity.pager.getCurrentItem());
        int[] lines = {R.id.view1, R.id.view2, R.id.view3};
        for (int i = 0; i < 3; i++) {
            int color = ((ColorDrawable) activity.findViewById(lines[i]).getBackground()).getColor();
            assertEquals(i == page ? Color.WHITE : TAB, color);
        }
        assertEquals(heading, activity.findViewById(R.id.heading_layout).getVisibility());
    }

    @Test
    public void tabsAndSwipesSelectPages() {
        click(activity.findViewById(R.id.btn3));
        assertPage(2, View.GONE);
        click(activity.findViewById(R.id.btn2));
        assertPage(1, View.VISIBLE);
        activity.pager.setCurrentItem(2);
        assertPage(2, View.GONE);
        activity.pager.setCurrentItem(0);
        assertPage(0, View.VISIBLE);
        click(activity.findViewById(R.id.btn3));
        click(activity.findViewById(R.id.btn1));
        assertPage(0, View.VISIBLE);
        for (int page : new int[]{R.id.page_one, R.id.page_two, R.id.page_three}) {
            assertSame(activity.pager, activity.findViewById(page).getParent());
        }
    }

    private Dialog openDialog() {
        click(activity.findViewById(R.id.share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private Intent sent(Dialog dialog, int item) {
        click(dialog.findViewById(item));
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareTheContentSendsAPictureOfThePanchang() {
        Intent chooser = sent(openDialog(), R.id.share_the_content);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = Uri.parse("content://prinevex.hindupanchag.fileprovider/images/share.jpg");
        assertEquals(uri, send.getData());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getType().startsWith("image/"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Hindi Calendar Panchang"));
        File file = new File(activity.getCacheDir(), "images/share.jpg");
        View panchang = activity.findViewById(R.id.layout_to_share);
        assertEquals(panchang.getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    @Test
    public void shareRateAndCancel() {
        Intent chooser = sent(openDialog(), R.id.share_this_app);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Hindi Panchang Calendar", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://share.example/app"));

        Intent rate = sent(openDialog(), R.id.rate_this_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=prinevex.hindupanchag", rate.getDataString());

        assertNull(sent(openDialog(), R.id.cancel));
    }
}
