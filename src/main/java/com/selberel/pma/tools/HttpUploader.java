/*
 * Sends one file to a URL as an HTTP POST and turns the reply into the "flag;address" string that
 * FileUploadTask and FileUploader split on ";". The file name, its extension and the module travel
 * as request headers. The body is the raw file bytes followed by a CRLF and the closing multipart
 * boundary. A 200 reply yields "1;" plus the "fileaddr" response header; any other reply, and any
 * I/O or URL error, yields "0;" plus the static fileAddr as it then stands.
 */
package com.selberel.pma.tools;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class HttpUploader {
    private static final String LOG_TAG = "uploadFile";

    /**
     * Used for both the connect and the read timeout: 100,000,000 ms is 100,000 s, about 27.8
     * hours.
     */
    private static final int TIMEOUT_MS = 100000000;

    private static final String CHARSET = "utf-8"; //设置编码

    public static final String SUCCESS_FLAG = "1";//文件上传成功
    public static final String FAILURE_FLAG = "0";//文件上传失败

    public static String upload(File file, String urlStr, String module) {
        // A fresh random boundary for each call; it is declared in the Content-Type header and
        // closes the body.
        String BOUNDARY = UUID.randomUUID().toString(); //边界标识
        String PREFIX = "--", LINE_END = "\r\n";

        String CONTENT_TYPE = "multipart/form-data"; //内容类型
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setDoInput(true); //允许输入流
            conn.setDoOutput(true); //允许输出流
            conn.setUseCaches(false); //不允许使用缓存
            conn.setRequestMethod("POST"); //请求方式
            conn.setRequestProperty("Charset", CHARSET); //设置编码
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";" + "boundary=" + BOUNDARY);
            conn.setRequestProperty("filename", file.getName());
            String name = file.getName();
            // Extension after the last dot: "photo.jpg" gives "jpg", and a name with no dot gives
            // the whole name, since lastIndexOf returns -1 and the substring then starts at 0.
            conn.setRequestProperty("filetype", name.substring(name.lastIndexOf(".") + 1, name.length()));
            conn.setRequestProperty("filemodule", module);
            if (file != null) {
                OutputStream outputSteam = conn.getOutputStream();

                DataOutputStream dos = new DataOutputStream(outputSteam);

                InputStream is = new FileInputStream(file);
                try {
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    while ((len = is.read(bytes)) != -1) {
                        dos.write(bytes, 0, len);
                    }
                } finally {
                    is.close();
                }
                dos.write(LINE_END.getBytes());
                byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();//数据结束标志

                dos.write(end_data);
                dos.flush();
                // getResponseCode completes the request and waits for the reply; fileAddr below is
                // set from the reply header whatever the code is.
                int res = conn.getResponseCode();

                Log.e(LOG_TAG, "response code:" + res);
                Log.e(LOG_TAG, "response ResponseMessage:" + conn.getResponseMessage());
                Log.e(LOG_TAG, "response fileaddr:" + conn.getHeaderField("fileaddr"));
                fileAddr = conn.getHeaderField("fileaddr");

                if (res == 200) {
                    return SUCCESS_FLAG + ";" + fileAddr;
                }
            }
            } finally {
                // Runs on the return path and on exceptions alike, so the connection is released
                // once it has been opened.
                conn.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return FAILURE_FLAG + ";" + fileAddr;
    }

    public static String fileAddr;
}
