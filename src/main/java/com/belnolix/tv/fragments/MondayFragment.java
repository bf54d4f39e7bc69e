/*
 * Fetches Monday's schedule from the shared Retrofit client and binds it to a vertical
 * RecyclerView. onCreateView stores the list and progress views, and setUserVisibleHint schedules
 * the fetch 500 ms after the fragment becomes visible. The callback then installs an adapter,
 * repeats the request on an empty body, or hides the spinner and shows a toast on failure.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolix.tv.Home_Scheduled_adapter;
import com.belnolix.tv.R;
import com.belnolix.tv.utils.GetDataService;
import com.belnolix.tv.utils.Radio_Model;
import com.belnolix.tv.utils.RetrofitClientInstance;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MondayFragment extends Fragment {
    private RecyclerView recyclerView;
    private ProgressBar progress;
    private int retries;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All seven day fragments share this layout, so the ids list and progress must exist in
        // it.
        View view = inflater.inflate(R.layout.fragment_monday, container, false);
        recyclerView =view.findViewById(R.id.list);
        progress = view.findViewById(R.id.progress);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Each time the page becomes visible the repeat budget starts over: null bodies seen
            // at retries 0, 1 and 2 repeat the call, and the one seen at 3 does not.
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
        // The service proxy is rebuilt on each call, including each repeat.
        GetDataService apiService = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);

        Call<Radio_Model> call = apiService.getSchedule("Schedule","monday");
        call.enqueue(new Callback<Radio_Model>() {
            @Override
            public void onResponse(@NonNull Call<Radio_Model> call, @NonNull Response<Radio_Model> response) {
                // Logs the HTTP status before the body is read, so repeated null bodies show up as
                // several entries.
                Log.d("TAGpppp", response.code() + "");
                progress.setVisibility(View.GONE);
               Radio_Model schedule = response.body();

            // A non-2xx reply gives a null body in Retrofit, and that case requests the same day
            // again at once, up to three times.
            if (schedule != null) {
                List<Radio_Model.Datum> data = schedule.data;
                Home_Scheduled_adapter scheduled_adapter = new Home_Scheduled_adapter(getActivity(), data);
                recyclerView.setAdapter(scheduled_adapter);

            }else if (retries++ < 3) CallApi();

            }

            @Override
            public void onFailure(@NonNull Call<Radio_Model> call, @NonNull Throwable t) {
                progress.setVisibility(View.GONE);
                // No repeat follows a failed call; the spinner is hidden and a short toast is
                // shown.
                Toast.makeText(progress.getContext(), R.string.schedule_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
