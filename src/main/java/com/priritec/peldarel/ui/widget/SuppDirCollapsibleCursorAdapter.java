/*
 * Binds supplier directory cursor rows to collapsible inline drawable text rows. The name becomes
 * the title, and the address plus labelled contact lines become the description. newView inflates
 * a row and attaches a ViewHolder, and bindView refills that holder and the view from the current
 * cursor row. The adapter keeps a single expanded id, mToggleId: toggle sets it and forces a
 * rebind, after which only the row whose _id matches is expanded and shows its arrow, and
 * isExpanded reads the same value.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritec.common.ui.widget.InlineDrawableText;
import com.peldarel.merchant.android.R;

public class SuppDirCollapsibleCursorAdapter extends CursorAdapter {
  protected static final String ID = "_id";
  /**
   * This one builder is reused by every bindView call. It is reset to length zero before each
   * description is built, so text from the previous row does not carry over.
   */
  StringBuilder sb = new StringBuilder();
  /**
   * The field defaults to 0, so before any toggle call a row whose _id is 0 counts as expanded.
   */
  private long mToggleId;

  public class ViewHolder {
    public InlineDrawableText inlineText;
    public String name;
    public String address;
    public String tel;
    public String fax;
    public String email;
    public String website;
    public String hour;
    public String material;
    public String longtitude;
    public String latitude;
  }

  public SuppDirCollapsibleCursorAdapter(Context context, Cursor cursor, boolean autoRequery) {
    super(context, cursor, autoRequery);
  }

  public SuppDirCollapsibleCursorAdapter(Context context, Cursor cursor) {
    this(context, cursor, true);
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
      View view = LayoutInflater.from(context).inflate(R.layout.li_collapsible_drawable,
              null);
      ViewHolder vh = new ViewHolder();
      // The root view of the inflated layout must itself be an InlineDrawableText, or this cast
      // throws ClassCastException.
      vh.inlineText = (InlineDrawableText) view;
      view.setTag(vh);
      return view;
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
      ViewHolder vh = (ViewHolder) view.getTag();
       sb.setLength(0);

       String tmpStr = cursor.getString(cursor
                .getColumnIndex("spd_name"));
        // When the name is null or empty, both the title and vh.name keep whatever the recycled
        // view held before.
        if(!TextUtils.isEmpty(tmpStr)){
            vh.name = tmpStr;
            vh.inlineText.setTitle(tmpStr);
            vh.inlineText.setTitleColor(context.getResources().getColor(R.color.peldarel_title_dark_blue));
        }

       // The description is the address, a blank line, and then six lines of the form "label :
       // value". Each value is also stored in the holder as it is appended.
       sb.append(vh.address = cursor.getString(cursor
               .getColumnIndex("spd_address")))
               .append("\n")
               .append("\n")
               .append(context.getString(R.string.text_tel)).append(" : ")
               .append(vh.tel = cursor.getString(cursor
                       .getColumnIndex("spd_tel")))
               .append("\n")
               .append(context.getString(R.string.text_fax)).append(" : ")
               .append(vh.fax = cursor.getString(cursor
                       .getColumnIndex("spd_fax")))
               .append("\n")
               .append(context.getString(R.string.text_email)).append(" : ")
               .append(vh.email = cursor.getString(cursor
                       .getColumnIndex("spd_email")))
               .append("\n")
               .append(context.getString(R.string.text_website)).append(" : ")
               .append(vh.website = cursor.getString(cursor
                       .getColumnIndex("spd_website")))
               .append("\n")
               .append(context.getString(R.string.text_operating_hour)).append(" : ")
               .append(vh.hour = cursor.getString(cursor
                       .getColumnIndex("spd_op_hour")))
               .append("\n")
               .append(context.getString(R.string.text_material)).append(" : ")
               .append(vh.material = cursor.getString(cursor
                       .getColumnIndex("spd_material")));

       final long id = cursor.getLong(cursor.getColumnIndex(ID));

       // The label text is always appended, so the builder is never empty at this point, and the
       // description and expand state are always set.
       if(sb.length() > 0) {
          vh.inlineText.setDesc(sb.toString());

          // For example, after toggle(42) the row with _id 42 expands and shows its arrow, and
          // every other row collapses and hides its arrow.
          if (id == mToggleId) {
            vh.inlineText.setExpanded(true);
            vh.inlineText.setArrowShown(true);
          } else {
            vh.inlineText.setExpanded(false);
            vh.inlineText.setArrowShown(false);
          }
        }

       // The coordinates are kept only in the holder and are not displayed.
       vh.longtitude = cursor.getString(cursor
               .getColumnIndex("spd_long"));
       vh.latitude = cursor.getString(cursor
               .getColumnIndex("spd_lat"));
  }

  /**
   * Only one row can be expanded at a time, so a new id implicitly collapses the previous one.
   * notifyDataSetChanged makes the visible rows rebind so the change appears.
   */
  public void toggle(long suppDirId) {
    mToggleId = suppDirId;
    notifyDataSetChanged();
  }

  public boolean isExpanded(long id) {
    return (id == mToggleId );
  }
}
