/*
 * A fragment base class that shows short toasts through the host activity, from either literal
 * text or a string resource id.
 */
package com.priritec.common.app;

import android.support.v4.app.Fragment;
import android.widget.Toast;

public class BaseFragment extends Fragment {

    public void toast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void toast(int userMessage) {
        Toast.makeText(getActivity(), userMessage, Toast.LENGTH_SHORT).show();
    }
}
