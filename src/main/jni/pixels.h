/* Reads and writes an android.graphics.Bitmap's ARGB pixels through the Bitmap's own Java
 * methods (getWidth, getHeight, getPixels, setPixels), so no libjnigraphics is needed. */
#include <jni.h>
#include <stdlib.h>

/* Returns a malloc'd copy of the bitmap's pixels, row by row, and sets *w and *h. */
static inline jint *read_pixels(JNIEnv *env, jobject bmp, int *w, int *h)
{
	jclass cls = (*env)->GetObjectClass(env, bmp);
	*w = (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
	*h = (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
	jintArray arr = (*env)->NewIntArray(env, *w * *h);
	(*env)->CallVoidMethod(env, bmp, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
			arr, 0, *w, 0, 0, *w, *h);
	jint *px = malloc(sizeof(jint) * *w * *h);
	(*env)->GetIntArrayRegion(env, arr, 0, *w * *h, px);
	(*env)->DeleteLocalRef(env, arr);
	return px;
}

/* Writes w * h pixels into the (mutable) bitmap and frees them. */
static inline void write_pixels(JNIEnv *env, jobject bmp, jint *px, int w, int h)
{
	jclass cls = (*env)->GetObjectClass(env, bmp);
	jintArray arr = (*env)->NewIntArray(env, w * h);
	(*env)->SetIntArrayRegion(env, arr, 0, w * h, px);
	(*env)->CallVoidMethod(env, bmp, (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V"),
			arr, 0, w, 0, 0, w, h);
	(*env)->DeleteLocalRef(env, arr);
	free(px);
}

#define R(p) ((p) >> 16 & 0xff)
#define G(p) ((p) >> 8 & 0xff)
#define B(p) ((p) & 0xff)
#define LUMA(p) ((R(p) * 77 + G(p) * 150 + B(p) * 29) >> 8)

static inline int clamp255(int v)
{
	return v < 0 ? 0 : v > 255 ? 255 : v;
}

/* A pixel with the alpha of src and the given channels, each clamped to 0..255. */
static inline jint argb(jint src, int r, int g, int b)
{
	return (src & 0xff000000) | clamp255(r) << 16 | clamp255(g) << 8 | clamp255(b);
}
