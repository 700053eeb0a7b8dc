/*
 * Static helpers that start view animations.
 */
package com.lorrolio.seconds.app.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
    /**
     * Staggers the panel's children as they appear: each one fades in over 100 ms while sliding in
     * from one of its own widths to the right over 500 ms. The 1.5 delay is a multiple of the
     * set's 500 ms length, so each child starts about 750 ms after the one before.
     */
    public static void setLayoutAnim_slideleftfromright(ViewGroup panel, Context ctx) 
    {
        AnimationSet set = new AnimationSet(true);
 
        Animation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(100);
        set.addAnimation(animation2);
 
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                +1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        animation.setDuration(500);
        set.addAnimation(animation);
 
        LayoutAnimationController controller = new LayoutAnimationController(set, 1.5f);
        panel.setLayoutAnimation(controller);
    }
	
    public static void scaleAnimation(View panel)
    {
        // The pivot is the view's centre, so the view must be laid out; with a width and height of
        // 0 it scales from the top-left corner.
        int x = panel.getWidth() / 2;
        int y = panel.getHeight() / 2;
        
        AnimationSet animSet =  new AnimationSet(true);
        
        // The set was created to share its interpolator, so both the shrink and the fade
        // accelerate.
        animSet.setInterpolator(new AccelerateInterpolator(2.0f));
        // Shrinks from 150% to normal size while fading in, over 500 ms.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,  x,y); 
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f,1.0f);
            
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaAnim);
        animSet.setDuration(500);
        
        panel.startAnimation(animSet);
    }
    
    public static void blinkAnimation(View view)
    {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the time of the blink with this parameter
        // Four repeats in REVERSE mode give five runs: in, out, in, out, in. The view blinks for
        // about 2.5 s and ends fully opaque.
        anim.setRepeatCount(4);
        anim.setRepeatMode(Animation.REVERSE);
        
        if (view != null) {
        	view.startAnimation(anim);
        }
    }
    
    /**
     * Pulses the view about its centre between full size and 80% of it, one second each way. It
     * repeats until the animation is cleared or replaced.
     */
    public static void infinityScale(View view) {
    	int x = view.getWidth() / 2;
        int y = view.getHeight() / 2;
        
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, x, y);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        
    	view.startAnimation(scaleAnimation);
    }
}
