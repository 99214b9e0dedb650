/*
 * Wraps one title so the search dialog library can show and match it through Searchable.
 */
package com.priritec.peldarel.model;

import ir.mirrajabi.searchdialog.core.Searchable;

public class BaseSearchModel implements Searchable {
    private String mTitle;

    public BaseSearchModel(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns this so calls can be chained.
     */
    public BaseSearchModel setTitle(String title) {
        mTitle = title;
        return this;
    }
}
