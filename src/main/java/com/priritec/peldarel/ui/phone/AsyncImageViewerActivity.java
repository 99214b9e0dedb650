/*
 * Shows a single image loaded from the URI in the launching intent's data, titled by its
 * "img_title" extra. onCreate keeps the URI and sets up the action bar, and onResume hands the URI
 * string to the async image view, so the load starts again on every resume.
 */
package com.priritec.peldarel.ui.phone;

import android.net.Uri;
import android.os.Bundle;

import com.priritec.common.ui.BaseActivity;
import com.priritec.common.ui.widget.AsyncImageView;
import com.peldarel.merchant.android.R;

public class AsyncImageViewerActivity extends BaseActivity {

    Uri mUri;
    AsyncImageView mIView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_async_image_viewer);

        mIView = (AsyncImageView) findViewById(R.id.image1);

        // The title stays empty when the intent has no data URI; only when a URI is present is the
        // extras bundle read for a title.
        String title = "";
		final Uri uri = getIntent().getData();
        if (null != uri) {
            mUri = uri;
            title = getIntent().getExtras().getString("img_title");            
        }

        getActivityHelper().setupActionBar(title, 0/*
                                                    * flag showing up
                                                    * indicator
                                                    */);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mUri) {
            mIView.setUrl(mUri.toString());
        }
    }

}
