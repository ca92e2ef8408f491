package com.cysator.shipin.model;

/**
 * One banner page: the address of its image.
 */
public class Ads {

    /**
     * Set once by the constructor. The address is not checked.
     */
    private String img;

    public Ads(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}
