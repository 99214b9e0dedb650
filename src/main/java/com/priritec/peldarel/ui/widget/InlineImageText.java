/*
 * A titled row with a collapsible container and two images. The attribute constructors inflate the
 * layout, hide both images and the container, and apply title and description from XML. Both
 * images are switched together by setImageEnabled, which stores its flag in both image tags;
 * setExpanded toggles the container and, only when images are enabled, the images with it.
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

public class InlineImageText extends FrameLayout {
	private TextView mTitle, mDesc;
	private ImageView mImage1,mImage2;
	private View mContainer;
	private boolean mExpanded = false;

	/**
	 * Inflates nothing, so every view field stays null and the setters and getters cannot be used
	 * on a row built this way.
	 */
	public InlineImageText(Context context) {

		super(context);
	}

	public InlineImageText(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttr(context, attrs,0);
	}

	public InlineImageText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttr(context, attrs,defStyle);
	}

	private void loadAttr(Context c, AttributeSet attrs, int defStyle) {
		
		LayoutInflater inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.cv_inline_image, this);
		mTitle = (TextView)itemView.findViewById(R.id.cv_inline_tv_title);
		mDesc = (TextView)itemView.findViewById(R.id.cv_inline_tv_text);
		mImage1 = (ImageView)itemView.findViewById(R.id.cv_inline_tv_image1);
		mImage1.setVisibility(View.GONE);
		mImage2 = (ImageView)itemView.findViewById(R.id.cv_inline_tv_image2);
		mImage2.setVisibility(View.GONE);
		mContainer = itemView.findViewById(R.id.cv_inline_container);
		// mExpanded is still false here, so the container always starts hidden.
		mContainer.setVisibility(mExpanded?View.VISIBLE:View.GONE);
		
		TypedArray a = c.obtainStyledAttributes(attrs,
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
            a.recycle();
        }
	}

	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}
	public String getTitle(){
		return mTitle.getText().toString();
	}
	
	public void setDesc(CharSequence text) {
		mDesc.setText(text);
	}
	public String getDesc(){
		return mDesc.getText().toString();
	}

	public void setExpanded(boolean expanded) {
		mExpanded = expanded;
		mContainer.setVisibility(mExpanded?View.VISIBLE:View.GONE);
		// With images disabled their visibility is left as setImageEnabled set it, which is
		// hidden.
		if(isImageEnabled()) {
			mImage1.setVisibility(mExpanded?View.VISIBLE:View.GONE);
			mImage2.setVisibility(mExpanded?View.VISIBLE:View.GONE);
		}
	}

	public boolean isExpanded() {
		return mExpanded;
	}

	public ImageView getImage1() {
		return mImage1;
	}

	public ImageView getImage2() {
		return mImage2;
	}
	
	/**
	 * Shows or hides both images at once whatever the expanded state, so enabling images on a
	 * collapsed row shows them until the next setExpanded(false).
	 */
	public void setImageEnabled(Boolean b) {
		mImage1.setTag((Boolean)b);
		mImage1.setVisibility(b?View.VISIBLE:View.GONE);
		mImage2.setTag((Boolean)b);
		mImage2.setVisibility(b?View.VISIBLE:View.GONE);
	}
	public boolean isImageEnabled() {
		// A tag never set through setImageEnabled counts as false.
		return (Boolean.TRUE.equals(mImage1.getTag()) && Boolean.TRUE.equals(mImage2.getTag()));
	}


}
