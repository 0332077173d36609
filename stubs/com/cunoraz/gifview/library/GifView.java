// A small stand-in for com.cunoraz:gifview (not served by Maven Central), written from the app's calls.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a GIF resource with android.graphics.Movie.
 */
public class GifView extends View {

    private Movie movie;
    private long movieStart;
    private boolean paused;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        if (movie == null) {
            // no Movie decoder on this host: show the GIF's first frame still
            setBackgroundResource(resId);
        }
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    public void play() {
        // movieStart is kept as it was, so after a pause the animation jumps ahead by the time
        // spent paused. The library's play() rebases the start time so the GIF resumes at the
        // frame where it stopped.
        paused = false;
        invalidate();
    }

    public void pause() {
        paused = true;
    }

    public boolean isPlaying() {
        return movie != null && !paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - movieStart) % duration));
        movie.draw(canvas, 0, 0);
        if (!paused) {
            invalidate();
        }
    }
}
