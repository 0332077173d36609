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
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.model.RushBuyRoundBean;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.zenbedor.shoppingguide.page.index.ddq.IndexDdqNewView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 咚咚抢：加载场次 → 指示器 + 分页（每场一个 IndexDdqNewListFragment），选中当前场次
 */
public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {

    private final IndexDdqNewView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<RushBuyRoundBean> rounds = new ArrayList<>();
    private RoundAdapter roundAdapter;
    private int selected;

    public IndexDdqNewPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadPages() {
        if (roundAdapter == null) {
            init();
        }
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "ddq/rounds");
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getDdqRounds(RequestSignUtils.getSignedParams(maps, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<RushBuyRoundBean>>>() {
                    @Override
                    public void accept(BaseResult<List<RushBuyRoundBean>> result) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        if (result.getStatus() != 0 || result.getData() == null || result.getData().isEmpty()) {
                            view.getLinearErrorReload().setVisibility(View.VISIBLE);
                            return;
                        }
                        showRounds(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                }));
    }

    private void init() {
        roundAdapter = new RoundAdapter();
        view.getRecIndicator().setAdapter(roundAdapter);
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPages();
            }
        });
        view.getViewpager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // 页面视图销毁时，停止未完成的请求
        view.getViewpager().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                disposables.clear();
            }
        });
    }

    private void showRounds(List<RushBuyRoundBean> data) {
        rounds.clear();
        rounds.addAll(data);
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).isCurrent()) {
                current = i;
            }
        }
        view.getRelativeTabBac().setVisibility(View.VISIBLE);
        view.getViewpager().setAdapter(new FragmentPagerAdapter(view.getFragmentManagerCompat()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return rounds.get(position).getRound_show();
            }
        });
        view.getViewpager().setCurrentItem(current, false);
        select(current);
    }

    /** 指示器标出 position 场次并滚到中间 */
    private void select(int position) {
        selected = position;
        roundAdapter.notifyDataSetChanged();
        view.getRecIndicator().scrollToCenter(position);
    }

    private class RoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_round, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            RushBuyRoundBean round = rounds.get(position);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_ddq_round_time);
            TextView state = (TextView) holder.itemView.findViewById(R.id.tv_ddq_round_state);
            time.setText(round.getRound_show());
            state.setText(round.getState_text());
            holder.itemView.setSelected(position == selected);
            time.setSelected(position == selected);
            state.setSelected(position == selected);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos >= 0) {
                        view.getViewpager().setCurrentItem(pos, true);
                        select(pos);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }
}
