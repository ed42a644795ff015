/*
 * Opens an HTTP connection to url and returns its input stream, or null if anything throws.
 * Callers must null-check and close it.
 */
package com.selberel.pma.tools;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class UrlStreamUtil
{
	public static InputStream openStream(String url)
	{
		InputStream is = null;
		try
		{
			HttpURLConnection conn = (HttpURLConnection) (new URL(url)
					.openConnection());
			is = conn.getInputStream();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return is;
	}
}
