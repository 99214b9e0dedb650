/*
 * Month grid adapter: the days array holds one string per cell, with empty strings for the blanks
 * before the 1st and then "1" up to the month's last day. invalidate rebuilds that array from
 * calendar, which the constructor sets to the first day of the current month. getView renders each
 * cell, highlights today, and shows an icon when events holds an entry for that date. Events are
 * keyed by "yyyy-MM-dd" strings, and each cell's ViewHolder carries the matched event or null, so
 * code holding the cell view can reach it. DateValue and EventValue are small holders for a date
 * string and an arbitrary tag.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CalendarAdapter extends BaseAdapter {
	private static final String TAG = "CalendarAdapter";

	private static final String EMPTY = "";

	public static class EventValue{
		private Object tag;

		public EventValue() {
		}

		public EventValue(String aTag) {
			super();
			tag = aTag;
		}

		/**
		 * The long is stored boxed as a Long, so getTag returns a String or a Long depending on
		 * which constructor was used.
		 */
		public EventValue(long aTag) {
			super();
			tag = aTag;
		}

		public Object getTag() {
			return tag;
		}

		public void setTag(Object aTag) {
			tag = aTag;
		}
	}
	
	public class ViewHolder{
		public TextView tvDate;
		public ImageView icnImage;
		
		private EventValue event;

		public EventValue getEvent() {
			return event;
		}

		public void setEvent(EventValue event) {
			this.event = event;
		}
	}

	public class DateValue{

		private String date;

		public DateValue() { }

		public DateValue(String aDate) {
			super();
			date = aDate;
		}

		public String getDay(){
			// Assumes the "yyyy-MM-dd" layout, where characters 8 and 9 are the day; a shorter
			// string throws.
			return date.substring(8,10);
		}
		
		public void setDay(int aDay){
			String day = String.valueOf(aDay);
			// Pads the day to two digits, so 7 becomes "07"; the first eight characters, year,
			// month and both hyphens, are kept.
			if (aDay<10) day = "0"+day;
			date = date.substring(0, 8)+day;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String aDate) {
			date = aDate;
		}
		
		public boolean compareDate(String aDate){
			return date.equals(aDate);
		}

		public boolean compareDay(String aDateDay){
			// Pads a one-digit day so "7" matches "07"; the comparison ignores case.
			if (aDateDay.length()==1) aDateDay = "0"+aDateDay;
			return aDateDay.equalsIgnoreCase(getDay());
		}
		
		private CalendarAdapter getOuterType() {
			return CalendarAdapter.this;
		}
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// The enclosing adapter takes part in hashCode and equals, so two DateValues with the
			// same date are equal only if they belong to the same adapter.
			result = prime * result + getOuterType().hashCode();
			result = prime * result + ((date == null) ? 0 : date.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			DateValue other = (DateValue) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (date == null) {
				if (other.date != null)
					return false;
			} else if (!date.equals(other.date))
				return false;
			return true;
		}

	}

	// for view
	private Context mContext;

	private Calendar calendar;

	/**
	 * Today's date, fixed at construction and used to highlight the current day.
	 */
	private final Calendar selectedDateNow;

	public String[] days;

	static final int FIRST_DAY_OF_WEEK = 0;
	
	private Map<String, EventValue> events;

	public CalendarAdapter(Context context) {
		mContext = context;
		selectedDateNow = Calendar.getInstance();
		calendar = (Calendar)selectedDateNow.clone();
		// Moving to the 1st makes DAY_OF_WEEK in invalidate return the weekday the month starts
		// on.
		calendar.set(Calendar.DAY_OF_MONTH,1);
		events = new HashMap<String, EventValue>();

		invalidate();
	}

	public Calendar getCalendar(){
		return calendar;
	}

	public void setCalendar(Calendar aCalendar){
		// The days array is not rebuilt here; invalidate must be called afterwards, and the
		// calendar should be on the 1st for the padding to be right.
		calendar = aCalendar;
	}
	
	/** clear all stored events */
	public void clearEvents(){
		events.clear();
	}
	
	public void addEvent(String aYear, String aMonth, String aDom, EventValue aEvent){
		// The parts are joined as given, so month and day must already have two digits to match
		// the keys getView builds.
		events.put(aYear+"-"+aMonth+"-"+aDom,aEvent);
	}

	
	public void addEvent(String aDate, EventValue aEvent){
		events.put(aDate,aEvent);
	}
	

	/*
	 * get a date cell
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// day cell
		if (convertView == null) { // if it's not recycled, initialize some
			// attributes
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.v_calendar_item, null); 
			holder = new ViewHolder();
			holder.tvDate = (TextView) convertView.findViewById(R.id.date);
			holder.icnImage = (ImageView) convertView.findViewById(R.id.date_icon);
		} else { 
			// A recycled view carries the holder that the end of this method stored as its tag.
			holder = (ViewHolder) convertView.getTag();
		}
		TextView day = holder.tvDate;
		ImageView icnDate = holder.icnImage;
		String sday = days[position];
		if (sday.equals(EMPTY)) { // disable empty days from the beginning
			day.setClickable(false);
			day.setFocusable(false);
			convertView.setBackgroundResource(R.drawable.list_item_background);
		} 
		else {
			// mark current date as focused
			if (getCalendar().get(Calendar.YEAR) == selectedDateNow.get(Calendar.YEAR)
					&& getCalendar().get(Calendar.MONTH) == selectedDateNow.get(Calendar.MONTH)
					&& String.valueOf(selectedDateNow.get(Calendar.DAY_OF_MONTH)).equals(sday))
				convertView.setBackgroundResource(R.drawable.item_background_focused);
			else
				convertView.setBackgroundResource(R.drawable.list_item_background); 
		}

		day.setText(sday);

		// Padding happens only after the today check, which compares against the unpadded day
		// number.
		if (sday.length()==1) sday = "0"+sday; 
		// Example: cell "7" gives a key made of the displayed year-month followed by "-07".
		String date = 	DateFormat.format("yyyy-MM", calendar) + "-" + sday;

		EventValue event = events.get(date);

		// Blank cells keep sday empty, so the length check hides their icon even if a key ending
		// in "-" were stored.
		if (sday.length() > 0 && events != null && event!=null) {  
			icnDate.setVisibility(View.VISIBLE);
			LogU.d(TAG, "day[pos] > "+sday+";"+Integer.toString(position)+" | ON");
		} else { 
			icnDate.setVisibility(View.INVISIBLE);
			LogU.d(TAG, "day[pos] > "+sday+";"+Integer.toString(position)+" | OFF");
		} 
		 
		// Stores the matched event, or null, so code holding the cell can read it back from the
		// tag.
		holder.setEvent(event);
		convertView.setTag(holder);
		return convertView;
	}

	public void invalidate() {

		notifyDataSetChanged();

		int lastDay = getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
		int firstDow = getCalendar().get(Calendar.DAY_OF_WEEK);

		// create day array, padded with empty cells before the 1st of the month
		if (firstDow == Calendar.SUNDAY) {
			days = new String[lastDay];
		} else {
			// Example: a 30-day month that starts on a Wednesday (DAY_OF_WEEK 4) gets 30 + 4 - 1 =
			// 33 cells.
			days = new String[lastDay + firstDow - 1];
		}

		int d;
		if (firstDow > 1) {
			// Writes blanks at indices 0 to firstDow-1 and leaves d at firstDow; the loop below
			// starts at d-1 and overwrites the last blank with "1", leaving firstDow-1 blanks. In
			// the example, indices 0 to 2 stay blank and days[3] to days[32] hold "1" to "30".
			for (d = 0; d < firstDow; d++) {
				days[d] = EMPTY;
			}
		} else {
			// A Sunday start sets d to 1, so filling begins at index 0 with no blanks.
			d = 1;
		}

		int dom = 1;
		for (int i = d - 1; i < days.length; i++) {
			days[i] = "" + dom;
			dom++;
		}
	}

	@Override
	public int getCount() {
		return days.length;
	}


	@Override
	public Object getItem(int position) {
		// Cells are not exposed as items; their text lives in days and their event in the
		// ViewHolder.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
