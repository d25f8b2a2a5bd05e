/* com.example.focus.Focus: keeps a circle or a square of bmpOut sharp and takes every pixel
 * outside it from bmpIn (the blurred copy). */
#include "pixels.h"

static jobject focus(JNIEnv *env, jobject in, jobject out, int r, int cx, int cy, int square)
{
	int w, h, wo, ho;
	jint *blur = read_pixels(env, in, &w, &h);
	jint *sharp = read_pixels(env, out, &wo, &ho);
	for (int y = 0; y < h && y < ho; y++)
		for (int x = 0; x < w && x < wo; x++) {
			int dx = abs(x - cx), dy = abs(y - cy);
			int inside = square ? dx <= r && dy <= r : dx * dx + dy * dy <= r * r;
			if (!inside)
				sharp[y * wo + x] = blur[y * w + x];
		}
	free(blur);
	write_pixels(env, out, sharp, wo, ho);
	return out;
}

JNIEXPORT jobject JNICALL Java_com_example_focus_Focus_applyBlur(JNIEnv *env, jclass cls,
		jobject in, jobject out, jint r, jint cx, jint cy)
{
	return focus(env, in, out, r, cx, cy, 0);
}

JNIEXPORT jobject JNICALL Java_com_example_focus_Focus_applyBlurSquare(JNIEnv *env, jclass cls,
		jobject in, jobject out, jint r, jint cx, jint cy)
{
	return focus(env, in, out, r, cx, cy, 1);
}
