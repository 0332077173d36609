package com.zenbedor.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_net.util.RequestSignUtils;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.aindex.IndexActivity;
import com.zenbedor.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.zenbedor.shoppingguide.page.index.personal.adapter.PersonalToolGridAdapter;
import com.zenbedor.shoppingguide.page.index.personal.bean.PersonalToolsBean;
import com.zenbedor.shoppingguide.page.index.personal.bean.PersonalUserBean;
import com.zenbedor.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenbedor.shoppingguide.page.point.SignInActivity;
import com.zenbedor.shoppingguide.ui.widget.MyGridView;
import com.zenbedor.shoppingguide.util.common.LoginChecker;
import com.zenbedor.shoppingguide.util.navigation.UrlNavigator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人中心：用户部分（登录/未登录、积分、预估、签到）、工具宫格和活动图
 */
public class IndexPersonalCenterPresenterImpl implements IndexPersonalCenterPresenter {

    private final IndexPersonalCenterView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One adapter per grid, in the order tk tools, activities, tools. showTools fills them by the
     * same index.
     */
    private final PersonalToolGridAdapter[] adapters = new PersonalToolGridAdapter[3];
    private SkeletonScreen skeletonScreen;
    /** 已有第一个应答：不再显示骨架屏 */
    private boolean answered;
    /**
     * Set only by a successful tools response, so refreshData() keeps retrying the tools until one
     * arrives.
     */
    private boolean toolsLoaded;
    private String configActUrl;

    public IndexPersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // 骨架屏等页面绑定完再显示（它暂时把 skeleton_root 移出视图树），直到第一个应答
        view.getSkeletonRoot().post(() -> {
            // If a response came before this post ran, the skeleton is never shown.
            if (!answered) {
                skeletonScreen = Skeleton.bind(view.getSkeletonRoot())
                        .load(R.layout.layout_skeleton_personal_center).shimmer(false).show();
            }
        });
        MyGridView[] grids = {view.getTkToolsGrid(), view.getActivityGrid(), view.getToolsGrid()};
        for (int i = 0; i < grids.length; i++) {
            PersonalToolGridAdapter adapter = new PersonalToolGridAdapter(view.getHostActivity());
            adapters[i] = adapter;
            grids[i].setAdapter(adapter);
            // Each listener keeps the adapter from its own iteration.
            grids[i].setOnItemClickListener((parent, item, position, id) -> openUrl(adapter.getItem(position).getUrl()));
        }
        // 需要登录的入口：未登录时去登录
        for (View entry : new View[]{view.getUserLogo(), view.getLoginRegister(), view.getSignBase(),
                view.getPointInfoBase(), view.getGoodsStatus(), view.getCollect()}) {
            // All of these need login. When logged in, only the sign and collect entries navigate.
            entry.setOnClickListener(this::onUserEntryClick);
        }
        view.getConfigActImage().setOnClickListener(v -> openUrl(configActUrl));
    }

    @Override
    public void loadData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "user/tools");
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getPersonalTools(RequestSignUtils.getSignedParams(maps, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideSkeleton();
                    showTools(result.getData());
                }, throwable -> hideSkeleton()));
    }

    @Override
    public void refreshData() {
        Activity activity = view.getHostActivity();
        if (!toolsLoaded) {
            // Tools load even when logged out; the user request below does not.
            loadData();
        }
        if (!LoginChecker.isLoggedIn(activity)) {
            // Resets the user fields, so values from a previous login don't remain after logout.
            showNotLogin();
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "user/info");
        maps.put("user", LoginChecker.getUserId(activity));
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getPersonalUserInfo(RequestSignUtils.getSignedParams(maps, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideSkeleton();
                    showUser(result.getData());
                }, throwable -> hideSkeleton()));
    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    private void hideSkeleton() {
        // Set on failure too, so a late post() won't show the skeleton. Calling this twice is
        // harmless.
        answered = true;
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
        }
    }

    private void showUser(PersonalUserBean user) {
        Activity activity = view.getHostActivity();
        view.getLoginRegister().setText(user.getNickname());
        Glide.with(activity).load(user.getAvatar()).placeholder(R.drawable.placeholder_pic).into(view.getUserLogo());
        view.getPointNum().setText(String.valueOf(user.getPoints()));
        // Estimates are inserted into the personal_money string as returned.
        view.getEstimateThisMonth().setText(activity.getString(R.string.personal_money, user.getEstimate_this_month()));
        view.getEstimateLastMonth().setText(activity.getString(R.string.personal_money, user.getEstimate_last_month()));
        view.getSignRemind().setText(user.isSigned() ? R.string.personal_signed : R.string.personal_sign);
        view.getNotSignRemind().setText(user.getSign_remind());
        view.getNotSignRemindBase().setVisibility(user.isSigned() ? View.GONE : View.VISIBLE);
    }

    private void showNotLogin() {
        view.getLoginRegister().setText(R.string.personal_login_register);
        view.getUserLogo().setImageResource(R.drawable.placeholder_pic);
        view.getPointNum().setText(R.string.personal_empty_value);
        view.getEstimateThisMonth().setText(R.string.personal_empty_value);
        view.getEstimateLastMonth().setText(R.string.personal_empty_value);
        view.getSignRemind().setText(R.string.personal_sign);
        view.getNotSignRemindBase().setVisibility(View.GONE);
    }

    /** 工具宫格和活动图：没有内容的隐藏 */
    private void showTools(PersonalToolsBean tools) {
        toolsLoaded = true;
        List<List<PersonalToolsBean.Item>> lists = Arrays.asList(tools.getTk_tools(), tools.getActivities(), tools.getTools());
        LinearLayout[] bases = {view.getTkToolsBase(), view.getActivityBase(), view.getToolsBase()};
        for (int i = 0; i < bases.length; i++) {
            // Cleared first so a repeated load doesn't add the items twice. A null list leaves the
            // grid empty and hidden.
            adapters[i].clear();
            if (lists.get(i) != null) {
                adapters[i].addAll(lists.get(i));
            }
            bases[i].setVisibility(adapters[i].isEmpty() ? View.GONE : View.VISIBLE);
        }
        PersonalToolsBean.Item act = tools.getConfig_act();
        view.getConfigActBase().setVisibility(act == null ? View.GONE : View.VISIBLE);
        if (act != null) {
            configActUrl = act.getUrl();
            view.getConfigActImage().setImageUrl(act.getIcon());
        }
    }

    /**
     * Logged out, every entry opens login. Logged in, the sign entry opens sign-in, and collect
     * switches the host IndexActivity to the favorite tab. Other entries do nothing.
     */
    private void onUserEntryClick(View v) {
        Activity activity = view.getHostActivity();
        if (!LoginChecker.isLoggedIn(activity)) {
            activity.startActivity(new Intent(activity, UserLoginActivity.class));
        } else if (v == view.getSignBase()) {
            activity.startActivity(new Intent(activity, SignInActivity.class));
        } else if (v == view.getCollect()) {
            ((IndexActivity) activity).showTab(IndexActivity.TAB_FAVORITE);
        }
    }

    /** 链接没有页面：用 ACTION_VIEW 打开 */
    private void openUrl(String url) {
        UrlNavigator.openUrl(view.getHostActivity(), url);
    }
}
