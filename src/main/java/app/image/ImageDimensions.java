/*
 * Four mutable ints for an output size and a target size, each starting at 0.
 */
package app.image;

public final class ImageDimensions {
    public int outHeight;
    public int outWidth;
    public int targetHeight;
    public int targetWidth;
}
