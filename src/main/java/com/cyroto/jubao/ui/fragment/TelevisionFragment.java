/*
 * Builds the television tab: a pull-to-refresh grid with a banner header, a navigation bar with a
 * category button, and a bottom menu of four categories. GridPageController runs the pull-down and
 * pull-up requests and hands their replies to PullRefreshListener. That listener fills the
 * VideoGridAdapter and calls loadMore, which points the next pull-up at the last item's timestamp.
 * Item taps, the category button and the menu are served by small listener classes that read this
 * fragment's package-private fields directly. selectedType is the category passed into the shows
 * URIs built here.
 */
package com.cyroto.jubao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.VideoGridAdapter;
import com.cyroto.jubao.data.to.ShowItemTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.refresh.GridPageController;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.ui.view.BannerView;
import com.cyroto.jubao.ui.widget.BottomMenuPopupWindow;
import com.cyroto.jubao.ui.widget.NavigationBarWidget;
import com.cyroto.jubao.ui.widget.OnDoubleTapListener;
import com.cyroto.playsbox.widget.gridview.HeaderGridView;
import com.cyroto.playsbox.widget.library.PullMode;
import com.cyroto.playsbox.widget.library.PullToRefreshGridView;

public class TelevisionFragment extends BaseFragment {
    VideoGridAdapter adapter;
    BannerView bannerView;
    BottomMenuPopupWindow categoryMenu;
    /**
     * Pages through shows with the two requests built in onCreateView; loadMore later rewrites its
     * pull-up URI.
     */
    GridPageController presenter;
    private final String allType = "all";
    private final String entType = "ent";
    private final String movieType = "movie";
    /**
     * Created with the fragment, so it exists before onCreateView sets it as the title listener.
     */
    private OnDoubleTapListener navBarListener = new ScrollToTopListener(this);
    HeaderGridView gridView;
    NavigationBarWidget navigationBar;
    /**
     * selectedTitle and refreshing are read by the category and refresh listeners; refreshing makes
     * an empty reply clear the old items.
     */
    String selectedTitle;
    PullToRefreshGridView pullRefreshGridView;
    private View rootView;
    boolean refreshing;
    private HttpRequest pullUpRequest;
    /**
     * Starts as "all" and is passed as the type argument of every shows URI built in this class.
     */
    String selectedType = "all";
    private final String tvType = "tv";
    private HttpRequest pullDownRequest;

    // Re-enables pull-up and points the next page request at the last loaded item.
    void loadMore() {
        this.pullRefreshGridView.setMode(PullMode.BOTH);
        int count = this.adapter.getCount();
        // getItem(count - 1) needs at least one item; both callers reach this only after a
        // non-empty page was set or appended. With 21 items, index 20 is used.
        ShowItemTO item = this.adapter.getItem(count - 1);
        // The last item's lastts takes the place of the "0" cursor used by the first requests, so
        // the next pull-up continues after it.
        this.presenter.setPullUpUri(UrlBuilder.getShowsUri(LoginManager.getInstance().currentUser.uid, this.selectedType, item.lastts, "21"));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The activity comes from the app's current-activity record; every listener uses this
        // field for its intents and messages.
        this.activity = PlaysBoxApp.getInstance().getCurrentActivity();
        this.rootView = layoutInflater.inflate(R.layout.pulltorefresh_grid_view_layout, null);
        this.navigationBar = (NavigationBarWidget) this.rootView.findViewById(R.id.navigationbarWidget);
        this.navigationBar.setVisibility(View.VISIBLE);
        this.navigationBar.setRightButtonText(this.activity.getResources().getString(R.string.yingshi_all));
        this.navigationBar.setTitle(this.activity.getResources().getString(R.string.tab_televison));
        this.navigationBar.setTitleListener(this.navBarListener);
        this.adapter = new VideoGridAdapter(this.activity);
        this.bannerView = new BannerView(this.activity, "3", true);
        this.pullRefreshGridView = (PullToRefreshGridView) this.rootView.findViewById(R.id.pull_refresh_grid);
        this.gridView = this.pullRefreshGridView.getRefreshableView();
        // The banner is added as a header before any data, which is why
        // TelevisionItemClickListener subtracts header cells from the tapped position.
        this.gridView.addHeaderView(this.bannerView.getView(), true);
        // Both requests start with cursor "0" for the selected type; only the pull-up URI is
        // changed later, by loadMore.
        this.pullDownRequest = new HttpRequest(UrlBuilder.getShowsUri(LoginManager.getInstance().currentUser.uid, this.selectedType, "0", "21"));
        this.pullUpRequest = new HttpRequest(UrlBuilder.getShowsUri(LoginManager.getInstance().currentUser.uid, this.selectedType, "0", "21"));
        this.presenter = new GridPageController(this.activity, this.pullRefreshGridView, this.adapter, this.pullDownRequest, this.pullUpRequest);
        this.gridView.setOnItemClickListener(new TelevisionItemClickListener(this));
        this.navigationBar.setRightButtonClickListener(new FilterDropDownClickListener(this));
        String allLabel = this.activity.getResources().getString(R.string.yingshi_all);
        String movieLabel = this.activity.getResources().getString(R.string.yingshi_dianying);
        String seriesLabel = this.activity.getResources().getString(R.string.yingshi_dianshiju);
        // The four labels are passed in this order: all, movie label, series label, then
        // yingshi_zongyi; VideoTypeSelectListener receives the choice.
        this.categoryMenu = new BottomMenuPopupWindow(PlaysBoxApp.getInstance().getCurrentActivity(), new VideoTypeSelectListener(this), allLabel, movieLabel, seriesLabel, this.activity.getResources().getString(R.string.yingshi_zongyi));
        // The listener is set before startLoading so that the first reply is delivered to
        // PullRefreshListener.
        this.presenter.setDataListener(new PullRefreshListener(this));
        this.presenter.startLoading();
        return this.rootView;
    }
}
