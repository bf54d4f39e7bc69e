package com.belnolix.tv;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belnolix.tv.fragments.FridayFragment;
import com.belnolix.tv.fragments.MondayFragment;
import com.belnolix.tv.fragments.SaturdayFragment;
import com.belnolix.tv.fragments.SundayFragment;
import com.belnolix.tv.fragments.ThursdayFragment;
import com.belnolix.tv.fragments.TuesdayFragment;
import com.belnolix.tv.fragments.WednesdayFragment;

/**
 * The launcher: a row of day buttons over the page of the chosen day, Monday first.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        int[] buttons = {R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday};
        Fragment[] days = {new MondayFragment(), new TuesdayFragment(), new WednesdayFragment(), new ThursdayFragment(),
                new FridayFragment(), new SaturdayFragment(), new SundayFragment()};
        for (int i = 0; i < buttons.length; i++) {
            final Fragment day = days[i];
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(day);
                }
            });
        }
        show(days[0]);
    }

    // Shows the day's page and reports it visible, as a pager does, so that it fetches its day.
    private void show(Fragment day) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, day).commit();
        day.setUserVisibleHint(true);
    }
}
