// A small stand-in for the unavailable image-cropper library: only the guideline setting callers
// name.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        ON
    }
}
