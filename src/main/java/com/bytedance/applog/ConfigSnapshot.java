/*
 * Holds a group of string fields plus a tag array, filled from a Builder or obtained by id through
 * ConfigProfiles.ConfigFactory. The constructor is private, so a snapshot comes only from
 * Builder.build or from whatever forId's factory does. build copies every builder field into a new
 * object. The fields stay public and writable after construction.
 */
package com.bytedance.applog;

@SuppressWarnings("unused")
public class ConfigSnapshot {
    public String category;
    public String label;
    public String action;
    public String pageTitle;
    public String note;
    public String extra;
    public String value;
    public String event;
    public String payload;
    public String url;
    /**
     * The array is stored by reference from the builder, so later writes to that array also show
     * up here.
     */
    public String[] tags;

    /**
     * Copies all eleven builder fields, including note and payload. Builder has no setters for
     * those two, so they are filled only by assigning its public fields.
     */
    private ConfigSnapshot(Builder builder) {
        event = builder.event;
        pageTitle = builder.pageTitle;
        url = builder.url;
        tags = builder.tags;
        category = builder.category;
        label = builder.label;
        action = builder.action;
        note = builder.note;
        value = builder.value;
        extra = builder.extra;

        payload = builder.payload;
    }

    /**
     * Delegates to ConfigProfiles.ConfigFactory.create; what an unknown id yields depends on that
     * factory.
     */
    public static ConfigSnapshot forId(int configId) {
        return ConfigProfiles.ConfigFactory.create(configId);
    }

    public String getEvent() {
        return event;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String[] getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public String getAction() {
        return action;
    }

    public String getNote() {
        return note;
    }

    public String getExtra() {
        return extra;
    }

    public String getValue() {
        return value;
    }

    public static class Builder {
        public String event;
        public String pageTitle;
        public String url;
        public String[] tags;
        public String category;
        public String label;
        public String action;
        public String note;
        public String extra;
        public String value;
        public String payload;


        public Builder() {

        }

        public Builder setEvent(String event) {
            this.event = event;
            return this;
        }

        public Builder setTags(String[] tags) {
            this.tags = tags;
            return this;
        }

        /**
         * Each call makes a new snapshot from the builder's current values, so one builder can
         * produce several snapshots that share the same tags array.
         */
        public ConfigSnapshot build() {
            return new ConfigSnapshot(this);
        }

        public Builder setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
            return this;
        }


        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

    }
}
