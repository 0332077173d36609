/*
 * One tab of a new-goods list, built from a NineNewTabBean, a page index and a stat source passed
 * in its arguments. A NineNewListPresenterContract fills its list and switches its loading, error
 * and empty views. initView marks the tab prepared and calls lazyLoad, which loads only when the
 * tab is visible and prepared and the list has no adapter. onVisible reports page stats. The
 * floating count and back-to-top layouts come from static methods of IndexNineNewFragment, so all
 * tabs share them.
 */
package com.zenbedor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.index.nine.presenter.NineNewListPresenter;
import com.zenbedor.shoppingguide.page.index.nine.presenter.NineNewListPresenterContract;
import com.zenbedor.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.stat.StatisticsUtil;
import com.zenbedor.shoppingguide.util.stat.event.core.PageStatHelper;

/**
 * 描述：9块9页面 新品 列表 Fragment
 */
public class NineNewListFragment extends BaseFragment implements OnItemClickListener,
        NineNewListView {

    @Bind(R.id.swipe_target) BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.scroll_load_status_base) NestedScrollView scrollLoadStatusBase;
    @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button btnErrorReload;
    @Bind(R.id.linear_loading) LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base) RelativeLayout relativeEmptyBase;

    private NineNewTabBean tabBean = new NineNewTabBean();
    private String title;
    private int tabId;
    private int pageIndex;
    private String statTag;

    private NineNewListPresenterContract presenter;

    /**
     * Set to 1 in onResume and 0 in onPause; being static, one value is shared by every instance,
     * so it reflects whichever fragment changed it last.
     */
    public static int sResumed = 0;

    /**
     * Arguments are packed here and unpacked in initViews and onVisible under the same keys. The
     * index is stored as a boxed Integer through putSerializable, which getInt still reads back,
     * and the stat source as a String, which getString reads.
     */
    public static NineNewListFragment newInstance(NineNewTabBean tabBean,
                                                  int pageIndex,
                                                  String pageFromStat) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", tabBean);
        args.putSerializable("page_index", pageIndex);
        args.putSerializable("page_from_stat", pageFromStat);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Builds a new NineNewListPresenter for this request instead of using the presenter field, and
     * asks it for data with 70001.
     */
    public void loadData() {
        new NineNewListPresenter(this).requestData(70001);
    }

    public void bindNetSettingButton() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingUtil.openNetworkSetting(NineNewListFragment.this.getActivity());
            }
        });
    }

    /**
     * The layout is inflated without attaching it to container. The tab bean must be present in
     * the arguments, since its getters are called straight away.
     */
    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new_list,
                container,
                false);

        tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");
        title = tabBean.getTitle();
        tabId = tabBean.getId();
        pageIndex = getArguments().getInt("page_index");
        // The stat page number is the zero-based index plus one as text, so index 0 gives "1".
        statTag = PageStatHelper.buildPageStat(false,
                getArguments().getString("page_from_stat"),
                (pageIndex + 1) + "");

    }

    /**
     * isPrepared is set before lazyLoad because lazyLoad does nothing until both it and
     * isVisibleToUser are true. If the tab is not yet visible at this point, nothing loads from
     * this call.
     */
    @Override
    protected void initView() {
        isPrepared = true;
        lazyLoad();
        bindNetSettingButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause() {
        super.onPause();
        NineNewListFragment.sResumed = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        NineNewListFragment.sResumed = 1;
    }

    /**
     * Acts only after initialization. If title is still null, the arguments are read again as in
     * initViews. A page view and an event are then tracked with the one-based position, so index 2
     * is reported as "3". title + "" turns a null title into "null".
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isInitialized) {
            if (title == null) {
                tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");
                title = tabBean.getTitle();
                tabId = tabBean.getId();
                pageIndex = getArguments().getInt("page_index");
                statTag = PageStatHelper.buildPageStat(false,
                        getArguments().getString("page_from_stat"),
                        (pageIndex + 1) + "");
            }
            StatisticsUtil.trackPage(getContext(), title + "");//数据统计
            StatisticsUtil.trackPageEvent(getContext(), (pageIndex + 1) + "", "", title, tabId + "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {

        }

    }

    /**
     * The position update runs on every call that passes both flags. List setup and the 70004
     * request run only while the list has no adapter and the inherited activity is set, so a tab
     * that was already filled is not reloaded when shown again.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null && activity != null) {
                presenter.initRecyclerView();
                presenter.requestData(70004);
            }
        }
    }

    /**
     * This presenter serves lazyLoad, so it must exist before lazyLoad runs with both flags true.
     */
    @Override
    public void initPresenter() {
        presenter = new NineNewListPresenter(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Accessors hand the presenter the bound views and the argument data; the view getters return
     * null outside the window between bind and unbind.
     */
    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public NineNewTabBean getTabBean() {
        return tabBean;
    }

    @Override
    public String getStatTag() {
        return statTag;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * Both floating layouts come from static methods of IndexNineNewFragment, so every tab works
     * with the same controls.
     */
    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexNineNewFragment.getFloatBtnToTopLayout();
    }

    @Override
    public NestedScrollView getScrollView() {
        return scrollLoadStatusBase;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
