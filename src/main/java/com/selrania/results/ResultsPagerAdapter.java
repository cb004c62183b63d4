package com.selrania.results;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.database_and_network.data.TrackedNumber;

import java.util.List;

/**
 * One results page per number, in the order of the list (the tabs' order). A new page starts at
 * the date the date view shows.
 */
public class ResultsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<TrackedNumber> numbers;
    private final TextView dateView;

    public ResultsPagerAdapter(FragmentManager fragmentManager, List<TrackedNumber> numbers,
                               TextView dateView) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numbers = numbers;
        this.dateView = dateView;
    }

    @Override
    public Fragment getItem(int position) {
        TrackedNumber number = numbers.get(position);
        return ResultsListFragment.newInstance(number.getNumberId(), number.getPhoneNumber(),
                position, dateView.getText().toString());
    }

    @Override
    public int getCount() {
        return numbers.size();
    }
}
