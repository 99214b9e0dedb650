/*
 * Shows supplier directory entries as markers on a Google map, optionally narrowed to names that
 * start with a keyword passed in the launching intent. onCreate puts a fresh map fragment into the
 * container, and onPostCreate asks for the map asynchronously; once the map is ready it is
 * configured and the cursor loader is started. onLoadFinished rebuilds every marker from the
 * cursor rows, records each one in mMarkerMap, and then fixZoom frames the camera around them.
 * onResume also calls initLoader with the same ID, so results can arrive before the map exists;
 * onLoadFinished ignores them until mMap is set.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.priritec.common.ui.BaseActivity;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

public class SuppDirMapViewActivity extends BaseActivity 
	implements GoogleMap.OnMarkerClickListener, LoaderManager.LoaderCallbacks<Cursor>
	{

	private static final String TAG = "SuppDirMapViewActivity";
		
	/**
	 * Both initLoader calls use this ID, so the second call reuses the existing loader instead of
	 * creating a new one.
	 */
	private static final int LOADER_ID =	1001;
	    
    /**
     * Assigned only in onMapReady and null before that; onLoadFinished returns early while it is
     * null.
     */
    GoogleMap mMap;
    SupportMapFragment mFl;
	/**
	 * Cleared and refilled on every load, so fixZoom only frames markers from the latest cursor.
	 */
	Map<String, Marker> mMarkerMap; // marker id -> marker
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                
        setContentView(R.layout.a_frag_generic1);
                   
		mMarkerMap = new HashMap<String, Marker>();
		
		
		mFl = SupportMapFragment.newInstance(); 

        openFragment(R.id.f_container, mFl, "");


        
    }
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
        getActivityHelper().setupActionBar(getString(R.string.text_show_map), 0);

        if (mFl != null) {

            // The callback runs after onPostCreate returns, so the loader is started from here
            // only once the map object exists.
            mFl.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    mMap = map;

                    mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
                    mMap.getUiSettings().setZoomControlsEnabled(false);

                    // onMarkerClick returns false, so the map keeps its default click behaviour of
                    // showing the marker's info window.
                    mMap.setOnMarkerClickListener(SuppDirMapViewActivity.this);

                    // The intent extras are passed as the loader bundle; onCreateLoader reads the
                    // keyword from them.
                    getSupportLoaderManager().initLoader(LOADER_ID, getIntent().getExtras(),
                        SuppDirMapViewActivity.this);
                }
            });
        }
		
		
	
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		
		
        // This runs on every resume. If the loader already exists it is reused, and any data it
        // holds is delivered again to onLoadFinished.
        getSupportLoaderManager().initLoader(LOADER_ID, bundle, this);
		
	}
	
	
	/**
	 * With two or more markers the camera fits their bounds with 50 px padding. With exactly one,
	 * ll holds its position and the camera centres there at zoom 14. With none, ll stays null and
	 * the camera is left as it is.
	 */
	private void fixZoom(){
		
		LatLngBounds.Builder builder = new LatLngBounds.Builder();

		LatLng ll = null;
		
		for(Marker ma: mMarkerMap.values()){
			ll = ma.getPosition();
			builder.include(ll);			
		}

		if (mMarkerMap.size() > 1)
			mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
		else if (ll != null)
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll,14));

	}
	

    /**
     * One inflated view is shared by every marker. It is refilled from the clicked marker each
     * time its info contents are requested.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        private final View mContents;

        CustomInfoWindowAdapter() {
            mContents = getLayoutInflater().inflate(R.layout.v_map_custom_info_contents, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            
			// Returning null keeps the map's default window frame, and the map then fills it using
			// getInfoContents.
			return null;
        }


        @Override
        public View getInfoContents(Marker marker) {
            
            render(marker, mContents);
            return mContents;
        }

        private void render(Marker marker, View view) {
			
            String title = marker.getTitle();
            TextView titleUi = ((TextView) view.findViewById(R.id.title));
            if (title != null) {
				titleUi.setText(title);
            }
            
            String snippet = marker.getSnippet();
			
			
            TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
            if (snippet != null) {
                snippetUi.setText(snippet);
            }
        }
    }

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	/**
	 * A non-empty "extra_keyword" becomes a prefix match: for example, "ab" gives the selection
	 * "spd_name LIKE ?" with the argument "ab%". A null bundle or an empty keyword loads all rows.
	 * Results are always sorted by spd_name in ascending order.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {

        String keyword=null;
        if (bundle!=null)
        keyword = bundle.getString("extra_keyword");
  		Uri uri = PeldarelContract.SupplierDir.buildUri();
        String selection = null;
		String[] selectionArgs=null;
		switch (id){
		    case LOADER_ID:
                if (!TextUtils.isEmpty(keyword)){
                    selectionArgs = new String[] {
                            keyword+"%"
                    };
                    selection = "spd_name" + " LIKE ?";
                }
            break;
            default:
                break;
        }
		String sortOrder = "spd_name" + " ASC";;
		
		return new CursorLoader(this, uri,
                null, selection, selectionArgs, sortOrder);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cur) {

		
		// A load that arrives before the map is ready is dropped here. Markers appear once the
		// loader delivers again after onMapReady.
		if (mMap == null)
			return;
		StringBuilder sb = new StringBuilder();
        // Iterate through the cursor rows.
        
        try{
	        if (mMap != null)
	        mMap.clear();
	        
	        
	        // Removes stale markers so that map markers and mMarkerMap stay in step.
	        mMarkerMap.clear();
	        
        // A row with a missing or unparseable coordinate is logged and skipped. Any other exception
        // ends the loop and is logged; markers added before it stay, and fixZoom is skipped.
        cur.moveToPosition(-1);
        while (cur.moveToNext()) {
        	
			String name = cur.getString(cur.getColumnIndex("spd_name"));
			String lng = cur.getString(cur.getColumnIndex("spd_long"));
			String lat = cur.getString(cur.getColumnIndex("spd_lat"));


			// The single builder is reused across rows, so it is emptied before each row's snippet
			// is built.
			sb.setLength(0);
        	// The snippet is the address, a blank line, then one "label : value" line each for
        	// telephone, fax, email, website and operating hours. A null column value is appended
        	// as the text "null".
        	sb.append(cur.getString(cur.getColumnIndex("spd_address")))
				.append("\n")
				.append("\n").append(getString(R.string.text_tel)).append(" : ").
				append(cur.getString(cur.getColumnIndex("spd_tel"))).append("\n")
				.append(getString(R.string.text_fax)).append(" : ").
				append(cur.getString(cur.getColumnIndex("spd_fax"))).append("\n")
				.append(getString(R.string.text_email)).append(" : ").
				append(cur.getString(cur.getColumnIndex("spd_email"))).append("\n")
				.append(getString(R.string.text_website)).append(" : ").
				append(cur.getString(cur.getColumnIndex("spd_website"))).append("\n")
				.append(getString(R.string.text_operating_hour)).append(" : ").
				append(cur.getString(cur.getColumnIndex("spd_op_hour"))).append("\n");


			LatLng point;
			try {
				// The LatLng constructor takes latitude first, so the stored spd_lat string is
				// parsed first even though it is read after spd_long.
				point = new LatLng(Double.parseDouble(lat),
					Double.parseDouble(lng));
			} catch (Exception e) {
				LogU.e(TAG, e);
				continue;
			}

			Marker ma = mMap.addMarker(new MarkerOptions().position(point).title(name)
				.snippet(sb.toString()));

			mMarkerMap.put(ma.getId(), ma);
		}

 
        	// Runs only if the whole loop finished without an exception escaping it.
        	fixZoom();
            
        }catch(Exception e){
            LogU.e(TAG, e);
        }
        
            
	}

	/**
	 * The cursor is not kept by this activity, so there is nothing to release here.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		
	}

}
