/*
 * Shows live download and upload speeds as a line chart with text labels, caches a photo list and
 * displays a native ad. onCreateView finds the views, starts an ad load and calls loadData.
 * loadData either reads cached photo JSON or, when online, requests it; it then runs initChart to
 * build the first LineData and starts a worker thread. refreshChart later rebuilds both curves
 * from the shared SpeedSamples histories, rescales the axes and swaps the new sets into that
 * LineData, so it has no effect until initChart has succeeded. The lifecycle methods rename the
 * worker thread between "started" and "stopped".
 */
package com.peldanor.internetspeedtest.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.peldanor.internetspeedtest.AdConfig;
import com.peldanor.internetspeedtest.R;
import com.peldanor.internetspeedtest.model.Photo;
import com.peldanor.internetspeedtest.service.DataService;
import com.peldanor.internetspeedtest.utils.NetworkChecker;
import com.peldanor.internetspeedtest.utils.PrefsStore;
import com.peldanor.internetspeedtest.utils.SpeedSamples;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeedGraphFragment extends Fragment {

    LineChart lineChart;
    private TextView downloadText, uploadText;
    /**
     * Twelve labels counting down from 60 to 0 in steps of six, with 0 repeated as the last entry;
     * uploadAxisValues has the same shape, counting down from 30 in steps of three.
     */
    protected String[] downloadAxisValues = {"60", "54", "48", "42", "36", "30", "24", "18", "12", "6", "0","0"};
    protected String[] uploadAxisValues = {"30", "27", "24", "21", "18", "15", "12", "9", "6", "3", "0", "0"};
    /**
     * Reassigned from SpeedSamples on every initChart and refreshChart, so they track whatever
     * list objects SpeedSamples holds at that moment.
     */
    protected List<Long> downloadSamples;
    protected List<Long> uploadSamples;
    /**
     * Passed to the x axis together with a lower bound of 0f; a 300-sample history with startIndex
     * 240 yields x values 0 to 59, which matches it.
     */
    private float xAxisRange = 59f;
    /**
     * Only samples from this index on are plotted, shifted so the first sits at x = 0; with 240 or
     * fewer samples both loops add no points and the peak stays 0.
     */
    int startIndex = 240;
    protected ArrayList<Float> downloadSpeeds;
    protected ArrayList<Float> uploadSpeeds;
    /**
     * A Handler built without arguments binds to the looper of the thread that constructs the
     * fragment.
     */
    Handler uiHandler = new Handler();
    /**
     * Replaced on every startSpeedThread call; the lifecycle methods rename the running thread to
     * "started" or "stopped" but never interrupt it.
     */
    Thread speedThread;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros: 1234.5 formats as "1234.5", and
     * 2.0 as "2".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private ArrayList<Entry> downloadPoints, uploadPoints;
    NetworkChecker networkChecker;
    /**
     * Refreshed from networkChecker in onCreateView, and again in loadData when no cached photos
     * exist.
     */
    Boolean connected = false;
    /**
     * Set by loadAd and released in onDestroy; showNativeAd takes the ad as a parameter instead of
     * reading this field.
     */
    NativeAd nativeAd;
    private LinearLayout adContainer;
    private LinearLayout adUnitView;
    private TextView xAxisLabel;
    /**
     * photos holds the list read back from cached JSON in loadData; loadedPhotos is rebuilt by
     * PhotoResponseHandler on each successful response before it is saved.
     */
    ArrayList<Photo> photos, loadedPhotos;
    /**
     * A Type that keeps the List<Photo> parameter, which a plain class literal loses to erasure;
     * loadData needs it so Gson builds Photo elements instead of generic maps.
     */
    final Type photoListType = new PhotoListTypeHelper(this).getType();

    /**
     * Receives the response to loadPhotos. Only onSuccess does any work, so a failed request
     * stores nothing, and the next loadData, finding no cached JSON, requests again while online.
     */
    public class PhotoResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();

        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] body) {
            // Any exception, such as a missing key or a title without an underscore, abandons the
            // rest of the parse. Because saving comes last, nothing is written, and loadedPhotos
            // keeps only the photos added so far.
            try {
                // Decodes the body with the platform default charset.
                String response = new String(body);
                Log.e("AdsList", "" + response);
                loadedPhotos = new ArrayList<>();
                JSONObject jResponse = new JSONObject(response);
                String status = jResponse.getString("stat");

                // Any status other than "ok" skips both parsing and saving, leaving loadedPhotos
                // empty.
                if (status.equals("ok")) {
                    JSONObject photoset = jResponse.getJSONObject("photoset");
                    JSONArray photoArray = photoset.getJSONArray("photo");
                    for (int n = 0; n < photoArray.length(); n++) {
                        JSONObject jo = photoArray.getJSONObject(n);
                        Photo info = new Photo();
                        info.setId(jo.getString("id"));
                        String imagetitle = jo.getString("title");
                        // The title is split on underscores, so "Fast_Fiber" gives title "Fast"
                        // and subtitle "Fiber". Parts after the second are dropped, and a title
                        // with no underscore throws when sp[1] is read.
                        String[] sp = imagetitle.split("_");
                        info.setSubtitle(sp[1]);
                        info.setTitle(sp[0]);
                        // url_o is read with getString, so a photo entry without that field throws
                        // and ends the whole parse.
                        info.setImageUrl(jo.getString("url_o"));
                        JSONObject descp = jo.getJSONObject("description");
                        info.setDescription(descp.getString("_content"));
                        loadedPhotos.add(info);

                    }
                    new Random().nextInt(loadedPhotos.size());
                    // Written only after every photo has parsed; loadData skips the network
                    // request for as long as PrefsStore.getPhotoJson returns a non-empty string.
                    PrefsStore.savePhotoJson(getActivity(), new Gson().toJson(loadedPhotos));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable e) {

        }
    }

    /**
     * Ad callbacks go to GraphNativeAdListener.
     */
    private void loadAd(){
        // AdConfig.nativeAdId selects the placement. onCreateView wraps this call in a try block,
        // so a failure here leaves the fragment without an ad but otherwise working.
        nativeAd = new NativeAd(getActivity(), AdConfig.nativeAdId);
        nativeAd.setAdListener(new GraphNativeAdListener(this));
        nativeAd.loadAd();
    }

    private void initChart() {
        // Any exception, such as uploadSamples being shorter than downloadSamples, is swallowed
        // and leaves lineChart without data. After that, refreshChart returns early on every call,
        // because it only works on existing LineData.
        try {
            // These are references to SpeedSamples' lists, not copies, so the loops read whatever
            // that class has stored by this point.
            this.downloadSamples = SpeedSamples.downloadHistory;
            this.uploadSamples = SpeedSamples.uploadHistory;

            downloadPoints = new ArrayList<>();
            uploadPoints = new ArrayList<>();
            float maxDownLoadValue = 0.0f;
            float maxDownLoadkbps;
            // Both lists are read at the same index, so the upload history must be at least as
            // long as the download history from startIndex on.
            for (int index = this.startIndex; index < downloadSamples.size(); index++) {
                // Dividing by 1024 gives the KB/s unit used by the limit-line label; for example,
                // a sample of 1536 becomes 1.5.
                float downloadSpeed = downloadSamples.get(index) / 1024.0f;
                float uploadSpeed = uploadSamples.get(index) / 1024.0f;

                downloadPoints.add(new Entry(index - startIndex, downloadSpeed));
                uploadPoints.add(new Entry(index - startIndex, uploadSpeed));
                // A single peak is kept across both curves, so an upload faster than every
                // download sets the scale and the limit line.
                if (maxDownLoadValue < downloadSpeed) {
                    maxDownLoadValue = downloadSpeed;
                }

                if (maxDownLoadValue < uploadSpeed) {
                    maxDownLoadValue = uploadSpeed;
                }
            }

            // The raw peak is kept here because maxDownLoadValue is then overwritten with the axis
            // maximum. A peak of 100 gives a fixed 512. A peak of 3000 starts at 1024 and doubles
            // to 2048, then 4096.
            maxDownLoadkbps = maxDownLoadValue;

            // Axis maximum in KB/s, chosen from the peak speed
            if (maxDownLoadValue < 256) {
                maxDownLoadValue = 512;
            } else {
                maxDownLoadValue = 1024;
                // Doubled until the peak fits, so no curve or limit line is drawn above the axis.
                while (maxDownLoadValue < maxDownLoadkbps) {
                    maxDownLoadValue *= 2;
                }
            }

            // Both sets get an empty label. The styling calls that follow are the same for both
            // sets except for colour and drawable: green with fade_download for download, red with
            // fade_upload for upload.
            LineDataSet downloadSet = new LineDataSet(downloadPoints, "");
            LineDataSet uploadSet = new LineDataSet(uploadPoints, "");
            downloadSet.b(10.0f, 5.0f, 0.0f);
            downloadSet.a(10.0f, 5.0f, 0.0f);
            downloadSet.e(getResources().getColor(R.color.primary_dark_green));
            downloadSet.e(1.0f);
            downloadSet.f(3.0f);
            downloadSet.c(false);
            downloadSet.b(false);
            downloadSet.d(9.0f);
            downloadSet.a(true);
            downloadSet.b(1.0f);
            downloadSet.c(15.0f);
            // When Utils.d() is at least JELLY_BEAN_MR2, the set receives a drawable through
            // setFillDrawable; otherwise f() receives the same colour value that was passed to e()
            // above.
            if (Utils.d() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                downloadSet.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_download));
            } else {
                downloadSet.f(getResources().getColor(R.color.primary_dark_green));
            }
            downloadSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            uploadSet.b(10.0f, 5.0f, 0.0f);
            uploadSet.a(10.0f, 5.0f, 0.0f);
            uploadSet.e(Color.RED);
            uploadSet.e(1.0f);
            uploadSet.f(3.0f);
            uploadSet.c(false);
            uploadSet.b(false);
            uploadSet.d(9.0f);
            uploadSet.a(true);
            uploadSet.b(1.0f);
            uploadSet.c(15.0f);
            if (Utils.d() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                uploadSet.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_upload));
            } else {
                uploadSet.f(Color.RED);
            }
            uploadSet.setAxisDependency(YAxis.AxisDependency.LEFT);


            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            // Upload is added first and download second; refreshChart adds its rebuilt sets in the
            // same order.
            dataSets.add(uploadSet);
            dataSets.add(downloadSet);

            String typeOfLimit = " KB/s";
            // Here the label always reads KB/s; for example, a peak of 1234.567 shows "1234.57
            // KB/s". refreshChart switches to MB/s for larger peaks.
            String maxLineText = decimalFormat.format(maxDownLoadkbps) + typeOfLimit;
            // The line sits at the raw peak, not at the rounded axis maximum.
            LimitLine limitLine = new LimitLine(maxDownLoadkbps, maxLineText);
            limitLine.b(1f);
            limitLine.enableDashedLine(10f, 10f, 0.0f);
            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            limitLine.a(12f);
            limitLine.setTypeface(Typeface.DEFAULT);

            XAxis xAxis = this.lineChart.getXAxis();

            xAxis.a(10f, 10f, 0.0f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.c(true);
            xAxis.b(true);
            xAxis.a(getResources().getColor(R.color.white));
            xAxis.setLabelCount(11, true);
            xAxis.c(0f);
            xAxis.b(this.xAxisRange);
            xAxis.d(true);
            xAxis.setTypeface(Typeface.DEFAULT);
            xAxis.a(5f, 5f, 1f);

            // The left axis receives the rounded maximum computed above and carries the peak limit
            // line; both curves are tied to it through setAxisDependency(LEFT).
            YAxis leftAxis = this.lineChart.getAxisLeft();
            leftAxis.setLabelCount(9, true);
            leftAxis.b(maxDownLoadValue);
            leftAxis.c(0f);
            leftAxis.a(12f);
            leftAxis.a(getResources().getColor(R.color.white));
            leftAxis.a(10.0f, 10.0f, 0.0f);
            leftAxis.y();
            leftAxis.a(limitLine);
            leftAxis.e(true);

            // Here the right axis receives a fixed 1024f, while refreshChart passes the left
            // maximum divided by 1024.
            this.lineChart.getAxisRight().a(true);
            YAxis rightAxis = this.lineChart.getAxisRight();
            rightAxis.a(10.0f, 10.0f, 0.0f);
            rightAxis.setLabelCount(9, true);
            rightAxis.a(12f);
            rightAxis.a(getResources().getColor(R.color.white));
            rightAxis.c(false);
            rightAxis.b(1024f);
            rightAxis.c(0f);


            // This is the only place a LineData is created. refreshChart reuses this object, so
            // initChart must succeed before any refresh has an effect.
            LineData lineData = new LineData(dataSets);
            this.lineChart.setData(lineData);
            this.lineChart.setDrawGridBackground(false);
            this.lineChart.setGridBackgroundColor(Color.rgb(230, 230, 230));
            this.lineChart.setTouchEnabled(true);
            this.lineChart.setDescription(null);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_graph, container, false);
        networkChecker = new NetworkChecker(getActivity());
        this.connected = networkChecker.isConnected();
        this.downloadText = (TextView) view.findViewById(R.id.text_download);
        this.uploadText = (TextView) view.findViewById(R.id.text_upload);
        // Left blank until the first updateSpeedLabels call, which refreshChart makes.
        this.downloadText.setText(" ");
        this.uploadText.setText(" ");

        try{
        // Errors from loading the ad are swallowed, so they cannot stop the chart from being
        // built.
        loadAd();
        }catch (Exception e){}

        this.lineChart = (LineChart) view.findViewById(R.id.lineChart);
        this.downloadSpeeds = new ArrayList<>();
        this.uploadSpeeds = new ArrayList<>();

        xAxisLabel = (TextView) view.findViewById(R.id.id_xaxisValue);
        // Caption under the x axis: "Seconds" between a left arrow and a right arrow.
        xAxisLabel.setText("\u2190 Seconds \u2192");

        // The text views and lineChart must be looked up before this call, because loadData builds
        // the chart at once and starts the thread. With a null chart, initChart would throw inside
        // its own catch and leave no data.
        loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeAd stays null if loadAd threw before assigning it.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The thread is only renamed, not interrupted or joined.
        speedThread.setName("stopped");
    }

    @Override
    public void onResume() {
        super.onResume();
        // speedThread is already set by onCreateView's loadData. On returning to the fragment,
        // this sets the static DataService.isRunning flag, renames the thread, and starts a new
        // thread only if the previous one has ended.
        if (speedThread != null) {
            DataService.isRunning = true;
            speedThread.setName("started");
            if (!speedThread.isAlive()) {
                startSpeedThread();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds both curves from the current sample histories, picks new axis maxima and a unit for
     * the peak label, and swaps the new sets into the existing LineData. Errors are swallowed, so
     * an error before the swap leaves the previous chart on screen.
     */
    final void refreshChart() {
        try {
            LineData data = this.lineChart.getData();
            if (data != null) {
                this.downloadSamples = SpeedSamples.downloadHistory;
                this.uploadSamples = SpeedSamples.uploadHistory;

                this.downloadPoints = new ArrayList<>();
                this.uploadPoints = new ArrayList<>();

                // The text labels are updated first, so they change even if building the chart
                // later throws.
                updateSpeedLabels();
                String typeOfLimit = " ";
                float maxDownLoadValue = 0.0f;
                float maxDownLoadkbps;
                for (int index = this.startIndex; index < this.downloadSamples.size(); index++) {
                    float downloadSpeed = this.downloadSamples.get(index) / 1024.0f;
                    float uploadSpeed = this.uploadSamples.get(index) / 1024.0f;

                    this.downloadPoints.add(new Entry(index - this.startIndex, downloadSpeed));
                    this.uploadPoints.add(new Entry(index - this.startIndex, uploadSpeed));
                    if (maxDownLoadValue < downloadSpeed) {
                        maxDownLoadValue = downloadSpeed;
                    }

                    if (maxDownLoadValue < uploadSpeed) {
                        maxDownLoadValue = uploadSpeed;
                    }
                }

                // Examples: a peak of 200 gives axis maximum 256 and the label "200 KB/s". A peak
                // of 500 gives 1024. A peak of 1000 gives 2048 and "1000 KB/s". A peak of 1500
                // gives 2048, with 1500/1024 shown as "1.46 MB/s". A peak of 20000 gives 32768 and
                // "19.53 MB/s".
                float maxSpeedValue = maxDownLoadValue;

                // Pick the axis maximum (KB/s) and the unit of the peak label
                if (maxDownLoadValue <= 224) {
                    typeOfLimit = " KB/s";
                    maxDownLoadkbps = maxDownLoadValue;
                    maxDownLoadValue = 256;
                } else if (maxDownLoadValue <= 256) {
                    typeOfLimit = " KB/s";
                    maxDownLoadkbps = maxDownLoadValue;
                    maxDownLoadValue = 512;
                } else if (maxDownLoadValue <= 896) {
                    typeOfLimit = " KB/s";
                    maxDownLoadkbps = maxDownLoadValue;
                    maxDownLoadValue = 1024;
                } else if (maxDownLoadValue < 1024) {
                    typeOfLimit = " KB/s";
                    maxDownLoadkbps = maxDownLoadValue;
                    maxDownLoadValue = 2048;
                } else if (maxDownLoadValue < 1792) {
                    // From 1024 KB/s upward, the label value is divided by 1024 and shown in MB/s,
                    // while the axis maximum stays in KB/s.
                    typeOfLimit = " MB/s";
                    maxDownLoadkbps = maxDownLoadValue / 1024;
                    maxDownLoadValue = 1024*2;
                } else if (maxDownLoadValue < 3584) {
                    typeOfLimit = " MB/s";
                    maxDownLoadkbps = maxDownLoadValue / 1024;
                    maxDownLoadValue = 1024 * 4;
                } else if (maxDownLoadValue < 7168) {
                    typeOfLimit = " MB/s";
                    maxDownLoadkbps = maxDownLoadValue / 1024;
                    maxDownLoadValue = 1024 * 8;
                } else if (maxDownLoadValue < 14336) {
                    typeOfLimit = " MB/s";
                    maxDownLoadkbps = maxDownLoadValue / 1024;
                    maxDownLoadValue = 1024 * 16;
                } else {
                    typeOfLimit = " MB/s";
                    maxDownLoadkbps = maxDownLoadValue / 1024;
                    maxDownLoadValue = 1024 * 32;
                }


                // Styled as in initChart, except that the download set also receives d(15.0f)
                // after d(9.0f).
                LineDataSet downloadSet = new LineDataSet(this.downloadPoints, "");
                LineDataSet uploadSet = new LineDataSet(this.uploadPoints, "");
                downloadSet.b(10.0f, 5.0f, 0.0f);
                downloadSet.a(10.0f, 5.0f, 0.0f);
                downloadSet.e(getResources().getColor(R.color.primary_dark_green));
                downloadSet.e(1.0f);
                downloadSet.f(3.0f);
                downloadSet.c(false);
                downloadSet.b(false);
                downloadSet.d(9.0f);
                downloadSet.a(true);
                downloadSet.b(1.0f);
                downloadSet.c(15.0f);
                if (Utils.d() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    downloadSet.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_download));
                } else {
                    downloadSet.f(getResources().getColor(R.color.primary_dark_green));
                }
                downloadSet.d(15.0f);
                downloadSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                uploadSet.b(10.0f, 5.0f, 0.0f);
                uploadSet.a(10.0f, 5.0f, 0.0f);
                uploadSet.e(Color.RED);
                uploadSet.e(1.0f);
                uploadSet.f(3.0f);
                uploadSet.c(false);
                uploadSet.b(false);
                uploadSet.d(9.0f);
                uploadSet.a(true);
                uploadSet.b(1.0f);
                uploadSet.c(15.0f);
                if (Utils.d() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    uploadSet.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_upload));
                } else {
                    uploadSet.f(Color.RED);
                }

                uploadSet.setAxisDependency(YAxis.AxisDependency.LEFT);

                String maxValue = decimalFormat.format(maxDownLoadkbps) + typeOfLimit;
                // Positioned at maxSpeedValue, the peak in KB/s, even when the label reads MB/s. A
                // 1500 KB/s peak draws the line at 1500 on the left axis with the text "1.46
                // MB/s".
                LimitLine hl = new LimitLine(maxSpeedValue, maxValue);
                hl.b(1f);
                hl.enableDashedLine(10f, 10f, 0.0f);
                hl.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
                hl.a(12f);
                hl.b(Color.rgb(51, 153, 51));
                hl.setTypeface(Typeface.DEFAULT);


                XAxis xAxis = this.lineChart.getXAxis();
                xAxis.a(10f, 10f, 0.0f);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.c(true);
                xAxis.b(true);
                xAxis.setLabelCount(11, true);
                xAxis.c(0f);
                xAxis.b(this.xAxisRange);
                xAxis.d(true);
                xAxis.a(getResources().getColor(R.color.white));
                xAxis.setTypeface(Typeface.DEFAULT);
                xAxis.a(5f, 5f, 1f);


                // initChart sets no formatter, so XAxisValueFormatter applies only from the first
                // refresh on.
                xAxis.setValueFormatter(new XAxisValueFormatter(this));

                YAxis leftAxis = this.lineChart.getAxisLeft();
                leftAxis.setLabelCount(9, true);
                // The left axis maximum is the KB/s bound chosen above.
                leftAxis.b(maxDownLoadValue);
                leftAxis.a(getResources().getColor(R.color.white));
                leftAxis.f(0f);
                leftAxis.a(10.0f, 10.0f, 0.0f);
                leftAxis.y();
                leftAxis.a(hl);
                leftAxis.e(true);

                this.lineChart.getAxisRight().a(true);

                YAxis rightAxis = this.lineChart.getAxisRight();
                rightAxis.setLabelCount(9, true);
                // The right axis maximum is the left one divided by 1024; for example, 4096
                // becomes 4, the MB/s counterpart of the KB/s bound.
                rightAxis.b(maxDownLoadValue / 1024);
                rightAxis.c(0f);
                rightAxis.a(getResources().getColor(R.color.white));
                rightAxis.a(10.0f, 10.0f, 0.0f);
                rightAxis.c(false);

                // The existing LineData object is kept and its sets are replaced; upload is added
                // before download, as in initChart.
                data.b(0);
                data.b(1);
                data.b();
                data.a(uploadSet);
                data.a(downloadSet);
                Legend l = this.lineChart.getLegend();
                l.a(10.0f);
                l.setTypeface(Typeface.DEFAULT);
                l.setForm(Legend.LegendForm.NONE);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

                // invalidate() asks Android to redraw the chart view; like every view call here,
                // it must happen on the main thread.
                this.lineChart.setData(data);
                data.j();
                this.lineChart.l();
                this.lineChart.invalidate();
            }
        } catch (Exception e) {
        }
    }

    public void loadData() {
        // A non-empty cached photo JSON is used as is and no request is made, so while the cache
        // exists it is never refreshed from the network here.
        if (!PrefsStore.getPhotoJson(getActivity()).equals("")) {
            // Deserialized with photoListType, so each element is a Photo.
            photos = new Gson().fromJson(PrefsStore.getPhotoJson(getActivity()), photoListType);
            new Random().nextInt(photos.size());
        } else {
            this.connected = networkChecker.isConnected();
            // When offline with no cache, nothing is requested; a later loadData call tries again.
            if (this.connected) {
                loadPhotos();
            }
        }

        // The chart and thread start whether or not photos were found; the photo request runs
        // asynchronously and finishes later.
        initChart();
        startSpeedThread();
    }

    public void startSpeedThread() {
        // Each call creates a new thread and overwrites the field; a previous thread that is still
        // alive is not stopped here.
        speedThread = new Thread(new ChartRefreshRunnable(this));
        // Named before start(), so the name is already "started" when the thread begins running.
        speedThread.setName("started");
        speedThread.start();
    }

    public void updateSpeedLabels() {
        // Both values are boxed Longs. A null makes the comparisons below throw, which the catch
        // swallows, leaving the labels as they were.
        Long dl = SpeedSamples.currentDownload;
        Long ul = SpeedSamples.currentUpload;
        String dlSpeed = " ";
        String ulSpeed = " ";

        try {


            // KB/s uses whole-number long division, so 1536 B/s shows "1 KB/s". From 1048576 on,
            // double division keeps decimals, so 1572864 shows "1.5 MB/s".
            if (dl < 1024) {
                dlSpeed = dl + " B/s";
            } else if (dl < 1024 * 1024) {
                dlSpeed = decimalFormat.format(dl / 1024) + " KB/s";
            } else if (dl < 1024 * 1024) {
                dlSpeed = " ";
            } else {
                dlSpeed = decimalFormat.format(dl / (1024.0 * 1024)) + " MB/s";
            }

            if (ul < 1024) {
                ulSpeed = ul + " B/s";
            } else if (ul < 1024 * 1024) {
                ulSpeed = decimalFormat.format(ul / 1024) + " KB/s";
            } else if (ul < 1024 * 1024) {
                ulSpeed = " ";
            } else {
                ulSpeed = decimalFormat.format(ul / (1024.0 * 1024)) + " MB/s";
            }

            // setText and setTextSize touch views, so this method must run on the main thread.
            downloadText.setText(dlSpeed);
            uploadText.setText(ulSpeed);
            downloadText.setTextSize(14f);
            uploadText.setTextSize(14f);
        } catch (Exception e) {
        }
    }

    /**
     * The container is looked up in the activity, not in this fragment's view, so it must be in
     * the activity's hierarchy. The ad's views are looked up in the ad unit inflated here.
     */
    final void showNativeAd(NativeAd nativeAd){
        // Unregistering first detaches the ad from any views it was bound to before, so it can be
        // registered on the new unit below.
        nativeAd.unregisterView();

        adContainer = (LinearLayout) getActivity().findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with the container as parent for layout parameters but not attached, so it can
        // be added once the container has been cleared.
        adUnitView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, adContainer, false);
        // Each call replaces the ad unit and AdChoices view shown before.
        adContainer.removeAllViews();
        adContainer.addView(adUnitView);

        // Add the AdChoices view
        AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd,true);
        // Index 0 places the AdChoices view before the ad unit in the container.
        adContainer.addView(adChoicesView, 0);

        AdIconView adIcon = (AdIconView)adUnitView.findViewById(R.id.native_ad_icon);
        TextView adTitle = (TextView) adUnitView.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) adUnitView.findViewById(R.id.native_ad_media);
        TextView adSocialContext = (TextView) adUnitView.findViewById(R.id.native_ad_social_context);
        TextView adBody = (TextView) adUnitView.findViewById(R.id.native_ad_body);
        TextView adSponsoredLabel = (TextView) adUnitView.findViewById(R.id.native_ad_sponsored_label);
        Button adCallToAction = (Button) adUnitView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        adTitle.setText(nativeAd.getAdvertiserName());
        adBody.setText(nativeAd.getAdBodyText());
        adSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        adCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adCallToAction.setText(nativeAd.getAdCallToAction());
        adSponsoredLabel.setText(nativeAd.getSponsoredTranslation());



        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(adCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adUnitView,
                mediaView,
                adIcon,
                clickableViews);

    }

    public void loadPhotos() {
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds, so 60000 is one minute.
        client.setTimeout(60000);
        // Requests one page of up to 20 photos from the photoset, with the description and several
        // image URL sizes as extras. PhotoResponseHandler parses the response and caches the
        // result.
        client.get("https://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id=72157686077928460&extras=description%2C+url_m%2C+url_o%2C+url_l&per_page=20&page=1&format=json&nojsoncallback=1",
                params, new PhotoResponseHandler());
    }
}
