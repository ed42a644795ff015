package com.selberel.pma.tools;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class TagAliasResultCallback implements TagAliasCallback
{
	final RequestTask asyncTask;
	
	TagAliasResultCallback(RequestTask asyncTask)
	{
		this.asyncTask = asyncTask;
	}
	
	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags)
	{
		switch (responseCode)
		{
		// Codes 0 and 6002 are handled alike. Other codes only build a log string, and asyncTask
		// is never notified.
		case 0:
		case 6002:
			break;
		default:
		{
			String logs = "Failed with errorCode = " + responseCode;
			break;
		}
		}

	}
}
