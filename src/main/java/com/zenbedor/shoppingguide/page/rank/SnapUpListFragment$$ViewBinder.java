/*
 * Binds the fragment's three view fields to their layout ids, and clears them in unbind; a missing
 * view fails with the quoted field name in the message.
 */
package com.zenbedor.shoppingguide.page.rank;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class SnapUpListFragment$$ViewBinder<T extends SnapUpListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
    target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The swipe_target id is bound to recyclerGoodsList, so the recycler is looked up by that id
    // and not by a name of its own.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the fragment from holding views of a layout that has been unbound.
    target.loadStatusView = null;
    target.swipeToLoadLayout = null;
    target.recyclerGoodsList = null;
  }
}
