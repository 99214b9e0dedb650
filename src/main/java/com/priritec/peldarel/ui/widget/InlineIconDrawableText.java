/*
 * A titled row that can expand to show a description and up to two icons, with an optional
 * trailing arrow. It inflates its layout into itself, takes its starting expanded and arrow states
 * from the layout's visibilities, and applies title, description and title colour from XML
 * attributes. Each icon's enabled flag is kept as that icon's view tag, and setExpanded shows an
 * icon only when its flag is true and the row is expanded.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

public class InlineIconDrawableText extends FrameLayout {
	private TextView mTitle, mText;
	private ImageView mImage1,mImage2,mArrow;
	private boolean mExpanded = false;
	private boolean mArrowShown = false;

	public InlineIconDrawableText(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.cv_inline_drawable_icon_text, this);
		mTitle = (TextView)itemView.findViewById(R.id.text1);
		mText = (TextView)itemView.findViewById(R.id.text2);
		mImage1 = (ImageView)itemView.findViewById(R.id.image1);
		mImage2 = (ImageView)itemView.findViewById(R.id.image2);
		mArrow = (ImageView)itemView.findViewById(R.id.arrow1);
		
		// Starting state mirrors the inflated layout, so isExpanded and isArrowShown report
		// correctly before any setter is called.
		mExpanded =  (mText.getVisibility()==View.VISIBLE);
		mArrowShown =  (mArrow.getVisibility()==View.VISIBLE);
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.InlineText);
		if (a != null) {
            String title = a.getString(R.styleable.InlineText_inlineTitle);
            if (title != null) {
                setTitle(title);
            }
            title = a.getString(R.styleable.InlineText_inlineTitleDesc);
            if (title != null) {
                setDesc(title);
            }
            int titleColor = a.getColor(R.styleable.InlineText_inlineTitleColor, 0);
            // The colour, which defaults to 0, is applied only when a title colour was given.
            if (a.hasValue(R.styleable.InlineText_inlineTitleColor)) {
            	mTitle.setTextColor(titleColor);
            }
            a.recycle();
        }
	}

	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}
	/**
	 * Sets the title from length characters of data beginning at start.
	 */
	public void setTitle(char[] data, int start, int length) {
		mTitle.setText(data, start, length);
	}
	public String getTitle(){
		return mTitle.getText().toString();
	}
	
	public void setDesc(CharSequence text) {
		mText.setText(text);
	}
	public String getDesc(){
		return mText.getText().toString();
	}

	public void setTitleColor(int color) {
		mTitle.setTextColor(color);
	}

	public void setExpanded(boolean expanded) {
		mExpanded = expanded;
		mText.setVisibility(mExpanded?View.VISIBLE:View.GONE);
		
		// An icon whose tag was never set, or set false, stays hidden even when expanded. Setting
		// a flag changes no visibility by itself, so flags must be set before setExpanded for them
		// to take effect.
		if(mImage1!= null && mImage1.getTag()!=null && (Boolean)mImage1.getTag()==true  ) {
			mImage1.setVisibility(mExpanded?View.VISIBLE:View.GONE);
		} else {
			mImage1.setVisibility(View.GONE);
		}

		if(mImage2!= null && mImage2.getTag()!=null && (Boolean)mImage2.getTag()==true ) {
			mImage2.setVisibility(mExpanded?View.VISIBLE:View.GONE);
		} else {
			mImage2.setVisibility(View.GONE);
		}
	}

	public boolean isExpanded() {
		return mExpanded;
	}
	
	/**
	 * Keeps the flag and the arrow's visibility in step so isArrowShown matches what is drawn.
	 */
	public void setArrowShown(boolean arrowShown) {
		mArrowShown = arrowShown;
		mArrow.setVisibility(mArrowShown?View.VISIBLE:View.GONE);
	}

	public boolean isArrowShown() {
		return mArrowShown;
	}

	public ImageView getImage1() {
		return mImage1;
	}

	public void setImage1Enabled(boolean enabled) {
		mImage1.setTag(enabled);
	}
	/**
	 * The tag must first be set through setImage1Enabled; a null tag cannot unbox to boolean and
	 * throws.
	 */
	public boolean isImage1Enabled() {
		return (Boolean)mImage1.getTag();
	}

	public ImageView getImage2() {
		return mImage2;
	}
	
	public void setImage2Enabled(boolean enabled) {
		mImage2.setTag(enabled);
	}
	/**
	 * As with the first icon, setImage2Enabled must be called first or the null tag throws on
	 * unboxing.
	 */
	public boolean isImage2Enabled() {
		return (Boolean)mImage2.getTag();
	}
}
