/*
 * Tracks a file to fetch by URL in table files, together with a downloaded flag, a _data value and
 * a retry count. Only the URL is bound to JSON; the other three fields are set through setters or
 * by ORMLite when a row is read.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = FileEntity.TABLE_NAME)
public class FileEntity extends BaseEntity {
    /**
     * Public and unprefixed, unlike the other column names; "_data" is the column name Android
     * uses for a stored file's path.
     */
    public static final String _DATA = "_data";

    private static final String PREFIX = "f_";

    public static final String TABLE_NAME = "files";

    public static final String URL = PREFIX + "url";
    public static final String DOWNLOAD_B = PREFIX + "download";
    public static final String DOWNLOAD_RETRY = PREFIX + "retry";

    public static final String JS_URL = "url";

    @DatabaseField(columnName = URL)
    @JsonProperty(JS_URL)
    private String url;

    /**
     * Both this flag and the retry count are primitives, so a new entity starts with download
     * false and retry 0.
     */
    @DatabaseField(columnName = DOWNLOAD_B)
    private boolean download;

    @DatabaseField(columnName = _DATA)
    private String _data;

    @DatabaseField(columnName = DOWNLOAD_RETRY)
    private int retry;

    public FileEntity() {
    }

    /**
     * Calls the no-argument constructor, then records only the URL.
     */
    public FileEntity(String url) {
        this();
        setUrl(url);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDownloaded() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public String getData() {
        return _data;
    }

    public void setData(String data) {
        this._data = data;
    }

    public int getRetryNumber() {
        return retry;
    }

    public void setRetryNumber(int retry) {
        this.retry = retry;
    }
}
