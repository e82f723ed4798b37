package com.misafen.filterretro.config;

/** MIME types that PictureSelector.openGallery takes. */
public final class PictureMimeType {

    /** Any image. */
    public static String ofImage() {
        return "image/*";
    }
}
