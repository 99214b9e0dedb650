package com.priritec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

/***
 * A grid used for a Calendar, backed by a {@link GridView}.
 */
public class CalendarView extends FrameLayout {
    private TextView mTitle;
    protected GridView mGridview;

    protected Button mBtnNext;
    protected Button mBtnPrev;

    private OnCalendarListeners mOnCalendarListener;

    /**
     * Interface that wrap specific Calendar click/event listener.
     * <p>
     */
    public interface OnCalendarListeners {
        void onNextClick(View view);

        void onPrevClick(View view);

        void onItemDateClick(AdapterView<?> parent, View view, int position, long id);
    }

    public CalendarView(Context context) {
        super(context);
        loadAttr(context, null, 0);
        // Not inflated from XML, so attach the listeners here.
        onFinishInflate();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating here creates the child views that onFinishInflate attaches listeners to.
        loadAttr(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttr(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // Each click forwards to mOnCalendarListener. The listener is read at click time, so it
        // can be set after inflation, and clicks are ignored while it is null.
        super.onFinishInflate();

        // Set Click listener for Next button
        mBtnNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mOnCalendarListener != null) {
                    mOnCalendarListener.onNextClick(view);
                }
            }
        });

        // Set Click listener for Prev button
        mBtnPrev.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mOnCalendarListener != null) {
                    mOnCalendarListener.onPrevClick(view);
                }
            }
        });

        // Set Click listener for GridView
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnCalendarListener != null) {
                    mOnCalendarListener.onItemDateClick(parent, view, position, id);
                }
            }
        });
    }

    /**
     * Set up internal View adapter.
     * 
     * @param adapter The {@link ListAdapter} that used to set up the View.
     */
    public void setAdapter(ListAdapter adapter) {
        // Replaces the grid's adapter; date clicks report positions in this adapter.
        mGridview.setAdapter(adapter);
    }

    /**
     * Inflate the layout for this View and look up its child views.
     * 
     * @param context The Api {@link Context}.
     * @param attrs the XML attribute into attribute set.
     * @param defStyle The default style of the view.
     */
    private void loadAttr(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as root, the layout's children are attached directly to this FrameLayout.
        View view = inflater.inflate(R.layout.cv_calendar, this);

        mTitle = (TextView) view.findViewById(R.id.title);
        mGridview = (GridView) view.findViewById(R.id.gridview);
        mBtnNext = (Button) view.findViewById(R.id.next);
        mBtnPrev = (Button) view.findViewById(R.id.previous);
    }

    /**
     * Obtain a reference to registered {@link OnCalendarListeners}.
     * 
     * @return The actual {@link OnCalendarListeners} object.
     */
    public OnCalendarListeners getOnCalendarListener() {
        return mOnCalendarListener;
    }

    /**
     * Register a class that implement {@link OnCalendarListeners}.
     * 
     * @param listener The {@link OnCalendarListeners} used to communicate with the
     *            actual {@link CalendarView} object.
     */
    public void setOnCalendarClickListener(OnCalendarListeners listener) {
        // Passing null stops all forwarding of next, previous and date clicks.
        this.mOnCalendarListener = listener;
    }

    /**
     * Obtain the Calendar title.
     * 
     * @return A {@link CharSequence} used to indicate month and year for
     *         the respective Calendar.
     */
    public CharSequence getTitle() {
        return mTitle.getText();
    }

    /**
     * Set up Calendar view title.
     * 
     * @param title The title to be shown into the actual Calendar
     *            view.
     */
    public void setTitle(CharSequence title) {
        // Needs the views from loadAttr; mTitle is set by every constructor.
        this.mTitle.setText(title);
    }
}
