/*
 * Runs the favorites page: loads the signed-in user's saved goods, shows the invalid and total
 * counts, and offers a manage mode with per-row checks, select-invalid, select-all and delete.
 * init wires the adapter, the floating scroll buttons and every click handler, and must come
 * before any load. loadCollectData either shows the not-logged-in panel or fetches the list.
 * showData stores the invalid ids that select and showCheckState later compare against row ids.
 * Deleting sends the checked ids, then leaves manage mode and reloads without the loading panel.
 */
package com.zenbedor.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.favorite.CollectView;
import com.zenbedor.shoppingguide.page.favorite.bean.CollectListBean;
import com.zenbedor.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenbedor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenbedor.shoppingguide.util.FloatBtnHelper;
import com.zenbedor.shoppingguide.util.common.LoginChecker;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 收藏：用户收藏的商品，失效/全部数量，管理（勾选、选失效、全选、删除），刷新，错误重载
 */
public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;
    private FloatBtnHelper floatBtnHelper;
    /**
     * Ids of invalid goods from the last load; it starts empty so the check logic works before any
     * data arrives.
     */
    private List<String> invalidIds = new ArrayList<>();

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final Activity activity = view.getHostActivity();
        RecyclerView recyclerView = view.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GoodsListAdapter(activity);
        // Each per-row check change resyncs the two summary checkboxes.
        adapter.setOnCheckChangeListener(this::showCheckState);
        recyclerView.setAdapter(adapter);
        // The floating button views live in the swipe layout's parent, not in CollectView, so they
        // are looked up from there.
        View parent = (View) view.getSwipeLayout().getParent();
        floatBtnHelper = new FloatBtnHelper(recyclerView, parent.findViewById(R.id.relative_float_btn),
                parent.findViewById(R.id.linear_float_btn_num),
                (TextView) parent.findViewById(R.id.tv_float_btn_num_current),
                (TextView) parent.findViewById(R.id.tv_float_btn_num_total),
                parent.findViewById(R.id.linear_float_btn_to_top));
        // The manage text toggles mode by flipping the adapter's current state.
        view.getManageLayout().setOnClickListener(v -> setEditMode(!adapter.isEditMode()));
        // Each summary row acts as the opposite of its checkbox: a tap while unchecked checks the
        // matching rows, and a tap while checked clears them.
        view.getInvalidBase().setOnClickListener(v -> select(true, !view.getInvalidCheckbox().isChecked()));
        view.getAllBase().setOnClickListener(v -> select(false, !view.getAllCheckbox().isChecked()));
        view.getDeleteLayout().setOnClickListener(v -> deleteChecked());
        view.getErrorReloadButton().setOnClickListener(v -> loadCollectData(70002));
        view.getErrorReloadLayout().findViewById(R.id.tv_net_error_go_net_setting)
                .setOnClickListener(v -> NetworkSettingUtil.openNetworkSetting(activity));
        view.getNotLoginLayout().findViewById(R.id.btn_to_login)
                .setOnClickListener(v -> activity.startActivity(new Intent(activity, UserLoginActivity.class)));
        // Starts outside manage mode, so the checkbox rows and the delete bar are hidden and
        // refresh is enabled.
        setEditMode(false);
    }

    @Override
    public void loadCollectData(int mode) {
        Activity activity = view.getHostActivity();
        // Without a login nothing is requested; the page shows only the login prompt and hides the
        // manage control and the error panel.
        if (!LoginChecker.isLoggedIn(activity)) {
            hideLoading();
            view.getManageLayout().setVisibility(View.GONE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getNotLoginLayout().setVisibility(View.VISIBLE);
            return;
        }
        view.getNotLoginLayout().setVisibility(View.GONE);
        // Mode 70001 leaves the loading panel hidden, which is how the reload after a delete
        // avoids covering the list; every other mode shows it with the loading message.
        if (mode != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getLoadingMessage().setText(R.string.collect_loading);
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "user/collect/list");
        maps.put("user", LoginChecker.getUserId(activity));
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getCollectList(RequestSignUtils.getSignedParams(maps, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showData(result.getData()), throwable -> showError()));
    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    private void showData(CollectListBean data) {
        hideLoading();
        view.getErrorReloadLayout().setVisibility(View.GONE);
        invalidIds = data.getInvalid_ids();
        adapter.setData(data.getList());
        int total = adapter.getItemCount();
        // Manage mode survives a reload only while the list still has rows; an empty result always
        // drops back to normal mode.
        setEditMode(adapter.isEditMode() && total > 0);
        // The invalid count is the size of the server's id list, not a count of matching rows.
        view.getInvalidNum().setText(String.valueOf(invalidIds.size()));
        view.getAllNum().setText(String.valueOf(total));
        view.getManageLayout().setVisibility(total == 0 ? View.GONE : View.VISIBLE);
        floatBtnHelper.setTotal(total);
    }

    private void showError() {
        hideLoading();
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    /** 管理模式：勾选框、选失效、全选、删除栏 */
    private void setEditMode(boolean editMode) {
        adapter.setEditMode(editMode);
        int visibility = editMode ? View.VISIBLE : View.GONE;
        view.getInvalidCheckboxLayout().setVisibility(visibility);
        view.getAllCheckboxLayout().setVisibility(visibility);
        view.getDeleteLayout().setVisibility(visibility);
        view.getManageText().setText(editMode ? R.string.collect_manage_done : R.string.collect_manage);
        // Pull-to-refresh is off while editing, so a refresh cannot replace rows that are being
        // checked.
        view.getSwipeLayout().setRefreshEnabled(!editMode);
        showCheckState();
    }

    /** 勾选（或取消）失效商品或全部商品 */
    private void select(boolean onlyInvalid, boolean checked) {
        List<NormGoodsBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // With onlyInvalid false the condition holds for every row; with true only rows whose
            // id is in invalidIds change.
            if (!onlyInvalid || invalidIds.contains(data.get(i).getId())) {
                adapter.setChecked(i, checked);
            }
        }
    }

    /** 两个勾选框跟随列表的勾选 */
    private void showCheckState() {
        List<NormGoodsBean> data = adapter.getData();
        // An empty list never counts as all checked; otherwise one unchecked row clears the flag.
        // For example, rows checked true, false, true give false.
        boolean allChecked = !data.isEmpty();
        int invalidChecked = 0;
        for (int i = 0; i < data.size(); i++) {
            allChecked &= adapter.isChecked(i);
            if (adapter.isChecked(i) && invalidIds.contains(data.get(i).getId())) {
                invalidChecked++;
            }
        }
        view.getAllCheckbox().setChecked(allChecked);
        // Checked only when at least one invalid row is checked and that count equals the full id
        // list. For example, 2 ids with both rows checked gives checked, 1 of 2 gives unchecked,
        // and 0 ids gives unchecked.
        view.getInvalidCheckbox().setChecked(invalidChecked > 0 && invalidChecked == invalidIds.size());
    }

    /** 删除勾选的商品：服务端删除后重新加载列表和数量 */
    private void deleteChecked() {
        Activity activity = view.getHostActivity();
        List<String> ids = new ArrayList<>();
        for (NormGoodsBean goods : adapter.getCheckedGoods()) {
            ids.add(goods.getId());
        }
        // With nothing checked no request is made and manage mode stays on.
        if (ids.isEmpty()) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "user/collect/delete");
        maps.put("user", LoginChecker.getUserId(activity));
        // All ids go in one comma-joined parameter; for example, ids 11 and 12 become "11,12".
        maps.put("ids", TextUtils.join(",", ids));
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .deleteCollect(RequestSignUtils.getSignedParams(maps, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Manage mode closes first; the list then reloads in mode 70001, so the
                    // loading panel stays hidden while the rows and counts refresh.
                    setEditMode(false);
                    loadCollectData(70001);
                }, throwable -> showError()));
    }
}
