// Stand-in for Fast Android Networking (not served by the registry): builds a download request.
package com.androidnetworking.common;

public class DownloadBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private Object tag;
    private Priority priority = Priority.MEDIUM;

    public DownloadBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The priority set here does not change when the stub runs the request.
     */
    public DownloadBuilder setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public ANRequest build() {
        return new ANRequest(url, dirPath, fileName, tag, priority);
    }
}
