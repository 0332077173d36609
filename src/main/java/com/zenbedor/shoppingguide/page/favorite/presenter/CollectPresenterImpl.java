package com.zenbedor.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.favorite.CollectView;
import com.zenbedor.shoppingguide.page.favorite.bean.CollectListBean;
import com.zenbedor.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenbedor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenbedor.shoppingguide.util.FloatBtnHelper;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.common.LoginChecker;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 收藏：加载用户收藏的商品，失效/全部数量，管理（勾选、选失效、全选、删除），刷新，错误重载
 */
public class CollectPresenterImpl implements CollectPresenter {

    private static final String BASE_URL = "http://mapi.guide-api.example/";

    private final CollectView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable listRequest;
    private GoodsListAdapter adapter;
    private FloatBtnHelper floatBtnHelper;
    /** 当前列表中失效商品的 id */
    private final Set<String> invalidIds = new HashSet<>();

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final Activity activity = view.getHostActivity();
        RecyclerView recyclerView = view.getRecyclerView();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsListAdapter(activity);
        adapter.setOnCheckChangeListener(new Runnable() {
            @Override
            public void run() {
                showCheckState();
            }
        });
        recyclerView.setAdapter(adapter);

        // 悬浮按钮：和列表同在一个父布局里
        View listParent = (View) view.getSwipeLayout().getParent();
        View floatBtn = listParent.findViewById(R.id.relative_float_btn);
        if (floatBtn != null) {
            floatBtnHelper = new FloatBtnHelper(recyclerView, floatBtn,
                    floatBtn.findViewById(R.id.linear_float_btn_num),
                    (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current),
                    (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total),
                    floatBtn.findViewById(R.id.linear_float_btn_to_top));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    floatBtnHelper.update(layoutManager.findLastVisibleItemPosition());
                }
            });
        }

        // 管理 / 完成
        view.getManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!adapter.isEditMode());
            }
        });
        // 选中失效商品
        view.getInvalidBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isEditMode()) {
                    selectInvalid(!view.getInvalidCheckbox().isChecked());
                }
            }
        });
        // 全选
        view.getAllBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isEditMode()) {
                    selectAll(!view.getAllCheckbox().isChecked());
                }
            }
        });
        // 删除
        view.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        });
        // 错误视图：重新加载、网络设置
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCollectData(70002);
            }
        });
        View netSetting = view.getErrorReloadLayout().findViewById(R.id.tv_net_error_go_net_setting);
        if (netSetting != null) {
            netSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetworkSettingUtil.openNetworkSetting(view.getHostActivity());
                }
            });
        }
        // 未登录：去登录
        View toLogin = view.getNotLoginLayout().findViewById(R.id.btn_to_login);
        if (toLogin != null) {
            toLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity host = view.getHostActivity();
                    if (host != null) {
                        host.startActivity(new Intent(host, UserLoginActivity.class));
                    }
                }
            });
        }
        view.getInvalidCheckbox().setClickable(false);
        view.getAllCheckbox().setClickable(false);
        showCounts(0, 0);
        setEditMode(false);
    }

    @Override
    public void loadCollectData(int mode) {
        Activity activity = view.getHostActivity();
        if (activity == null) {
            return;
        }
        if (!LoginChecker.isLoggedIn(activity)) {
            showNotLogin();
            return;
        }
        view.getNotLoginLayout().setVisibility(View.GONE);
        if (mode != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getLoadingMessage().setText(R.string.collect_loading);
            view.getLoadingMessage().setVisibility(View.VISIBLE);
        }
        if (listRequest != null) {
            disposables.remove(listRequest);
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "user/collect/list");
        maps.put("user", LoginChecker.getUserId(activity));
        maps.put("page", "1");
        maps.put("page_size", "100");
        listRequest = ApiClient.create(BASE_URL)
                .getCollectList(RequestSignUtils.getSignedParams(maps, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<CollectListBean>>() {
                    @Override
                    public void accept(BaseResult<CollectListBean> result) {
                        if (result == null || result.getStatus() != 0 || result.getData() == null) {
                            showError();
                            return;
                        }
                        showData(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("CollectPresenterImpl-loadCollectData->" + throwable);
                        showError();
                    }
                });
        disposables.add(listRequest);
    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    private void showData(CollectListBean data) {
        List<NormGoodsBean> list = data.getList() == null ? new ArrayList<NormGoodsBean>() : data.getList();
        invalidIds.clear();
        if (data.getInvalid_ids() != null) {
            invalidIds.addAll(data.getInvalid_ids());
        }
        hideLoading();
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setVisibility(View.VISIBLE);
        boolean editMode = adapter.isEditMode() && !list.isEmpty();
        adapter.setData(list);
        setEditMode(editMode);
        showCounts(data.getInvalid_num(), data.getTotal());
        view.getManageLayout().setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        if (floatBtnHelper != null) {
            floatBtnHelper.setTotal(data.getTotal());
        }
    }

    private void showError() {
        hideLoading();
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getLoadingMessage().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    private void showNotLogin() {
        if (listRequest != null) {
            disposables.remove(listRequest);
            listRequest = null;
        }
        hideLoading();
        adapter.setData(null);
        invalidIds.clear();
        setEditMode(false);
        showCounts(0, 0);
        view.getManageLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getNotLoginLayout().setVisibility(View.VISIBLE);
    }

    private void showCounts(int invalidNum, int allNum) {
        view.getInvalidNum().setText(String.valueOf(invalidNum));
        view.getAllNum().setText(String.valueOf(allNum));
    }

    /** 管理模式：勾选框、选失效、全选、删除栏 */
    private void setEditMode(boolean editMode) {
        if (adapter.isEditMode() != editMode) {
            adapter.setEditMode(editMode);
        }
        int checkVisibility = editMode ? View.VISIBLE : View.GONE;
        view.getInvalidCheckboxLayout().setVisibility(checkVisibility);
        view.getAllCheckboxLayout().setVisibility(checkVisibility);
        view.getDeleteLayout().setVisibility(checkVisibility);
        view.getManageText().setText(editMode ? R.string.collect_manage_done : R.string.collect_manage);
        view.getSwipeLayout().setRefreshEnabled(!editMode);
        showCheckState();
    }

    /** 勾选全部失效商品（其他商品不动） */
    private void selectInvalid(boolean select) {
        List<NormGoodsBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (invalidIds.contains(data.get(i).getId())) {
                adapter.setChecked(i, select);
            }
        }
        showCheckState();
    }

    private void selectAll(boolean select) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.setChecked(i, select);
        }
        showCheckState();
    }

    /** 两个勾选框跟随列表的勾选 */
    private void showCheckState() {
        List<NormGoodsBean> data = adapter.getData();
        boolean allChecked = !data.isEmpty();
        boolean invalidChecked = !invalidIds.isEmpty();
        boolean hasInvalid = false;
        for (int i = 0; i < data.size(); i++) {
            boolean checked = adapter.isChecked(i);
            allChecked &= checked;
            if (invalidIds.contains(data.get(i).getId())) {
                hasInvalid = true;
                invalidChecked &= checked;
            }
        }
        view.getAllCheckbox().setChecked(allChecked);
        view.getInvalidCheckbox().setChecked(hasInvalid && invalidChecked);
    }

    /** 删除勾选的商品：服务端删除后重新加载列表和数量 */
    private void deleteChecked() {
        final Activity activity = view.getHostActivity();
        if (activity == null) {
            return;
        }
        List<NormGoodsBean> checked = adapter.getCheckedGoods();
        if (checked.isEmpty()) {
            Toast.makeText(activity, R.string.collect_delete_none, Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> ids = new ArrayList<>();
        for (NormGoodsBean goods : checked) {
            ids.add(goods.getId());
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "user/collect/delete");
        maps.put("user", LoginChecker.getUserId(activity));
        maps.put("ids", TextUtils.join(",", ids));
        disposables.add(ApiClient.create(BASE_URL)
                .deleteCollect(RequestSignUtils.getSignedParams(maps, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<Object>>() {
                    @Override
                    public void accept(BaseResult<Object> result) {
                        if (result == null || result.getStatus() != 0) {
                            Toast.makeText(activity, R.string.collect_delete_failed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        setEditMode(false);
                        loadCollectData(70001);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("CollectPresenterImpl-delete->" + throwable);
                        Toast.makeText(activity, R.string.collect_delete_failed, Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
