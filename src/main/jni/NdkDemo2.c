/* com.example.ndkdemo2.SingleImageBlend: a box-blurred copy of bmpIn, written into bmpOut. */
#include "pixels.h"

#define RADIUS 4

/* Blurs the n pixels at px[0], px[step], ... with a window of 2 * RADIUS + 1, edges repeated. */
static void blur_line(jint *px, jint *line, int n, int step)
{
	for (int i = 0; i < n; i++)
		line[i] = px[i * step];
	for (int i = 0; i < n; i++) {
		int sum[3] = { 0, 0, 0 };
		for (int k = i - RADIUS; k <= i + RADIUS; k++) {
			jint p = line[k < 0 ? 0 : k >= n ? n - 1 : k];
			sum[0] += R(p), sum[1] += G(p), sum[2] += B(p);
		}
		int size = 2 * RADIUS + 1;
		px[i * step] = argb(line[i], sum[0] / size, sum[1] / size, sum[2] / size);
	}
}

JNIEXPORT jobject JNICALL Java_com_example_ndkdemo2_SingleImageBlend_applyBlurEffect(JNIEnv *env,
		jclass cls, jobject in, jobject out)
{
	int w, h;
	jint *px = read_pixels(env, in, &w, &h);
	jint *line = malloc(sizeof(jint) * (w > h ? w : h));
	for (int y = 0; y < h; y++)
		blur_line(px + y * w, line, w, 1);
	for (int x = 0; x < w; x++)
		blur_line(px + x, line, h, w);
	free(line);
	write_pixels(env, out, px, w, h);
	return out;
}
