/*
 * Handles the fans list's pull-to-refresh replies: a pull-down reply replaces the winner list and
 * sets the congratulation title, and a pull-up reply appends the next page. Winners are shown only
 * when the activity's activityItem has activity_status "1". A null item, an empty or other status,
 * or a reply that parses to null or holds no winners resets the list through the activity.
 * loadMoreFans is called after each page that adds winners.
 */
package com.cyroto.jubao.ui;

import com.cyroto.jubao.data.to.FansiWinnerTO;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.refresh.PullDataListener;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.widget.library.PullMode;

import org.json.JSONObject;

final class FansListDataListener implements PullDataListener {
    final FansListActivity activity;

    FansListDataListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void pullDownDataBackListener(JSONObject values, String[] formswitch) {
        // The null item check comes first, so the status reads below never dereference a null
        // item.
        if (this.activity.activityItem == null) {
            FansListActivity.resetList(this.activity);
        } else if (StringUtils.isEmpty(this.activity.activityItem.activity_status)) {
            FansListActivity.resetList(this.activity);
        } else if (!this.activity.activityItem.activity_status
                .equals("1")) {
            FansListActivity.resetList(this.activity);
        } else {
            JsonParser.getInstance();
            FansiWinnerTO fansWinner = JsonParser.fromJson(values.toString(), FansiWinnerTO.class);
            if (fansWinner == null || fansWinner.getData() == null || fansWinner.getData().size() <= 0) {
                FansListActivity.resetList(this.activity);
                return;
            }
            // The title puts activity_name between fixed text lines and is set only after a
            // non-empty winner list has arrived.
            String title = "恭喜以下粉丝获得参加"
                    + this.activity.activityItem.activity_name
                    + "\n 新闻发布会资格！ \n"
                    + "我们将有专员与你联系相关事宜，\n 感谢大家的关注，么么哒！";
            this.activity.titleView.setText(title);
            this.activity.fansAdapter.setItems(fansWinner.getData());
            FansListActivity.loadMoreFans(this.activity);
        }
    }

    @Override
    public final void pullUpDataBackListener(JSONObject response, String[] formswitch) {
        // Any exception while parsing or updating is swallowed, and the list and pull mode stay as
        // they were.
        try {
            JsonParser.getInstance();
            FansiWinnerTO fansWinner = JsonParser.fromJson(response.toString(), FansiWinnerTO.class);
            if (fansWinner != null && fansWinner.getData() != null && fansWinner.getData().size() > 0) {
                this.activity.fansAdapter.appendItems(fansWinner.getData());
                FansListActivity.loadMoreFans(this.activity);
            } else {
                // An empty page switches the list to pull-from-start only, which stops further
                // pull-up loads, and then shows the load-more hint.
                this.activity.listView.setMode(PullMode.PULL_FROM_START);
                MessageHelper.getInstance();
                MessageHelper.showLoadMoreHint(this.activity.context);
            }
        } catch (Exception e) {
        }
    }
}
