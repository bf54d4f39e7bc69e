/*
 * Loads Wednesday's schedule and lists it vertically in a RecyclerView. Views are found in
 * onCreateView and held in fields, and when the fragment is marked visible the request is posted
 * with a 500 ms delay. The Retrofit callback then sets a new adapter, repeats the request on a
 * null body, or reports a failure with a toast.
 */
package com.belnolix.tv.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolix.tv.Home_Scheduled_adapter;
import com.belnolix.tv.R;
import com.belnolix.tv.utils.GetDataService;
import com.belnolix.tv.utils.Radio_Model;
import com.belnolix.tv.utils.RetrofitClientInstance;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WednesdayFragment extends Fragment {
    private  RecyclerView recyclerView;
    private  ProgressBar progress;
    /**
     * Repeat count for the current visible period.
     */
    private int retries;
    private static List<Radio_Model> list1=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout as every other day fragment.
        View view = inflater.inflate(R.layout.fragment_monday, container, false);
        progress = view.findViewById(R.id.progress);
        recyclerView =view.findViewById(R.id.list);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Reset here and nowhere else; null bodies at 0, 1 and 2 repeat, so a run of null
            // bodies sends four requests in all.
            retries = 0;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CallApi();
                }
            },500);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void CallApi() {
        // The service is created anew on each call, repeats included.
        GetDataService apiService = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);

        Call<Radio_Model> call = apiService.getSchedule("Schedule","wednesday");
        call.enqueue(new Callback<Radio_Model>() {
            @Override
            public void onResponse(Call<Radio_Model> call, Response<Radio_Model> response) {
                // Done before the check, so the spinner is not shown again during a repeat.
                progress.setVisibility(View.GONE);
                // Logs the HTTP status on every response.
                Log.d("TAGpppp",response.code()+"");

                Radio_Model schedule = response.body();
                // Retrofit returns a null body for a non-2xx reply, and then the same request is
                // sent again straight away, up to three times.
                if (schedule != null) {
                    List<Radio_Model.Datum> data = schedule.data;
                    Home_Scheduled_adapter scheduled_adapter=new Home_Scheduled_adapter(getActivity(),data);
                    // Replaces whatever adapter an earlier visible period set.
                    recyclerView.setAdapter(scheduled_adapter);
                }else if (retries++ < 3) CallApi();


            }
            @Override
            public void onFailure(Call<Radio_Model> call, Throwable t) {
                progress.setVisibility(View.GONE);
                // No repeat follows a failure.
                Toast.makeText(progress.getContext(), R.string.schedule_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
