/*
 * Posts requestBody as UTF-8 to the configured server URL on its own thread and reads the whole
 * response. It reports the outcome through requester.handler. On success the message has what and
 * arg1 set to callbackId and the decoded body as obj. On failure it has what -1, arg1 callbackId
 * and obj "message/#/requestTag". Afterwards it releases and clears requester.postMethod, which is
 * state shared on the requester.
 */
package com.selberel.pma.tools;

import android.os.Message;

import com.selberel.pma.config.ServerConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class HttpSendThread extends Thread
{
	final HttpRequester requester;
	final String requestBody;
	final int callbackId;
	final int requestTag;
	
	HttpSendThread(HttpRequester requester,String requestBody,int callbackId,int requestTag)
	{
		this.requester = requester;
		this.requestBody = requestBody;
		this.callbackId = callbackId;
		this.requestTag = requestTag;
	}
	
	@Override
	public void run()
	{
		super.run();
		OutputStream urlout = null;
		BufferedReader in = null;
		InputStream is = null;
		try
		{
			URL url = new URL(ServerConfig.getInstance().serverUrl);
			URLConnection conn = url.openConnection();
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			// The requester's timeout bounds only the connect phase; reads have no timeout set
			// here.
			conn.setConnectTimeout(requester.timeout);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			urlout = conn.getOutputStream();
			urlout.write(requestBody.getBytes("UTF-8"));
			urlout.flush();
			is = conn.getInputStream();
			ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			byte[] bs = new byte[1024];
			// Reads in 1024-byte chunks until read returns -1, so the body may be any length and
			// arrives in one piece.
			while (true)
			{
				int count = is.read(bs);
				if (count == -1)
					break;
				dataStream.write(bs, 0, count);
			}
			
			Message m = new Message();
			m.what = callbackId;
			m.arg1 = callbackId;

			m.obj = new String(dataStream.toByteArray(), "UTF-8");
			requester.handler.sendMessage(m);
			is.close();
		} catch (Error e)
		{
			// Errors as well as Exceptions become failure messages, so the handler hears about
			// every outcome. A null message yields "null/#/tag".
			String msg = e.getMessage();
			Message m = new Message();
			m.what = -1;
			m.obj = msg + "/#/" + requestTag;
			m.arg1 = callbackId;
			requester.handler.sendMessage(m);
		} catch (Exception ex)
		{
			String msg = ex.getMessage();
			Message m = new Message();
			m.what = -1;
			m.arg1 = callbackId;
			m.obj = msg + "/#/" + requestTag;
			requester.handler.sendMessage(m);
		} finally
		{
			try
			{
				if (urlout != null)
					urlout.close();
				if (in != null)
					in.close();
				if (is != null)
					is.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		// This runs after success or failure alike, so postMethod is always null once the thread
		// ends.
		if (requester.postMethod != null)
			requester.postMethod.releaseConnection();
		requester.postMethod = null;
	}
}
