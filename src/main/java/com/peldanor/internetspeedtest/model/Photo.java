/*
 * Plain data holder with private fields and only setters; Gson fills and writes the fields
 * directly by reflection, so the field names are the JSON keys.
 */
package com.peldanor.internetspeedtest.model;

/**
 * One entry of the photo list, stored and read back with Gson.
 */
public class Photo {
    /**
     * Renaming any field changes its JSON key, and lists stored earlier would no longer fill it.
     */
    private String id;
    private String title;
    private String subtitle;
    private String imageUrl;
    private String description;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
