/*
 * Opens the detail screen for a tapped show. It maps the grid position past the header cells to an
 * adapter index and sends the ShowItemTO under the extra key INTENT_SHOW_ITEM_KEY.
 */
package com.cyroto.jubao.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyroto.jubao.data.to.ShowItemTO;
import com.cyroto.jubao.ui.TelevisionActivity;

final class TelevisionItemClickListener implements AdapterView.OnItemClickListener {
    final TelevisionFragment television;

    TelevisionItemClickListener(TelevisionFragment television) {
        this.television = television;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Header rows take up the first cells of the grid, so shift the position past them.
        int index = position - (this.television.gridView.getHeaderViewCount() * this.television.gridView.getNumColumns());
        // With one header and 3 columns the offset is 3, so position 4 maps to item 1; taps on
        // header cells give a negative index and are ignored.
        ShowItemTO showItem = index < 0 ? null : this.television.adapter.getItem(index);
        // A null item, from a header tap or from getItem, starts no activity.
        if (showItem != null) {
            Intent intent = new Intent();
            intent.setClass(this.television.activity, TelevisionActivity.class);
            intent.putExtra("INTENT_SHOW_ITEM_KEY", showItem);
            this.television.activity.startActivity(intent);
        }
    }
}
