// Stand-in for the camera library's filter list, which no registry serves. The look filters are colour matrices
// (4x5, as android.graphics.ColorMatrix takes them); the adjust constants name the parameters of IMAGE_ADJUST.
package common.camera.core.filter.base.type;

public enum FilterType {
    NONE(null),
    WARM(new float[]{1.1f, 0, 0, 0, 12, 0, 1.0f, 0, 0, 4, 0, 0, 0.85f, 0, -8, 0, 0, 0, 1, 0}),
    COOL(new float[]{0.88f, 0, 0, 0, -6, 0, 1.0f, 0, 0, 2, 0, 0, 1.12f, 0, 14, 0, 0, 0, 1, 0}),
    GRAY(new float[]{0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0}),
    SEPIA(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}),
    VIVID(new float[]{1.36f, -0.3f, -0.06f, 0, 0, -0.1f, 1.26f, -0.06f, 0, 0, -0.1f, -0.3f, 1.4f, 0, 0, 0, 0, 0, 1, 0}),
    FADE(new float[]{0.8f, 0, 0, 0, 40, 0, 0.8f, 0, 0, 40, 0, 0, 0.8f, 0, 40, 0, 0, 0, 1, 0}),
    BRIGHTNESS(null),
    CONTRAST(null),
    EXPOSURE(null),
    HUE(null),
    SATURATION(null),
    SHARPEN(null),
    IMAGE_ADJUST(null);

    private final float[] colorMatrix;

    FilterType(float[] colorMatrix) {
        this.colorMatrix = colorMatrix;
    }

    /** The look filter's colour matrix; null for NONE and the adjust constants. */
    public float[] getColorMatrix() {
        return colorMatrix;
    }
}
