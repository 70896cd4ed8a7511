package app.gl2

import android.opengl.GLES20
import android.opengl.GLES20.*
import app.gl.GlUtil

/**
 * Sets up the parameters of a bound texture.
 */
class TextureParamSetter(val ref: GlTexture) {

    /**
     * All three fields are always null here, so initialize never allocates blank storage.
     */
    val width: Int? = null
    val height: Int? = null
    val format: Int? = null

    /**
     * Sets initial texture parameters and creates a blank
     * texture of a fixed size, if set.
     */
    fun initialize() {
        val target = ref.target

        val w = width
        val h = height
        val f = format
        // Storage is allocated only when width, height and format are all set. A partial set is
        // ignored.
        if (w != null && h != null && f != null) {
            GLES20.glTexImage2D(target, 0, f, w, h, 0, f, GLES20.GL_UNSIGNED_BYTE, null)
        }

        // Nearest minification, linear magnification.
        run {
            // The parameters apply to whatever texture is bound on target, so the caller must bind
            // first.
            glTexParameterf(
                target,
                GL_TEXTURE_MIN_FILTER,
                GL_NEAREST.toFloat()
            )
            glTexParameterf(
                target,
                GL_TEXTURE_MAG_FILTER,
                GL_LINEAR.toFloat()
            )

            // Edge clamping.
            glTexParameteri(
                target,
                GL_TEXTURE_WRAP_S,
                GL_CLAMP_TO_EDGE
            )
            glTexParameteri(
                target,
                GL_TEXTURE_WRAP_T,
                GL_CLAMP_TO_EDGE
            )

            // A single check after the four parameter calls reports an error from any of them.
            GlUtil.checkGlError("glTexParameter")
        }
    }
}
