/*
 * Runnable that runs one test on a worker thread and reports each step as a Runnable posted
 * through SpeedTestController. run checks connectivity, probes every configured server, then
 * downloads from and uploads to the fastest. Any failure sends NoConnectionUpdater and returns
 * early. Each measurement is passed on as an e.a.a.a.c_2 built from a byte count and the elapsed
 * nanoseconds.
 */
package com.peldanor.internetspeedtest.ui;

import com.peldanor.internetspeedtest.R;
import com.peldanor.internetspeedtest.utils.NetworkChecker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * One speed test, run off the UI thread: finds the answering server with the lowest latency from
 * the app's server list, then measures a download from it and an upload to it.
 */
class SpeedTest implements Runnable {
    /**
     * 4 × 1024 × 1024 = 4194304 bytes, requested through the bytes query parameter.
     */
    private static final int DOWNLOAD_BYTES = 4 * 1024 * 1024;
    /**
     * 2 × 1024 × 1024 = 2097152 bytes, which is exactly 256 writes of the 8192-byte buffer.
     */
    private static final int UPLOAD_BYTES = 2 * 1024 * 1024;
    /**
     * Applied to connecting and to each read, so a silent server fails after about 3 s instead of
     * stalling the test.
     */
    private static final int TIMEOUT_MS = 3000;
    final RotateValues fragment;
    /**
     * Shared with DownloadSpeedUpdater, which formats results with at most two decimals.
     */
    final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private final SpeedTestController controller;
    private final NetworkChecker networkChecker;
    private final String[] servers;

    SpeedTest(RotateValues rotateValues) {
        fragment = rotateValues;
        controller = new SpeedTestController(this);
        networkChecker = new NetworkChecker(rotateValues.getActivity());
        servers = rotateValues.getResources().getStringArray(R.array.speed_test_servers);
    }

    @Override
    public void run() {
        // Posts run on the main thread in posting order, so these resets appear before any result.
        controller.post(new ResetSpeedTextUpdater(controller));
        controller.post(new ServerSearchTextUpdater(controller));
        // Without a connection no server is probed; an empty server list or no answering server
        // also gives null.
        String server = networkChecker.isConnected() ? findBestServer() : null;
        if (server == null) {
            controller.post(new NoConnectionUpdater(controller));
            return;
        }
        try {
            // download(server) is evaluated before the post, so the download figure shows while
            // the upload is still running.
            controller.post(new DownloadSpeedUpdater(controller, download(server)));
            controller.post(new UploadSpeedUpdater(controller, upload(server)));
        } catch (IOException e) {
            // If the upload fails, the download figure already posted stays and
            // NoConnectionUpdater follows it.
            controller.post(new NoConnectionUpdater(controller));
            return;
        }
        // Reached only when both measurements have succeeded.
        controller.post(new ResultShowUpdater(controller));
        controller.post(new RetryButtonUpdater(controller));
    }

    /**
     * The server that answers its latency probe fastest, or null when none answers.
     */
    private String findBestServer() {
        String best = null;
        // Starting at Long.MAX_VALUE lets the first answering server win; the strict < keeps the
        // earlier server on a tie.
        long bestLatency = Long.MAX_VALUE;
        for (String server : servers) {
            try {
                // openConnection does not connect, so the timed span covers connecting and getting
                // the response in getInputStream.
                long start = System.nanoTime();
                HttpURLConnection connection = open(server + "/latency");
                // Closing without reading the body is enough, since only the time to a response
                // counts.
                connection.getInputStream().close();
                long latency = System.nanoTime() - start;
                if (latency < bestLatency) {
                    best = server;
                    bestLatency = latency;
                }
            } catch (IOException ignored) {
                // A server that does not answer is passed over.
            }
        }
        return best;
    }

    private e.a.a.a.c_2 download(String server) throws IOException {
        long start = System.nanoTime();
        long bytes = 0;
        byte[] buffer = new byte[8192];
        // try-with-resources closes the stream even when a read throws, and the IOException still
        // reaches run.
        try (InputStream in = open(server + "/download?bytes=" + DOWNLOAD_BYTES).getInputStream()) {
            // Counts the bytes actually received, so a body shorter than requested still gives a
            // true count.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes += n;
            }
        }
        // The elapsed time includes connecting and the request as well as the body.
        return new e.a.a.a.c_2(bytes, System.nanoTime() - start);
    }

    private e.a.a.a.c_2 upload(String server) throws IOException {
        long start = System.nanoTime();
        HttpURLConnection connection = open(server + "/upload");
        connection.setDoOutput(true);
        // setDoOutput turns the request into a POST, and fixed-length streaming sends the body as
        // it is written instead of buffering all of it first.
        connection.setFixedLengthStreamingMode(UPLOAD_BYTES);
        byte[] buffer = new byte[8192];
        try (OutputStream out = connection.getOutputStream()) {
            // Math.min trims the last write when UPLOAD_BYTES is not a multiple of the buffer;
            // here all 256 writes are full.
            for (int left = UPLOAD_BYTES; left > 0; left -= buffer.length) {
                out.write(buffer, 0, Math.min(left, buffer.length));
            }
        }
        // Reading the response waits until the server has taken the whole body, so the timing ends
        // after the upload; an error status throws IOException here.
        connection.getInputStream().close();
        // The constant is passed because fixed-length mode requires exactly that many bytes to be
        // written.
        return new e.a.a.a.c_2(UPLOAD_BYTES, System.nanoTime() - start);
    }

    private static HttpURLConnection open(String url) throws IOException {
        // Nothing is connected yet, so the timeouts set next apply to the later connect and reads.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }
}
