package prinevex.hindupanchag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import horoscope.HoroscopeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prinevex.hindupanchag.fragment.FragmentHoroscope;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

/** The horoscope screen against the server stand-in, reached through the JVM's HTTP proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {
    private static final String[] FIELDS = {"निजी जीवन", "पेशा", "स्वास्थ्य", "भावनाएँ", "यात्रा", "भाग्य"};
    private static final int[] FIELD_VIEWS = {R.id.tv_personal_life, R.id.tv_profession, R.id.tv_health,
            R.id.tv_emotions, R.id.tv_travel, R.id.tv_luck};
    private HomeActivity activity;
    private HttpServer server;
    private Path data;
    private int port;

    @Before
    public void start() throws IOException {
        String today = new SimpleDateFormat("d-M-yyyy").format(new Date());
        StringBuilder lines = new StringBuilder();
        for (String type : new String[]{"1", "5"}) {
            lines.append(type).append('\t').append(today).append("\tआज ").append(type);
            for (String field : FIELDS) {
                lines.append('\t').append(field).append(' ').append(type);
            }
            lines.append('\n');
        }
        data = Files.createTempFile("horoscope", ".tsv");
        Files.write(data, lines.toString().getBytes(StandardCharsets.UTF_8));
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void stop() throws IOException {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        Files.delete(data);
    }

    private View openSign(int position) {
        activity.findViewById(R.id.btn3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView signs = activity.findViewById(R.id.gv_horoscope);
        signs.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.ll_container);
        assertTrue(fragment instanceof FragmentHoroscope);
        return fragment.getView();
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertShown(View root, String type) {
        assertEquals("आज " + type, text(root, R.id.date));
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(FIELDS[i] + " " + type, text(root, FIELD_VIEWS[i]));
        }
        assertEquals(View.GONE, root.findViewById(R.id.tv_loading).getVisibility());
    }

    @Test
    public void signOpensOverHomeWithServerAnswer() throws Exception {
        server = HoroscopeServer.start(data, port);
        View root = openSign(4);
        ViewGroup container = activity.findViewById(R.id.ll_container);
        ViewGroup home = (ViewGroup) container.getParent();
        assertSame(container, home.getChildAt(home.getChildCount() - 1));
        assertTrue(root.isShown());
        assertEquals(activity.getString(R.string.leo), text(root, R.id.tv_rashi));
        assertEquals(activity.getString(R.string.dleo), text(root, R.id.desc));
        assertEquals(R.drawable.leo, shadowOf(((ImageView) root.findViewById(R.id.iv_horo)).getDrawable()).getCreatedFromResId());
        await(() -> root.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        assertShown(root, "5");

        root.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String shared = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith(activity.getString(R.string.leo) + " : आज 5\n"));
        for (String field : FIELDS) {
            assertTrue(shared.contains(field + " 5"));
        }

        root.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.ll_container));
        assertEquals(0, container.getChildCount());
    }

    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getClass().getName().startsWith("com.android.volley.")).count();
    }

    @Test
    public void refusedConnectionAsksAgainOnTap() throws Exception {
        long before = volleyThreads();
        View root = openSign(0);
        TextView loading = root.findViewById(R.id.tv_loading);
        await(() -> loading.getText().toString().equals(activity.getString(R.string.connect_to_intenet)));
        long opened = volleyThreads();
        server = HoroscopeServer.start(data, port);
        loading.performClick();
        await(() -> root.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        assertShown(root, "1");
        assertEquals(opened, volleyThreads());

        root.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> volleyThreads() == before);
    }

    @Test
    public void emptyAnswerAsksAgain() throws Exception {
        server = HoroscopeServer.start(data, port);
        View root = openSign(2);
        await(() -> text(root, R.id.tv_loading).equals(activity.getString(R.string.connect_to_intenet)));
        assertEquals(View.GONE, root.findViewById(R.id.scroll_view).getVisibility());
    }

    @Test
    public void backToAnEarlierSignShowsItAgain() {
        openSign(2);
        openSign(5);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.ll_container).getView();
        assertEquals(activity.getString(R.string.gemini), text(root, R.id.tv_rashi));
    }
}
