/*
 * Measures elapsed wall-clock time between calls through one shared instance.
 */
package com.priritec.peldarel.util;

import android.content.Context;

public class SystemProfiler {

    private static SystemProfiler mInstance;
    
    private Context mContext;
    
    long start;
    
    private SystemProfiler(Context context) {
        mContext = context;
    }
    
    public static SystemProfiler getInstance(Context context) {
        if(mInstance == null) {
            mInstance = new SystemProfiler(context);
        }
        
        return mInstance;
    }
    
    public void initTime() {
        start = System.currentTimeMillis();
    }
    
    /**
     * Returns the milliseconds since initTime or the previous call and restarts the count. If
     * initTime was never called, start is 0, so the full current epoch time is returned.
     */
    public long getElapsedMilisecond() {
        long ret = System.currentTimeMillis() - start;
        start = System.currentTimeMillis();
        return ret;
    }

}
