/*
 * Loads a native library on class initialization and declares native filters that take and return
 * image int arrays; pencil sketch also takes a second copy.
 */
package pack.Effects;

public class Effects
{
	static 
	{ 
		System.loadLibrary("effect_lib");
	}
	
	public static native int[] applyInvert(int[] imageInArray2D);
	public static native int[] applySepia(int[] imageInArray2D);
	public static native int[] applyPencilSketch(int[] imageInArray2D,int[] imageCopyInArray2D);
	public static native int[] applySaturation(int[] imageInArray2D);
	
	public static native int[] applyBlock(int[] imageInArray2D);
}
