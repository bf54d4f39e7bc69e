/*
 * Base_Url is set before the activity is built, because Retrofit reads it only once. For each day,
 * the run waits first for the spinner and then for every row's image before it prints and draws.
 * Native graphics mode makes the drawn bitmap hold real pixels. The server is stopped at the end.
 */
package com.belnolix.tv;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnolix.tv.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stationserver.ScheduleServer;

/**
 * Starts the app in its host, Robolectric, as a device would, against the stand-in schedule server
 * in stubs/ (port: -Dschedule.port, 8085 unless given). It presses each day button, prints the rows
 * that the screen shows and saves a picture of the screen under target/screens/. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int[] DAY_BUTTONS = {R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday};

    @Test
    public void start() throws Exception {
        // The port comes from the system property schedule.port, or 8085 if that is not set. The
        // folder path is relative to the working directory.
        ScheduleServer server = new ScheduleServer(Integer.getInteger("schedule.port", 8085), new File("stubs/stationserver"));
        Constant.Base_Url = server.baseUrl();
        System.out.println("Schedule server: " + Constant.Base_Url);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int id : DAY_BUTTONS) {
            TextView button = activity.findViewById(id);
            button.performClick();
            // The page asks 500 ms after it is shown; the spinner goes when the reply is in.
            runUntil(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
            ViewGroup list = activity.findViewById(R.id.list);
            // allImagesSet is true for an empty list, so a day with no programmes does not wait
            // here.
            runUntil(() -> allImagesSet(list));
            System.out.println("== " + button.getText() + ": " + list.getChildCount() + " programmes");
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                System.out.println(text(row, R.id.time) + "  " + text(row, R.id.catname) + " / " + text(row, R.id.singer_name)
                        + " / " + text(row, R.id.desp) + " / image " + (imageSet(row) ? "set" : "not set"));
            }
            // The decor view is the whole window, so the picture holds the day buttons as well as
            // the list.
            View screen = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // The name comes from the button's text, so a button reading Monday gives monday.png.
            // Two buttons with the same text would write the same file.
            File file = new File(screens, button.getText().toString().toLowerCase() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file);
        }
        server.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean imageSet(View row) {
        return ((ImageView) row.findViewById(R.id.catimg)).getDrawable() != null;
    }

    private static boolean allImagesSet(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!imageSet(list.getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike MainActivityTest's runUntil, this do-while advances the looper at least once before
     * the first check, and its limit is 10 s of real time. Reaching the limit is not an error:
     * rows are printed as they stand, with their images marked not set.
     */
    private static void runUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }
}
