/*
 * Fragment for the speed test tab. It keeps the status text, the result layout and the retry
 * button, and hands each test to a SpeedTest on a new thread. That thread reports back through
 * SpeedTestController.
 */
package com.peldanor.internetspeedtest.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldanor.internetspeedtest.R;

/**
 * Speed Test tab. A test starts when its view is created, and the retry button starts another.
 */
public class RotateValues extends Fragment {
    /**
     * Angles of the speed readout's rotation.
     */
    static float fromDegrees, toDegrees;
    TextView statusText;
    LinearLayout resultLayout;
    Button retryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speed_test, container, false);
        statusText = (TextView) view.findViewById(R.id.status_text);
        resultLayout = (LinearLayout) view.findViewById(R.id.result_layout);
        retryButton = (Button) view.findViewById(R.id.retry_button);
        // The listener holds this fragment, so a retry restarts the test on the same views.
        retryButton.setOnClickListener(new RetryClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting here, not in onCreateView, means getView() already returns the view that
        // SpeedTestController searches.
        startTest();
    }

    /**
     * Hides the retry button and the results, and runs one test off the UI thread.
     */
    void startTest() {
        // Hiding the retry button keeps it from being clicked while this test runs.
        retryButton.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        // SpeedTest is constructed here on the UI thread, where it reads resources and views; only
        // its run() executes on the new thread.
        new Thread(new SpeedTest(this)).start();
    }
}
