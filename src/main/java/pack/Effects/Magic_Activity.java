/*
 * Plays a sound and a two-stage animation, then closes itself. onCreate starts the sound and runs
 * the first animation on the bubble image. When that ends, seven views are made visible and each
 * is started with the second animation. When the second animation ends, those views are hidden and
 * the activity finishes. Leaving the screen stops and releases the player and also finishes the
 * activity.
 */
package pack.Effects;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.norrono.photoeffect.R;

public class Magic_Activity extends Activity implements Animation.AnimationListener {
	Animation anim, anim1;
    ImageView bottom_bubble;
    private int frame = 0;
    MediaPlayer mediaPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic);
        bottom_bubble = findViewById(R.id.imageView1);
        anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation);
        anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation1);

        // Both animations report to this activity, and onAnimationEnd tells them apart by
        // comparing references.
        anim1.setAnimationListener(this);
        anim.setAnimationListener(this);
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beauty_ok);

        mediaPlayer.start();
        bottom_bubble.startAnimation(anim);

    }
    @Override
    public void onBackPressed() {
        // back is ignored while the animation runs
    }
    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == anim1) {
            findViewById(R.id.view3).setVisibility(View.GONE);
            findViewById(R.id.view2).setVisibility(View.GONE);
            findViewById(R.id.View01).setVisibility(View.GONE);
            findViewById(R.id.view1).setVisibility(View.GONE);
            findViewById(R.id.view4).setVisibility(View.GONE);
            findViewById(R.id.View03).setVisibility(View.GONE);
            findViewById(R.id.View02).setVisibility(View.GONE);
            // Finishing leads to onPause, which stops and releases the media player.
            finish();
        }
        if (animation == anim) {
            findViewById(R.id.view3).setVisibility(View.VISIBLE);
            findViewById(R.id.view2).setVisibility(View.VISIBLE);
            findViewById(R.id.View01).setVisibility(View.VISIBLE);
            findViewById(R.id.view1).setVisibility(View.VISIBLE);
            findViewById(R.id.view4).setVisibility(View.VISIBLE);
            findViewById(R.id.View03).setVisibility(View.VISIBLE);
            findViewById(R.id.View02).setVisibility(View.VISIBLE);
            // The same anim1 instance is started on all seven views, so any of them ending reaches
            // the anim1 branch above.
            findViewById(R.id.view3).startAnimation(anim1);
            findViewById(R.id.view2).startAnimation(anim1);
            findViewById(R.id.View01).startAnimation(anim1);
            findViewById(R.id.view1).startAnimation(anim1);
            findViewById(R.id.view4).startAnimation(anim1);
            findViewById(R.id.View03).startAnimation(anim1);
            findViewById(R.id.View02).startAnimation(anim1);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    @Override
    protected void onPause() {
        super.onPause();
        // stop is called only while the player is playing, but release runs on every pause.
        // Finishing here keeps the activity from resuming with a released player that onCreate
        // would not recreate.
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        mediaPlayer.release();
        this.finish();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
