/*
 * Loads the rush-buy rounds and builds two linked widgets from them: a round indicator
 * (RecyclerView) and a ViewPager with one IndexDdqNewListFragment per round. On success it picks
 * the round flagged current. It then shows that page without animation and highlights it in the
 * indicator. Paging fires select, and tapping an indicator item pages the pager, so the two stay
 * in step through `selected`. While a load is in flight, more calls to loadPages are ignored.
 * destroy drops the pending request.
 */
package com.zenbedor.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.model.RushBuyRoundBean;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.zenbedor.shoppingguide.page.index.ddq.IndexDdqNewView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 咚咚抢：加载场次 → 指示器 + 分页（每场一页 IndexDdqNewListFragment），选中当前场次
 */
public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {

    private final IndexDdqNewView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only after a successful load; the pager adapter and RoundAdapter read it for every
     * position.
     */
    private List<RushBuyRoundBean> rounds;
    /**
     * Index of the highlighted round; RoundAdapter compares each bound position with it.
     */
    private int selected;
    private boolean loading;

    public IndexDdqNewPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadPages() {
        // Stops a second request, for example from a fast double tap on reload, while the first is
        // still pending.
        if (loading) {
            return;
        }
        loading = true;
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Set on every call, so the error view's button always restarts this same load.
        view.getBtnErrorReload().setOnClickListener(v -> loadPages());
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "ddq/rounds");
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getDdqRounds(RequestSignUtils.getSignedParams(maps, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> loaded(result.getStatus() == 0 ? result.getData() : null),
                        throwable -> loaded(null)));
    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    private void loaded(List<RushBuyRoundBean> data) {
        // Cleared first, on both success and failure, so a reload is possible again.
        loading = false;
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(data == null ? View.VISIBLE : View.GONE);
        if (data == null) {
            return;
        }
        rounds = data;
        // The last round marked current wins. If none is marked, `selected` keeps its old value, 0
        // on the first load. Example: rounds [a, b (current), c] give selected = 1.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).isCurrent()) {
                selected = i;
            }
        }
        view.getRelativeTabBac().setVisibility(View.VISIBLE);
        view.getRecIndicator().setAdapter(new RoundAdapter());
        view.getViewpager().setAdapter(new FragmentPagerAdapter(view.getFragmentManagerCompat()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its round bean and its index when the pager first asks for that
                // item.
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // The jump happens before the page listener is added, so it is not reported; the explicit
        // select below covers it.
        view.getViewpager().setCurrentItem(selected, false);
        // Keeps the indicator in step with swipes: each new page calls select with its index.
        view.getViewpager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(selected);
    }

    /** 指示器标出 position 场次并滚到中间 */
    private void select(int position) {
        selected = position;
        // Rebinds every indicator item, so only the item at `selected` ends up with
        // setSelected(true).
        view.getRecIndicator().getAdapter().notifyDataSetChanged();
        view.getRecIndicator().scrollToCenter(position);
    }

    private class RoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ddq_round, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_ddq_round_time)).setText(rounds.get(position).getRound_show());
            ((TextView) holder.itemView.findViewById(R.id.tv_ddq_round_state)).setText(rounds.get(position).getState_text());
            // The selection is shown through View.setSelected, so the item layout's selector
            // drawables set its look.
            holder.itemView.setSelected(position == selected);
            // Tapping a round pages the pager with animation. onPageSelected then calls select,
            // which moves the highlight.
            holder.itemView.setOnClickListener(v -> view.getViewpager().setCurrentItem(position, true));
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }
}
