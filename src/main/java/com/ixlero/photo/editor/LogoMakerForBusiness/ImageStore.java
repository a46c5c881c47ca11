package com.ixlero.photo.editor.LogoMakerForBusiness;

/**
 * Holds the path of the image saved last, for the share screen.
 */
public class ImageStore {
    public static String imagePath;
}
