package com.priritec.common.image;

import android.graphics.Bitmap;

  /**
   * An interface for processors that manipulate {@link Bitmap} images.
   * 
   */
  public interface ImageProcessor {

    /**
     * Processes a {@link Bitmap} and returns the processed image.
     *
     * @param original The original image to be process.
     * @return The processed image.
     */
    Bitmap processImage(Bitmap original);
  }
