/*
 * Builds one fixed set of CAM16 viewing-condition values and stores it in DEFAULT when the class
 * is initialized. The static block multiplies ColorMath's white point by XYZ_TO_CAM16 to get
 * white's three cone responses. It then derives the degree of adaptation, the luminance-level
 * factor and the background terms from those responses and from the background luminance. The
 * constructor only stores the values it is given, and it keeps the rgbD array by reference.
 */
package app.runnable;

import color.ColorMath;

public final class ViewingConditions {

    // Parameters are intermediate values of the CAM16 chromatic adaptation transform.
    public static final ViewingConditions DEFAULT;
    public final float n;
    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float c;
    public final float nc;
    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float z;

    static {
        float[] whitePoint = ColorMath.WHITE_POINT;
        // The adapting luminance is the background Y from ColorMath, scaled by the constant and
        // divided by 100.
        float adaptingLuminance = (float) (ColorMath.backgroundY() * 63.66197723675813 / 100.0);
        float[][] xyzToCam = ColorMath.XYZ_TO_CAM16;
        float whiteX = whitePoint[0];
        float[] row0 = xyzToCam[0];
        float redX = row0[0] * whiteX;
        float whiteY = whitePoint[1];
        float redXY = row0[1] * whiteY + redX;
        float whiteZ = whitePoint[2];
        float redWhite = row0[2] * whiteZ + redXY;
        float[] row1 = xyzToCam[1];
        float greenX = row1[0] * whiteX;
        float greenXY = row1[1] * whiteY + greenX;
        float greenWhite = row1[2] * whiteZ + greenXY;
        float[] row2 = xyzToCam[2];
        float blueX = whiteX * row2[0];
        float blueXY = whiteY * row2[1] + blueX;
        float blueWhite = whiteZ * row2[2] + blueXY;
        float cOffset;
        float cBase;
        // The surround factor is fixed at 1.0.
        if (1.0F >= 0.9) {
            cOffset = 0.100000046F;
            cBase = 0.59F;
        } else {
            cOffset = 0.12999998F;
            cBase = 0.525F;
        }
        // Because the first branch is always taken, c is 0.100000046 + 0.59, about 0.69.
        float c = cOffset + cBase;
        // The degree of adaptation d is clamped to 0..1 and rises with luminance. For example, at
        // luminance 0 the exp term is e^-0.457 ≈ 0.633, giving d ≈ 1 − 0.176 = 0.824.
        float d = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double dValue = d;
        if (dValue > 1.0) {
            d = 1.0F;
        } else if (dValue < 0.0) {
            d = 0.0F;
        }
        // Each channel blends the full-adaptation gain 100/response with no adaptation (1) by d.
        // At d = 1 the gain is 100/response; at d = 0 it is 1.
        float[] rgbD = {100.0F / redWhite * d + 1.0F - d, 100.0F / greenWhite * d + 1.0F - d, 100.0F / blueWhite * d + 1.0F - d};
        // As the luminance grows, k falls toward 0, k4 vanishes and fl tends toward
        // 0.1·cbrt(5·luminance).
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        float fl = 0.1F * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        float n = ColorMath.backgroundY() / whitePoint[1];
        double nValue = n;
        float z = (float) Math.sqrt(nValue) + 1.48F;
        float nbb = 0.725F / (float) Math.pow(nValue, 0.2);
        float[] rgbAFactors = new float[3];
        rgbAFactors[0] = (float) Math.pow(rgbD[0] * fl * redWhite / 100.0, 0.42);
        rgbAFactors[1] = (float) Math.pow(rgbD[1] * fl * greenWhite / 100.0, 0.42);
        float blueFactor = (float) Math.pow(rgbD[2] * fl * blueWhite / 100.0, 0.42);
        rgbAFactors[2] = blueFactor;
        float redFactor = rgbAFactors[0];
        float greenFactor = rgbAFactors[1];
        // The achromatic value aw weights the compressed red response twice, green once and blue
        // by 0.05, then scales by nbb. The same nbb is passed again as ncb, nc is 1, and flRoot is
        // the fourth root of fl.
        DEFAULT = new ViewingConditions(n,
                (400.0F * blueFactor / (blueFactor + 27.13F) * 0.05F
                + (redFactor * 400.0F / (redFactor + 27.13F) * 2.0F + greenFactor * 400.0F / (greenFactor + 27.13F))) * nbb, nbb, nbb, c, 1.0F,
                rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    public ViewingConditions(
            float n,
            float aw,
            float nbb,
            float ncb,
            float c,
            float nc,
            float[] rgbD,
            float fl,
            float flRoot,
            float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }
}
