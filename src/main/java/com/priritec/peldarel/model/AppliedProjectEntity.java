/*
 * Jackson target for a projects payload that holds two collections, the system types and the
 * project listings. Unlike the entities beside it, it has no ORMLite table annotation.
 */
package com.priritec.peldarel.model;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

public class AppliedProjectEntity extends BaseEntity {
    @JsonProperty(value = JS_SYS_TYPES)
    private Collection<AppliedProjectSysTypeEntity> types;
    @JsonProperty(value = JS_LISTING)
    private Collection<AppliedProjectListingEntity> listing;

    public Collection<AppliedProjectSysTypeEntity> getTypes() {
        return types;
    }

    public void setTypes(Collection<AppliedProjectSysTypeEntity> types) {
        this.types = types;
    }


    public Collection<AppliedProjectListingEntity> getListing() {
        return listing;
    }

    public void setListing(Collection<AppliedProjectListingEntity> listing) {
        this.listing = listing;
    }

    /**
     * The same system-type key also names a field inside each project listing.
     */
    public static final String JS_SYS_TYPES = "system-type";
    public static final String JS_LISTING = "project-listing";
}
