/*
 * Fetches one file in equal byte ranges, one thread per range, using HTTP Range requests.
 * download() loads or resets the saved per-range lengths, presizes the file, starts a RangeThread
 * at each range's saved offset and joins them all. Each thread writes into its own slice, saves
 * its length and adds to the shared total through synchronized append(). stop() only raises a
 * volatile flag that the threads check between reads.
 */
package com.selberel.pma.tools;

import com.selberel.pma.db.DownloadThreadDao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads one file in threadCount byte ranges, each range's progress kept in
 * tbl_download_thread (DownloadThreadDao) so a stopped download resumes where it was. The
 * constructor reads the file size, so it must run off the UI thread, as DownloadTask.run does.
 */
class Downloader {

    private final String downloadId;
    private final String url;
    private final File file;
    private final int threadCount;
    private int fileSize;
    private volatile boolean stopped = false;
    private int downloaded;
    private final DownloadThreadDao threadDao = DownloadThreadDao.getInstance();

    Downloader(String downloadId, String url, String dir, String fileName, int threadCount) throws IOException {
        this.downloadId = downloadId;
        this.url = url;
        this.threadCount = threadCount;
        CommonUtils.mkdirsIfAbsent(dir);
        this.file = new File(dir, fileName);
        // A negative end sends no Range header; only the response headers are used to read the
        // length before the connection closes.
        HttpURLConnection conn = open(0, -1);
        try {
            fileSize = conn.getContentLength();
        } finally {
            conn.disconnect();
        }
        // getContentLength gives -1 when the length is unknown or does not fit an int, so such
        // files are refused.
        if (fileSize <= 0) {
            throw new IOException("unknown file size: " + url);
        }
    }

    int getFileSize() {
        return fileSize;
    }

    void stop() {
        stopped = true;
    }

    private HttpURLConnection open(long from, long to) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        if (to >= 0) {
            conn.setRequestProperty("Range", "bytes=" + from + "-" + to);
        }
        return conn;
    }

    /**
     * Blocks until every range is done or stop() is called. Progress goes to listener as the total
     * length received; the last call has done set, and only when the whole file arrived.
     */
    void download(DownloadTask.ProgressListener listener) throws Exception {
        Map<Integer, Integer> lengths = threadDao.queryThreadLengths(downloadId);
        // Saved lengths are reused only when there is one per thread; a download saved with 3
        // threads and run now with 4 starts over from zero.
        if (lengths.size() != threadCount) {
            threadDao.deleteByDownloadId(downloadId);
            lengths = new HashMap<Integer, Integer>();
            for (int i = 0; i < threadCount; i++) {
                lengths.put(i, 0);
            }
            threadDao.insertThreads(downloadId, lengths);
        }
        // Sizing the file first lets each thread seek straight to its offset; "rwd" makes each
        // write reach storage before it returns.
        RandomAccessFile raf = new RandomAccessFile(file, "rwd");
        raf.setLength(fileSize);
        raf.close();

        // Ceiling division: a 1000-byte file with 3 threads gives block 334 and ranges 0-333,
        // 334-667 and 668-999, with the last one capped by Math.min.
        int block = (fileSize + threadCount - 1) / threadCount;
        RangeThread[] threads = new RangeThread[threadCount];
        for (int i = 0; i < threadCount; i++) {
            int start = i * block;
            int end = Math.min(start + block, fileSize) - 1;
            threads[i] = new RangeThread(i, start, end, lengths.get(i), listener);
            synchronized (this) {
                // Adding the saved lengths resumes progress from what is already on disk (saved
                // lengths of 100 and 50 start the total at 150); the lock is needed because
                // threads started earlier may already be appending.
                downloaded += lengths.get(i);
            }
            threads[i].start();
        }
        boolean complete = true;
        for (RangeThread t : threads) {
            t.join();
            complete &= t.finished;
        }
        // After a stop, the method returns with neither the final done call nor an exception;
        // without a stop, any unfinished range becomes an IOException.
        if (complete && !stopped) {
            listener.onProgress(fileSize, true);
        } else if (!stopped) {
            throw new IOException("download incomplete: " + url);
        }
    }

    private synchronized void append(int len, DownloadTask.ProgressListener listener) {
        downloaded += len;
        listener.onProgress(downloaded, false);
    }

    private class RangeThread extends Thread {
        final int threadId;
        final int start;
        final int end;
        int length;
        final DownloadTask.ProgressListener listener;
        boolean finished = false;

        RangeThread(int threadId, int start, int end, int length, DownloadTask.ProgressListener listener) {
            this.threadId = threadId;
            this.start = start;
            this.end = end;
            this.length = length;
            this.listener = listener;
        }

        @Override
        public void run() {
            // A range is full once start + length passes end: with start 334, end 667 and 334
            // bytes saved, 668 > 667, so nothing is requested.
            if (start + length > end) {
                finished = true;
                return;
            }
            try {
                HttpURLConnection conn = open(start + length, end);
                InputStream is = conn.getInputStream();
                RandomAccessFile raf = new RandomAccessFile(file, "rwd");
                try {
                    raf.seek(start + length);
                    byte[] buffer = new byte[8192];
                    int n;
                    while (!stopped && (n = is.read(buffer)) != -1) {
                        raf.write(buffer, 0, n);
                        length += n;
                        threadDao.updateThreadLength(downloadId, threadId, length);
                        append(n, listener);
                    }
                } finally {
                    raf.close();
                    is.close();
                    conn.disconnect();
                }
                // Only a range read to its end counts as finished; a stop, a short stream or an
                // IOException leaves the flag false, and join() makes it visible to download().
                finished = start + length > end;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
