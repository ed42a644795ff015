/*
 * Serializes the first RequestEntity to JSON with Gson, encrypts that JSON with
 * DecryptUtil.encrypt and passes the result, tagged 1, to requester.sendInBackground along with
 * the entity's header. It always returns null, and any exception is printed and swallowed.
 */
package com.selberel.pma.tools;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.selberel.pma.entity.RequestEntity;
import com.selberel.pma.tools.crypto.DecryptUtil;

class EncryptRequestTask extends AsyncTask<RequestEntity, Void, String>
{
	final HttpRequester requester;
	
	EncryptRequestTask(HttpRequester requester)
	{
		this.requester = requester;
	}
	
	@Override
	protected String doInBackground(RequestEntity... info)
	{
		return sendEncrypted(info);
	}

	protected String sendEncrypted(RequestEntity... info)
	{
		try
		{
			// Only info[0] is sent. With an empty array, this line throws an
			// ArrayIndexOutOfBoundsException, which the catch below absorbs.
			String json = new Gson().toJson(info[0]).toString();
			String result = DecryptUtil.encrypt(json);
			System.out.println("加密后:" + result);

			requester.sendInBackground(1 ,result, info[0].getHeader());

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
