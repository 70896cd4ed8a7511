// Stand-in for androidx.core.content.res.CamUtils (androidx.core), under the name R8 gave it: the CAM16 constants and the background luminance of the default viewing conditions.
package color;

public final class ColorMath {
    // The CIE D65 white point, in XYZ with Y = 100.
    public static final float[] WHITE_POINT = {95.047f, 100.0f, 108.883f};

    // The CAM16 matrix (M16) from XYZ to the cone responses.
    public static final float[][] XYZ_TO_CAM16 = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    // The lightness L* of the default background: a mid grey.
    private static final float BACKGROUND_LSTAR = 50.0f;

    private ColorMath() {
    }

    // The relative luminance Y (0-100) of the background, from its L*.
    public static float backgroundY() {
        float fy = (BACKGROUND_LSTAR + 16.0f) / 116.0f;
        if (BACKGROUND_LSTAR > 8.0f) {
            return fy * fy * fy * 100.0f;
        }
        return BACKGROUND_LSTAR / 903.2963f * 100.0f;
    }
}
