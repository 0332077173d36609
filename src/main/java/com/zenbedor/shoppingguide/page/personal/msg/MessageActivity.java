/*
 * Shows the logged-in user's messages. loadData hides the error view, shows the loading view, and
 * sends a signed msg/list request with the user id from LoginChecker. On success it rebuilds the
 * list: one inflated row per message with title, time, content and an unread dot. On error it
 * shows the reload layout, whose buttons retry or open network settings.
 */
package com.zenbedor.shoppingguide.page.personal.msg;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.util.common.LoginChecker;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的消息：列出已登录用户的消息，打开即全部标为已读（未读的带红点显示这一次）
 */
public class MessageActivity extends BaseActivity {

    /**
     * Holds the list requests so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.tv_message_back).setOnClickListener(v -> finish());
        // Retry calls loadData again, which resets the loading and error views before sending a
        // new request.
        findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(v -> NetworkSettingUtil.openNetworkSetting(this));
    }

    @Override
    protected void loadData() {
        View loading = findViewById(R.id.linear_loading);
        View error = findViewById(R.id.linear_net_error_reload);
        ViewGroup list = (ViewGroup) findViewById(R.id.linear_message_list);
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "msg/list");
        maps.put("user", LoginChecker.getUserId(this));
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getMessageList(RequestSignUtils.getSignedParams(maps, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    loading.setVisibility(View.GONE);
                    // Removing existing rows first makes a retry replace the list instead of
                    // appending duplicates.
                    list.removeAllViews();
                    // An empty data list leaves the list with no rows and no separate empty-state
                    // view.
                    for (MessageBean message : answer.getData()) {
                        View item = getLayoutInflater().inflate(R.layout.item_message, list, false);
                        ((TextView) item.findViewById(R.id.tv_item_message_title)).setText(message.getTitle());
                        ((TextView) item.findViewById(R.id.tv_item_message_time)).setText(message.getTime());
                        ((TextView) item.findViewById(R.id.tv_item_message_content)).setText(message.getContent());
                        // The dot follows isRead as fetched: unread messages show it, read ones
                        // hide it.
                        item.findViewById(R.id.v_item_message_unread).setVisibility(message.isRead() ? View.GONE : View.VISIBLE);
                        list.addView(item);
                    }
                }, e -> {
                    loading.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests so their callbacks do not run after the activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }
}
