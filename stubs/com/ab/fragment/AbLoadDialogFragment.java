// Stand-in for the com.ab utility library's loading dialog fragment: the app only declares a field of
// this type, so it is a plain DialogFragment.
package com.ab.fragment;

import android.support.v4.app.DialogFragment;

public class AbLoadDialogFragment extends DialogFragment {
}
