/*
 * Holds shared OpenGL ES 2.0 helpers: one prebuilt 4x4 identity matrix, and an error check that
 * logs the pending GL error and throws if one is set.
 */
package app.gl

import android.opengl.GLES20
import android.opengl.GLU
import android.opengl.Matrix
import android.util.Log

object GlUtil {

    /**
     * Built once when the object is first used; every caller gets this same array, so a write into
     * it is seen by all of them.
     */
    val identityMatrix: FloatArray =
        FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    /**
     * Checks to see if a GLES error has been raised.
     */
    fun checkGlError(opName: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            val msg = "Error during $opName: glError 0x${Integer.toHexString(error)}: ${GLU.gluErrorString(error)}"
            Log.e("Egloo", msg)
            throw RuntimeException(msg)
        }
    }
}
