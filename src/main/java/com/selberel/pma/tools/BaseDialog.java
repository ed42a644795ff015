/*
 * Builds an AlertDialog from optional texts: the title, message and each of the two buttons are
 * added only when their strings are not blank, and each button gets a listener holding this
 * object, the positive one also the caller's param. Subclasses implement onConfirm and onCancel.
 */
package com.selberel.pma.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog {

	protected Context context;
	
	public static final int NONE = -1;

	public Dialog create(Context _context, String title, String message,
			boolean cancelable, String positiveButton, String negativeButton,
			Object param
			){
		
		context = _context;
		
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		
		if (!StringUtil.isBlank(title)) { 
			adb.setTitle(title);
		}
		
		if (!StringUtil.isBlank(message)) {
			adb.setMessage(message);
		}
		
		if(!StringUtil.isBlank(positiveButton))
			adb.setPositiveButton(positiveButton, new CallbackClickListener(this, param));
	
		if(!StringUtil.isBlank(negativeButton))
			adb.setNegativeButton(negativeButton, new ActionClickListener(this));
		
		Dialog dialog = adb.create();
		dialog.setCancelable(cancelable);	
		// Outside touches never dismiss the dialog; only the cancelable flag decides whether Back
		// can.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	
	public abstract void onConfirm(Object param);
	
	public abstract void onCancel();
}
