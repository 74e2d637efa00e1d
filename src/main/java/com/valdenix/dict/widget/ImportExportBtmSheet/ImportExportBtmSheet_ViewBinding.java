/*
 * Fills the sheet's two list fields with the views found by id in the given root and clears them
 * on unbind; each lookup fails at once if its view is missing or has another type.
 */
package com.valdenix.dict.widget.ImportExportBtmSheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class ImportExportBtmSheet_ViewBinding implements Unbinder {
  private ImportExportBtmSheet target;

  public ImportExportBtmSheet_ViewBinding(ImportExportBtmSheet target, View source) {
    this.target = target;

    target.listImport = Utils.findRequiredViewAsType(source, R.id.list_import_export_btm_sheet_import, "field 'listImport'", BaseRecyclerView.class);
    target.listExport = Utils.findRequiredViewAsType(source, R.id.list_import_export_btm_sheet_export, "field 'listExport'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    ImportExportBtmSheet target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listImport = null;
    target.listExport = null;
  }
}
