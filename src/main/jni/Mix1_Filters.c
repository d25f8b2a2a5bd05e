/* com.example.jony_filters.Mix_Filters: the slumber look, on a mutable bitmap. */
#include "pixels.h"

/* Faded, a little desaturated and warm, with the blacks lifted; intensity 0 is the mildest and
 * each step up to 16 adds a seventeenth of the full effect. */
JNIEXPORT jobject JNICALL Java_com_example_jony_1filters_Mix_1Filters_getSlumberEffect(JNIEnv *env,
		jclass cls, jobject bmp, jint intensity)
{
	int w, h, k = intensity + 1;
	jint *px = read_pixels(env, bmp, &w, &h);
	int lift = 96 * k / 17, warm = 32 * k / 17;
	for (int i = 0; i < w * h; i++) {
		int p = px[i], l = LUMA(p), c[3] = { R(p), G(p), B(p) };
		for (int j = 0; j < 3; j++) {
			c[j] += (l - c[j]) * 2 * k / (5 * 17);
			c[j] = lift + c[j] * (255 - lift) / 255;
		}
		px[i] = argb(p, c[0] + warm, c[1], c[2] - warm);
	}
	write_pixels(env, bmp, px, w, h);
	return bmp;
}
