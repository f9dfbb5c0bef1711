/* MyGL's native library "OpenGL": hands glVertex3fv on to the GL context current on the calling thread. */
#include <jni.h>
#include <GL/gl.h>

JNIEXPORT void JNICALL Java_core_MyGL_glVertex3fv(JNIEnv *env, jobject self, jfloatArray v)
{
	jfloat *xyz = (*env)->GetFloatArrayElements(env, v, NULL);
	glVertex3fv(xyz);
	(*env)->ReleaseFloatArrayElements(env, v, xyz, JNI_ABORT);
}
