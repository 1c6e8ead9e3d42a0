/*
 * Holds one image string set at construction and hands it back through its only getter.
 */
package com.lormevik.lucifer;

public class Custom_Items {

    private String images;

    public Custom_Items(String images) {
        this.images = images;
    }

    public String getImages() {
        return images;
    }
}
