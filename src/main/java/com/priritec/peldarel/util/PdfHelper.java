/*
 * Turns stored file records and file paths into Intents that open PDFs. One set of methods builds
 * an ACTION_VIEW intent carrying a FileProvider content URI for external viewers. The other set
 * builds an explicit intent to PdfSackViewerActivity carrying a file URI and the path as an extra.
 * Many overloads assemble a path from the external-storage root, a "time" folder part and a file
 * name, then delegate to one of the two builders. A single process-wide instance holds the first
 * Context it was given and an ORMLite DatabaseHelper used for file lookups.
 */
package com.priritec.peldarel.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.priritec.peldarel.content.DatabaseHelper;
import com.priritec.peldarel.model.FileEntity;
import com.priritec.peldarel.ui.sandbox.PdfSackViewerActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.SelectArg;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.util.List;

public class PdfHelper {
    
    public static final String DEFAULT_PDF_MIME_TYPE = "application/pdf";
    
    /**
     * Created on the first getInstance call and reused afterwards, so later Context arguments are
     * ignored.
     */
    private static PdfHelper mInstance;
    
    private DatabaseHelper mDbHelper;
    private Context mContext;
    
    private PdfHelper(Context context) {
        mContext = context;
        if(mDbHelper == null) {
            mDbHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
    }
    
    public static PdfHelper getInstance(Context context) {
        if(mInstance == null) {
            mInstance = new PdfHelper(context);
        }
        
        return mInstance;
    }

    /**
     * Matches the name anywhere inside f_url using LIKE with % on both sides. The value is bound
     * through SelectArg, but % or _ inside the name still act as wildcards. Returns the URL of the
     * first row returned, or "" when nothing matches or the query fails.
     */
    public String matchedFileDaoUrlForFilename(String filename) {
      
        try {
            String likeFileName = '%' + filename + '%';
            SelectArg selectArg = new SelectArg();
            selectArg.setValue(likeFileName);
            List<FileEntity> files = mDbHelper.getFilesDao().
                queryBuilder().where().like("f_url", selectArg).query();  
            
            if(files.size() > 0) {
                return files.get(0).getUrl();
            } else {
                return "";
            }
            
        } catch(SQLException e) {
            LogU.e("PDFHelper", e);
        }
        
        return "";
    }
    
    
    public static Uri getUriForFile(Context context, File file) {
        // The authority must match the FileProvider declared for the app, otherwise getUriForFile
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, "com.peldarel.merchant.android.provider", file);
    }
    
    /**
     * time is appended straight after the storage root with no separator, so it needs its own
     * leading separator. For root R, time "/t" and docPath "a.pdf", the path is R/t/a.pdf.
     */
    public Intent getAdobePdfIntent(String time, String docPath)
        throws ActivityNotFoundException, FileNotFoundException {
        String destDocFolder = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                .concat(time)
                .concat(File.separator)
                .concat(docPath);
        
        return getAdobePdfIntent(destDocFolder);
    }
    
    /**
     * Checks that the file exists first and throws FileNotFoundException with its path when it
     * does not. Otherwise it returns a generic view intent typed application/pdf. setFlags
     * replaces any earlier flags with read and write grants on the content URI, so the receiving
     * app can open it.
     */
    public Intent getAdobePdfIntent(File file) throws ActivityNotFoundException, FileNotFoundException {
        
        try { 

            if (!file.exists()) {
                throw new FileNotFoundException(file.getPath() +
                    " cound not be found");
            }
            
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(getUriForFile(mContext, file), 
                PdfHelper.DEFAULT_PDF_MIME_TYPE);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            return intent;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    public Intent getAdobePdfIntent(String destDocFolder) 
        throws ActivityNotFoundException, FileNotFoundException {
        
        return getAdobePdfIntent(new File(destDocFolder));
    }
    
    /**
     * Keeps only the last path segment of docfolder and turns each "*" into "=": "a/b/x*y.pdf"
     * becomes "x=y.pdf", which is then resolved under the storage root and time. A docfolder with
     * no path segment makes getLastPathSegment return null, which ends in a NullPointerException.
     */
    public Intent getPeldarelSackPdfIntent(String time, String docfolder, CharSequence docTitle) {
        
        Uri docUrl = Uri.parse(docfolder);
        String filename = docUrl.getLastPathSegment().replace("*", "=");
        
        return getSackPdfIntent(time, filename, docTitle);
    }
    
    public Intent getPeldarelSackPdfIntent(String time, String docfolder)
            throws FileNotFoundException, ActivityNotFoundException {
        
        return getPeldarelSackPdfIntent(time, docfolder, null);
    }
    
    /**
     * Treats the argument as a complete path and adds no title extra.
     */
    public Intent getSackPdfIntent(String docFullPath) throws FileNotFoundException, ActivityNotFoundException {
        return getSackPdfIntentFromFPath(docFullPath, null);
    }

    public Intent getSackPdfIntent(String time, String filename)
        throws FileNotFoundException, ActivityNotFoundException {
        
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + time + File.separator + filename;
        
        return getSackPdfIntentFromFPath(path, null);
    }
    
    /**
     * Targets PdfSackViewerActivity directly. Unlike the File overload it does not check that the
     * file exists. The full path is also passed as "dest_docfolder", and "doc_url" is set only
     * when docTitle is non-empty, so the viewer must handle the extra being absent.
     */
    public Intent getSackPdfIntentFromFPath(String filenamePath, CharSequence docTitle) throws ActivityNotFoundException {
        
        try {
            Intent intent = new Intent(mContext, PdfSackViewerActivity.class);
            Uri uri = Uri.fromFile(new File(filenamePath));
            intent.setDataAndType(uri, PdfHelper.DEFAULT_PDF_MIME_TYPE);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("dest_docfolder", filenamePath);
            if(!TextUtils.isEmpty(docTitle)) {
                intent.putExtra("doc_url", docTitle);
            }
            return intent;
            
        } catch(ActivityNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    /**
     * Same path rule as the two-argument overload (root + time + separator + filename), plus an
     * optional title for the viewer.
     */
    public Intent getSackPdfIntent(String time, String filename, CharSequence docTitle)
            throws ActivityNotFoundException {

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + time + File.separator + filename;
        
        return getSackPdfIntentFromFPath(path, docTitle);
    }
    
}
