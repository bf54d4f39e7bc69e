/*
 * Shows the Tuesday schedule as a vertical list once this fragment is reported visible.
 * onCreateView caches the list and progress views, and setUserVisibleHint resets the repeat
 * counter and sends the request 500 ms later. A body goes to a fresh adapter, a null body repeats
 * the request, and a failed call hides the spinner and shows a toast.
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

public class TuesdayFragment extends Fragment {
    private  RecyclerView recyclerView;
    private List<Radio_Model> list1=new ArrayList<>();
    private  ProgressBar progress;
    /**
     * How many times the request has been repeated since the fragment last became visible.
     */
    private int retries;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
            retries = 0;
            // A Handler built without a Looper argument posts to the calling thread's Looper.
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
        GetDataService apiService = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);

        // Same endpoint as the other days; only the day string changes.
        Call<Radio_Model> call = apiService.getSchedule("Schedule","tuesday");
        call.enqueue(new Callback<Radio_Model>() {
            @Override
            public void onResponse(Call<Radio_Model> call, Response<Radio_Model> response) {
                // Hidden first, so it is gone whichever branch below runs.
                progress.setVisibility(View.GONE);
                Log.d("TAGpppp",response.code()+"");

                Radio_Model schedule = response.body();

                // Retrofit gives a null body for a non-2xx reply; that case sends the same request
                // again at once, up to three times.
                if (schedule != null){
                    // With retries at 3, a fourth null body stops the repeats and leaves the list
                    // as it was; retries 0, 1 and 2 each send one more request.
                    List<Radio_Model.Datum> data = schedule.data;
                    Home_Scheduled_adapter scheduled_adapter=new Home_Scheduled_adapter(getActivity(),data);
                    recyclerView.setAdapter(scheduled_adapter);
                }else if (retries++ < 3) CallApi();
            }
            @Override
            public void onFailure(Call<Radio_Model> call, Throwable t) {
                progress.setVisibility(View.GONE);
                // Failed calls are not repeated; the toast takes its context from the progress
                // view.
                Toast.makeText(progress.getContext(), R.string.schedule_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
