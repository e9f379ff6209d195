/*
 * Wraps a CalendarCard with previous and next arrows, a back-to-today button and a title text, and
 * formats the title from whatever date the card reports. The arrows ask the card to move according
 * to the current view type (day, week, month or year). The card answers through its change
 * listener, which updates the title and passes a 1-based month to the registered
 * OnDateSelectListener. currentType is the state shared by the arrows and the title formatter;
 * setCurrentType changes it and asks the card to redraw.
 */
package com.jallavo.oilwaiter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.adapter.CalendarGridViewAdapter;
import com.jallavo.oilwaiter.bean.CurrentType;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 对日历控件的进一步包装,将其与文本,按钮等按照操作区的排列组合.
 *
 */
public class CalendarCardView extends RelativeLayout {
    /**
     * 动画执行时间
     */
    public static final long ANIM_DURATION = 300;
    /**
     * Horizontal slide distance, in pixels, for the arrow animation: the left arrow moves on the
     * negative side and the right arrow on the positive side.
     */
    public static final int TRANS_X = 20;
    public static final char DATE_SPLIT = ' ';
    /**
     * 星期天
     */
    private static final int FIRST_DAY = 1;
    private Context mContext;
    /**
     * 日历的收起和展开状态
     */
    private boolean mIsExpand = true;
    /**
     * 正在进行动画的提示
     */
    private boolean isAniming;
    /**
     * 后退按钮
     */
    private TextView mBackBtn;
    private TextView mLeftBtn;
    /**
     * 日期显示Text
     */
    private TextView mDateTextView;
    private TextView mRightBtn;
    private CalendarCard mCalendarCard;
    /**
     * Target height for the expand animation, captured in onPackup from the card's height at that
     * moment.
     */
    private int mCalendarHeight;
    private OnDateSelectListener mOnDateSelectListener;
    /**
     * Seven "MMdd" strings for the week containing the reported date, Sunday first. It is rebuilt
     * on every week-mode change and read at indexes 0 and 6 for the title.
     */
    private ArrayList<String> date2Date;
    /**
     * Current view granularity. It starts as day and changes only through setCurrentType.
     */
    private CurrentType currentType = CurrentType.day;

    public CalendarCardView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CalendarCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * The views must be looked up before listeners are attached to them, so initView runs first.
     */
    private void init() {
        initView();
        initEvent();
    }

    private void initView() {
        date2Date = new ArrayList<>();
        // Inflates into this layout itself, so the child views below are found on this view.
        inflate(mContext, R.layout.widget_common_calendar_view, this);
        mLeftBtn = (TextView) findViewById(R.id.widget_common_calendar_view_left);
        mRightBtn = (TextView) findViewById(R.id.widget_common_calendar_view_right);
        mBackBtn = (TextView) findViewById(R.id.widget_common_calendar_view_back);
        mDateTextView = (TextView) findViewById(R.id.widget_common_calendar_view_date);
        mCalendarCard = (CalendarCard) findViewById(R.id.widget_common_calendar_view_calendarcard);
        //缩回 隐藏calendarcard
        onPackup();
    }

    /**
     * Enables or disables only the two arrows; the back button keeps its state.
     */
    public void setSelectorEnable(boolean canused) {
        mLeftBtn.setEnabled(canused);
        mRightBtn.setEnabled(canused);
    }

    private void initEvent() {
        mLeftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the card to move back according to the current type. The resulting date
                // comes back through the change listener registered below.
                mCalendarCard.toBeforeCalendar(getCurrentType());
            }
        });
        mRightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarCard.toAfterCalendar(getCurrentType());
            }
        });
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the card to the current system date.
                mCalendarCard.setCurrentCalendar(Calendar.getInstance());
            }
        });
        mDateTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must be registered before the title
                // is tapped or the card reports a change.
                mOnDateSelectListener.onCenterTitleListener();
            }
        });
        mCalendarCard.setOnCalendarChangeListener(new CalendarCard.OnCalendarChangeListener() {
            @Override
            public void onCalendarChange(CalendarCard.YearAndMonth date) {
                // date.month is 0-based, as in Calendar, so every branch adds 1 before showing or
                // reporting it. In day mode, date.month 0, day 5 and year Y give the title "Jan.
                // 5,Y".
                switch (getCurrentType()) {
                    case day:
                        mDateTextView.setText(num2Word(date.month + 1) + " "
                                + String.valueOf(date.day) + "," + String.valueOf(date.year));
                        mOnDateSelectListener.onDateSelectListener(date.year, date.month + 1, date.day);
                        break;
                    case week:
                        // Cleared first because printWeekdays only appends. Without this, indexes
                        // 0 and 6 would keep pointing at the first week ever computed.
                        date2Date.clear();
                        // The Calendar is rebuilt from the reported year, month and day so that
                        // printWeekdays can walk back to that week's Sunday.
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, date.year);
                        cal.set(Calendar.MONTH, date.month);
                        cal.set(Calendar.DATE, date.day);
                        printWeekdays(cal);
                        // Each entry is "MMdd": characters 0-1 are the month and 2-3 the day, so
                        // "0228" gives month 2 and day 28. Entry 0 is the Sunday and entry 6 the
                        // following Saturday.
                        int monthHead = Integer.parseInt(date2Date.get(0).substring(0, 2));
                        int dayHead = Integer.parseInt(date2Date.get(0).substring(2, 4));
                        int monthTail = Integer.parseInt(date2Date.get(6).substring(0, 2));
                        int dayTail = Integer.parseInt(date2Date.get(6).substring(2, 4));
                        // When the week spans two months, this produces text such as "Feb. 28 to
                        // Mar. 6," followed by the reported date's year.
                        mDateTextView.setText(num2Word(monthHead) + " " + dayHead + " to " + num2Word(monthTail) + " " + dayTail + "," + String.valueOf(date.year));
                        mOnDateSelectListener.onDateSelectListener(date.year, date.month + 1, date.day);
                        break;
                    case month:
                        // Month mode shows the 1-based month unpadded, so year Y with date.month 2
                        // gives "Y-3".
                        mDateTextView.setText(String.valueOf(date.year) + "-" + (date.month + 1));
                        mOnDateSelectListener.onDateSelectListener(date.year, date.month + 1, date.day);
                        break;
                    case year:
                        mDateTextView.setText(String.valueOf(date.year));
                        mOnDateSelectListener.onDateSelectListener(date.year, date.month + 1, date.day);
                        break;
                }
            }
        });
    }

    /**
     * Moves cal to its week's Sunday and then appends seven consecutive days. cal is mutated and
     * ends one day after that Saturday.
     */
    private void printWeekdays(Calendar cal) {
        setToFirstDay(cal);
        for (int i = 0; i < 7; i++) {
            printDay(cal);
            cal.add(Calendar.DATE, 1);
        }
    }

    /**
     * 将calendar调整为目标周的星期天
     */
    private void setToFirstDay(Calendar calendar) {
        // FIRST_DAY is Calendar.SUNDAY; this steps back at most six days, and add() carries
        // across month and year boundaries.
        while (calendar.get(Calendar.DAY_OF_WEEK) != FIRST_DAY) {
            calendar.add(Calendar.DATE, -1);
        }
    }

    private void printDay(Calendar calendar) {
        // MM and dd are zero-padded, so every entry is exactly four characters; the substring
        // calls in the week branch depend on this.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd");
        date2Date.add(dateFormat.format(calendar.getTime()));
    }

    /**
     * 输入1-12的数得到相应的英文月份缩写
     */
    private String num2Word(int num) {
        // Any value outside 1 to 12 falls through to an empty string.
        switch (num) {
            case 1:
                return "Jan.";
            case 2:
                return "Feb.";
            case 3:
                return "Mar.";
            case 4:
                return "Apr.";
            case 5:
                return "May.";
            case 6:
                return "Jun.";
            case 7:
                return "Jul.";
            case 8:
                return "Aug.";
            case 9:
                return "Sep.";
            case 10:
                return "Oct.";
            case 11:
                return "Nov.";
            case 12:
                return "Dec.";
        }
        return "";
    }

    /**
     * 缩回动画
     */
    private void onPackup() {
        mIsExpand = true;
        mLeftBtn.setEnabled(true);
        mRightBtn.setEnabled(true);
        mBackBtn.setVisibility(GONE);
        // The back button and the card are hidden before the card's height is read for the expand
        // target.
        mCalendarCard.setVisibility(GONE);
        //这里的mCalendarHeight只是getHeight() mCalendarCard视图没创建为0，，等触摸屏幕后才有值
        mCalendarHeight = mCalendarCard.getHeight();
        // Starts the three animations, each choosing its direction from mIsExpand.
        performAnim();
    }

    /**
     * 展开动画
     */
    private void onExpand() {
        mIsExpand = true;
        mLeftBtn.setEnabled(true);
        mRightBtn.setEnabled(true);
        mBackBtn.setEnabled(true);
        performAnim();
    }

    /**
     * The three animations are started one after another without waiting, so they run in parallel,
     * each lasting ANIM_DURATION.
     */
    private void performAnim() {
        performArrowAnim();
        performTodayAnim();
        performCalAnim();
    }

    private void performArrowAnim() {
        AnimatorSet allSet = new AnimatorSet();
        ObjectAnimator left_trans;
        // When expanding, the left arrow slides from -TRANS_X to its resting place and fades in.
        // When collapsing, it slides out to -TRANS_X and fades out.
        if (mIsExpand) {
            //[] {-TRANS_X, 0}是动画期间的变量值集合 左按钮平移距离
            left_trans = ObjectAnimator.ofFloat(mLeftBtn, "translationX", -TRANS_X, 0);
        } else {
            left_trans = ObjectAnimator.ofFloat(mLeftBtn, "translationX", 0, -TRANS_X);
        }

        ObjectAnimator left_alp;
        if (mIsExpand) {
            //左按钮可见性
            left_alp = ObjectAnimator.ofFloat(mLeftBtn, "alpha", 0f, 1f);
        } else {
            left_alp = ObjectAnimator.ofFloat(mLeftBtn, "alpha", 1f, 0f);
        }

        ObjectAnimator right_trans;
        if (mIsExpand) {
            // The right arrow mirrors the left one on the positive side, moving from +TRANS_X to 0
            // when expanding.
            right_trans = ObjectAnimator.ofFloat(mRightBtn, "translationX", TRANS_X, 0);
        } else {
            right_trans = ObjectAnimator.ofFloat(mRightBtn, "translationX", 0, TRANS_X);
        }

        ObjectAnimator right_alp;
        if (mIsExpand) {
            right_alp = ObjectAnimator.ofFloat(mRightBtn, "alpha", 0f, 1f);
        } else {
            right_alp = ObjectAnimator.ofFloat(mRightBtn, "alpha", 1f, 0f);
        }

        // All four property animations share one set, so they use the same interpolator and
        // duration and start together.
        allSet.playTogether(left_trans, left_alp, right_trans, right_alp);
        allSet.setInterpolator(new DecelerateInterpolator());
        allSet.setDuration(ANIM_DURATION);
        allSet.start();
    }

    private void performTodayAnim() {
        ObjectAnimator today_anim;
        if (mIsExpand) {
            // The back-to-today button only fades, with no slide.
            today_anim = ObjectAnimator.ofFloat(mBackBtn, "alpha", 0f, 1f);
        } else {
            today_anim = ObjectAnimator.ofFloat(mBackBtn, "alpha", 1f, 0f);
        }
        today_anim.setDuration(ANIM_DURATION).start();
    }

    private void performCalAnim() {
        ValueAnimator calendarAnimator;
        if (mIsExpand) {
            // Expanding grows from 0 to the stored mCalendarHeight. Collapsing shrinks from the
            // card's live height to 0, so a collapse starts from whatever size the card has.
            calendarAnimator = ValueAnimator.ofInt(0, mCalendarHeight);
        } else {
            calendarAnimator = ValueAnimator.ofInt(mCalendarCard.getHeight(), 0);
        }
        calendarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Each frame writes the animated value straight into the card's layout height and
                // requests a new layout, which is what makes the card grow or shrink.
                int currentValue = (Integer) animator.getAnimatedValue();
                mCalendarCard.getLayoutParams().height = currentValue;
                mCalendarCard.requestLayout();

            }
        });
        calendarAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        calendarAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // isAniming is true for the span of the height animation. It is cleared on both
                // end and cancel, so a cancelled run does not leave it set.
                isAniming = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAniming = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAniming = false;
            }
        });
        calendarAnimator.setDuration(ANIM_DURATION).start();
    }

    /**
     * The listener type comes from the card's grid adapter; this view only forwards it to the
     * card.
     */
    public void setOnDaySelectListener(CalendarGridViewAdapter.OnDaySelectListener onDaySelectListener) {
        mCalendarCard.setOnDaySelectListener(onDaySelectListener);
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        mOnDateSelectListener = onDateSelectListener;
    }

    /**
     * 提供选中日期的访问方法
     */
    public Calendar getSelectedDate() {
        // Delegates to the card, so the result is whatever the card holds as selected.
        return mCalendarCard.getSelectedDate();
    }

    /**
     * @param cal 跳转特定某一天
     */
    public void setCurrentDate(Calendar cal) {
        // Moves the card to cal, as the back button does with today's date.
        mCalendarCard.setCurrentCalendar(cal);
    }

    public CurrentType getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int selectedPositon) {
        // Positions 0 to 3 map to day, week, month and year. Any other value leaves the type
        // unchanged and does not redraw the card.
        switch (selectedPositon) {
            case 0:
                currentType = CurrentType.day;
                mCalendarCard.notifyDataChanged();
                break;
            case 1:
                currentType = CurrentType.week;
                mCalendarCard.notifyDataChanged();
                break;
            case 2:
                currentType = CurrentType.month;
                mCalendarCard.notifyDataChanged();
                break;
            case 3:
                currentType = CurrentType.year;
                mCalendarCard.notifyDataChanged();
                break;
        }
    }

    /**
     * Receives year, 1-based month and day on every reported change, and title taps through
     * onCenterTitleListener.
     */
    public interface OnDateSelectListener {
        void onDateSelectListener(int year, int month, int day);

        void onCenterTitleListener();
    }
}
