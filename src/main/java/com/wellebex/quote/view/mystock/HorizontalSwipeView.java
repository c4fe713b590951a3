/*
 * Turns a two-child ViewGroup into a row that slides left to reveal its second child next to the
 * first. dispatchTouchEvent sorts each gesture by the direction of its first real move, keeps the
 * parent from intercepting horizontal drags, and feeds the chosen events to a ViewDragHelper. Its
 * DragCallBack clamps both children and keeps them joined edge to edge. onViewReleased picks open
 * or close from fling velocity or from half the swipe width, and open() and close() start settle
 * animations that computeScroll advances frame by frame. The isOpened flag is read by touch
 * handling, layout and release alike.
 */
package com.wellebex.quote.view.mystock;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.quote.utils.Tools;

/**
 * 向左滑动的View，这个View只能有两个子view：第一个是内容view，第二个是滑出的view
 * 只响应水平滑动事件。Touch事件的处理逻辑：
 * 1.down时调用 requestDisallowInterceptTouchEvent(true)，不让父view拦截
 * 2.第一次有效move事件如果是水平方向，会设置不允许父view拦截的标志位，否则允许父view拦截
 * dispatchTouchEvent: down事件总是交给ViewDragHelper处理
 */
public class HorizontalSwipeView extends ViewGroup {

    /**
     * First child, at index 0; it fills the row and is slid left by at most mSwipeWidth.
     */
    private View mContentView;
    /**
     * Second child, at index 1; it is laid out directly to the right of the content view.
     */
    private View mSwipeView;
    /**
     * Measured width of the swipe view, set in onMeasure; it is both the largest left offset of
     * the content view and its offset when open.
     */
    private int mSwipeWidth;
    /**
     * Raw layout height of the content view, read in onFinishInflate; onMeasure hands it to both
     * children as an EXACTLY height.
     */
    private int height;

    /**
     * Set by open() and cleared by close() before their animations run, so it holds the target
     * state even mid-settle.
     */
    private boolean isOpened;

    /**
     * Drags and settles both children; it is created in the constructor with this view as the
     * parent it works in.
     */
    private ViewDragHelper mHelper;

    private OnSwipeListener mListener;
    private OnDownListener mDownListener;
    //是否不允许父view进行拦截
    private boolean disallowIntercept;

    /**
     * Set on a down that the OnDownListener claims; after that down, no further event of the
     * gesture reaches the helper.
     */
    private boolean disableHelper;
    //第一次move事件超过这个距离才认为是真正的移动
    private final float distant = Tools.dpToFloatPx(0.6f);
    /**
     * Position of the previous event, used to add each step's distance to moveX and moveY.
     */
    float touchx = 0;
    float touchy = 0;

    //本次触摸累计的水平和垂直移动距离
    float moveX = 0;
    float moveY = 0;

    //移动距离小于这个值时认为是点击
    private  final float  movedistant = Tools.dpToFloatPx(3);
    /**
     * Time of the last down, whether it was passed on or dropped; a down closer than delayTime to
     * it is swallowed.
     */
    private volatile long preDownTime;

    /**
     * A press lasting this many milliseconds or longer is not treated as a tap in
     * onInterceptTouchEvent.
     */
    private final int longClickTimes = 500;

    //第一次move是否可以水平处理事件
    private boolean isFirstHorizontalMoveEvent;

    //是否第一次move事件
    private boolean isFirstMove;
    public HorizontalSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //第一个参数滑动的ViewGroup， 第二个是处理拖动的回调
        mHelper = ViewDragHelper.create(this, new DragCallBack());
    }

    public HorizontalSwipeView(Context context) {
        this(context, null);
    }

    final private long delayTime = 500;
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order matters: index 0 must be the content and index 1 the swipe view. With no
        // children, getChildAt returns null and the next line throws.
        mContentView = getChildAt(0);
        mSwipeView = getChildAt(1);

        LayoutParams lp = mContentView.getLayoutParams();
        // Taken as a pixel count; onMeasure passes it straight to makeMeasureSpec for both
        // children.
        height = lp.height;
    }

    private String Tag = "MySwipeView";
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The action is compared unmasked, so secondary-pointer actions fall into the default case
        // and reach the helper only when the drag condition below holds.
        int action = ev.getAction();

        //为了防止双击事件的触发
       if(action == MotionEvent.ACTION_DOWN){
           long nowTime = System.currentTimeMillis();
           // Example: downs at 1000, 1300 and 1700 ms. The second is 300 ms after the first, so it
           // is dropped and preDownTime becomes 1300. The third is only 400 ms after that, so it
           // is dropped as well.
           if(Math.abs( nowTime - preDownTime) < delayTime) {
               preDownTime = nowTime;
               // The down is consumed without resetting the flags, without reaching the helper and
               // without reaching any child.
               return true;
           }
           preDownTime = nowTime;
       }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The flags are reset before super.dispatchTouchEvent, because
                // onInterceptTouchEvent runs inside that call and may set disableHelper and
                // disallowIntercept again for this same down.
                disableHelper = false;
                disallowIntercept = false;
                isFirstHorizontalMoveEvent = false;
                isFirstMove = true;

                // The down point anchors both the threshold test and the direction decision on the
                // first real move.
                downX = ev.getX();
                downY = ev.getY();
                touchx= ev.getX();
                touchy= ev.getY();

                moveX = 0;
                moveY = 0;
                //先不让父view拦截，第一次move时再根据方向决定
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:

                // Path length is summed, not net displacement, so a back-and-forth wiggle still
                // counts against the tap limit checked in onInterceptTouchEvent.
                moveX += Math.abs(ev.getX() - touchx);
                moveY += Math.abs(ev.getY() - touchy);
                touchx = ev.getX();
                touchy = ev.getY();

                //如果没有达到distant，不当作第一次move处理
               if(isFirstMove && !isRealMoveEvent(ev,downX,downY,distant)){
                   break;
               }

                //需要判断第一次调用move的情况
                if(isFirstMove){
                    // Example: dx = -12, dy = 5 gives a horizontal gesture; dx = 3, dy = -8 leaves
                    // the flag false. A tie counts as vertical.
                    float differx = (ev.getX() - downX);
                    float differY =(ev.getY() - downY);
                    //如果是水平移动
                    if (Math.abs(differx) > Math.abs(differY)) {
                        isFirstHorizontalMoveEvent = true;
                    }
                }

                // The flag is reset only on down, so once a gesture is horizontal it stays
                // horizontal until it ends.
                if(isFirstHorizontalMoveEvent){
                    disallowIntercept = true;
                }
                // disallowIntercept may already be true from onInterceptTouchEvent (row open, or
                // the listener claimed the down); then the parent stays blocked even on a vertical
                // move.
                if(!disallowIntercept ){
                    // Hands a vertical gesture back to the parent, so a scrolling container can
                    // take it over.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                isFirstMove = false;
                break;
            default:
                break;
        }

        // Example: row open and first move vertical. disallowIntercept is true but isOpened is set
        // and the horizontal flag is false, so the helper receives only the down. Row closed and
        // first move vertical: disallowIntercept is false, so the moves are skipped too.
        if(action == MotionEvent.ACTION_DOWN ||  (!disableHelper && disallowIntercept &&( !isOpened || isFirstHorizontalMoveEvent))){
            mHelper.processTouchEvent(ev);
        }

        // Children, and onInterceptTouchEvent, see the event through the superclass whatever the
        // helper did with it.
        boolean result = super.dispatchTouchEvent(ev);
        return result;
    }

    /**
     * True once either axis has moved strictly more than distant away from the down point.
     */
    private boolean isRealMoveEvent(MotionEvent ev,float lastDownX,float lastDownY,float distant){
        return   Math.abs(ev.getX() - lastDownX) > distant || Math.abs(ev.getY() - lastDownY) > distant;
    }

    private float downX = 0;
    private float downY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        boolean result = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                /** 关闭状态下由按下监听决定是否拦截 **/
                if(!isOpened && mDownListener !=null && mDownListener.OnDownListener(this)) {
                    disallowIntercept = true;
                    disableHelper = true;
                    result = true;
                }else if(isOpened){
                    //打开的时候必须响应左右滑动 否则状态错乱
                    disallowIntercept = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                    // Time from the gesture's down to this up or cancel.
                    long times = ev.getEventTime()  - ev.getDownTime() ;
                    // Example: an up after 300 ms with 2 dp of total movement is a tap and is left
                    // to the children. After 600 ms, or with 5 dp of movement, the up is
                    // intercepted, so the child receives a cancel instead of a click.
                    if(times < longClickTimes && moveX < movedistant && moveY < movedistant ){
                        result = false;
                        return result;
                    }
                result = true;
                break;
            default:
                break;
        }

         return result;
    }

    /**
     * 总是消费事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        // Returning true keeps this view as the gesture's target when no child takes the down, so
        // later events still come back through dispatchTouchEvent.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the height is forced; the incoming width spec goes unchanged to both children, and
        // the swipe view's resulting width becomes the swipe distance.
        int heightMode = MeasureSpec.EXACTLY;

        int heightPeak = MeasureSpec.makeMeasureSpec(height, heightMode);

        mContentView.measure(widthMeasureSpec, heightPeak);
        mSwipeView.measure(widthMeasureSpec, heightPeak);

        mSwipeWidth = mSwipeView.getMeasuredWidth();

        super.onMeasure(widthMeasureSpec, heightPeak);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A size change puts both children in the positions for the current open state. Otherwise
        // the current offsets are kept, so a relayout during a drag or settle does not jump.
        if(changed) {
            //初始化view的显示位置
            int offset = isOpened ? -mSwipeWidth : 0;
            // Example with content 1080 and swipe 240. Open puts content at -240..840 and the
            // swipe view at 840..1080. Closed puts content at 0..1080 and the swipe view at
            // 1080..1320, past the right edge.
            mContentView.layout(offset, 0, offset + mContentView.getMeasuredWidth(), mContentView.getMeasuredHeight());
            mSwipeView.layout(offset + mContentView.getMeasuredWidth(), 0, offset + mContentView.getMeasuredWidth() + mSwipeWidth, mSwipeView.getMeasuredHeight());
        }else{
            // Left and right are kept from the current positions; only the vertical bounds come
            // from the new measurement.
            mContentView.layout(mContentView.getLeft(), 0, mContentView.getRight(), mContentView.getMeasuredHeight());
            mSwipeView.layout(mSwipeView.getLeft(), 0, mSwipeView.getRight(), mSwipeView.getMeasuredHeight());
        }
    }

    public boolean isOpen() {
        return isOpened;
    }

    public void open() {
        isOpened = true;
        // The listener hears the new state before the slide starts; it also hears it when the
        // state did not change, for example when a drag is released back to the same side.
        if(mListener != null) mListener.onSwipeChanged(this, isOpened);

        int contentWidth = mContentView.getMeasuredWidth();
        int contentHeight = mContentView.getMeasuredHeight();
        int swipHeight = mSwipeView.getMeasuredHeight();
        /** smoothSlideViewTo 第一个参数是滑动的view 其余两个是坐标 **/
        mHelper.smoothSlideViewTo(mContentView, -mSwipeWidth, 0);
        // Targets match the open layout: with 1080 and 240, content goes to -240 and the swipe
        // view to 840, while onViewPositionChanged keeps the other child attached.
        mHelper.smoothSlideViewTo(mSwipeView, contentWidth - mSwipeWidth, 0);
        //这个是刷新view 调用这个会回调 computeScroll 方法
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void close() {
        isOpened = false;
        if(mListener != null) mListener.onSwipeChanged(this, isOpened);

        mHelper.smoothSlideViewTo(mContentView, 0, 0);
        // The swipe view returns to just past the content's right edge, for example 1080 for a
        // 1080-wide content.
        mHelper.smoothSlideViewTo(mSwipeView, mContentView.getMeasuredWidth(), 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        //这方法是在刷新的时候调用
        if (mHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Asked on each down while the row is closed; it decides whether this view takes the whole
     * gesture away from its children.
     */
    public interface OnDownListener {
        /**
         * 按下时回调，返回true时拦截本次触摸事件
         */
         Boolean OnDownListener(HorizontalSwipeView hsView);
    }

    /**
     * Called from open() and close(), so from both programmatic calls and drag releases.
     */
    public interface OnSwipeListener {
        void onSwipeChanged(HorizontalSwipeView hsView, boolean isOpen);
    }

    public void setOnSwipeListener(OnSwipeListener l) {
        mListener = l;
    }

    public void setOnDownListener(OnDownListener l) {
        mDownListener = l;
    }

    class DragCallBack extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            //只允许拖动两个子view
            return child == mContentView || child == mSwipeView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if(child == mContentView){

                // Example with swipe width 240: a proposed left of -300 becomes -240, 20 becomes
                // 0, and -100 is kept.
                if(left < 0 && (-left) > mSwipeWidth ){
                    return -mSwipeWidth;
                }else if( left > 0){
                    return 0;
                }

            }else if(child == mSwipeView){
                int contentWidth  = mContentView.getMeasuredWidth();
                // The swipe view's left is held to [contentWidth - swipeWidth, contentWidth]; with
                // 1080 and 240, that is 840..1080.
                if(left < contentWidth -  mSwipeWidth) {
                    return contentWidth - mSwipeWidth;
                }else if(left > contentWidth){
                    return contentWidth;
                }
            }
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            /** 一个子view移动时，让另一个子view跟着移动 **/
            ViewCompat.postInvalidateOnAnimation(HorizontalSwipeView.this);

            int contentWidth = mContentView.getMeasuredWidth();
            int contenutHeight = mContentView.getMeasuredHeight();
            int swipHeight = mSwipeView.getMeasuredHeight();
            if (changedView == mContentView) {
                // The other child is laid out directly, with no animation, so the swipe view's
                // left always equals the content's left plus contentWidth.
                mSwipeView.layout(contentWidth + left, 0, contentWidth + left + mSwipeWidth, swipHeight);
            } else if (changedView == mSwipeView) {

                mContentView.layout(left - contentWidth, 0, left, contenutHeight);
            }

        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            //释放view阶段 结果
            if (xvel > Tools.dpToPx(200)) {

                if(isOpened){
                    close();
                    return ;
                }
            } else if (xvel < Tools.dpToPx(-200)) {
                if(!isOpened){
                    open();
                    return;
                }
            }

            int cleft = mContentView.getLeft();
            // Example with swipe width 240: content left -100 gives 100 < 120, so the row closes;
            // -150 opens it.
            if(- cleft<(mSwipeWidth/2.0f)) {
                close();
            }else{
                open();
            }


        }
    }

}
