/*
 * Draws a round "一键修改" button with several layers: thin arcs, a thick colored arc, 51 white ticks,
 * an outer ring, a white inner disc with a centered label, and a white progress arc that ends in a
 * glowing dot. Attributes are read once at construction. onMeasure derives every radius and the
 * center from the measured size, and onDraw paints the layers in a fixed order with one shared
 * stroke paint. startAnimation grows the progress arc from 4 to 280 degrees and then snaps it back
 * to 4. A press inside the inner disc notifies the listener only while the arc rests at 4.
 */
package com.elnenia.bianjibao.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.elnenia.bianjibao.R;

/**
 * 描述：一键修改button
 */

public class ModifyView extends View {

    private Context context;

    private int startAngle = 0;
    private int sweepAngle = 0;

    private String ringColor = "#86d0fa";

    /**
     * Radius of the outer ring circle. Together with ringStrokeWidth it also fixes hitRadius.
     */
    private int ringOffset = 0;
    private int ringStrokeWidth = 0;
    /**
     * Radius of both the white inner disc and the touch area. measureLayout sets it to the inner
     * edge of the outer ring's stroke.
     */
    private int hitRadius = 0;

    private Paint strokePaint, ringPaint,fillPaint,textPaint,blurPaint;

    private String arcColor = "#83c9fb";
    private String accentColor = "#2690F8";
    private String progressColor = "#58ADE4";
    private String highlightColor = "#87CEEB";
    private String shadowColor = "#C2B9B0";
    private String trackColor = "#E1DCD6";
    private String backgroundColor = "#F4EFE9";
    private String labelColor = "#FFFFFFFF";
    private int textSize = 18;
    private int tickSpacing = 50;
    private int strokeWidth = 1;

    private int radius = 0;
    private int innerRadius = 0;
    private int ringMargin = 0;
    private int ringThickness = 0;
    private int thickness = 0;
    /**
     * Center x at index 0 and y at index 1. measureLayout sets both, and every draw method and
     * pointOnCircle read them.
     */
    private int[] center = new int [2];

    private int minSize, viewWidth, viewHeight;
    /**
     * Current sweep of the white progress arc, in degrees. 4 is the resting value, and
     * onTouchEvent reacts only when it equals 4.
     */
    private int sweepValue = 4;
    private int tickCount = 0;
    private int longTickLength = 0;
    private int shortTickLength = 0;
    private int tickPadding = 0;
    private int tickRadius = 0;
    private int textWidth,textHeight;
    private int padding = 6;

    private Handler handler= new Handler();

    private OnModifyListener modifyListener;

    public ModifyView(Context context) {
        this(context, null);
    }

    public ModifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        readAttributes(attrs);
        initPaints();
    }

    private void readAttributes(AttributeSet attrs) {
        // getDimension returns pixels, and the fallback numbers are also used as raw pixels. The
        // int casts drop fractions, so 12.7px becomes 12.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.ModifyViewStyle);
        startAngle = attr.getInt(R.styleable.ModifyViewStyle_startAngle,0);
        sweepAngle= attr.getInt(R.styleable.ModifyViewStyle_sweepAngle,0);
        ringMargin = (int)attr.getDimension(R.styleable.ModifyViewStyle_ringMargin,20);
        ringThickness =(int) attr.getDimension(R.styleable.ModifyViewStyle_ringThickness,10);
        shortTickLength =(int) attr.getDimension(R.styleable.ModifyViewStyle_shortTickLength,10);
        tickPadding = (int)attr.getDimension(R.styleable.ModifyViewStyle_tickPadding,5);
        ringOffset =(int)attr.getDimension(R.styleable.ModifyViewStyle_ringOffset,0);
        ringStrokeWidth = (int) attr.getDimension(R.styleable.ModifyViewStyle_ringStrokeWidth,0);
        attr.recycle();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.parseColor(ringColor));
        ringPaint.setStrokeWidth(ringStrokeWidth);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(getResources().getColor(R.color.white));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#178bfa"));
        textPaint.setTextSize(SizeUtils.sp2px(textSize));

        blurPaint = new Paint();
        blurPaint.setStyle(Paint.Style.FILL);
        blurPaint.setColor(getResources().getColor(R.color.white));
        // Blur mask filters are not drawn on hardware-accelerated canvases, so the view is
        // rendered in software to show the dot's glow.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        blurPaint.setMaskFilter(new BlurMaskFilter(SizeUtils.dp2px(3.0F), BlurMaskFilter.Blur.SOLID));
        blurPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // All geometry depends on the measured size, so it is recomputed on every measure pass.
        // Drawing and hit testing rely on it having run first.
        measureLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDial(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                boolean inside = isInsideCircle(event);
                if(inside){
                    // Taps while the animation is running are ignored, because sweepValue then
                    // differs from its resting 4.
                    if(sweepValue==4 && modifyListener != null){
                        modifyListener.onModify();
                    }
                }
                break;
        }
        // The tap is acted on at ACTION_DOWN. The return value comes from View's default handling.
        return super.onTouchEvent(event);
    }

    private void measureLayout(){
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        // With a 300x200 view: minSize is 200, radius is 100 - 1 = 99, and the center is (150,
        // 100). The one-pixel strokeWidth is subtracted so the thin ring stays inside the bounds.
        minSize = viewWidth>viewHeight?viewHeight:viewWidth;

        radius = ( minSize / 2 )-strokeWidth;
        center[0] = viewWidth/2;
        center[1] = viewHeight/2;

        // Stroke is centered on the path, so half of ringThickness is subtracted. With the
        // defaults 20 and 10: 99 - 20 - 5 = 74, the center line of the thick colored arc and the
        // progress arc.
        innerRadius = radius - ringMargin - ringThickness / 2 ;
        thickness = ringThickness ;
        tickCount = 50 ;
        longTickLength = 5;
        // Continuing the example, 74 - 5 - 20 = 49. Ticks start on this circle and point inward.
        tickRadius = innerRadius - ringThickness / 2 - ringMargin ;
        // Example: ringOffset 100 and ringStrokeWidth 10 give hitRadius 95, just inside the outer
        // ring's stroke.
        hitRadius = ringOffset - ringStrokeWidth/2;

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full line height, rounded up.
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    private void drawDial(Canvas canvas) {
        // Layers are painted back to front. The inner disc covers whatever lies inside hitRadius,
        // the label sits on the disc, and the progress arc with its dot is painted last so it
        // stays on top.
        drawRing(startAngle, sweepAngle, radius, canvas);

        drawColoredArc(startAngle, sweepAngle,  ringThickness, innerRadius,  arcColor, canvas);

        drawRing(startAngle, sweepAngle, tickRadius, canvas);

        drawTicks(startAngle, sweepAngle, tickCount, longTickLength, shortTickLength, tickPadding,
                tickRadius, canvas);

        drawOuterRing(ringOffset,canvas);

        drawInnerCircle(canvas);

        drawCenterLabel(canvas);

        drawArcWithDot(startAngle,sweepAngle,ringThickness,innerRadius,labelColor,canvas);

    }

    private void drawRing(int startAngle, int sweepAngle, int radius, Canvas canvas) {
        // strokePaint is shared by several draw methods, so each one sets width and color before
        // drawing.
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor(arcColor));
        final RectF boundingBox = new RectF(
                center[0] - radius, center[1] - radius,
                center[0] + radius, center[1] + radius);
        canvas.drawArc(boundingBox, startAngle, sweepAngle, false, strokePaint);
    }

    private void drawColoredArc(
            int startAngle, int sweepAngle, int strokeWidth, int radius,
            String colorHex, Canvas canvas) {
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor(colorHex));
        final RectF boundingBox = new RectF(
                center[0] - radius, center[1] - radius,
                center[0] + radius, center[1] + radius);
        canvas.drawArc(boundingBox, startAngle, sweepAngle, false, strokePaint);
    }

    private void drawArcWithDot(int startAngle, int sweepAngle, int width, int radius, String color,  Canvas canvas) {
        strokePaint.setStrokeWidth(width);
        strokePaint.setColor(Color.parseColor(color));
        final RectF boundingBox = new RectF(
                center[0] - radius, center[1] - radius,
                center[0] + radius, center[1] + radius);
        // This arc sweeps sweepValue, not the sweepAngle argument, so it follows the animation.
        // The dot is placed at its end angle.
        canvas.drawArc(boundingBox, startAngle, sweepValue, false, strokePaint);

        drawDot(radius,sweepValue + startAngle,width,canvas);
    }

     /**
     * @param startAngle Start angle of the arc.
     * @param sweepAngle Sweep angle of the arc.
     * @param tickCount Number of intervals between ticks.
     * @param longTickLength Not used.
     * @param shortTickLength Length of every third tick.
     * @param tickPadding Length of the remaining ticks.
     * @param tickRadius Radius at which each tick starts.
     * @param canvas Canvas to draw ticks on.
     */
    private void drawTicks(
            int startAngle, int sweepAngle, int tickCount, int longTickLength, int shortTickLength,
            int tickPadding, int tickRadius, Canvas canvas) {
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(getResources().getColor(R.color.white));
        // The loop is inclusive, so 51 ticks are drawn, covering both ends of the sweep.
        for (int i = 0; i <= tickCount; i++) {
            // Example: sweepAngle 270 and i = 7 give 7 * 5.4 = 37.8, truncated to 37, then offset
            // by startAngle. A sweep of 0 stacks every tick on startAngle.
            int tickAngle = (int) (i * ( sweepAngle / (tickCount * 1f) )  )+ startAngle;
            int lineLength;
            // Ticks where i % 3 == 1 use shortTickLength and all others use tickPadding.
            if(i%3 == 1){
                lineLength = shortTickLength;
            }else{
                lineLength = tickPadding;
            }
            drawTick(tickAngle,lineLength,tickRadius,  canvas);
        }
    }

    private void drawTick(int tickAngle, int tickLength, int tickRadius, Canvas canvas) {
        int[] tickStart = pointOnCircle(tickAngle, tickRadius);
        // The tick runs from tickRadius toward the center by tickLength pixels.
        int[] tickEnd = pointOnCircle(tickAngle, tickRadius - tickLength);
        canvas.drawLine(tickStart[0], tickStart[1], tickEnd[0], tickEnd[1], strokePaint);
    }

    private void drawDot(int radius, int tickAngle, int strokeWidth,  Canvas canvas) {
        int[] dotCenter = pointOnCircle(  tickAngle, radius);
        // The dot radius is the arc width plus padding/3. With a width of 10 that is 10 + 2 = 12.
        canvas.drawCircle(dotCenter[0], dotCenter[1], strokeWidth + padding/3, blurPaint);
    }

    /**
     * Convert polar coordinates to Cartesian coordinates, given an angle and a radius.
     *
     * @param angle Angle to get coordinates for, measured clockwise from positive x-axis.
     * @param radius Distance from center.
     * @return Array of cartesian coordinates.
     */
    private int[] pointOnCircle(int angle, int radius) {
        // Screen y grows downward, so increasing angles turn clockwise. Example: angle 90, radius
        // 50, center (150, 100) gives (150, 150). The casts truncate toward zero.
        return new int[] {
                (int) (radius * Math.cos( angle  * Math.PI / 180D)  + center[0]),
                (int) (radius * Math.sin( angle  * Math.PI / 180D)  + center[1])
        };
    }

    private void drawOuterRing(int radius,  Canvas canvas) {
        canvas.drawCircle(center[0], center[1], radius, ringPaint);
    }

    private void drawInnerCircle( Canvas canvas) {
        // Uses the same radius as the touch test, so the visible disc matches the tappable area.
        canvas.drawCircle(center[0], center[1], hitRadius, fillPaint);
    }

    private void drawCenterLabel( Canvas canvas)   {
        String text = "一键修改";
        textWidth = (int) textPaint.measureText(text, 0, text.length()) ;
        // x is shifted left by half the measured width to center the text. A baseline a quarter of
        // the line height below center roughly centers it vertically.
        canvas.drawText(text,   center[0] - textWidth/2 ,   center[1] + textHeight/4 , textPaint);
    }
    
    private boolean isInsideCircle(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Squared distances are compared, so no square root is needed. Example: center (150, 100),
        // hitRadius 95, touch (200, 180) gives 2500 + 6400 = 8900 < 9025, which is inside. Points
        // exactly on the edge are outside.
        double distance = Math.pow((center[0]-x),2)+Math.pow((center[1]-y),2);

        return distance < (hitRadius * hitRadius) ;
    }

    public void setOnModifyListener(OnModifyListener listener){
        this.modifyListener = listener;
    }
    
    public interface OnModifyListener{
        void onModify();
    }

    public void startAnimation(){
        // Sweep values run from 4 to 280 degrees over 2000 ms with the default interpolator. Each
        // call creates a new animator.
        final ValueAnimator sweepAnimator = ValueAnimator.ofInt(4,  280);
        sweepAnimator.setDuration(2000);
        sweepAnimator.start();
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int varSweep = (int) animation.getAnimatedValue();
                // The final frame yields exactly 280, which resets the arc to its resting 4 so the
                // next tap is accepted again.
                if(varSweep == 280){
                    sweepValue = 4;
                }else
                    sweepValue = varSweep ;

                // Requests a redraw so onDraw picks up the new sweepValue.
                invalidate();
            }
        });
    }

}
