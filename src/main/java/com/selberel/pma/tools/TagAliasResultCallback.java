package com.selberel.pma.tools;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class TagAliasResultCallback implements TagAliasCallback
{
	final RequestTask task;
	
	TagAliasResultCallback(RequestTask task)
	{
		this.task = task;
	}
	
	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags)
	{
		switch (responseCode)
		{
		// Codes 0 and 6002 are handled alike. Other codes only build a log string, and task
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
