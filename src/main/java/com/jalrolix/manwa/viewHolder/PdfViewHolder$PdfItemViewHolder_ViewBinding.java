/*
 * Connects a PdfItemViewHolder to its inflated row. The constructor finds four views by id inside
 * the given root and stores each in a field of the holder, and unbind clears those fields again.
 * The binding keeps a reference to the holder only until unbind runs.
 */
package com.jalrolix.manwa.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.manwa.R;

public class PdfViewHolder$PdfItemViewHolder_ViewBinding implements Unbinder {
  private PdfViewHolder.PdfItemViewHolder target;

  public PdfViewHolder$PdfItemViewHolder_ViewBinding(PdfViewHolder.PdfItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is of another class. The
    // quoted text names the field in that error.
    target.lnlNextChapter = Utils.findRequiredViewAsType(source, R.id.lnlNextChapter, "field 'lnlNextChapter'", LinearLayout.class);
    target.ivPage = Utils.findRequiredViewAsType(source, R.id.iv_page, "field 'ivPage'", ImageView.class);
    target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txtCountDown, "field 'txtCountDown'", TextView.class);
    target.txtNextChapter = Utils.findRequiredViewAsType(source, R.id.txtNextChapter, "field 'txtNextChapter'", TextView.class);
  }

  @Override
  public void unbind() {
    PdfViewHolder.PdfItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnlNextChapter = null;
    target.ivPage = null;
    target.txtCountDown = null;
    target.txtNextChapter = null;
  }
}
