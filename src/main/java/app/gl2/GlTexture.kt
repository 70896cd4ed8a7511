package app.gl2

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLES20.*
import app.gl.GlUtil

/**
 * Class for managing a single OpenGL texture.
 *
 * A GL context must be active when the constructor is called.
 */
class GlTexture(@Suppress("UNUSED_PARAMETER") flags: Int) {

    val activeUnit = GLES20.GL_TEXTURE0
    val target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
    val id: Int

    /**
     * Generates a new GlTexture.
     */
    init {
        // glGenTextures writes the new name into this one-element array.
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GlUtil.checkGlError("glGenTextures")
        id = textures[0]
        // Configures the texture object.
        val setter = TextureParamSetter(this)
        run {
            glActiveTexture(activeUnit)
            // The texture must be bound before the setter runs, because its parameter calls act on
            // the bound texture.
            glBindTexture(target, id)
            GlUtil.checkGlError("bind")
            setter.initialize()
            // Binding 0 detaches the texture, so later calls on target can't change it by
            // accident.
            glBindTexture(target, 0)
            glActiveTexture(activeUnit)
            GlUtil.checkGlError("unbind")
        }
    }

}
