/* pack.Effects.Effects: per-pixel effects on ARGB int arrays; each keeps the pixel's alpha. */
#include "pixels.h"

/* Runs op on every pixel of the array, in place, and returns the same array. */
static jintArray map_pixels(JNIEnv *env, jintArray arr, jint (*op)(jint))
{
	jsize n = (*env)->GetArrayLength(env, arr);
	jint *px = (*env)->GetIntArrayElements(env, arr, NULL);
	for (jsize i = 0; i < n; i++)
		px[i] = op(px[i]);
	(*env)->ReleaseIntArrayElements(env, arr, px, 0);
	return arr;
}

static jint invert(jint p) { return argb(p, 255 - R(p), 255 - G(p), 255 - B(p)); }

static jint sepia(jint p)
{
	return argb(p, (R(p) * 393 + G(p) * 769 + B(p) * 189) / 1000,
			(R(p) * 349 + G(p) * 686 + B(p) * 168) / 1000,
			(R(p) * 272 + G(p) * 534 + B(p) * 131) / 1000);
}

static jint grey(jint p) { return argb(p, LUMA(p), LUMA(p), LUMA(p)); }

static jint block(jint p) { int v = LUMA(p) < 128 ? 0 : 255; return argb(p, v, v, v); }

JNIEXPORT jintArray JNICALL Java_pack_Effects_Effects_applyInvert(JNIEnv *env, jclass cls, jintArray arr)
{
	return map_pixels(env, arr, invert);
}

JNIEXPORT jintArray JNICALL Java_pack_Effects_Effects_applySepia(JNIEnv *env, jclass cls, jintArray arr)
{
	return map_pixels(env, arr, sepia);
}

JNIEXPORT jintArray JNICALL Java_pack_Effects_Effects_applySaturation(JNIEnv *env, jclass cls, jintArray arr)
{
	return map_pixels(env, arr, grey);
}

JNIEXPORT jintArray JNICALL Java_pack_Effects_Effects_applyBlock(JNIEnv *env, jclass cls, jintArray arr)
{
	return map_pixels(env, arr, block);
}

static int dodge(int a, int b)
{
	return b == 255 ? 255 : clamp255(a * 255 / (255 - b));
}

/* Colour dodge of image by mask, into a new array. */
JNIEXPORT jintArray JNICALL Java_pack_Effects_Effects_applyPencilSketch(JNIEnv *env, jclass cls,
		jintArray image, jintArray mask)
{
	jsize n = (*env)->GetArrayLength(env, image);
	jint *a = (*env)->GetIntArrayElements(env, image, NULL);
	jint *b = (*env)->GetIntArrayElements(env, mask, NULL);
	jintArray out = (*env)->NewIntArray(env, n);
	jint *o = (*env)->GetIntArrayElements(env, out, NULL);
	for (jsize i = 0; i < n; i++)
		o[i] = argb(a[i], dodge(R(a[i]), R(b[i])), dodge(G(a[i]), G(b[i])), dodge(B(a[i]), B(b[i])));
	(*env)->ReleaseIntArrayElements(env, out, o, 0);
	(*env)->ReleaseIntArrayElements(env, mask, b, JNI_ABORT);
	(*env)->ReleaseIntArrayElements(env, image, a, JNI_ABORT);
	return out;
}
