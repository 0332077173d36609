package com.zenbedor.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.BaseResult;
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
import com.zenbedor.shoppingguide.ui.widget.MyGridView;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.common.LoginChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人中心：用户部分（登录/未登录、积分、预估、签到）、工具宫格和活动图
 */
public class IndexPersonalCenterPresenterImpl implements IndexPersonalCenterPresenter {

    private static final String BASE_URL = "http://mapi.guide-api.example/";
    private static final String SIGN_IN_ACTIVITY = "com.zenbedor.shoppingguide.page.point.SignInActivity";

    private final IndexPersonalCenterView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable userRequest;
    private SkeletonScreen skeletonScreen;
    /** 已有第一个应答：不再显示骨架屏 */
    private boolean answered;
    private PersonalToolGridAdapter tkToolsAdapter;
    private PersonalToolGridAdapter activityAdapter;
    private PersonalToolGridAdapter toolsAdapter;
    private boolean toolsLoading;
    private boolean toolsLoaded;
    /** 已登录用户的入口链接（积分规则、提现、积分商城、订单、足迹） */
    private Map<String, String> links;
    private String configActUrl;

    public IndexPersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        // 骨架屏在页面视图绑定之后再显示（它会暂时把 skeleton_root 移出视图树），直到第一个应答
        view.getSkeletonRoot().post(new Runnable() {
            @Override
            public void run() {
                if (!answered && view.getSkeletonRoot() != null) {
                    skeletonScreen = Skeleton.bind(view.getSkeletonRoot())
                            .load(R.layout.layout_skeleton_personal_center)
                            .shimmer(false)
                            .show();
                }
            }
        });
        tkToolsAdapter = setupGrid(view.getTkToolsGrid(), activity);
        activityAdapter = setupGrid(view.getActivityGrid(), activity);
        toolsAdapter = setupGrid(view.getToolsGrid(), activity);
        view.getTkToolsBase().setVisibility(View.GONE);
        view.getActivityBase().setVisibility(View.GONE);
        view.getToolsBase().setVisibility(View.GONE);
        view.getConfigActBase().setVisibility(View.GONE);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        };
        view.getUserLogo().setOnClickListener(clickListener);
        view.getLoginRegister().setOnClickListener(clickListener);
        view.getSignBase().setOnClickListener(clickListener);
        view.getSignIn().setOnClickListener(clickListener);
        view.getNotSignRemindBase().setOnClickListener(clickListener);
        view.getPointInfoRules().setOnClickListener(clickListener);
        view.getPointInfoWithdraw().setOnClickListener(clickListener);
        view.getPointStoreBase().setOnClickListener(clickListener);
        view.getMyOrder().setOnClickListener(clickListener);
        view.getCollect().setOnClickListener(clickListener);
        view.getFootprint().setOnClickListener(clickListener);
        view.getConfigActImage().setOnClickListener(clickListener);
        if (activity != null && !LoginChecker.isLoggedIn(activity)) {
            showNotLogin();
        }
    }

    private PersonalToolGridAdapter setupGrid(MyGridView grid, Activity activity) {
        final PersonalToolGridAdapter adapter = new PersonalToolGridAdapter(activity);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                openUrl(adapter.getItem(position).getUrl());
            }
        });
        return adapter;
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        if (activity == null || toolsLoading) {
            return;
        }
        toolsLoading = true;
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "user/tools");
        disposables.add(ApiClient.create(BASE_URL)
                .getPersonalTools(RequestSignUtils.getSignedParams(maps, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<PersonalToolsBean>>() {
                    @Override
                    public void accept(BaseResult<PersonalToolsBean> result) {
                        toolsLoading = false;
                        hideSkeleton();
                        if (result != null && result.getStatus() == 0 && result.getData() != null) {
                            toolsLoaded = true;
                            showTools(result.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        toolsLoading = false;
                        hideSkeleton();
                        LogUtil.error("IndexPersonalCenterPresenterImpl-loadData->" + throwable);
                    }
                }));
    }

    @Override
    public void refreshData() {
        Activity activity = view.getHostActivity();
        if (activity == null) {
            return;
        }
        if (!toolsLoaded) {
            loadData();
        }
        if (userRequest != null) {
            disposables.remove(userRequest);
            userRequest = null;
        }
        if (!LoginChecker.isLoggedIn(activity)) {
            showNotLogin();
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "user/info");
        maps.put("user", LoginChecker.getUserId(activity));
        userRequest = ApiClient.create(BASE_URL)
                .getPersonalUserInfo(RequestSignUtils.getSignedParams(maps, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<PersonalUserBean>>() {
                    @Override
                    public void accept(BaseResult<PersonalUserBean> result) {
                        hideSkeleton();
                        if (result != null && result.getStatus() == 0 && result.getData() != null) {
                            showUser(result.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideSkeleton();
                        LogUtil.error("IndexPersonalCenterPresenterImpl-refreshData->" + throwable);
                    }
                });
        disposables.add(userRequest);
    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    private void hideSkeleton() {
        answered = true;
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
        }
    }

    /** 已登录：昵称、头像、积分、预估、签到状态 */
    private void showUser(PersonalUserBean user) {
        Activity activity = view.getHostActivity();
        if (activity == null || !LoginChecker.isLoggedIn(activity)) {
            return;
        }
        links = user.getLinks();
        view.getLoginRegister().setText(TextUtils.isEmpty(user.getNickname())
                ? user.getUser_id() : user.getNickname());
        Glide.with(activity).load(user.getAvatar()).placeholder(R.drawable.placeholder_pic)
                .into(view.getUserLogo());
        view.getPointNum().setText(String.valueOf(user.getPoints()));
        view.getEstimateThisMonth().setText(activity.getString(R.string.personal_money, user.getEstimate_this_month()));
        view.getEstimateLastMonth().setText(activity.getString(R.string.personal_money, user.getEstimate_last_month()));
        view.getSignBase().setVisibility(View.VISIBLE);
        if (user.isSigned()) {
            view.getSignRemind().setText(R.string.personal_signed);
            view.getNotSignRemindBase().setVisibility(View.GONE);
        } else {
            view.getSignRemind().setText(R.string.personal_sign);
            view.getNotSignRemind().setText(user.getSign_remind());
            view.getNotSignRemindBase().setVisibility(View.VISIBLE);
        }
    }

    /** 未登录：登录/注册，积分和预估为空 */
    private void showNotLogin() {
        links = null;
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
        showGrid(view.getTkToolsBase(), tkToolsAdapter, tools.getTk_tools());
        showGrid(view.getActivityBase(), activityAdapter, tools.getActivities());
        showGrid(view.getToolsBase(), toolsAdapter, tools.getTools());
        PersonalToolsBean.Item act = tools.getConfig_act();
        if (act != null && !TextUtils.isEmpty(act.getImage())) {
            configActUrl = act.getUrl();
            view.getConfigActBase().setVisibility(View.VISIBLE);
            view.getConfigActImage().setImageUrl(act.getImage());
        } else {
            configActUrl = null;
            view.getConfigActBase().setVisibility(View.GONE);
        }
    }

    private void showGrid(LinearLayout base, PersonalToolGridAdapter adapter, List<PersonalToolsBean.Item> items) {
        adapter.setData(items);
        base.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void onItemClick(View v) {
        Activity activity = view.getHostActivity();
        if (activity == null) {
            return;
        }
        if (v == view.getConfigActImage()) {
            openUrl(configActUrl);
            return;
        }
        // 以下入口都需要登录
        if (!LoginChecker.isLoggedIn(activity)) {
            activity.startActivity(new Intent(activity, UserLoginActivity.class));
            return;
        }
        if (v == view.getSignBase() || v == view.getSignIn() || v == view.getNotSignRemindBase()) {
            Intent intent = new Intent();
            intent.setClassName(activity, SIGN_IN_ACTIVITY);
            activity.startActivity(intent);
        } else if (v == view.getCollect()) {
            if (activity instanceof IndexActivity) {
                ((IndexActivity) activity).showTab(IndexActivity.TAB_FAVORITE);
            }
        } else if (v == view.getPointInfoRules()) {
            openLink("rules");
        } else if (v == view.getPointInfoWithdraw()) {
            openLink("withdraw");
        } else if (v == view.getPointStoreBase()) {
            openLink("store");
        } else if (v == view.getMyOrder()) {
            openLink("order");
        } else if (v == view.getFootprint()) {
            openLink("footprint");
        }
    }

    private void openLink(String name) {
        if (links != null) {
            openUrl(links.get(name));
        }
    }

    /** 链接没有页面：用 ACTION_VIEW 打开 */
    private void openUrl(String url) {
        Activity activity = view.getHostActivity();
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error("IndexPersonalCenterPresenterImpl-openUrl->" + e);
        }
    }
}
