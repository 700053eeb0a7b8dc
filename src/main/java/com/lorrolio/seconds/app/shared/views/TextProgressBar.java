package com.lorrolio.seconds.app.shared.views;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lorrolio.seconds.app.R;

/**
 * This class is a customized {@link View} used to display a name and a score (usually for a player).
 * It consists simply of a bar that contains a text (the name the player)
 * and draws background as well as the progress bar.
 */

public class TextProgressBar extends View implements ValueAnimator.AnimatorUpdateListener{

    /** {@link Paint} reused during size measurement and drawing. */
    @NonNull
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** {@link RectF} member object to save allocation in {@link #onDraw(Canvas)}. */
    @NonNull
    private RectF bounds = new RectF();
    /** {@link Path} member object to save allocation during {@link #onDraw(Canvas)}. */
    @NonNull
    private Path clipPath = new Path();
    /** {@link Rect} member object to save allocation during {@link #onSizeChanged(int, int, int, int)}. */
    @NonNull
    private Rect textBounds = new Rect();
    /** {@link Rect} member object to save allocation during {@link #onSizeChanged(int, int, int, int)}. */
    private Rect textBounds2 = new Rect();
    /** Color of the background. */
    @ColorInt
    private int backgroundColor;
    /** Color of the moving progress bar. */
    @ColorInt
    private int progressBarColor;
    /** {@link ValueAnimator} used to animate the displayed {@link #progress}. */
    @Nullable
    private ValueAnimator progressAnimator;
    /** Progress state (in percentage) in synchronous synch with UI elements. */
    private float displayedProgress;
    /** Progress state (in percentage) - may not be in sync yet with UI elements.
     * -synch happens when the animation ends. */
    private float progress;
    /** Radius of the rounded corner */
    private int cornerRadius;
    /** Text in the text view */
    @Nullable
    private String text;
    /**Text fragments for multicolor version*/
    @Nullable
    private String text2;
    /** Word transformed in spannableString, we add the differents spans*/
    private Spannable wordtoSpan;
    /** Layout used to display the text over the filled part of the bar*/
    private StaticLayout layouttextIn;
    /**Layout used to display the text outside of the filled part of the bar */
    private StaticLayout layouttextOut;
    /**Color of the first part of the text outside of the filled part of the bar*/
    @ColorInt
    private int text1OutColor;
    /** Color of the second part of the text outside of the filled part of the bar*/
    @ColorInt
    private int textColorOut2;
    /** Color of the text when the bar goes over */
    @ColorInt
    private int textColorIn;
    /**Size of the text*/
    private int littleTextSize;
    /** Position of the text */
    private String textPosition;
    /** Pattern used to denerate the stripes on the filled part of the bar*/
    private static BitmapShader progressShader = null;
    /**
     * Paint for the stripe pattern, drawn over the filled part.
     */
    @NonNull
    private Paint patternPaint = new Paint();
    /** Bitmap object used to recycle() it when we are done with it*/
    private Bitmap progressBitmap;
    /** Alignment of the text*/
    private Layout.Alignment Alignement = Layout.Alignment.ALIGN_CENTER;

    public TextProgressBar(Context context) {
        super(context);
        init(null);
    }

    public TextProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * All instances of the custom view share one bitmap, decoded again only after its owner is
     * detached. Only an instance that finds no shader decodes the bitmap; the others reuse the
     * static shader with a null progressBitmap.
     */
    private void loadProgressShader() {
        if (progressShader == null) {
            progressBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_jauge);
            progressShader = new BitmapShader(progressBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        }
    }

    /**
     * Later steps rely on this order: colors and text size are set before the attributes are read,
     * so attribute values override the defaults.
     */
    private void init(@Nullable AttributeSet attrs) {
        loadProgressShader();
        patternPaint.setAntiAlias(true);
        patternPaint.setShader(progressShader);
        backgroundColor = ResourcesCompat.getColor(getResources(), R.color.grey_f2, null);
        progressBarColor = ResourcesCompat.getColor(getResources(), R.color.progress_bar_violet, null);
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.user_progress_bar_radius);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextColorIn(Color.WHITE);
        setText1OutColor(ResourcesCompat.getColor(getResources(), R.color.progress_bar_title_violet, null));
        setTextColorOut2(ResourcesCompat.getColor(getResources(), R.color.translucent_violet, null));
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.nunitoextrabold);
        paint.setTypeface(typeface);
        littleTextSize = getResources().getDimensionPixelSize(R.dimen.user_progress_bar_text_size);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextProgressBar);

        // Any value other than "center" makes onDraw use the left padding dimension instead of
        // centering.
        textPosition = "center";
        final int N = a.getIndexCount();
        int attr;
        for (int i = 0; i < N; i++) {
            attr = a.getIndex(i);
            switch (attr) {

                case R.styleable.TextProgressBar_tpbBackgroundColor:
                    backgroundColor = a.getColor(attr, ResourcesCompat.getColor(getResources(), R.color.grey_f2, null));
                    break;
                case R.styleable.TextProgressBar_tpbProgress:
                    // Applied without animation, so the bar starts at this value.
                    setProgress(a.getFloat(attr, 0f), false);
                    break;
                case R.styleable.TextProgressBar_tpbProgressColor:
                    progressBarColor = a.getColor(attr, ResourcesCompat.getColor(getResources(), R.color.translucent_violet, null));
                    break;
                case R.styleable.TextProgressBar_tpbRadius:
                    cornerRadius = a.getDimensionPixelOffset(attr, getResources().getDimensionPixelSize(R.dimen.user_progress_bar_radius));
                    break;
                case R.styleable.TextProgressBar_tpbText:
                    // setText clears text2, and setText2 is ignored while text is empty, so text
                    // must be set before text2.
                    setText(a.getString(attr));
                    break;
                case R.styleable.TextProgressBar_tpbText1OutColor:
                    setText1OutColor(a.getColor(attr, ResourcesCompat.getColor(getResources(), R.color.progress_bar_title_violet, null)));
                    break;
                case R.styleable.TextProgressBar_tpbText2:
                    setText2(a.getString(attr));
                    break;
                case R.styleable.TextProgressBar_tpbText2OutColor:
                    setTextColorOut2(a.getColor(attr, ResourcesCompat.getColor(getResources(), R.color.translucent_violet, null)));
                    if (text2 != null) {
                        setText2(text2);
                    }
                    break;
                case R.styleable.TextProgressBar_tpbTextInColor:
                    setTextColorIn(a.getColor(attr, Color.WHITE));
                    break;
                case R.styleable.TextProgressBar_tpbTextPosition:
                    textPosition = a.getString(attr);
                    break;
                case R.styleable.TextProgressBar_tpbTextSmallSize:
                    littleTextSize = a.getDimensionPixelSize(attr, getResources().getDimensionPixelSize(R.dimen.user_progress_bar_text_size));
                    if (text != null) {
                        updateLayoutText();
                    }
                    break;
                default:
                    break;
            }
        }
        a.recycle();
    }

    /**{@inheritDoc}*/
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Centers the combined width of both text parts, e.g. width 300 with parts of 100 and 40
        // gives (300 - 140) / 2 = 80.
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        float xPosition;
        if (textPosition.equals("center")) {
            final float textWidth = textBounds.right - textBounds.left + (textBounds2.right - textBounds2.left);
            xPosition = ((float) width - textWidth) / 2;
        }
        else {
            xPosition = getResources().getDimension(R.dimen.progress_text_padding_left);
        }
        //Background of the Bar
        bounds.set(0, 0, width, height);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        //path that will clip the progress bar & the corner radius.
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // From here everything is clipped to the rounded bar outline.
        canvas.clipPath(clipPath);
        //Progress of the filling
        paint.setColor(progressBarColor);
        // The fill starts four radii left of the view, so its left rounded corner falls outside
        // the clip and only the right end shows rounded. Width 200 at progress 0.5 ends at x =
        // 100.
        bounds.set(-cornerRadius * 4, 0, width * displayedProgress, height);
        //If the bar is completly filled the animation will seem continous
        //thanks to the corner radius negative value we have a smooth filling.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        //we add the stripes pattern over the filled part of the bar.
        loadProgressShader();
        patternPaint.setShader(progressShader);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, patternPaint);
        //Delimitation for the draw of the text - with two layouts
        if (this.text != null) {
            // Integer vertical offset, e.g. height 40 and text height 16 give (40 - 16) / 4 = 6.
            int cutOut = (height - this.textBounds.height()) / 4;
            canvas.translate(xPosition, cutOut);
            layouttextOut.draw(canvas);
            // Undo the translation so the fill rectangle, still in view coordinates, can be used
            // as the next clip.
            canvas.translate(-xPosition, -cutOut);
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            // The second clip limits the inner-color text to the filled part, so the text changes
            // color where the fill ends.
            canvas.clipPath(clipPath);
            canvas.translate(xPosition, cutOut);
            layouttextIn.draw(canvas);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Text bounds are measured again only when the size really changes.
        if ((oldh != h) || (oldw != w)) {
            computeTextSizeAndFormatText();
        }
    }

    /**
     * A method that compute the bounds of the texts that will be used.
     */
    private void computeTextSizeAndFormatText() {

        final int width = getWidth();
        if (text != null) {
            // With zero width nothing is measured and the previous bounds stay, so text set before
            // layout is measured in onSizeChanged.
            if (width > 0) {
                paint.setTextSize(littleTextSize);
                paint.getTextBounds(text, 0, text.length(), textBounds);
            }
        }
        if (text2 != null) {
            if (width > 0) {
                paint.setTextSize(littleTextSize);
                paint.getTextBounds(text2, 0, text2.length(), textBounds2);
            }
        }
        else {
            textBounds2.setEmpty();
        }
    }

    /**
     * @return text
     */
    @Nullable
    public String getText() {
        return this.text;
    }

    /**
     * Setter, if the text is not null we set it with all caps,
     * we initialise text2 to null, since we can go back to this case
     * after it is non-null.
     * we initialise the wordtospan String, do a new layout with the
     * previous values and some new ones like text1Color and size of text,
     * and finally recompute the size of the text.
     * @param text The text value
     */
    public void setText(@Nullable String text) {
        // After this call text is never null; a null argument becomes the empty string.
        if (text != null)
            this.text = text.toUpperCase();
        else
            this.text = "";
        // Resetting text2 drops any earlier second part and its colored spans.
        this.text2 = null;
        this.wordtoSpan = new SpannableString(this.text);
        updateLayoutText();
        computeTextSizeAndFormatText();
        requestLayout();
        invalidate();
    }

    /**
     * This method is used to set the second part of the text
     * on the score bar.
     * The text is capitalized for consistent display.
     * @param text2 The second part of the text
     */
    public void setText2(@Nullable String text2) {
        //we check if they are not null and if text1 non empty
        if ((text2 != null) && (this.text != null) && (this.text.length() > 0)) {
            //we apply all caps and modify the wordtospan value.
            this.text2 = text2.toUpperCase();
            // The span colors are taken now; changing colors later does not recolor these spans
            // until setText2 runs again.
            wordtoSpan = new SpannableString(this.text+this.text2);
            wordtoSpan.setSpan( new ForegroundColorSpan(text1OutColor), 0, this.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new ForegroundColorSpan(textColorOut2), this.text.length(), this.text.length() + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            computeTextSizeAndFormatText();
            updateLayoutText();
            requestLayout();
            invalidate();
        }

    }

    /**
     * Update of the layouttextOut & layouttextin,
     * these layouts manage the size and the color of the text.
     */
    private void updateLayoutText(){
        //Create layout to out text
        TextPaint tpout = new TextPaint();
        tpout.setColor(this.text1OutColor);
        tpout.setTextSize(littleTextSize);
        tpout.setAntiAlias(true);
        tpout.setTypeface(paint.getTypeface());
        // The layout width equals the measured text width, so the text never wraps onto a second
        // line.
        int width = (int)tpout.measureText(wordtoSpan.toString());
        layouttextOut = new StaticLayout(wordtoSpan, tpout, width, this.Alignement, 1.0f, 0.0f, false);
        //Create layout to inside text
        TextPaint tpin = new TextPaint(tpout);
        tpin.setColor(this.textColorIn);

        // The inner layout uses the plain string, so the whole text takes the single inner color.
        layouttextIn = new StaticLayout(this.text + (this.text2 == null ? "" : this.text2), tpin, (int)tpin.measureText(this.text + (this.text2 == null ? "" : this.text2)), this.Alignement, 1.0f, 0.0f, false);

    }

    /**
     * Setter for the textColorIn which represents the color of
     * the text drawn over the filled part of the bar.
     * Takes an int.
     * @param color The color in a int representation.
     */
    public void setTextColorIn(int color) {
        if (this.textColorIn != color) {
            this.textColorIn = color;
            if (this.layouttextIn != null) {
                layouttextIn.getPaint().setColor(this.textColorIn);
            }
        }
    }

    /**
     * Only the outer layout paint is updated; text already styled by spans keeps the span color.
     */
    public void setText1OutColor(int color) {
        if (this.text1OutColor != color) {
            this.text1OutColor = color;
            if (this.layouttextOut != null) {
                layouttextOut.getPaint().setColor(this.text1OutColor);
            }
        }
    }

    /**
     * Only stored; it takes effect the next time setText2 builds the spans.
     */
    public void setTextColorOut2(int color) {
        if (this.textColorOut2 != color) {
            this.textColorOut2 = color;
        }
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
    }

    /**
     * @return The current progress in percentage.
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Set the current progress in percentage, without animating to it.
     * @param progress The new progress (from 0 to 1).
     */
    public void setProgress(float progress) {
        setProgress(progress, false);
    }

    /**
     * Set the current progress in percentage.
     * @param progress The new progress (from 0 to 1).
     * @param animate set to {@code true} to animate the transition.
     */
    public void setProgress(float progress, boolean animate) {

        // Only the upper end is clamped, e.g. 1.3 becomes 1.
        if (progress > 1) {
            progress = 1;
        }

        // The target is stored at once, so getProgress returns it even while an animation is
        // running.
        this.progress  = progress;

        // A running animation is cancelled so two animators never write displayedProgress at the
        // same time.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

        if (!animate) {
            displayedProgress = progress;
            invalidate();
        }
        else {
            // Starts from the value on screen, so an interrupted animation continues smoothly from
            // where it stopped.
            progressAnimator = ValueAnimator.ofFloat(this.displayedProgress, progress);
            progressAnimator.setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnimator.addUpdateListener(this);
            progressAnimator.start();
        }

    }

    /** {@inheritDoc} */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is always taken from its spec as given.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            if (text != null) {
                paint.setTextSize(littleTextSize);
                paint.getTextBounds("X", 0, 1, textBounds);
                // Under AT_MOST the height is twice the height of "X", but never more than the
                // allowed size.
                size = Math.min(size, textBounds.height() * 2);
                computeTextSizeAndFormatText();
            }
            else {
                size = 0;
            }
        }
        else if (heightMode != MeasureSpec.EXACTLY) {
            if (text != null) {
                paint.getTextBounds(text, 0, text.length(), textBounds);
                // Here the text size is not reset first, so the paint keeps whatever size it was
                // last given.
                size = textBounds.height() * 2;
            }
            else {
                size = 0;
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), size);
    }

    /** {@inheritDoc} */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (progressBitmap != null) {
            progressBitmap.recycle();
            progressBitmap = null;
            progressShader = null;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

    }

    /** {@inheritDoc} */
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Each frame only changes displayedProgress; progress already holds the target.
        displayedProgress = (float) animator.getAnimatedValue();
        invalidate();
    }

    /**
     * Lets layouts set the fill color through a "color" binding attribute; it also redraws the
     * view.
     */
    @BindingAdapter("color")
    public static void setProgressBarColor(@NonNull TextProgressBar view, @ColorInt int color) {
        view.setProgressBarColor(color);
        view.invalidate();
    }

}
