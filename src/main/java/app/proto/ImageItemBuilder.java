/*
 * Builder for ImageItem messages, starting from its shared default instance.
 */
package app.proto;

public final class ImageItemBuilder extends d8.a0_2 {
    public ImageItemBuilder() {
        super(ImageItem.defaultInstance);
    }
}
