/*
 * Builds the shopping guide's home screen: a top bar with search, sign-in and message entries, a
 * tab strip over a ViewPager, a category popup grid, floating buttons and a network-error panel.
 * initViews stores the main views in static fields, so static getters and static helpers such as
 * handleBackKey and refreshPresenter can reach the current home screen from other classes without
 * holding the fragment. initPresenter must create the HomePresenter before initView runs, because
 * initView starts the presenter's loads at once. The presenter reaches the views it fills through
 * the IndexHomeView getters at the bottom, and user actions are passed back to it.
 */
package com.zenbedor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.core.state.AppStateTracker;
import com.zenbedor.shoppingguide.page.index.home.presenter.HomePresenter;
import com.zenbedor.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenbedor.shoppingguide.page.personal.msg.MessageActivity;
import com.zenbedor.shoppingguide.page.point.SignInActivity;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.ui.widget.HackyViewPager;
import com.zenbedor.shoppingguide.ui.widget.MyGridView;
import com.zenbedor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.common.LoginChecker;
import com.zenbedor.shoppingguide.util.common.StatusBarUtil;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.stat.StatisticsUtil;
import com.zenbedor.shoppingguide.util.stat.event.core.PageStatHelper;
import com.zenbedor.shoppingguide.util.stat.event.core.StatEventBuilder;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

public class IndexHomeNewFragment extends BaseFragment
        implements View.OnClickListener, IndexHomeView {

    /**
     * Top container of the layout; initViews pads its top by the status bar height so its content
     * starts below the status bar.
     */
    private LinearLayout topBase;

    /**
     * Static view references are shared by every instance of this fragment. Each call to initViews
     * overwrites them with the views of the newest layout, so the static getters below always
     * return whatever was inflated last.
     */
    public static View homeAllBacBanner;
    public static View homeAllBacNor;
    public static View homeAllBacNor1;
    public static View homeAllBacNor2;
    public static LinearLayout pickFixationBase1;
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;
    private static View snapTopLine;
    private static View snapBottomLine;
    private static LinearLayout strategyBase;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    public static HackyViewPager viewPager;
    /**
     * Static so that refreshPresenter and handleBackKey's helpers can use it. initPresenter
     * assigns it, so calls made before that hit a null reference.
     */
    private static HomePresenter presenter;
    private CustomTabLayout tabLayout;
    private static Animation categoryAnimation;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    /**
     * Public flag read by other classes; onDestroyView resets it to false.
     */
    public static boolean homeShowing = false;

    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatNumBase;
    private static LinearLayout floatToTopBase;
    private static RelativeLayout floatBtn;

    /**
     * Static accessors for the background and pinned-bar views. They return null until initViews
     * has run.
     */
    public static View getBannerBac() { return homeAllBacBanner; }
    public static View getHomeAllBacNor(){ return homeAllBacNor; }
    public static View getPickFixationBase1() { return pickFixationBase1; }
    public static View getPickFixationBase2() { return pickFixationBase2; }

    /**
     * Standard fragment factory: the tag is put into the arguments Bundle under the key "tag", so
     * it is kept when the fragment is recreated.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static View getSnapTopLine() { return snapTopLine; }

    public static View getSnapBottomLine() { return snapBottomLine; }

    public static View getStrategyBase() {
        return strategyBase;
    }

    /**
     * Mirrors the argument of the most recent setCategoryOpen call, even when a close request
     * finds the popup already hidden.
     */
    public static boolean categoryOpen=false;

    /**
     * Floating ad view; setCategoryOpen hides it while the category popup is open and shows it
     * again when the popup closes.
     */
    static LinearLayout dragFloatView;

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtn() { return floatBtn; }

    public static LinearLayout getFloatNumBase() { return floatNumBase; }

    public static TextView getFloatNumCurrent() { return floatNumCurrent; }

    public static TextView getFloatNumTotal() { return floatNumTotal; }

    public static LinearLayout getFloatToTopBase() { return floatToTopBase; }

    /**
     * Reloads the home data through the shared presenter. It needs initPresenter to have run
     * first.
     */
    public static void refreshPresenter() {presenter.loadHomeData();}

    /**
     * Lets the host route key events here. For the back key it returns true and closes the
     * category popup when that popup is on screen; when the popup is not shown it returns false so
     * the host can handle back itself.
     */
    public static boolean handleBackKey(int keyCode,KeyEvent event){
        boolean isBack = true;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(categoryPopBase.isShown()){
                setCategoryOpen(false);
            } else {
                isBack = false;
            }
        }
        return isBack;
    }

    /**
     * Callback told about the visibility changes that the base class reports through onVisible and
     * onInvisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visibility);
    }

    /**
     * May be null; both visibility callbacks check it before use.
     */
    private VisibilityListener visibilityListener;

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;

    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;

    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;

    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;

    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;

    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;

    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;

    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;

    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;

    @Bind(R.id.v_p_holder)
    View v_p_holder;

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;

    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;

    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;

    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;

    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;

    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;

    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;

    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;

    @Override
    public LinearLayout getStrategyContainer() {
        return strategyBase;
    }

    /**
     * Container of the floating ad; onCreateView gives it a 10dp right margin.
     */
    public static LinearLayout linearFloatBase;

    /**
     * Fades the third pinned bar together with its background. Only the exact values 1.0 and 0.0
     * change visibility, to VISIBLE and GONE; a value such as 0.5 only changes alpha and keeps the
     * current visibility. Any exception, for example from views not yet found, is caught and
     * ignored, so the call then does nothing.
     */
    private static void setPickFixation3Alpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                homeAllBacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                homeAllBacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            homeAllBacNor1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    /**
     * Same as setPickFixation3Alpha, but for the fourth pinned bar and its background.
     * setCategoryOpen uses it to show that bar while the popup is open and hide it when the popup
     * closes.
     */
    private static void setPickFixation4Alpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                homeAllBacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                homeAllBacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            homeAllBacNor2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

     /**
      * Opens or closes the category popup and keeps categoryState, the toggle icon, the float
      * button and the drag view consistent with it. Opening always runs the show animation and
      * sets the state to 1. Closing always resets the icon, but it animates, restores the drag
      * view and sets the state to 0 only when the popup is on screen. For a popup that is already
      * hidden, closing changes nothing else.
      */
     private static void setCategoryOpen(boolean open) {
        categoryOpen =  open;
        if (open) {
            setPickFixation4Alpha(1.0f);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // The animation is loaded again each time from the grid's context and kept in the
            // static field, so the close branch can attach its listener to the current instance.
            categoryAnimation = AnimationUtils.loadAnimation(categoryGrid.getContext(), R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            // The float button is made INVISIBLE rather than GONE, so it keeps its space in the
            // layout while the popup covers the page.
            floatBtn.setVisibility(View.INVISIBLE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown also needs every parent to be visible, so a close request made while the
            // home screen is hidden skips the dismiss animation and the state reset.
            if (categoryPopBase.isShown()) {
                setPickFixation4Alpha(0.0f);
                dragFloatView.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(categoryGrid.getContext(), R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The popup base is hidden only when the dismiss animation ends, so the
                        // grid stays on screen while it slides out. The close view is made
                        // clickable again at the same moment.
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                categoryState = 0;
            }
        }

    }

    // 0: category popup closed, 1: category popup open
    private static int categoryState = 0;

    /**
     * Inflates the home layout into rootView and finds the views that the static fields and
     * getters expose. It hides the third and fourth pinned bars, so both start out GONE with alpha
     * 0.
     */
    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup viewInflated, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, viewInflated, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        int statue_bar_height = StatusBarUtil.getStatusBarHeight();
        topBase.setPadding(0, statue_bar_height, 0, 0);
        homeAllBacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        homeAllBacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        homeAllBacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        homeAllBacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both pinned bars start hidden: the third appears when the pager leaves page 0, and the
        // fourth while the category popup is open.
        setPickFixation3Alpha(0.0f);
        setPickFixation4Alpha(0.0f);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void initView() {
        frame_index_home_tab_base.addView(
                LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false)
        );
        tabLayout = (CustomTabLayout) frame_index_home_tab_base
                .findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14f, 14f);
        // A negative offset of 28dp, converted to pixels, shifts where the tab strip stops when it
        // scrolls to a selected tab.
        int scrollOffset = -StatusBarUtil.dpToPx(28.0);
        tabLayout.setScrollOffset(scrollOffset);
        // The presenter fills the views it reads back through the IndexHomeView getters: home tabs
        // and pages, search hint, sign-in state and floating ad.
        presenter.loadHomeData();
        presenter.loadSearchRecommend();
        presenter.loadSignState();
        presenter.loadFloatAd();

        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        // Puts the icon and the state back to "closed" so a rebuilt view does not inherit state 1
        // from an earlier instance through the static field.
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryState = 0;

            categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryOpen(false);
            }
        });

        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 setCategoryOpen(false);
            }
        });

        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the popup from its tracked state. The grid is reloaded through
                // initCategoryGrid on every open, not only the first.
                if(categoryState==0){
                    initCategoryGrid();
                    setCategoryOpen(true);
                }else if(categoryState==1){
                    setCategoryOpen(false);
                    // After a close from this button the pager is also made non-focusable.
                    viewPager.setFocusable(false);
                }
            }
        });

        // 监听 ViewPager 的页面滑动事件
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the fixed label in full white and hides the third pinned bar. Any
                // other page, for example page 2, dims the label to the 70% white color and shows
                // that bar at alpha 1.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setPickFixation3Alpha(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setPickFixation3Alpha(1.0f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping the fixed label scrolls the tab strip back to its start and then moves to page 0
        // through selectPage, which also closes the popup.
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        tabLayout.scrollTo(0, 0);
                                                                        selectPage(0);
                                                                    }
                                                                }
        );

        // Sets the animated GIF used for the signed-in state of the sign-in entry.
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        initNetErrorClick();
    }

    /**
     * Only the "go to network settings" link is wired here. It opens the system network settings
     * through NetworkSettingUtil with the host activity.
     */
    public void initNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page view with an empty page name each time the base class reports this
        // fragment as visible.
        StatisticsUtil.trackPage(getContext(), "");

        // Presenter calls are wrapped so that an exception, for example when the presenter is not
        // yet created, does not stop the listener below from being told.
        try {
            presenter.onHomeVisible();
            presenter.refreshMessagePoint();
        } catch (Exception e) {
        }
      if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // As in onVisible, a failure inside the presenter is caught so the visibility callback
        // above has already run and the rest of the method continues.
        try {
            presenter.onHomeInvisible();
        } catch (Exception e) {
        }
        // isPrepared comes from the base class; the log line is written only once the fragment has
        // been prepared.
        if (isPrepared) {
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从签到页、消息页回来时刷新签到状态和消息红点
        if (presenter != null && isInitialized) {
            // Needs both a presenter and an initialized base fragment, so the first resume before
            // setup does not trigger loads.
            presenter.loadSignState();
            presenter.refreshMessagePoint();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewInflated, Bundle savedInstanceState) {

        // The base class creates the view first; binding afterwards attaches the @Bind fields to
        // that view tree.
        View tabIndexNewsView = super.onCreateView(inflater, viewInflated, savedInstanceState);
        ButterKnife.bind(this, tabIndexNewsView);

     linearFloatBase = (LinearLayout) tabIndexNewsView.findViewById(R.id.linear_float_base);

    // A view without layout params gets WRAP_CONTENT in both directions as a starting point before
    // the margin is applied.
    ViewGroup.LayoutParams lp = linearFloatBase.getLayoutParams();
        if (lp == null) {
        lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
        ViewGroup.MarginLayoutParams marginParams;
        // Params that already support margins only get their right margin changed. Any other kind
        // is wrapped in new MarginLayoutParams that copy width and height, with margins 0, 0,
        // 10dp, 0.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
        marginParams = (ViewGroup.MarginLayoutParams) lp;
        marginParams.rightMargin = StatusBarUtil.dpToPx(10.0);
    } else {
        marginParams = new ViewGroup.MarginLayoutParams(lp);
        marginParams.setMargins(0, 0, StatusBarUtil.dpToPx(10.0), 0);
    }
        // Setting the params again applies the changed margin, even when the same object was
        // edited in place.
        linearFloatBase.setLayoutParams(marginParams);

        return tabIndexNewsView;
    }

    /**
     * Releases the bindings and the presenter, marks the app state as "-1" and clears homeShowing.
     * The static view fields are not cleared here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        presenter.release();
        AppStateTracker.setState("-1");
        homeShowing = false;
    }

    @Override
    public void initPresenter() {
        // Creates the presenter that all later loads use. It must run before initView and before
        // any call to refreshPresenter.
        presenter = new HomePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent){
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        // A push intent is handled only when it carries both the INTENT_FROM_TYPE string and an
        // IntentDataBean under "intentBean"; if either is missing nothing happens.
        String intentType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentType);
        if (intentType != null && intentDataBean != null) {
            int type = intentDataBean.getType();
            // Type 6 closes the category popup before asking the presenter to open the pushed URL.
            if (type == 6) {
                // pushed link
                String url = intentDataBean.getUrl();
                setCategoryOpen(false);
                presenter.openUrl(url);
            } else if (type == 13) {
                // hand the push over to the first tab
                int tabIndex = 0;
                // Type 13 jumps to tab 0 without animation and passes the same intent to that
                // tab's fragment, which is obtained from the presenter.
                viewPager.setCurrentItem(tabIndex, false);
                presenter.getTabFragment(tabIndex).onNewIntent(intent);
            }
        }
    }

    /**
     * Closes the popup first, then scrolls the pager to page i with animation.
     */
    private  void selectPage(int i){
        setCategoryOpen(false);
        viewPager.setCurrentItem(i, true);
    }

    /**
     * Asks the presenter to fill the grid and sets the item click handler. A grid position is used
     * directly as a ViewPager page index, so item 3 opens page 3; the grid must list the
     * categories in the same order as the pages.
     */
    private void initCategoryGrid() {
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Shared click handler for the three top-bar entries registered in initView; other ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                openSearch();
                break;
            case R.id.relative_index_home_sign_base:
                openSignIn();
                break;
            case R.id.linear_index_home_msg_base:
                openMessage();
                break;
            default:
        }
    }

    private void openSearch() {
        setCategoryOpen(false);
        presenter.openSearch();
    }

    /**
     * Closes the popup, reports a "click" event with empty page and module names, then opens
     * messages for a logged-in user or the login screen otherwise.
     */
    private void openMessage() {
        setCategoryOpen(false);
        StatEventBuilder statEventBuilder = new StatEventBuilder();
        statEventBuilder.setEventType("click");
        statEventBuilder.setPageName("");
        statEventBuilder.setModuleName("");
        statEventBuilder.setClickType("normal");
        PageStatHelper.reportEvent(
                getActivity().getApplicationContext(),
                statEventBuilder.getEventType(),
                statEventBuilder.getPageName(),
                statEventBuilder.getModuleName(),
                statEventBuilder.getClickType(),
                statEventBuilder.getExtra());
        // The route built from the same stat fields is passed to MessageActivity inside an
        // IntentDataBean under the key "intentBean".
        String eventRoute = PageStatHelper.buildPageStat(
                false,
                statEventBuilder.getModuleName(),
                statEventBuilder.getPageName());
        Intent intent;
        if (LoginChecker.isLoggedIn(getContext())) {
            intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            // Activities are started through the activity field inherited from BaseFragment, while
            // the intents are built with getContext().
            activity.startActivity(intent);
        } else {
            intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Same flow as openMessage, but for the sign-in page. The built page route is not used, and
     * SignInActivity gets no extras.
     */
    private void openSignIn() {
        setCategoryOpen(false);
        StatEventBuilder statEventBuilder = new StatEventBuilder();
        statEventBuilder.setEventType("click");
        statEventBuilder.setPageName("");
        statEventBuilder.setModuleName("");
        statEventBuilder.setClickType("normal");
        PageStatHelper.reportEvent(
                getActivity().getApplicationContext(),
                statEventBuilder.getEventType(),
                statEventBuilder.getPageName(),
                statEventBuilder.getModuleName(),
                statEventBuilder.getClickType(),
                statEventBuilder.getExtra());
        // Computed only for its effect inside PageStatHelper; the returned route is discarded.
        PageStatHelper.buildPageStat(
                false,
                statEventBuilder.getModuleName(),
                statEventBuilder.getPageName());
        Intent intent;
        if (LoginChecker.isLoggedIn(getContext())) {
            intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * The getters from here on implement IndexHomeView; the presenter fills the views through
     * them. Several return static fields, so they reflect the layout inflated most recently.
     */
    @Override
    public TextView getSearchRecommend() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignRelative() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceholder() {
        return v_p_holder;
    }

    @Override
    public View getMsgPoint() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * The presenter gets the fragment itself, so it can use the fragment's own child fragment
     * manager, for example to host the tab pages.
     */
    @Override
    public Fragment getChildManager() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBase() {
        return linearFloatBase;
    }

    @Override
    public LinearLayout getFloatCloseBase() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentImage() {
        return imageFloatContent;
    }
}
