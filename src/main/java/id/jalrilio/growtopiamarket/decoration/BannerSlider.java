/*
 * A ViewPager for banners that users cannot swipe. The constructor adds a touch listener that
 * consumes every event. It also swaps the pager's private scroller, read by reflection, for one
 * that ignores requested durations, so each page change animates for a fixed 200 ms with
 * deceleration.
 */
package id.jalrilio.growtopiamarket.decoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class BannerSlider extends ViewPager {
    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSlider();
    }


    public final void initSlider(){
        //page change animation lasts 200 ms
        setDurationScroll(200);

        //disable touch on slider
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes each touch, so the pager never handles swipes. Pages can
                // still be changed from code.
                return true;
            }
        });

    }

    //custom scroller that always uses a fixed scroll duration
    public class DurationScroller extends Scroller{
        public int duration;

        public DurationScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The caller's duration is dropped for the fixed one. A scroll asked to take 600 ms
            // still takes 200 ms.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    public void setDurationScroll(int value){
        try {
            // "mScroller" is ViewPager's scroller field
            Field scroll = ViewPager.class.getDeclaredField("mScroller");
            scroll.setAccessible(true);
            // If the lookup or assignment fails, the exception is only printed and the pager keeps
            // its default scroller.
            scroll.set(this, new DurationScroller(getContext(), value));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
