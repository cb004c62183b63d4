package com.selrania.results;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.api.Callback;
import com.example.database_and_network.data.NumberStatus;
import com.example.database_and_network.data.UserProfile;
import com.selrania.WhatsMonitorApplication;
import com.selrania.contracts.AppHostProvider;
import com.selrania.helper.AppUtils;
import com.wdaa.whatsdog.R;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One results page: the times one number went online and offline on the selected date, shown in
 * the user's time zone, or the no-results text. A date change (local broadcast Date_has_changed)
 * reloads the page for the date the host shows.
 */
public class ResultsListFragment extends Fragment {

    private static final String TAG = ResultsListFragment.class.getSimpleName();
    private static final String ARG_NUMBER_ID = "number_id";
    private static final String ARG_PHONE_NUMBER = "phone_number";
    private static final String ARG_POSITION = "position";
    private static final String ARG_DATE = "date";

    ApiService apiService;
    private AppHostProvider host;
    private ListView resultsList;
    private TextView emptyView;
    private ArrayAdapter<String> adapter;
    private final List<String> rows = new ArrayList<>();
    private int numberId;
    private String phoneNumber;
    private int position;
    private String date;

    private final BroadcastReceiver dateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The host's date text is the padded form of ResultDate.
            date = host.getSelectedDate();
            loadResults();
        }
    };

    static ResultsListFragment newInstance(int numberId, String phoneNumber, int position,
                                           String date) {
        ResultsListFragment fragment = new ResultsListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NUMBER_ID, numberId);
        args.putString(ARG_PHONE_NUMBER, phoneNumber);
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (AppHostProvider) context;
        ((WhatsMonitorApplication) host.getActivity().getApplication()).getAppComponent().inject(this);
        numberId = getArguments().getInt(ARG_NUMBER_ID);
        phoneNumber = getArguments().getString(ARG_PHONE_NUMBER);
        position = getArguments().getInt(ARG_POSITION);
        date = getArguments().getString(ARG_DATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.results_list_page, container, false);
        resultsList = rootView.findViewById(R.id.results_list);
        emptyView = rootView.findViewById(R.id.results_empty_view);
        adapter = new ArrayAdapter<>(rootView.getContext(), android.R.layout.simple_list_item_1, rows);
        resultsList.setAdapter(adapter);

        // The payment panel belongs to the host; the position is this page's index in its list.
        rootView.findViewById(R.id.results_pay_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.getPaymentView().showPurchaseResult(numberId, position, false);
            }
        });

        LocalBroadcastManager.getInstance(rootView.getContext())
                .registerReceiver(dateChangeReceiver, new IntentFilter("Date_has_changed"));
        loadResults();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(host.getActivity()).unregisterReceiver(dateChangeReceiver);
    }

    private void loadResults() {
        Realm realm = Realm.getDefaultInstance();
        UserProfile user = realm.where(UserProfile.class).findFirst();
        final String authToken = user.getAuthToken();
        final TimeZone zone = TimeZone.getTimeZone(user.getTimezone());
        realm.close();

        // Answers for an earlier date that arrive after a date change are dropped.
        final String requestedDate = date;
        apiService.getUserNumbersResult(authToken, Integer.toString(numberId), requestedDate,
                new Callback<List<NumberStatus>>() {
                    @Override
                    public void onSuccess(List<NumberStatus> statuses) {
                        if (getView() == null || !requestedDate.equals(date)) {
                            return;
                        }
                        showResults(statuses, zone);
                    }

                    @Override
                    public void onError(Throwable throwable, int responseCode) {
                        if (getView() == null || !requestedDate.equals(date)) {
                            return;
                        }
                        Log.d(TAG, "Server error. Could not get the results of the number");
                        if (responseCode == 401) {
                            AppUtils.showErrorAndLogout(host.getActivity());
                            return;
                        }
                        Toast.makeText(host.getActivity(),
                                getString(R.string.server_error_at_getUserNumbersResult),
                                Toast.LENGTH_LONG).show();
                        showResults(new ArrayList<NumberStatus>(), zone);
                    }
                });
    }

    private void showResults(List<NumberStatus> statuses, TimeZone zone) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        timeFormat.setTimeZone(zone);
        rows.clear();
        for (NumberStatus status : statuses) {
            rows.add(timeFormat.format(status.getTimestamp()) + "  "
                    + getString(status.isOnline() ? R.string.is_online : R.string.offline, phoneNumber));
        }
        adapter.notifyDataSetChanged();
        resultsList.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
