package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritec.common.util.FileUtils;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Counts, items and positions come from mFiles rather than the list given to super, so reScan and
 * the filter can swap in a new list without changing the superclass copy.
 */
public class FileArrayPublicAdapter extends ArrayAdapter<File> implements Filterable {
	private static final String TAG = "FileArrayPublicAdapter";
	private boolean mEditMode;
	String mPath;
	List<File > mFiles;
	private int mResourceId;
	private LayoutInflater mInflater;
	private FileFilter mFileFilter;
	private OnItemClickListener mListener;


    public OnItemClickListener getOnItemClickListener() {
        return mListener;
    }
	public void setOnItemClickListener(OnItemClickListener l)
	{
		mListener = l;
	}
	public void setEditMode(boolean b) {
		mEditMode = b;	
	}
	
	@Override
	public int getCount() {
		return mFiles.size();
	}

	@Override
	public File getItem(int position) { 
		return mFiles.get(position);
	}

	@Override
	public int getPosition(File item) {
		return mFiles.indexOf(item);
	}
	class ViewHolder {
		TextView text1,text2;
		ImageView img1;
		ImageButton btn1;
		TextView hiddenText1;
	}
	
	public FileArrayPublicAdapter(Context context, int resource, List<File> data,String path) {
		super(context, resource, data);		
		mEditMode = false;
		mFiles = data;
		mResourceId = resource;					
		mInflater = (LayoutInflater) this.getContext().getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE); 
		mPath = path;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(mResourceId, null);
				holder = new ViewHolder();
				holder.text1 = (TextView) convertView.findViewById(R.id.li_horizontal_tv_text1);
				holder.text2 = (TextView) convertView.findViewById(R.id.li_horizontal_tv_text2);
				holder.hiddenText1 = (TextView) convertView.findViewById(R.id.li_horizontal_tv_hidden1);
				holder.img1 = (ImageView)convertView.findViewById(R.id.li_horizontal_iv_arrow);
				holder.btn1 = (ImageButton)convertView.findViewById(R.id.li_horizontal_ib_delete);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			final File v = getItem(position);
			
			if (v!=null) {
				final String fpath = v.getAbsolutePath();
				holder.hiddenText1.setText(fpath);
				// Matches any document whose pd_path is this file's name or ends in "/" plus it,
				// with "%" and "_" in the name taken literally. When several
				// match, the oldest by creation date supplies the title and subtitle. When none
				// match, the title and subtitle are cleared.
				final String name=FileUtils.getPathFileName(fpath);
				Cursor cursor=getContext().getContentResolver().query(PeldarelContract.PublicDocument.buildUri(),
						new String[]{"pd_name","pd_subtitle", "pd_path"},
						"pd_path = ? OR pd_path LIKE ? ESCAPE '\\'", new String[]{name,
						"%/"+name.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")},
						"pd_creation_date ASC");
				if (cursor.moveToFirst()) {
					holder.text1.setText(cursor.getString(cursor.getColumnIndex("pd_name")));
					holder.text2.setText(cursor.getString(cursor.getColumnIndex("pd_subtitle")));
				} else {
					holder.text1.setText("");
					holder.text2.setText("");
				}
				cursor.close();
				
				// The listener is set again on every bind, so a recycled row reports its current
				// position and path, not those of the file it showed before.
				holder.btn1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(final View v) {
						Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_right);
				         // The delete callback fires only after the rotate animation ends, not on
				         // the click itself.
				         animation.setAnimationListener(new Animation.AnimationListener() {

				        	 @Override
				         	 public void onAnimationStart(Animation animation) {} 

				         	 @Override
				         	 public void onAnimationRepeat(Animation animation) {} 

				         	 @Override
				         	 public void onAnimationEnd(Animation animation) {
				        		 LogU.d(TAG,"onClick> delete file " + fpath);
				    			 if (getOnItemClickListener()!=null) {
				    				 // Here v is the clicked delete button, not the File of the
				    				 // same name in the enclosing scope.
				    				 getOnItemClickListener().onItemDeleted(FileArrayPublicAdapter.this,v,position,fpath);
				    			 }
					         }
				         });
				         v.startAnimation(animation);
					}
				}); 
				
				// In edit mode the delete button replaces the arrow.
				if (mEditMode==false) {
					holder.img1.setVisibility(View.VISIBLE);
					holder.btn1.setVisibility(View.GONE);
				}else {
					holder.img1.setVisibility(View.GONE);
					holder.btn1.setVisibility(View.VISIBLE);
				}				
			}		
			// The holder is tagged on every pass, so the recycled-view branch always finds it.
			convertView.setTag(holder); 
		}catch (Exception e) {
			// A failure while binding is only logged. The view is returned as it stands, which is
			// null if inflation itself failed.
			LogU.e(TAG, e);		 
		}		  		  
		return convertView;
	}
      
	@Override
	public Filter  getFilter() {
		if (mFileFilter == null) {
			mFileFilter = new FileFilter();
		}
		return mFileFilter;
	}
	/**
	 * Replaces mFiles with a fresh folder listing. It does not call notifyDataSetChanged.
	 */
	public void reScan( ) {
		mFiles=scanFile();
	}
	private ArrayList<File> scanFile() {
		// mPath is appended directly to the storage root, so it needs its own leading separator,
		// e.g. "/docs". listFiles returns null for a missing or unreadable folder, and an
		// empty list is returned then.
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+mPath);
        File flist[] = file.listFiles();
        if (flist == null) {
            return new ArrayList<File>();
        }
        ArrayList<File >fs= new ArrayList<File>(Arrays.asList(flist));
        return fs;
 	}
	private class FileFilter extends Filter {
		ArrayList<File > filteredFiles;
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Runs on the UI thread and replaces the list the adapter shows.
			mFiles = (ArrayList<File >) results.values;
			notifyDataSetChanged();		
		}
		
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			if (filteredFiles==null) {
				filteredFiles= new ArrayList<File >();
			}
			filteredFiles= new ArrayList<File >();
			// A non-empty constraint rescans the folder and keeps files whose name alone contains
			// it, ignoring case. For example, "Man" matches "/sdcard/docs/manual.pdf" through
			// "manual.pdf".
			if ( constraint!= null && constraint.toString().length() > 0 ) {
				ArrayList<File > fs= scanFile();
				for(File file : fs)
				{
					String path=file.getAbsolutePath();
					path = path.substring(path.lastIndexOf("/")+1);
					if ( path.toLowerCase().contains(constraint.toString().toLowerCase()) ) {
						filteredFiles.add(file);						
					}
				}
				results.values = filteredFiles;				
				results.count = filteredFiles.size();				
			} else {
				// A null or empty constraint keeps the current mFiles and does not rescan the
				// folder.
				results.values = mFiles;
				results.count = mFiles.size();	
			}
			return results;
		}
	}
	/**
     * Interface definition for a callback to be invoked when an item in this
     * view has been deleted.
     */
    public interface OnItemClickListener {

        /**
         * Callback method to be invoked when an item in this view has been
         * deleted
         *
         * @param parent The adapter holding the deleted item.
         * @param view The delete button that was clicked.
         * @param position The position of the item in the adapter.
         * @param ss The absolute path of the deleted file.
         */
        void onItemDeleted(ArrayAdapter<File >parent, View view, int position, String ss );
    }
}
