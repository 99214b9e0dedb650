/*
 * Shows a fixed layout in a support fragment activity, with no further setup, state or behaviour.
 */
package com.priritec.peldarel.ui.phone;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.peldarel.merchant.android.R;

public class DummyActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_sectioned_collapsible_list_fragment);

    }

}
