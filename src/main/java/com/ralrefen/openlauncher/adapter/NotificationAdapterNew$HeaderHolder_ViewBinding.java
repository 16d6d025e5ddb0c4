/*
 * Binds the NHeader view of the adapter's header row into HeaderHolder and clears it on unbind. A
 * second unbind throws, because the holder reference is already null.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.openlauncher.widget.NHeader;
import com.launcher.launcher2022.R;

public class NotificationAdapterNew$HeaderHolder_ViewBinding implements Unbinder {
  private NotificationAdapterNew.HeaderHolder target;

  public NotificationAdapterNew$HeaderHolder_ViewBinding(NotificationAdapterNew.HeaderHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no nHeader id or if that view is not an NHeader.
    target.nHeader = Utils.findRequiredViewAsType(source, R.id.nHeader, "field 'nHeader'", NHeader.class);
  }

  @Override
  public void unbind() {
    NotificationAdapterNew.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nHeader = null;
  }
}
