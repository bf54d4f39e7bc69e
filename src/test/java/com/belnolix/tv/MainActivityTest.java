/*
 * Drives MainActivity under Robolectric against a MockWebServer that answers as the schedule
 * server. Each test queues replies, launches the activity, advances the main looper's clock past
 * the 500 ms a page waits before it asks, then checks the recorded POST and the rows shown. The
 * first openApp points Constant.Base_Url at the server before anything is launched, and later
 * tests only drain what earlier ones left.
 */
package com.belnolix.tv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnolix.tv.utils.Constant;
import com.bumptech.glide.Glide;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app as it opens: MainActivity, its day pages, and the schedule server they ask. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // The app builds its Retrofit once, so one server answers every test.
    private static MockWebServer server;
    private static final Queue<MockResponse> replies = new ConcurrentLinkedQueue<>();

    private MainActivity activity;

    @Before
    public void openApp() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Only schedule asks take a queued reply. Glide's image fetches, and any ask
                    // made while the queue is empty, get a 404, so a test queues one reply for
                    // each ask it expects to be answered.
                    MockResponse reply = request.getPath().startsWith("/streamapp/apis/") ? replies.poll() : null;
                    return reply != null ? reply : new MockResponse().setResponseCode(404);
                }
            });
            server.start();
            // This has to be set before the first launch: RetrofitClientInstance reads Base_Url
            // only when it first builds, so a later change would never reach the app.
            Constant.Base_Url = server.url("/streamapp/").toString();
        }
        // A zero timeout returns null once nothing is waiting, so this clears retries and image
        // fetches recorded by earlier tests without blocking.
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
            // requests left from the test before
        }
        replies.clear();
    }

    @After
    public void closeApp() {
        Glide.tearDown();
    }

    private static MockResponse schedule(String... titles) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (String title : titles) {
            // The prefix {"data":[ is 9 characters, so a comma goes before every item but the
            // first: schedule("A","B") gives {"data":[{…A…},{…B…}]} and schedule() gives
            // {"data":[]}. Titles are inserted unescaped, so they must hold no quote or backslash.
            json.append(json.length() > 9 ? "," : "").append("{\"title\":\"").append(title)
                    .append("\",\"singer\":\"").append(title).append(" singer\",\"time\":\"10:00\",\"description\":\"About ")
                    .append(title).append("\",\"image\":\"").append(server.url("/img/" + title + ".png")).append("\"}");
        }
        return new MockResponse().setBody(json.append("]}").toString());
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // The next request to the schedule, past the images that Glide asks for.
    private RecordedRequest nextPost() throws InterruptedException {
        // Image GETs may arrive before or after the schedule POST, so they are skipped instead of
        // being expected at a fixed place.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        while (request.getPath().startsWith("/img/")) {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertEquals("POST", request.getMethod());
        assertEquals("/streamapp/apis/api.php?", request.getPath());
        return request;
    }

    /**
     * Posted Retrofit callbacks run only when the main looper is advanced. This steps it 10 ms at
     * a time until done holds or 5 s of real time pass, and never fails by itself; the assertions
     * after it do.
     */
    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private ViewGroup list() {
        return activity.findViewById(R.id.list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnMondayAndListsItsProgrammes() throws Exception {
        replies.add(schedule("Morning", "Evening"));
        int asked = server.getRequestCount();
        launch();
        // No ask has gone out at 499 ms of looper time, and one more millisecond lets it go, which
        // pins the delay at 500 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(asked, server.getRequestCount());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("set=Schedule&day=monday", nextPost().getBody().readUtf8());
        runUntil(() -> list().getChildCount() == 2);

        View evening = list().getChildAt(1);
        assertEquals("Evening", text(evening, R.id.catname));
        assertEquals("Evening singer", text(evening, R.id.singer_name));
        assertEquals("10:00", text(evening, R.id.time));
        assertEquals("About Evening", text(evening, R.id.desp));
        assertEquals("Morning", text(list().getChildAt(0), R.id.catname));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

        List<String> images = new ArrayList<>();
        // Each take waits up to 5 s, and the loop stops at two requests or at the first timeout;
        // the message lists whatever did arrive.
        for (RecordedRequest r; images.size() < 2 && (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            images.add(r.getMethod() + " " + r.getPath());
        }
        assertTrue(images.toString(), images.contains("GET /img/Morning.png") && images.contains("GET /img/Evening.png"));
    }

    @Test
    public void eachDayButtonAsksForItsOwnDay() throws Exception {
        replies.add(schedule());
        launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("set=Schedule&day=monday", nextPost().getBody().readUtf8());

        int[] buttons = {R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday};
        String[] days = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
        for (int i = 0; i < buttons.length; i++) {
            replies.add(schedule());
            // Monday is pressed again too: each press shows its page anew, that page asks again,
            // and each ask uses up one empty schedule.
            activity.findViewById(buttons[i]).performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("set=Schedule&day=" + days[i], nextPost().getBody().readUtf8());
        }
    }

    @Test
    public void errorReplyIsAskedAgainAFewTimesAndADroppedConnectionIsShown() throws Exception {
        // The 500 answers the first ask and Late answers the next, so the list fills only if the
        // app asks again after an error status.
        replies.add(new MockResponse().setResponseCode(500));
        replies.add(schedule("Late"));
        launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("set=Schedule&day=monday", nextPost().getBody().readUtf8());
        runUntil(() -> list().getChildCount() == 1);
        assertEquals("set=Schedule&day=monday", nextPost().getBody().readUtf8());
        assertEquals("Late", text(list().getChildAt(0), R.id.catname));

        // No reply queued: every ask gets a 404.
        activity.findViewById(R.id.wednesday).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // This runs the full 5 s so that every retry has time to happen.
        runUntil(() -> false);
        int asked = 0;
        for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            // Glide's image GETs carry an empty body, so only Wednesday's schedule asks count. A
            // count of 4 means the first ask plus three more after the 404s, and then no more.
            asked += r.getBody().readUtf8().equals("set=Schedule&day=wednesday") ? 1 : 0;
        }
        assertEquals(4, asked);

        // The server drops the connection before it answers, so the app sees a failed call instead
        // of an error status.
        replies.add(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        activity.findViewById(R.id.friday).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("set=Schedule&day=friday", nextPost().getBody().readUtf8());
        runUntil(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(0, list().getChildCount());
        assertEquals(activity.getString(R.string.schedule_failed), ShadowToast.getTextOfLatestToast());
    }
}
