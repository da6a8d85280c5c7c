/*
 * Fragment that reads the "todaydata" and "monthdata" preferences files written by DataService.
 * For each file it shows the download, the upload and their sum as formatted text.
 */
package com.peldanor.internetspeedtest.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldanor.internetspeedtest.R;
import com.peldanor.internetspeedtest.utils.SpeedSamples;

/**
 * Shows today's and this month's usage that DataService stores. It reads it again on each resume,
 * so a reset in settings shows at once.
 */
public class HistoryFragment extends Fragment {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept so that showUsage can find its TextViews on every later
        // resume.
        view = inflater.inflate(R.layout.fragment_history, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUsage("todaydata", "Today", R.id.today_download, R.id.today_upload, R.id.today_total);
        showUsage("monthdata", "This month", R.id.month_download, R.id.month_upload, R.id.month_total);
    }

    private void showUsage(String file, String period, int downloadId, int uploadId, int totalId) {
        // getActivity() is non-null here because showUsage runs only from onResume, while the
        // fragment is attached.
        SharedPreferences usage = getActivity().getSharedPreferences(file, Context.MODE_PRIVATE);
        // Missing keys, as after a reset empties the file, read as 0, so the screen shows "0 B".
        long download = usage.getLong("download", 0);
        // Example: 1536 bytes down and 512 up show "Today download: 1.5 KB", "Today upload: 512 B"
        // and "Today total: 2 KB".
        long upload = usage.getLong("upload", 0);
        ((TextView) view.findViewById(downloadId)).setText(period + " download: " + SpeedSamples.format(download));
        ((TextView) view.findViewById(uploadId)).setText(period + " upload: " + SpeedSamples.format(upload));
        ((TextView) view.findViewById(totalId)).setText(period + " total: " + SpeedSamples.format(download + upload));
    }
}
